/*
 * Plain holder for a count, key and label; both constructors do nothing.
 */
package ads.core;

public final class ProcessInfo {
  public int count;
  
  public String key;
  
  public String label;

  public ProcessInfo() {
  }

  public ProcessInfo(byte ignored) {
  }
}

/*
 * Broker event carrying an integer application state under a fixed event name.
 */
package ads.core;

public final class ApplicationStateEvent extends BaseEvent {
  public int state;
  
  public ApplicationStateEvent(int state) {
    super("com.flurry.android.sdk.ApplicationStateEvent");
    this.state = state;
  }
}

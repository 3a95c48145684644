package ads.core;

import java.util.TreeMap;

/**
 * A class that keeps track of global event counts.
 */
public class EventCounter {
  public static final String TAG = "v8";
  public static EventCounter instance;
  /**
   * Sorted by event name. All access goes through this map's own monitor.
   */
  public final TreeMap<String, Integer> eventCounts;

  /** Construct an event counter. */
  public EventCounter() {
    eventCounts = new TreeMap<>();
  }

  /** Get singleton instance of the event counter. */
  public static synchronized EventCounter getInstance() {
    if (instance == null) {
      instance = new EventCounter();
    }
    return instance;
  }

  /** Increment count for a single event type. */
  public final void increment(String eventName) {
    int count;
    // Increment count of the specified event.
    synchronized (eventCounts) {
      Integer eventCount = eventCounts.get(eventName);
      // The first occurrence of a name stores 1.
      if (eventCount == null) {
        count = 1;
      } else {
        count = eventCount.intValue() + 1;
      }
      eventCounts.put(eventName, count);
    }
  }
}

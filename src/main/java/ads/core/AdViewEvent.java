package ads.core;

/**
 * Event sent for ad views.
 */
public final class AdViewEvent extends BaseEvent {
  /**
   * The definitions for all the event kinds.
   */
  public static final class EventKind {
    /**
     * All the event kind codes that are defined.
     */
    public static final int[] ENUM_CODES = {1, 2, 3, 4, 5, 6};

    /**
     * Only holds constants, so it is not meant to be instantiated elsewhere.
     */
    protected EventKind() {
    }
  }

  public int eventCount;
  public int eventCode;
  /** The action of this event. */
  public ResultAction eventParams;

  public AdViewEvent() {
    // This string is the eventName that EventBroker uses as the listener key.
    super("com.flurry.android.impl.ads.views.AdViewEvent");
  }
}

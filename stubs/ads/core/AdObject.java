package ads.core;

/** Stand-in for the Flurry Ads SDK's ad object. */
public interface AdObject {
    void pause();

    void resume();

    void release();

    void refresh();

    AdController getAdController();

    boolean isExpired();

    void notifyResume();
}

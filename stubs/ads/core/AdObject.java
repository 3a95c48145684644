// Stand-in for the Flurry Ads SDK's ad object.
package ads.core;

public interface AdObject {
    void pause();

    void resume();

    void release();

    void refresh();

    AdController getAdController();

    boolean isExpired();

    void notifyResume();
}

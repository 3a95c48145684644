// Stand-in for the Flurry Ads SDK's view host; only its callback type is named.
package ads.core;

public class ViewHost {
    public interface ViewCallback {
    }
}

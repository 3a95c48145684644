package ads.core;

/** Stand-in for the Flurry Ads SDK's view host; only its callback type is named. */
public class ViewHost {
    public interface ViewCallback {
    }
}

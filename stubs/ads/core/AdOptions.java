// Stand-in for the Flurry Ads SDK's ad request options.
package ads.core;

import java.util.Map;
import java.util.Objects;

public class AdOptions {
    public Map<String, String> extras;
    public int flags;

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AdOptions && flags == ((AdOptions) o).flags
                && Objects.equals(extras, ((AdOptions) o).extras);
    }

    @Override
    public int hashCode() {
        return Objects.hash(extras, flags);
    }

    public interface AdObject {
        void onConsentUpdated();
    }
}

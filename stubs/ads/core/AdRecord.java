// Stand-in for the Flurry Ads SDK's ad record to validate.
package ads.core;

import java.util.Collection;

public interface AdRecord {
    Collection<?> getAssets();

    String getTitle();

    String getBody();

    String getClickUrl();

    String getImageUrl();

    String getId();

    int getType();

    String getPackageName();
}

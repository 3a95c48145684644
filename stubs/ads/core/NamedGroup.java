// Stand-in for the Flurry Ads SDK's named rule group.
package ads.core;

import java.util.List;

public interface NamedGroup {
    String getName();

    List<RuleItem> getItems();
}

package ads.core;

import java.util.List;

/** Stand-in for the Flurry Ads SDK's named rule group. */
public interface NamedGroup {
    String getName();

    List<RuleItem> getItems();
}

// Stand-in for the Flurry Ads SDK's rule of a rule group.
package ads.core;

public class RuleItem {
    public RuleItem(ActionDefinition definition, AdObject adObject, String group) {
    }
}

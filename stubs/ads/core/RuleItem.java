// Stand-in for the Flurry Ads SDK's rule of a rule group.
package ads.core;

public class RuleItem {
    public final ActionDefinition definition;
    public final AdObject adObject;
    public final String group;

    public RuleItem(ActionDefinition definition, AdObject adObject, String group) {
        this.definition = definition;
        this.adObject = adObject;
        this.group = group;
    }
}

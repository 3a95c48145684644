/*
 * Builds one RuleItem per ActionDefinition, in list order, each tied to the same ad object and to
 * this group's name.
 */
package ads.core;

import java.util.ArrayList;
import java.util.List;

// Container for a list of rules
public final class RuleGroup implements NamedGroup {
	public String name;
    public List<RuleItem> items;

	public RuleGroup(String name, List<ActionDefinition> definitions, AdObject adObject) {
		this.name = name;
		items = new ArrayList<>();
		items.clear();
		for (ActionDefinition def : definitions) {
			items.add(new RuleItem(def, adObject, this.name));
		}
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List<RuleItem> getItems() {
		// Returns the list itself, so changes made by a caller are seen by the group.
		return items;
	}
}

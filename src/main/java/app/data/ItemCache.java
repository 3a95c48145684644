/*
 * Holds one process-wide map, shared through a static field, from item type to a list of apps; it
 * starts empty.
 */
package app.data;

import com.norroro.social.network.allinone.models.ModelApp;
import com.norroro.social.network.allinone.utils.ItemType;

import java.util.HashMap;
import java.util.List;

public class ItemCache {
    public static HashMap<ItemType, List<ModelApp>> itemsByType = new HashMap<>();
}

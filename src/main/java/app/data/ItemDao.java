/*
 * Declares storage operations for items: inserting one or many, deleting one, and reading ranked
 * lists or a single item by id.
 */
package app.data;

import com.norroro.social.network.allinone.models.Item;

import java.util.List;

public interface ItemDao {
    void insertItem(Item item);

    void insertItems(Item... items);

    public void deleteItem(Item item);

    List<Item> getTopItems();

    List<Item> getTopTwelveItems();

    Item getItemById(int id);
}

/*
 * Orders ModelApp entries by descending usage count through one shared stateless instance.
 */
package app.ui.listeners;

import com.norroro.social.network.allinone.models.ModelApp;

import java.util.Comparator;

import snap.messenger.snapchat.activities.MainActivity;

// Sorts apps by usage count, most used first
public final class AppUsageCountSorter implements Comparator<ModelApp> {
    
    public static final AppUsageCountSorter INSTANCE = new AppUsageCountSorter();
    
    @Override
    public final int compare(ModelApp first, ModelApp second) {
        // Counts 2 and 9 give -(2 - 9) = 7, so the app with 9 sorts ahead of the app with 2.
        return -(MainActivity.premiumPurchased ? first.getUsageCount() - second.getUsageCount() : first.getUsageCount() - second.getUsageCount());
    }
}

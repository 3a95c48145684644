/*
 * Validator that accepts any ad with a non-empty asset list. Other ads need a non-empty title,
 * body and http(s) image URL, a click URL that is empty or http(s), and an id not found in the
 * shared seen-id cache.
 */
package ads.core;

public final class AdValidator implements Validator {
    @Override
    public final boolean isValid(AdRecord ad) {
        if (ad == null) {
            return false;
        }

        if (ad.getAssets() != null && !ad.getAssets().isEmpty()) {
            // Fully formed ad
            return true;
        }

        // make sure the data exist
        String title = ad.getTitle();
        if (title == null || title.length() == 0) {
            return false;
        }

        String body = ad.getBody();
        if (body == null || body.length() == 0) {
            return false;
        }

        String clickUrl = ad.getClickUrl();
        if (clickUrl != null && clickUrl.length() != 0 && !clickUrl.startsWith("http://") && !clickUrl.startsWith("https://")) {
            return false;
        }

        String imageUrl = ad.getImageUrl();
        if (imageUrl == null || imageUrl.length() == 0) {
            return false;
        }

        if (!imageUrl.startsWith("http://") && !imageUrl.startsWith("https://")) {
            return false;
        }

        // Check if seen
        if (SeenIdCache.instance == null) {
            // The shared seen-id cache is created on first use if nothing has set it yet.
            SeenIdCache.instance = new SeenIdCache();
        }
        SeenIdCache seenIds = SeenIdCache.instance;
        String id = ad.getId();
        // An ad whose id is already in the cache fails, while an ad with a null id always passes
        // this last check.
        return !(id != null && seenIds.values.contains(id));
    }
}

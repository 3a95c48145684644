/*
 * Keeps one CacheSlot per CacheKey, pairing a GeoConfig with a FreqCapManager built for the same
 * placement. getOrCreate finds or builds a slot under the manager's lock. Its key is the placement
 * plus a copy of the options; the request argument never enters the key, since null is passed for
 * params. clearAll clears both parts of every slot, each under its own lock, and detaches each
 * FreqCapManager's listener from the EventBroker singleton. Only then does it empty the map.
 */
package ads.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class AdCacheManager {
    public final Map<CacheKey, CacheSlot> entries = new HashMap();

    public static final class CacheSlot {
        public GeoConfig store;
        public FreqCapManager index;
    }

    public static final class CacheKey {
        public AdOptions options;
        public AdRequestParams params;
        public String name;

        /**
         * Options are copied, with extras going into a new HashMap, so later changes to the
         * caller's extras map do not alter a stored key; null options leave the field null.
         */
        public CacheKey(String name, AdRequestParams params, AdOptions options) {
            this.name = name;
            this.params = params;
            if (options != null) {
                AdOptions copy = new AdOptions();
                if (options.extras != null) {
                    copy.setExtras(new HashMap(options.extras));
                }
                copy.flags = options.flags;
                this.options = copy;
            }
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == null || !(obj instanceof CacheKey)) {
                return false;
            }
            CacheKey other = (CacheKey) obj;
            // name.equals is called on this key's name, so a compared key must have a non-null
            // name; differing names return false.
            if (!this.name.equals(other.name)) {
                if (this.name != null && !this.name.equals(other.name)) {
                    return false;
                }
            } else if (!(this.params == other.params || this.params == null || this.params.equals(other.params))) {
                return false;
            } else if (!(this.options == other.options || this.options == null || this.options.equals(other.options))) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int optionsHash = 0;
            // Example: a name whose hashCode is 97 gives 97 ^ 17 = 112, and null params leave it
            // at 112.
            int hash = this.name != null ? this.name.hashCode() ^ 17 : 17;
            if (this.params != null) {
                hash ^= this.params.hashCode();
            }
            if (this.options != null) {
                Objects.requireNonNull(this.options);
                // Options always add 0, so keys that differ only in options share a hash and are
                // told apart by equals alone.
                optionsHash = 0 ^ 0;
            }
            return optionsHash ^ hash;
        }
    }

    public AdCacheManager() {
    }

    public final synchronized CacheSlot getOrCreate(String placement, AdRequestParams request, AdOptions options) {
        CacheSlot slot;
        // Params is null here, so two calls that differ only in request reach the same slot.
        CacheKey key = new CacheKey(placement, null, options);
        slot = (CacheSlot) this.entries.get(key);
        if (slot == null) {
            slot = new CacheSlot();
            slot.store = new GeoConfig(placement);
            slot.index = new FreqCapManager(placement);
            this.entries.put(key, slot);
        }
        return slot;
    }

    public final synchronized void clearAll() {
        for (CacheSlot adCacheEntry : this.entries.values()) {
            GeoConfig store = adCacheEntry.store;
            synchronized (store) {
                store.clear();
            }
            FreqCapManager index = adCacheEntry.index;
            synchronized (index) {
                index.pendingCaps.clear();
                EventBroker.getInstance().removeListener(index.eventListener);
            }
        }
        // The map is emptied only after every slot has been cleared, so a later getOrCreate builds
        // fresh parts.
        this.entries.clear();
    }
}

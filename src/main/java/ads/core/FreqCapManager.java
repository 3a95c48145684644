/*
 * Keeps ad units waiting for display in a sorted set, shared by the manager's synchronized methods
 * and an event listener that locks the same manager. A frequency cap event drops every unit with a
 * cap matching its key and value. size prunes units past their expiration first. pollNext takes
 * the first unit plus the units of the same group that follow it directly.
 */
package ads.core;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Ad units pending display; dropped when frequency capped or expired.
 */
public class FreqCapManager {

    /**
     * Sorted by AdUnit's own ordering, which decides which unit pollNext returns first; units that
     * compare equal are kept once.
     */
    public final TreeSet<AdUnit> pendingCaps = new TreeSet<>();

    public final EventListener<FreqCapEvent> eventListener = new EventListener() {
        @Override
        public final void onEvent(BaseEvent event) {
            FreqCapEvent freqCapEvent = ((FreqCapEvent) event);
            FreqCapManager manager = FreqCapManager.this;
            FreqCapRecord record = freqCapEvent.record;
            // Locks the manager so removals here cannot interleave with addAll, size, pollNext or
            // removeExpired.
            synchronized (manager) {
                if (record != null) {
                    Iterator<AdUnit> it = manager.pendingCaps.iterator();
                    while (it.hasNext()) {
                        AdUnit unit = it.next();
                        List<FrequencyCap> frequencyCaps = unit.placement.frontPageAd.frequencyCaps;
                        if (frequencyCaps != null) {
                            for (FrequencyCap cap : frequencyCaps) {
                                // A unit is removed when any one of its caps matches the record's
                                // key and value; break ends the scan of that unit's caps once it
                                // is gone.
                                if (record.capKey.equals(cap.capKey) && record.capValue.equals(cap.capValue)) {
                                    String placementId = unit.placement.frontPageAd.adSpace;
                                    it.remove();
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * The placement argument is not used; the constructor only registers the listener with the
     * event broker.
     */
    public FreqCapManager(String placement) {

        // start listening for events
        EventBroker.getInstance().addListener("com.flurry.android.impl.ads.FreqCapEvent", eventListener);
    }

    public synchronized void addAll(Collection<AdUnit> ads) {
        if (ads == null) {
            return;
        }
        // A null collection is ignored, and units equal to ones already held are not added twice.
        pendingCaps.addAll(ads);
    }

    public synchronized int size() {
        // Expired units are pruned first, so the count covers only live units.
        removeExpired();
        return pendingCaps.size();
    }

    public synchronized List<AdUnit> pollNext() {
        List<AdUnit> units = new ArrayList<>();
        // Takes the lowest unit without pruning expired ones first; an empty set yields an empty
        // list.
        AdUnit first = pendingCaps.pollFirst();
        if (first != null) {
            units.add(first);
            String groupId = first.placement.frontPageAd.groupId;
            // A unit with no group id is returned on its own.
            if (!TextUtils.isEmpty(groupId)) {
                Iterator<AdUnit> it = pendingCaps.iterator();
                // Groups are only collected while they stay adjacent. For units A(g1), B(g1),
                // C(g2), D(g1) the result is A and B, while D stays because the scan stops at C.
                while (it.hasNext()) {
                    AdUnit adUnit = it.next();
                    if (groupId.equals(adUnit.placement.frontPageAd.groupId)) {
                        units.add(adUnit);
                        it.remove();
                    } else {
                        // stop at the first unit of another group
                        return units;
                    }
                }
            }
        }
        return units;
    }

    public synchronized void removeExpired() {
        Iterator<AdUnit> it = pendingCaps.iterator();
        while (it.hasNext()) {
            AdUnit unit = it.next();
            long expiration = unit.placement.frontPageAd.expiration;
            int defaultValue = Util.defaultValue;
            // an expiration of 0 never expires
            boolean withinValidRange = !(expiration != 0L && System.currentTimeMillis() > expiration);
            if (!withinValidRange) {
                String placementId = unit.placement.frontPageAd.adSpace;
                it.remove();
            }
        }
    }
}

/*
 * Static holder slot plus a mutable string set; duplicate ids are stored once.
 */
package ads.core;

import java.util.HashSet;
import java.util.Set;

public final class SeenIdCache {
    public static SeenIdCache instance;
    public Set<String> values = new HashSet<>();
}

/*
 * String-keyed HashMap whose values may be of any object type.
 */
package ads.core;

import java.util.HashMap;

public final class AttributeMap extends HashMap<String, Object> {
}

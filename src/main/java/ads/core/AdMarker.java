/*
 * Empty marker interface; implementers gain a type but provide no methods.
 */
package ads.core;

public interface AdMarker {
}

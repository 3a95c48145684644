/*
 * Empty interface declaring no methods, usable as a type tag.
 */
package ads.core;

public interface Marker {

}

/*
 * Supplies a Serializer for a given integer type code.
 */
package ads.core;

public interface ResponseFactory<T> {
    Serializer<T> create(int type);
}

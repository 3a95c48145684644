/*
 * Holds no data; its constructor discards the byte it is given.
 */
package ads.core;

public final class ByteHolder {
    public ByteHolder(byte ignored) {}
}

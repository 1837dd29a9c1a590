/*
 * Wraps a byte array and copies it, so the caller's later writes don't reach it.
 */
package unnamed;

/** An immutable byte sequence. */
public final class Bytes {
    private final byte[] data;

    public Bytes(byte[] data) {
        this.data = data.clone();
    }
}

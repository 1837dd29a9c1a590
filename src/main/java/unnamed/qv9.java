package unnamed;

/** An immutable byte sequence. */
public final class qv9 {
    private final byte[] data;

    public qv9(byte[] data) {
        this.data = data.clone();
    }
}

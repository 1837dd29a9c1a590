package unnamed;

import java.util.Arrays;

/** An immutable byte sequence, compared by content. */
public final class qv9 {
    private final byte[] data;

    public qv9(byte[] data) {
        this.data = data.clone();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof qv9 && Arrays.equals(data, ((qv9) obj).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}

package unnamed;

import java.nio.charset.StandardCharsets;

/** Byte helpers for key type URLs. */
public final class rq9 {
    private rq9() {
    }

    /** The ASCII bytes of text. */
    public static qv9 a(String text) {
        return new qv9(text.getBytes(StandardCharsets.US_ASCII));
    }
}

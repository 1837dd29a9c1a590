/*
 * Converts text to a Bytes wrapper using US-ASCII; String.getBytes replaces any non-ASCII
 * character with a substitute byte instead of failing.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** Byte helpers for key type URLs. */
public final class Util {
    private Util() {
    }

    /** The ASCII bytes of text. */
    public static Bytes toBytesFromPrintableAscii(String text) {
        return new Bytes(text.getBytes(StandardCharsets.US_ASCII));
    }
}

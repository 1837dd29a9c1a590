/*
 * A stateless type with a single shared instance; the private constructor allows no others.
 */
package unnamed;

/** The parsing function for AES-CMAC keys (INSTANCE: its one instance). */
public final class AesCmacKeyParseFunction {
    public static final AesCmacKeyParseFunction INSTANCE = new AesCmacKeyParseFunction();

    private AesCmacKeyParseFunction() {
    }
}

/*
 * Holds no state; since the constructor is private, only the shared INSTANCE exists.
 */
package unnamed;

/** The serialization function for AES-CMAC parameters (INSTANCE: its one instance). */
public final class AesCmacParametersSerializeFunction {
    public static final AesCmacParametersSerializeFunction INSTANCE = new AesCmacParametersSerializeFunction();

    private AesCmacParametersSerializeFunction() {
    }
}

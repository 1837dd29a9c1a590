package unnamed;

/** An AES-CMAC key (its type, as serializers are registered for it). */
public final class AesCmacKey {
}

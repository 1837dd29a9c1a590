package unnamed;

/** The parameters of an AES-CMAC key (its type, as serializers are registered for it). */
public final class AesCmacParameters {
}

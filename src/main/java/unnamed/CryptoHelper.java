package unnamed;

/** The SDK's hashing and encryption (ServiceLocator). */
public final class CryptoHelper {
}

/*
 * Constructed with the Class of the key type it serializes, and declares no fields.
 */
package unnamed;

/** A key serializer for the key type keyClass. */
public final class KeySerializer {
    public KeySerializer(Class<?> keyClass) {
    }
}

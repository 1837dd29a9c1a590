package unnamed;

/** A key serializer for the key type keyClass. */
public final class fp9 {
    public fp9(Class<?> keyClass) {
    }
}

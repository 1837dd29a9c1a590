package unnamed;

/** A key serializer for the key type keyClass. */
public final class fp9 {
    public final Class<?> keyClass;

    public fp9(Class<?> keyClass) {
        this.keyClass = keyClass;
    }
}

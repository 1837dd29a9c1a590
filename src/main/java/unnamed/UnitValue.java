package unnamed;

/** The value a block returns when it has nothing to return (Kotlin's Unit). */
public enum UnitValue {
    INSTANCE
}

package unnamed;

/** Builds a LiteMessageBase on a fresh instance of its own. */
public final class LiteMessageBaseBuilder implements LiteMessageOrBuilder {
    public final LiteMessageBase instance;

    public LiteMessageBaseBuilder(Object unused) {
        instance = (LiteMessageBase) LiteMessageBase.getDefaultInstance().dynamicMethod(4, null);
    }
}

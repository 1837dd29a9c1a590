package unnamed;

/** A parameters parser for the key type named by typeUrl. */
public final class tp9 {
    public final qv9 typeUrl;

    public tp9(qv9 typeUrl) {
        this.typeUrl = typeUrl;
    }
}

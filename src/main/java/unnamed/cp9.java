package unnamed;

/** A key parser: the key type named by typeUrl and the function that parses it. */
public final class cp9 {
    public final qv9 typeUrl;

    public cp9(qv9 typeUrl, jk7 function) {
        this.typeUrl = typeUrl;
    }
}

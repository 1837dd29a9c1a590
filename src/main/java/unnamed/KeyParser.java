/*
 * Holds in typeUrl the Bytes type URL that this key parser was constructed with.
 */
package unnamed;

/** A key parser: the key type named by typeUrl and the function that parses it. */
public final class KeyParser {
    public final Bytes typeUrl;

    public KeyParser(Bytes typeUrl, AesCmacKeyParseFunction function) {
        this.typeUrl = typeUrl;
    }
}

/*
 * Keeps only the Bytes type URL given to its constructor.
 */
package unnamed;

/** A parameters parser for the key type named by typeUrl. */
public final class ParametersParser {
    public final Bytes typeUrl;

    public ParametersParser(Bytes typeUrl) {
        this.typeUrl = typeUrl;
    }
}

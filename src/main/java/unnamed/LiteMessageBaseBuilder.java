/*
 * A LiteMessageOrBuilder constructed from one argument that it does not store.
 */
package unnamed;

/** Builds a LiteMessageBase. */
public final class LiteMessageBaseBuilder implements LiteMessageOrBuilder {
    public LiteMessageBaseBuilder(Object unused) {
    }
}

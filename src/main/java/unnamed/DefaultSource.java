/*
 * A Source that adds nothing of its own; it only passes its id to Source.
 */
package unnamed;

/** The source for an id that has neither its own class nor a config. */
public final class DefaultSource extends Source {
    public DefaultSource(long id) {
        super(id);
    }
}

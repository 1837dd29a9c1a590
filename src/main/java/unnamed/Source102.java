/*
 * Concrete source that only passes id 102 to Source.
 */
package unnamed;

/** The movie source with id 102. */
public final class Source102 extends Source {
    public Source102() {
        super(102L);
    }
}

/*
 * Concrete source that only passes id 21 to Source.
 */
package unnamed;

/** The movie source with id 21. */
public final class Source21 extends Source {
    public Source21() {
        super(21L);
    }
}

/*
 * Concrete source that only passes id 15 to Source.
 */
package unnamed;

/** The movie source with id 15. */
public final class Source15 extends Source {
    public Source15() {
        super(15L);
    }
}

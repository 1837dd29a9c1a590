/*
 * Concrete source that only passes id 18 to Source.
 */
package unnamed;

/** The movie source with id 18. */
public final class Source18 extends Source {
    public Source18() {
        super(18L);
    }
}

/*
 * Concrete source that only passes id 10 to Source.
 */
package unnamed;

/** The movie source with id 10. */
public final class Source10 extends Source {
    public Source10() {
        super(10L);
    }
}

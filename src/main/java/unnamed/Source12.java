/*
 * Concrete source that only passes id 12 to Source.
 */
package unnamed;

/** The movie source with id 12. */
public final class Source12 extends Source {
    public Source12() {
        super(12L);
    }
}

/*
 * Concrete source that only passes id 14 to Source.
 */
package unnamed;

/** The movie source with id 14. */
public final class Source14 extends Source {
    public Source14() {
        super(14L);
    }
}

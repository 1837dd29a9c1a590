/*
 * Concrete source that only passes id 8 to Source.
 */
package unnamed;

/** The movie source with id 8. */
public final class Source8 extends Source {
    public Source8() {
        super(8L);
    }
}

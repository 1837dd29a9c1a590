/*
 * Concrete source that only passes id 9 to Source.
 */
package unnamed;

/** The movie source with id 9. */
public final class Source9 extends Source {
    public Source9() {
        super(9L);
    }
}

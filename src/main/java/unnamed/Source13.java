/*
 * Concrete source that only passes id 13 to Source.
 */
package unnamed;

/** The movie source with id 13. */
public final class Source13 extends Source {
    public Source13() {
        super(13L);
    }
}

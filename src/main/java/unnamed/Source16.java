/*
 * Concrete source that only passes id 16 to Source.
 */
package unnamed;

/** The movie source with id 16. */
public final class Source16 extends Source {
    public Source16() {
        super(16L);
    }
}

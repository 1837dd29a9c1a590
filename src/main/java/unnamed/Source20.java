/*
 * Concrete source that only passes id 20 to Source.
 */
package unnamed;

/** The movie source with id 20. */
public final class Source20 extends Source {
    public Source20() {
        super(20L);
    }
}

/*
 * Concrete source that only passes id 100 to Source.
 */
package unnamed;

/** The movie source with id 100. */
public final class Source100 extends Source {
    public Source100() {
        super(100L);
    }
}

/*
 * Concrete source that only passes id 17 to Source.
 */
package unnamed;

/** The movie source with id 17. */
public final class Source17 extends Source {
    public Source17() {
        super(17L);
    }
}

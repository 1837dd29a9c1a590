/*
 * Concrete source that only passes id 2001 to Source.
 */
package unnamed;

/** The movie source with id 2001. */
public final class Source2001 extends Source {
    public Source2001() {
        super(2001L);
    }
}

/*
 * Concrete source that only passes id 4 to Source.
 */
package unnamed;

/** The movie source with id 4. */
public final class Source4 extends Source {
    public Source4() {
        super(4L);
    }
}

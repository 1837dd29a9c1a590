/*
 * Concrete source that only passes id 5 to Source.
 */
package unnamed;

/** The movie source with id 5. */
public final class Source5 extends Source {
    public Source5() {
        super(5L);
    }
}

/*
 * Concrete source that only passes id 101 to Source.
 */
package unnamed;

/** The movie source with id 101. */
public final class Source101 extends Source {
    public Source101() {
        super(101L);
    }
}

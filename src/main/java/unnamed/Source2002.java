/*
 * Concrete source that only passes id 2002 to Source.
 */
package unnamed;

/** The movie source with id 2002. */
public final class Source2002 extends Source {
    public Source2002() {
        super(2002L);
    }
}

/*
 * Concrete source that only passes id 19 to Source.
 */
package unnamed;

/** The movie source with id 19. */
public final class Source19 extends Source {
    public Source19() {
        super(19L);
    }
}

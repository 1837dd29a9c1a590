/*
 * Plain mutable holder; module stays null until a caller sets it.
 */
package unnamed;

/** Collects the module the update component is built from. */
public final class UpdateComponentBuilder {
    public ContextModule module;
}

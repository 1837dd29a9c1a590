package unnamed;

/** The framework's own plugin. */
public final class DefaultPlugin implements Plugin {
}

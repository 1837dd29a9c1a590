package unnamed;

/** The ad's layout (AppServices). */
public final class LayoutInfo {
}

/*
 * Describes one main-screen tab. Every field is final and set once by the constructor, and
 * sourceId ties the tab to the Source it shows.
 */
package unnamed;

/** One tab of the main screen's menu: the source it shows and how. */
public final class SourceTab {
    public final long sourceId;
    public final String language;
    public final int group;
    public final boolean needInitData;
    public final boolean featureOrAllType;
    public final int flags;

    public SourceTab(long sourceId, String language, int group, boolean needInitData, boolean featureOrAllType,
            int flags) {
        this.sourceId = sourceId;
        this.language = language;
        this.group = group;
        this.needInitData = needInitData;
        this.featureOrAllType = featureOrAllType;
        this.flags = flags;
    }
}

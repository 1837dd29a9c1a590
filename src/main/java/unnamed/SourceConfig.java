/*
 * Holds a source id and its display name together; both are set once and never change.
 */
package unnamed;

/** One source config the app ships (res/values/arrays_app.xml, source_configs). */
public final class SourceConfig {
    public final long id;
    public final String name;

    public SourceConfig(long id, String name) {
        this.id = id;
        this.name = name;
    }
}

/*
 * Keeps a static map from source id to SourceConfig, filled by Companion.loadConfigs from a string
 * array resource; ConfiguredSource itself only passes its id on.
 */
package unnamed;

import java.util.HashMap;

import movie.free.hd.tvtvd.R;

/** A source described by one of the shipped source configs. */
public final class ConfiguredSource extends Source {
    public static final Companion Companion = new Companion();

    /** The loaded source configs, keyed by source id. */
    public static final HashMap<Long, SourceConfig> configs = new HashMap<>();

    public ConfiguredSource(long id) {
        super(id);
    }

    public static final class Companion {
        private Companion() {
        }

        /** Loads the shipped configs, each entry "id#name". */
        public void loadConfigs() {
            for (String entry : AppGlobal.context.getResources().getStringArray(R.array.source_configs)) {
                // "12#Movies" gives id 12 and "Movies" as the rest. An entry without '#' makes
                // substring throw, and a repeated id replaces the earlier config.
                int mark = entry.indexOf('#');
                long id = Long.parseLong(entry.substring(0, mark));
                configs.put(id, new SourceConfig(id, entry.substring(mark + 1)));
            }
        }
    }
}

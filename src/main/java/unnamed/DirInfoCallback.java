/*
 * Implements Function1 so Kotlin code can take it as a lambda; each call stores the mode in
 * AppConfig2 at once.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The download directory switch: on is directory mode 0, off mode 1. */
public final class DirInfoCallback implements Function1<Boolean, Unit> {
    @Override
    public Unit invoke(Boolean checked) {
        AppConfig2.setDownloadDirMode(checked ? 0 : 1);
        return Unit.INSTANCE;
    }
}

/*
 * A Kotlin function object that writes the switch's state to the shared key-value store each time
 * it is called.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** The merge-downloaded-video switch: stores the choice under download_video_is_merge. */
public final class SwitchCallback implements Function1<Boolean, Unit> {
    @Override
    public Unit invoke(Boolean checked) {
        KeyValueStore.INSTANCE.setBooleanValue("download_video_is_merge", checked);
        return Unit.INSTANCE;
    }
}

/*
 * DefaultImpls holds a static default for addModule that Java implementers can call.
 */
package unnamed;

/** An adapter that implements this gets its rows animated as they first appear (BaseModule). */
public interface AnimationModule {
    BaseModule addModule(BaseQuickAdapter<?, ?> adapter);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static BaseModule addModule(BaseQuickAdapter<?, ?> adapter) {
            // Returns a new BaseModule on each call and ignores the adapter.
            return new BaseModule();
        }
    }
}

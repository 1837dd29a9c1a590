/*
 * Holds switches the app reads to turn features on; the website is not stored here but is read
 * from AppConfig2 at each call.
 */
package unnamed;

/** The app's base configuration (AppGlobal.appBaseConfig): its functions switched on, its website. */
public final class BaseConfig {
    /** The VIP function (share coins, VIP episodes) is on. */
    public boolean isVipFunction;
    /** With the VIP function on, later episodes need VIP. */
    public boolean playIndexNeedVip;

    public String getWebsite() {
        return AppConfig2.getWebsite();
    }
}

/*
 * Receives a message's key-value parameters for the path it is registered under.
 */
package unnamed;

import java.util.Map;

/** Handles the ad engine's messages (gmsgs) of one path. */
public interface GmsgHandler {
    void onGmsg(Map<String, String> params);
}

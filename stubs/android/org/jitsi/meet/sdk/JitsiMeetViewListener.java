/*
 * Stand-in for the Jitsi Meet SDK (not served by any registry here): the listener of a conference view.
 */
package org.jitsi.meet.sdk;

import java.util.Map;

public interface JitsiMeetViewListener {
    void onConferenceJoined(Map<String, Object> data);

    void onConferenceTerminated(Map<String, Object> data);
}

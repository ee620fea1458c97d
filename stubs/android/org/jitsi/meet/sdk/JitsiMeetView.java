/*
 * Stand-in for the Jitsi Meet SDK (not served by any registry here): a conference view that renders
 * nothing and reports joining and the end of the conference to its listener, on the main thread.
 */
package org.jitsi.meet.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

public class JitsiMeetView extends FrameLayout {
    private JitsiMeetViewListener listener;
    private JitsiMeetConferenceOptions conference;

    public JitsiMeetView(Context context) {
        super(context);
    }

    public void setListener(JitsiMeetViewListener listener) {
        this.listener = listener;
    }

    /** The conference joined last, or null when none runs. */
    public JitsiMeetConferenceOptions getConference() {
        return conference;
    }

    public void join(JitsiMeetConferenceOptions options) {
        conference = options;
        Map<String, Object> data = event(options);
        post(() -> listener.onConferenceJoined(data));
    }

    /** Hangs up, as the conference's own hang-up button does. */
    public void leave() {
        Map<String, Object> data = event(conference);
        conference = null;
        post(() -> listener.onConferenceTerminated(data));
    }

    private static Map<String, Object> event(JitsiMeetConferenceOptions options) {
        Map<String, Object> data = new HashMap<>();
        data.put("url", options.getServerURL() + "/" + options.getRoom());
        return data;
    }
}

/*
 * Follows a room owner from the list's start button through CheckMeetRoomActivity into the
 * meeting. For the owner, the check screen hides its name and password fields. It joins with a URL
 * built from the RTC domain, the room code, a jwt token and a moderator flag, then finishes. A
 * second instance shows that the toolbar back arrow only finishes.
 */
package com.prineria.awor.android.activity.meetrooms.check;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.prineria.awor.android.AppTestBase;
import com.prineria.awor.android.activity.jitsi.JitsiNativeActivity;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivity;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivityTest;

import org.junit.Test;

import standin.server.BackendServer;
import standin.server.Room;

public class CheckMeetRoomActivityTest extends AppTestBase {

    @Test
    public void ownerStartsOwnRoomAsModerator() {
        signIn("andi@example.com");
        Room room = server.addRoom("andi@example.com", "Rapat Andi", "pw123");
        ListMeetRoomsActivity list = ListMeetRoomsActivityTest.openList();
        ListMeetRoomsActivityTest.row(list, 0).btnStartRoom.performClick();
        Intent intent = awaitStarted(list);
        assertEquals(CheckMeetRoomActivity.class.getName(), intent.getComponent().getClassName());

        CheckMeetRoomActivity check = start(CheckMeetRoomActivity.class, intent);
        assertEquals("Rapat Andi", check.tvRoomName.getText().toString());
        // The name and password inputs stay hidden because the signed-in user owns this room.
        assertEquals(View.GONE, check.etLayoutName.getVisibility());
        assertEquals(View.GONE, check.etLayoutPass.getVisibility());

        check.btnJoinRoom.performClick();
        Intent meeting = awaitStarted(check);
        assertEquals(JitsiNativeActivity.class.getName(), meeting.getComponent().getClassName());
        String url = meeting.getStringExtra("url");
        assertTrue(url, url.startsWith("https://" + BackendServer.RTC_DOMAIN + "/" + room.code + "?jwt="));
        assertTrue(url, url.contains("&moderator=true&server=" + server.url()));
        assertTrue(check.isFinishing());

        // A second instance from the same intent tests the back arrow on its own, since the first
        // has already finished.
        CheckMeetRoomActivity again = start(CheckMeetRoomActivity.class, intent);
        backArrow(again.toolbar);
        assertTrue(again.isFinishing());
    }
}

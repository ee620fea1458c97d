/*
 * Opens UpdateMeetRoomActivity from a room row's edit icon and saves twice. The first save meets a
 * bad request whose message must appear in a dialog, and the screen stays open. After useServer
 * points back at the backend, the second save stores the new name and password. The screen
 * finishes once the success dialog is confirmed.
 */
package com.prineria.awor.android.activity.meetrooms.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.prineria.awor.android.AppTestBase;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivity;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.server.Room;

public class UpdateMeetRoomActivityTest extends AppTestBase {

    @Test
    public void editsRoomFromItsRow() {
        signIn("andi@example.com");
        Room room = server.addRoom("andi@example.com", "Rapat Lama", null);
        ListMeetRoomsActivity list = ListMeetRoomsActivityTest.openList();
        ListMeetRoomsActivityTest.row(list, 0).ivEditRoom.performClick();
        Intent intent = nextStarted(list);
        assertEquals(UpdateMeetRoomActivity.class.getName(), intent.getComponent().getClassName());

        UpdateMeetRoomActivity update = start(UpdateMeetRoomActivity.class, intent);
        // The edit screen opens already filled with the room's current name.
        assertEquals("Rapat Lama", update.etRoomName.getText().toString());
        badRequestInBody("Nama pertemuan tidak valid");
        update.btnSaveRoom.performClick();
        // The dialog must show the message given to badRequestInBody word for word.
        waitFor(() -> "Nama pertemuan tidak valid".equals(dialogText()));
        ShadowDialog.getLatestDialog().dismiss();
        // A failed save leaves the screen open, so the user can correct the entry and try again.
        assertFalse(update.isFinishing());

        useServer(server);
        update.etRoomName.setText("Rapat Baru");
        update.etRoomPassword.setText("sandi");
        update.btnSaveRoom.performClick();
        waitFor(() -> dialogText() != null);
        assertEquals("Ubah data pertemuan berhasil!", dialogText());
        assertEquals("Rapat Baru", server.rooms("andi@example.com").get(0).name);
        // The Room object kept since creation now holds the new password, so the server changed
        // that entry in place.
        assertEquals("sandi", room.password);

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(update.isFinishing());
    }
}

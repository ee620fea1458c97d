/*
 * Exercises CreateMeetRoomsActivity against the backend's per-user room limit. The user starts one
 * room short of ROOM_LIMIT, and an empty name is rejected on the screen. A valid save then creates
 * the last allowed room, returns RESULT_OK and shows it at the top of the list. One more save is
 * refused by the server with a dialog.
 */
package com.prineria.awor.android.activity.meetrooms.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.prineria.awor.android.AppTestBase;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivity;
import com.prineria.awor.android.activity.meetrooms.list.ListMeetRoomsActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.server.BackendServer;
import standin.server.Room;

public class CreateMeetRoomsActivityTest extends AppTestBase {

    /**
     * Starts a new create screen from the list's intent, fills both fields and presses save. It
     * returns straight away, so callers wait for any dialog themselves.
     */
    private CreateMeetRoomsActivity save(Intent intent, String name, String password) {
        CreateMeetRoomsActivity create = start(CreateMeetRoomsActivity.class, intent);
        create.etRoomName.setText(name);
        create.etRoomPassword.setText(password);
        create.btnSaveRoom.performClick();
        return create;
    }

    @Test
    public void createsRoomUpToTheLimit() {
        signIn("andi@example.com");
        // Counting from 1 creates ROOM_LIMIT - 1 rooms; with a limit of 10, say, rooms 1 to 9
        // exist and exactly one more create can succeed.
        for (int i = 1; i < BackendServer.ROOM_LIMIT; i++) {
            server.addRoom("andi@example.com", "Rapat " + i, null);
        }
        ListMeetRoomsActivity list = ListMeetRoomsActivityTest.openList();
        list.btnCreateRoom.performClick();
        Intent intent = nextStarted(list);
        assertEquals(CreateMeetRoomsActivity.class.getName(), intent.getComponent().getClassName());

        CreateMeetRoomsActivity create = save(intent, "", "");
        // An empty name only sets a field error; as the next line shows, the server's count stays
        // at ROOM_LIMIT - 1.
        assertEquals("Tidak boleh kosong", create.etRoomName.getError().toString());
        assertEquals(BackendServer.ROOM_LIMIT - 1, server.rooms("andi@example.com").size());

        create.etRoomName.setText("Rapat Tim");
        create.etRoomPassword.setText("rahasia");
        create.btnSaveRoom.performClick();
        waitFor(() -> dialogText() != null);
        List<Room> rooms = server.rooms("andi@example.com");
        assertEquals(BackendServer.ROOM_LIMIT, rooms.size());
        // Index 0 is the room just created, because the server's list puts the newest first.
        assertEquals("Rapat Tim", rooms.get(0).name);
        assertEquals("rahasia", rooms.get(0).password);
        assertEquals("Pertemuan berhasil dibuat dengan kode : " + rooms.get(0).code, dialogText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(create.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // The finished screen's result is not delivered to the list here, so the test hands it
        // over. The list then reloads to ROOM_LIMIT rooms, with the new one first.
        shadowOf(list).receiveResult(intent, Activity.RESULT_OK, null);
        waitFor(() -> list.tvJumlah.getText().toString().equals(BackendServer.ROOM_LIMIT + " Pertemuan"));
        assertEquals("Rapat Tim", ListMeetRoomsActivityTest.row(list, 0).tvMeetName.getText().toString());

        // This save, with an empty password, reaches the server. At the limit it is refused and
        // the count stays unchanged.
        save(intent, "Satu Lagi", "");
        waitFor(() -> dialogText() != null);
        assertEquals("Anda telah mencapai batas maksimum untuk membuat pertemuan", dialogText());
        assertEquals(BackendServer.ROOM_LIMIT, server.rooms("andi@example.com").size());
    }
}

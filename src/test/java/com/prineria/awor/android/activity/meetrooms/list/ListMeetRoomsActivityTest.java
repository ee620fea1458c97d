/*
 * Covers ListMeetRoomsActivity's paging, reload, pull-to-refresh, search, expired session, share
 * and delete against the backend. The helpers are static and public so the other room screens'
 * tests can open the list and reach its rows. A page load counts as done once the
 * SwipeRefreshLayout stops refreshing, and openList and reload wait on exactly that. Rows are
 * found only after row forces a layout pass. Pages hold 20 rows, and assertPage checks the page
 * label, the prev and next buttons and the adapter count together.
 */
package com.prineria.awor.android.activity.meetrooms.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.prineria.awor.android.AppTestBase;
import com.prineria.awor.android.R;
import com.prineria.awor.android.activity.home.HomeActivity;
import com.prineria.awor.android.adapter.VHListMeet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.TimeZone;

import standin.server.Room;

public class ListMeetRoomsActivityTest extends AppTestBase {
    static final String ANDI = "andi@example.com";

    /** Opens the room list and waits for its first page. */
    public static ListMeetRoomsActivity openList() {
        ListMeetRoomsActivity list = start(ListMeetRoomsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ListMeetRoomsActivity.class));
        // Waiting on the refresh indicator rather than on data also works when the list comes back
        // empty.
        waitFor(() -> !list.refreshLayout.isRefreshing());
        return list;
    }

    /** The row at i after a layout pass. */
    public static VHListMeet row(ListMeetRoomsActivity list, int i) {
        // In a test, nothing lays out the RecyclerView. A tall, fixed measure and layout makes it
        // bind holders for rows further down the page; findViewHolderForAdapterPosition gives null
        // for a position that has no bound holder.
        list.rvList.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(30000, MeasureSpec.EXACTLY));
        list.rvList.layout(0, 0, 1000, 30000);
        return (VHListMeet) list.rvList.findViewHolderForAdapterPosition(i);
    }

    /**
     * Runs an action that starts a load, then blocks until the refresh indicator clears.
     */
    private static void reload(ListMeetRoomsActivity list, Runnable action) {
        action.run();
        waitFor(() -> !list.refreshLayout.isRefreshing());
    }

    /** The user's pull-to-refresh gesture. */
    private static void pull(ListMeetRoomsActivity list) throws Exception {
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and called just as a swipe would call it.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(list.refreshLayout)).onRefresh();
    }

    private static void menu(ListMeetRoomsActivity list, int id) {
        // Pending main-thread work, such as creating the options menu, runs before the menu click
        // is sent.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).clickMenuItem(id);
    }

    private static void assertPage(ListMeetRoomsActivity list, String hal, boolean prev, boolean next, int rows) {
        assertEquals(hal, list.tvHal.getText().toString());
        assertEquals(prev, list.btnPrev.isEnabled());
        assertEquals(next, list.btnNext.isEnabled());
        assertEquals(rows, list.adapterListMeetRoom.getItemCount());
    }

    @Test
    public void listsOwnRoomsInPages() throws Exception {
        signIn(ANDI);
        // 25 own rooms split into pages of 20 and 5; the other user's room must not be counted.
        for (int i = 1; i <= 25; i++) {
            server.addRoom(ANDI, "Rapat " + i, null);
        }
        server.addRoom("budi@example.com", "Punya Budi", null);
        Room newest = server.rooms(ANDI).get(0);
        // The second-newest room gets an end time one minute in the past, which hides that row's
        // action area (checked below).
        server.rooms(ANDI).get(1).end = Instant.now().minusSeconds(60);

        ListMeetRoomsActivity list = openList();
        assertPage(list, "Hal. 1 dari 2", false, true, 20);
        assertEquals("25 Pertemuan", list.tvJumlah.getText().toString());
        assertEquals(View.GONE, list.llNoData.getVisibility());
        VHListMeet first = row(list, 0);
        assertEquals("Rapat 25", first.tvMeetName.getText().toString());
        assertEquals(newest.code, first.tvMeetCode.getText().toString());
        // The creation time is shown in the Indonesian locale at a fixed UTC+7 offset, using the
        // pattern dd MMM yyyy HH:mm.
        assertEquals("Dibuat pada " + DateTimeFormatter.ofPattern("dd MMM yyyy HH:mm", new Locale("id"))
                .withZone(ZoneOffset.ofHours(7)).format(newest.createdAt), first.tvMeetCreate.getText().toString());
        assertEquals(View.VISIBLE, first.llAction.getVisibility());
        for (int i = 0; i < 20; i++) {
            assertEquals(View.VISIBLE, row(list, i).ivEditRoom.getVisibility());
        }
        assertEquals(View.INVISIBLE, row(list, 1).llAction.getVisibility());

        // Page 2 holds rooms 5 down to 1, newest first.
        reload(list, list.btnNext::performClick);
        assertPage(list, "Hal. 2 dari 2", true, false, 5);
        assertEquals("Rapat 5", row(list, 0).tvMeetName.getText().toString());

        server.addRoom(ANDI, "Rapat 26", null);
        // Reloading from the menu keeps the current page; the 26th room pushes page 2 up to 6
        // rows.
        reload(list, () -> menu(list, R.id.reload_menu));
        assertPage(list, "Hal. 2 dari 2", true, false, 6);
        assertEquals("26 Pertemuan", list.tvJumlah.getText().toString());

        server.addRoom(ANDI, "Rapat 27", null);
        // pull does not wait on its own, so the wait follows. The refresh stays on page 2 and
        // picks up the 27th room.
        pull(list);
        waitFor(() -> !list.refreshLayout.isRefreshing());
        assertPage(list, "Hal. 2 dari 2", true, false, 7);

        reload(list, list.btnPrev::performClick);
        assertPage(list, "Hal. 1 dari 2", false, true, 20);
        // Rooms are listed newest first, so the 27th now heads page 1.
        assertEquals("Rapat 27", row(list, 0).tvMeetName.getText().toString());
        backArrow(list.toolbar);
        assertTrue(list.isFinishing());
    }

    @Test
    public void noRoomsThenExpiredSessionGoesHome() {
        signIn(ANDI);
        ListMeetRoomsActivity list = openList();
        // With no rooms, the empty view shows, the paging bar hides and the count uses its "of"
        // form with zeros.
        assertEquals(View.VISIBLE, list.llNoData.getVisibility());
        assertEquals(View.GONE, list.llPage.getVisibility());
        assertEquals("0 dari 0 Pertemuan", list.tvJumlah.getText().toString());

        // An unknown token makes the next load end in the expired-session dialog. Confirming it
        // clears the token, opens HomeActivity and finishes the list.
        prefs().edit().putString(TOKEN, "token-tidak-dikenal").commit();
        menu(list, R.id.reload_menu);
        waitFor(() -> dialogText() != null);
        assertEquals("Sesi Anda telah habis. Silahkan login kembali.", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        assertFalse(prefs().contains(TOKEN));
        assertTrue(list.isFinishing());
    }

    @Test
    public void searchCountsPagesOfMatchesAndRefreshClearsIt() throws Exception {
        signIn(ANDI);
        // 5 + 22 + 1 = 28 rooms, so page 2 shows 8 before any search.
        for (int i = 1; i <= 5; i++) {
            server.addRoom(ANDI, "Diskusi " + i, null);
        }
        for (int i = 1; i <= 22; i++) {
            server.addRoom(ANDI, "Kopi Pagi " + i, null);
        }
        server.addRoom(ANDI, "Kopi Sore", null);
        ListMeetRoomsActivity list = openList();
        reload(list, list.btnNext::performClick);
        assertPage(list, "Hal. 2 dari 2", true, false, 8);

        // The lowercase query matches the 22 "Kopi Pagi" rooms but not "Kopi Sore". The count
        // therefore reads 22 of 28, and the matches split into pages of 20 and 2.
        reload(list, () -> list.searchView.setQuery("kopi pagi", true));
        assertEquals("22 dari 28 Pertemuan", list.tvJumlah.getText().toString());
        assertPage(list, "Hal. 1 dari 2", false, true, 20);
        assertTrue(row(list, 19).tvMeetName.getText().toString().startsWith("Kopi Pagi "));

        reload(list, list.btnNext::performClick);
        assertPage(list, "Hal. 2 dari 2", true, false, 2);
        // Kopi Pagi 2 and 1 close the search results, so the oldest match comes last.
        assertEquals("Kopi Pagi 1", row(list, 1).tvMeetName.getText().toString());

        // A pull clears the query and goes back to the full count. It stays on page 2, which now
        // holds the 8 rows of the unfiltered list.
        pull(list);
        waitFor(() -> !list.refreshLayout.isRefreshing());
        assertEquals("", list.searchView.getQuery().toString());
        assertEquals("28 Pertemuan", list.tvJumlah.getText().toString());
        assertPage(list, "Hal. 2 dari 2", true, false, 8);
    }

    @Test
    public void shareAndDeleteRows() {
        signIn(ANDI);
        Room open = server.addRoom(ANDI, "Terbuka", null);
        Room secret = server.addRoom(ANDI, "Rahasia", "pw123");
        // Only the password room gets a schedule. With Asia/Jakarta set as the default zone before
        // the list opens, its UTC hours show seven hours later.
        secret.start = Instant.parse("2030-03-01T10:00:00Z");
        secret.end = Instant.parse("2030-03-01T11:00:00Z");
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
        ListMeetRoomsActivity list = openList();

        // Row 0 is the newer, password-protected room, and its invitation ends with the password.
        // The open room's invitation shows - in place of a schedule.
        row(list, 0).ivShareRoom.performClick();
        assertEquals(invitation(secret, "01 Mar 2030 17:00 - 01 Mar 2030 18:00") + " dan masukkan password: pw123", shared(list));

        row(list, 1).ivShareRoom.performClick();
        assertEquals(invitation(open, "-"), shared(list));

        // Deleting row 1 removes the open room on the server, and the list refreshes down to the
        // one remaining row.
        row(list, 1).ivDeleteRoom.performClick();
        waitFor(() -> list.adapterListMeetRoom.getItemCount() == 1);
        assertEquals(secret.id, server.rooms(ANDI).get(0).id);
        assertEquals("Rahasia", row(list, 0).tvMeetName.getText().toString());
    }

    /**
     * Builds the expected share text from the room name, the schedule text, a join link on the
     * backend's /meet/ path and the room code.
     */
    private String invitation(Room room, String date) {
        return "Anda diundang untuk bergabung ke pertemuan \"" + room.name + "\" di Rapat pada " + date + ". \n"
                + "Untuk bergabung klik tautan ini: " + server.url() + "/meet/" + room.code
                + " atau gunakan kode pertemuan: " + room.code;
    }

    /**
     * Sharing starts a chooser that wraps an ACTION_SEND intent, and the shared text is that inner
     * intent's EXTRA_TEXT.
     */
    private static String shared(ListMeetRoomsActivity list) {
        Intent chooser = awaitStarted(list);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }
}

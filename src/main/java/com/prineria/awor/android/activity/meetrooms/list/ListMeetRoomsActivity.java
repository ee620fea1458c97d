/*
 * Shows the signed-in user's meeting rooms as a paged, searchable list and lets the user create,
 * edit, share, delete, start or join rooms. Joining by row, by typed code or by a codeMeet extra
 * goes through presenter.checkRoom, whose reply in onCheckRoom opens CheckMeetRoomActivity.
 * ListMeetRoomsPresenter does the network work and answers through onListMeetRooms, onCheckRoom,
 * onAuthFailed and the loading hooks. SplashPresenter fetches metadata after a server switch,
 * answered in onMetaData. Paging state lives in current, max and term, which next/prev, refresh,
 * search and reloadPage all read and write.
 */
package com.prineria.awor.android.activity.meetrooms.list;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Request;
import com.prineria.awor.android.R;
import com.prineria.awor.android.activity.auth.LoginActivity;
import com.prineria.awor.android.activity.home.HomeActivity;
import com.prineria.awor.android.activity.home.HomeView;
import com.prineria.awor.android.activity.jitsi.JitsiNativeActivity;
import com.prineria.awor.android.activity.meetrooms.check.CheckMeetRoomActivity;
import com.prineria.awor.android.activity.meetrooms.create.CreateMeetRoomsActivity;
import com.prineria.awor.android.activity.meetrooms.update.UpdateMeetRoomActivity;
import com.prineria.awor.android.activity.setting.SettingActivity;
import com.prineria.awor.android.activity.splash.SplashPresenter;
import com.prineria.awor.android.activity.splash.SplashView;
import com.prineria.awor.android.adapter.AdapterListMeetRoom;
import com.prineria.awor.android.base.BaseActivity;
import com.prineria.awor.android.base.BaseApplication;
import com.prineria.awor.android.constant.Api;
import com.prineria.awor.android.dialog.AccountDialog;
import com.prineria.awor.android.dialog.InputRoomCodeDialog;
import com.prineria.awor.android.model.auth.login.AuthenticateModel;
import com.prineria.awor.android.model.meetrooms.join.CheckRoomModel;
import com.prineria.awor.android.model.meetrooms.list.ListRoomModel;
import com.prineria.awor.android.model.meetrooms.list.Row;
import com.prineria.awor.android.model.metadata.MetaData;
import com.prineria.awor.android.request.CallbackStringRequest;
import com.prineria.awor.android.util.Helper;
import com.prineria.awor.android.util.ServiceMeet;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

import static com.prineria.awor.android.util.Helper.dialogGlobal;
import static com.prineria.awor.android.util.Helper.getStringFromSP;
import static com.prineria.awor.android.util.Helper.isMyServiceRunning;
import static com.prineria.awor.android.util.Helper.removeStringFromSP;
import static com.prineria.awor.android.util.Helper.setStringToSP;

public class ListMeetRoomsActivity extends BaseActivity
        implements ListMeetRoomsView.View, SplashView.View, HomeView.View {

    public LinearLayout llNoData, llPage;
    public CardView btnCreateRoom,btnJoinRoom;
    public Toolbar toolbar;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView rvList;
    public SearchView searchView;
    public TextView tvHal, tvJumlah, tvBackMeet;
    public ImageButton btnNext, btnPrev;
    public ListMeetRoomsPresenter presenter;
    public SplashPresenter splashpresenter;
    public AdapterListMeetRoom adapterListMeetRoom;
    public AccountDialog accountDialog;
    public InputRoomCodeDialog inputRoomCodeDialog;
    public ArrayList<Row> arrayList;
    public AuthenticateModel user;
    public MetaData metaData;
    public String codeMeet, shareBody;
    /**
     * code keeps the last room code typed in the join dialog, read again by onMetaData's "meet"
     * path and the login redirect; link keeps the dynamic link URL for the "deep" path.
     */
    public String code = "", link = "";
    /**
     * max is the page count from the last list reply and current the 1-based page shown; both
     * start at 1, so the first load asks for page 1.
     */
    public int max = 1, current = 1;
    // The submitted search that next/prev page through; null when the list shows all rooms.
    public String term;
    /**
     * Request code for the create screen, matched in onActivityResult to reload the list.
     */
    public static final int RC_CREATE = 9002;
    /**
     * Logo drawable passed to every dialogGlobal prompt; onAuthFailed may load it again.
     */
    public Drawable image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_meet_rooms);
        activity = this;
        context = this;
        image = ContextCompat.getDrawable(this, R.drawable.logo);

        // Optional room code given by the launching intent; when non-empty, the end of onCreate
        // checks that room at once.
        codeMeet = getIntent().getStringExtra("codeMeet");
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(getIntent())
                .addOnSuccessListener(this, pendingDynamicLinkData -> {
                    if (pendingDynamicLinkData != null) {
                        Log.d("KENALOG", pendingDynamicLinkData.getLink().toString());
                        link = pendingDynamicLinkData.getLink().toString();
                        String server = StringUtils.substringAfter(link, "&server=");
                        if (server.equalsIgnoreCase(getStringFromSP(context, "com.prineria.awor.androidbase_url"))) {
                            startActivity(new Intent(context, JitsiNativeActivity.class)
                                    .putExtra("url", link));
                        } else {
                            dialogGlobal(activity,
                                    "Anda akan beralih ke server " + server + ".\nAnda akan tetap melanjutkannya?", true, image,
                                    dialog -> {
                                        // Order matters: the new server is saved and the token and
                                        // user data removed before metadata is fetched with
                                        // "deep", so onMetaData can promote the server to base URL
                                        // and then open the link.
                                        setStringToSP(context, "com.prineria.awor.androidbase_server", server);
                                        removeStringFromSP(context, "com.prineria.awor.androidaccess_token");
                                        removeStringFromSP(context, "com.prineria.awor.android_user_data");
                                        splashpresenter.getMetaData(server, "deep");
                                    })
                                    .show();
                        }
                    }
                })
                .addOnFailureListener(this, e -> Log.e("KENALOG", "getDynamicLink:onFailure " + e.getMessage()));

        btnCreateRoom = findViewById(R.id.btn_create_room);
        btnJoinRoom = findViewById(R.id.btn_join_room);
        llNoData = findViewById(R.id.ll_no_data);
        refreshLayout = findViewById(R.id.srl_list);
        rvList = findViewById(R.id.rv_list);
        tvBackMeet = findViewById(R.id.tv_back_meet);
        tvHal = findViewById(R.id.tv_hal);
        btnNext = findViewById(R.id.btn_next);
        btnPrev = findViewById(R.id.btn_prev);
        searchView = findViewById(R.id.sv_search);
        tvJumlah = findViewById(R.id.tv_jumlah);
        llPage = findViewById(R.id.ll_page);

        presenter = new ListMeetRoomsPresenter(context, this);
        splashpresenter = new SplashPresenter(context, this);

        // Both are parsed once from stored JSON; later code reads user.getUser() and
        // metaData.getAPPNAMESHORT() from these fields without reading storage again.
        user = gson.fromJson(getStringFromSP(context, "com.prineria.awor.android_user_data"), AuthenticateModel.class);
        metaData = gson.fromJson(getStringFromSP(context, "com.prineria.awor.android_meta_data"), MetaData.class);

        if(goHere()) {
            presenter.getListMeetRooms(current);
        }

        btnCreateRoom.setOnClickListener(view ->
                startActivityForResult(new Intent(context, CreateMeetRoomsActivity.class), RC_CREATE)
        );

        btnJoinRoom.setOnClickListener(view -> showDialogCode());

        // Refresh drops the search term so later paging covers all rooms, but reloads the current
        // page number rather than page 1. setQuery with submit false clears the box without firing
        // onQueryTextSubmit.
        refreshLayout.setOnRefreshListener(() -> {
            if(goHere()) {
                term = null;
                presenter.getListMeetRooms(current);
                searchView.setQuery("",false);
                searchView.clearFocus();
            }
        });

        tvBackMeet.setOnClickListener(view ->
                startActivity(new Intent(this, JitsiNativeActivity.class))
        );

        // Next moves only while current is below max; with max 3 and current 3 a tap does nothing.
        btnNext.setOnClickListener(view -> {
            if(max != current){
                if(max > current) {
                    current++;
                    reloadPage();
                }
            }
        });

        // Prev stops at page 1, so current never drops below 1.
        btnPrev.setOnClickListener(view -> {
            if(current != 1){
                current--;
                reloadPage();
            }
        });

        // A submitted query searches the user's rooms from page 1; typing alone does not filter.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Page numbers from the previous result set don't apply to a new query, so the
                // search starts at page 1 and the term is kept for paging. Returning false lets
                // SearchView do its default submit handling.
                current = 1;
                term = s;
                if(goHere()) {
                    presenter.searchListMeetRooms(current, s);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> finish());
        // The title comes from stored metadata; getSupportActionBar is only non-null after
        // setSupportActionBar above.
        getSupportActionBar().setTitle(metaData.getAPPNAMESHORT());

        if(codeMeet != null && !codeMeet.equalsIgnoreCase("")) {
            // commit "false" is sent with every room check here; the reply reaches onCheckRoom,
            // which opens CheckMeetRoomActivity.
            HashMap<String, String> body = new HashMap<>();
            body.put("code", codeMeet);
            body.put("guestName", user.getUser().getName());
            body.put("guestAvatar", user.getUser().getPicture());
            body.put("commit", "false");

            if(goHere()) {
                presenter.checkRoom(body);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The inflated items are handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.list_meet_menu, menu);
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        // a set status_network flag means the connection is down
        if (context == null || !(Helper.sp = context.getSharedPreferences(
                "com.prineria.awor.android_sharedPreference_", Context.MODE_PRIVATE))
                .getBoolean("com.prineria.awor.android_status_network", false)) {
            Log.d("KENALOG", "Internet");
        } else {
            Log.d("KENALOG", "Not Internet");
        }
        if (context == null || !(Helper.sp = context.getSharedPreferences(
                "com.prineria.awor.android_sharedPreference_", Context.MODE_PRIVATE))
                .getBoolean("com.prineria.awor.android_status_network", false)) {
            Log.d("KENALOG", "Internet");
        } else {
            Log.d("KENALOG", "Not Internet");
        }
        // While ServiceMeet runs, Android O and later show the back-to-meeting link, and older
        // versions jump straight to JitsiNativeActivity. In both cases the list and both room
        // buttons stay disabled until a resume finds the service stopped.
        if (isMyServiceRunning(this, ServiceMeet.class)) {
            Log.d("KENALOG", "Start?");
            if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.O) {
                tvBackMeet.setVisibility(View.VISIBLE);
            } else {
                startActivity(new Intent(this, JitsiNativeActivity.class));
                tvBackMeet.setVisibility(View.GONE);
            }
            rvList.setEnabled(false);
            btnCreateRoom.setEnabled(false);
            btnJoinRoom.setEnabled(false);
        } else {
            Log.d("KENALOG", "or Not?");
            tvBackMeet.setVisibility(View.GONE);
            rvList.setEnabled(true);
            btnCreateRoom.setEnabled(true);
            btnJoinRoom.setEnabled(true);
        }
    }

    @Override
    public void onLoading() {
        // The presenter's loading hooks drive the pull-to-refresh spinner, so one spinner serves
        // lists, searches and room checks.
        refreshLayout.setRefreshing(true);
    }

    /** Loads the current page again: of the submitted search while there is one, else of all rooms. */
    public void reloadPage() {
        if (term == null) {
            presenter.getListMeetRooms(current);
        } else {
            presenter.searchListMeetRooms(current, term);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A room made in CreateMeetRoomsActivity shows once the list is loaded again.
        if (requestCode == RC_CREATE && resultCode == RESULT_OK) {
            reloadPage();
        }
    }

    @Override
    public void onHideLoading() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onAuthFailed(String message) {
        // The branch is chosen by the exact message text, ignoring case; the first case opens the
        // share sheet with the invite text built in onShareMeet and no password.
        if (message.equalsIgnoreCase("you should not pass")) {
            shareThis(shareBody, "");
        } else if (message.equalsIgnoreCase("Sesi Anda telah habis. Silahkan login kembali.")) {
            // Session expiry: confirming opens HomeActivity with CLEAR_TOP and NEW_TASK, removes
            // the stored access token and closes this screen.
            image = ContextCompat.getDrawable(context, R.drawable.logo);
            dialogGlobal(activity, message, false, image,
                    dialog -> {
                        startActivity(new Intent(activity, HomeActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                        );
                        removeStringFromSP(context, "com.prineria.awor.androidaccess_token");
                        activity.finish();
                    })
                    .show();
        } else if (message.equalsIgnoreCase("Tidak dapat menemukan Room")) {
            image = ContextCompat.getDrawable(context, R.drawable.logo);
            dialogGlobal(activity, "Tidak dapat menemukan Room", true, image, Dialog::dismiss).show();
        } else if (message.equalsIgnoreCase("Room tidak tersedia untuk umum. Anda harus login terlebih dahulu")) {
            dialogGlobal(activity,"Room tidak tersedia untuk umum. Anda harus login terlebih dahulu.", true, image,
                    dialog -> {
                        // The last typed code goes to LoginActivity as codeMeet, the same extra
                        // this activity reads in onCreate.
                        startActivity(new Intent(context, LoginActivity.class)
                                        .putExtra("codeMeet", code)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                        );
                        activity.finish();
                    })
                    .show();
        } else {
            // Any message not matched above gets the network-loss dialog, and confirming it closes
            // the activity.
            Drawable image = ContextCompat.getDrawable(context, R.drawable.logo);
            dialogGlobal(activity,"Anda terputus dari jaringan.\nCoba periksa koneksi Anda.", false, image, dialog -> activity.finish()).show();
        }
    }

    @Override
    public void onMetaData(MetaData body, String from) {
        // The pending server saved during a switch becomes the base URL only here, once its
        // metadata has arrived, and the new metadata replaces the stored copy.
        setStringToSP(context, "com.prineria.awor.androidbase_url",
                getStringFromSP(context, "com.prineria.awor.androidbase_server"));
        setStringToSP(context, "com.prineria.awor.android_meta_data", gson.toJson(body));
        if (from.equalsIgnoreCase("meet")) {
            // For the "meet" path the check sends Api.masterKey() as access_token and no guest
            // name or avatar, since the switch removed the stored user data.
            HashMap<String, String> bodyMap = new HashMap<>();
            bodyMap.put("access_token", Api.masterKey());
            bodyMap.put("code", code);
            bodyMap.put("commit", "false");
            if(goHere()) {
                presenter.checkRoom(bodyMap);
            }
        } else if (from.equalsIgnoreCase("deep")) {
            startActivity(new Intent(context, JitsiNativeActivity.class)
                    .putExtra("url", link));
        }
    }

    /**
     * Rebuilds the list, page label, pager buttons and count line from one page of results.
     */
    public void onListMeetRooms(ListRoomModel body) {
        Log.d("KENALOG", "success list " + gson.toJson(body));
        arrayList = new ArrayList<>();
        if(body.getRows().size() > 0) {
            // 20 meetings per page
            if (body.getCount() % 20 == 0) {
                max = body.getCount() / 20;
            } else {
                max = (body.getCount() / 20) + 1;
            }
            llNoData.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            llPage.setVisibility(View.VISIBLE);
            // With current 2 and max 3 the label reads "Hal. 2 dari 3".
            tvHal.setText("Hal. " + current + " dari " + max);
            // Pager state: current 1 of 3 enables only next, 2 of 3 enables both, 3 of 3 enables
            // only prev. A single page, or a current above max, falls to the last branch and
            // disables both.
            if(current == 1 && max > current){
                btnNext.setEnabled(true);
                btnPrev.setEnabled(false);
            } else if(current != 1 && max > current) {
                btnNext.setEnabled(true);
                btnPrev.setEnabled(true);
            } else if(current != 1 && max == current) {
                btnNext.setEnabled(false);
                btnPrev.setEnabled(true);
            } else {
                btnNext.setEnabled(false);
                btnPrev.setEnabled(false);
            }
            // When total equals count only the count is shown; otherwise it shows count and total
            // together.
            if(body.getTotal().equals(body.getCount())){
                tvJumlah.setText(body.getCount() + " Pertemuan");
            } else {
                tvJumlah.setText(body.getCount() + " dari " + body.getTotal() + " Pertemuan");
            }
            for (int i = 0; i < body.getRows().size(); i++) {
                arrayList.add(body.getRows().get(i));
            }

            // A new adapter is built on each reply, given the user's id and callbacks for start,
            // edit, share and delete.
            adapterListMeetRoom = new AdapterListMeetRoom(context, user.getUser().getId(), arrayList, new AdapterListMeetRoom.ListMeet() {
                @Override
                public void onStartMeet(Row data) {
                    // Starting a room uses the same check body as the join dialog and codeMeet, so
                    // every start passes through onCheckRoom.
                    HashMap<String, String> body = new HashMap<>();
                    body.put("code", data.getCode());
                    body.put("guestName", user.getUser().getName());
                    body.put("guestAvatar", user.getUser().getPicture());
                    body.put("commit", "false");
                    if(goHere()) {
                        presenter.checkRoom(body);
                    }
                }

                @Override
                public void onEditMeet(Row data) {
                    // The row goes to the edit screen as JSON with plain startActivity, so
                    // returning from it does not reload the list.
                    startActivity(new Intent(context, UpdateMeetRoomActivity.class)
                            .putExtra("data", gson.toJson(data))
                    );
                }

                @Override
                public void onShareMeet(Row data) {
                    if(goHere()) {
                        // The room's password is requested asynchronously through
                        // ListMeetRoomsPasswordCallback. shareBody is assigned later in this same
                        // call, before Volley delivers any reply on the main thread, so that reply
                        // can use the finished invite text.
                        String passwordUrl = getStringFromSP(presenter.context, "com.prineria.awor.androidbase_url")
                                + Api.baseUrl() + Api.passwordRoom() + data.getCode();
                        Helper.GET_WITH_PARAM(passwordUrl, new ListMeetRoomsPasswordCallback(presenter));
                        String date = "-";
                        if (data.getStart() != null) {
                            // The timestamps are read as UTC and shown in the device's time
                            // zone. If parsing fails, the date stays "-".
                            SimpleDateFormat startDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            startDate.setTimeZone(TimeZone.getTimeZone("UTC"));
                            try {
                                Date d = startDate.parse(data.getStart());
                                Date e = startDate.parse(data.getEnd());
                                // This formatter keeps the device's default time zone, so both
                                // ends of the range are shown in local time.
                                SimpleDateFormat endDate = new SimpleDateFormat("dd MMM yyyy HH:mm");
                                date = endDate.format(d) + " - " + endDate.format(e);
                            } catch (ParseException e) {
                                Log.e("KENALOG", e.getMessage());
                            }
                        }

                        // The invite names the room and app, gives the date range (or "-"), a link
                        // formed as base URL + "/meet/" + code, and the code itself.
                        shareBody = "Anda diundang untuk bergabung ke pertemuan \"" + data.getName() + "\" di " + metaData.getAPPNAMESHORT() + " pada " + date + ". \n" +
                                "Untuk bergabung klik tautan ini: " + getStringFromSP(context, "com.prineria.awor.androidbase_url") + "/meet/" + data.getCode() +
                                " atau gunakan kode pertemuan: " + data.getCode();
                    }
                }

                @Override
                public void onDeleteMeet(String param) {
                    // The delete URL is the base URL plus the Api delete path plus "/" and the
                    // given parameter. ListMeetRoomsPostCallback receives the success or error.
                    // The queue tag is the current time in millis plus the URL, so repeated
                    // deletes get distinct tags.
                    String deleteUrl = getStringFromSP(presenter.context, "com.prineria.awor.androidbase_url")
                            + Api.baseUrl() + Api.deleteRoom() + "/" + param;
                    ListMeetRoomsPostCallback request = new ListMeetRoomsPostCallback(presenter);
                    BaseApplication.getInstance().addToRequestQueue(
                            new CallbackStringRequest(Request.Method.DELETE, deleteUrl,
                                    response -> Helper.onPostResponse(deleteUrl, request, response),
                                    error -> Helper.onPostError(request, error),
                                    request, deleteUrl),
                            Helper.DateInMilis() + deleteUrl);
                    // onPreExecuted runs after the DELETE is queued, so the callback's pre-step
                    // follows the enqueue.
                    request.onPreExecuted();
                }
            });
            rvList.setAdapter(adapterListMeetRoom);
            adapterListMeetRoom.notifyDataSetChanged();
        } else {
            // An empty page shows the no-data view and hides list and pager, but still writes the
            // count line, and max keeps its previous value.
            llNoData.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            llPage.setVisibility(View.GONE);
            tvJumlah.setText(body.getCount() + " dari " + body.getTotal() + " Pertemuan");
        }
    }

    @Override
    public void onCheckRoom(CheckRoomModel body) {
        Log.d("KENALOG", "success list " + gson.toJson(body));
        // The check reply is handed on as JSON; CheckMeetRoomActivity decides what to do with the
        // room.
        startActivity(new Intent(context, CheckMeetRoomActivity.class)
                .putExtra("data", gson.toJson(body))
        );
    }

    public final void showDialogCode(){
        // The dialog returns a code and a server. A server equal to the stored base URL, or the
        // literal "code", checks the room on the current server. Any other server triggers the
        // same switch prompt as dynamic links, tagged "meet".
        inputRoomCodeDialog = new InputRoomCodeDialog(context, (code, server) -> {
            // Saved on the activity so onMetaData and the login redirect can reuse it after the
            // server switch.
            this.code = code;
            if (server.equalsIgnoreCase(getStringFromSP(this, "com.prineria.awor.androidbase_url")) || server.equalsIgnoreCase("code")) {
                HashMap<String, String> body = new HashMap<>();
                body.put("code", code);
                body.put("guestName", user.getUser().getName());
                body.put("guestAvatar", user.getUser().getPicture());
                body.put("commit", "false");
                if(goHere()) {
                    presenter.checkRoom(body);
                }
            } else {
                dialogGlobal(activity,"Anda akan beralih ke server " + server + ".\nAnda akan tetap melanjutkannya?", true, image,
                        dialog -> {
                            setStringToSP(context, "com.prineria.awor.androidbase_server", server);
                            removeStringFromSP(context, "com.prineria.awor.androidaccess_token");
                            removeStringFromSP(context, "com.prineria.awor.android_user_data");
                            splashpresenter.getMetaData(server, "meet");
                        })
                        .show();
            }
        });
        inputRoomCodeDialog.dialog.show();
    }

    /**
     * Sends plain text through the system chooser; shareOne is the message and shareTwo a
     * password.
     */
    public final void shareThis(String shareOne, String shareTwo) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);

        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Awor");

        // An empty shareTwo or "false" means no password, so only shareOne is sent; otherwise the
        // password is appended after shareOne.
        if (shareTwo.equalsIgnoreCase("") || shareTwo.equalsIgnoreCase("false")) {
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareOne);
        } else {
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareOne + " dan masukkan password: " + shareTwo);
        }
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            // Reload acts like pull-to-refresh: the search is dropped, the current page reloads
            // and the query box is cleared.
            case R.id.reload_menu:
                if(goHere()) {
                    term = null;
                    presenter.getListMeetRooms(current);
                    searchView.setQuery("",false);
                    searchView.clearFocus();
                }
                break;
            case R.id.account_menu:
                // Each tap builds a new AccountDialog from the user parsed in onCreate.
                accountDialog = new AccountDialog(context, user);
                accountDialog.dialog.show();
                break;
            case R.id.setting_menu:
                startActivity(new Intent(context, SettingActivity.class));
                break;
        }
        // Every item, handled or not, still passes to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }
}

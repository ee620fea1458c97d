/*
 * Binds meeting-room rows to list items for a RecyclerView. onCreateViewHolder inflates one item
 * layout, and onBindViewHolder fills in the name, code and creation time. It then chooses which
 * controls appear, and sends every tap to the ListMeet callback given at construction.
 */
package com.prineria.awor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prineria.awor.android.R;
import com.prineria.awor.android.model.meetrooms.list.Row;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class AdapterListMeetRoom extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Row> arrayList;
    public ListMeet listMeet;
    /**
     * Compared with each row owner's id, ignoring case, so only rows this user owns show the edit
     * button.
     */
    public String userId;

    public AdapterListMeetRoom(Context context, String userId, ArrayList<Row> arrayList, ListMeet listMeet) {
        this.context = context;
        this.userId = userId;
        this.arrayList = arrayList;
        this.listMeet = listMeet;
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so after changing arrayList the owner must notify the adapter
        // for the screen to match.
        return arrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds VHListMeet.
        VHListMeet vh = (VHListMeet) holder;
        Row row = arrayList.get(position);

        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Locale("id"));
        input.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        // Shows day, short month name, year and 24-hour time; the second setTimeZone below
        // replaces the first, so GMT+7 applies.
        SimpleDateFormat output = new SimpleDateFormat("dd MMM yyyy HH:mm", new Locale("id"));
        output.setTimeZone(TimeZone.getTimeZone("Asia/Jakarta"));
        output.setTimeZone(TimeZone.getTimeZone("GMT+7"));

        vh.tvMeetName.setText(row.getName());
        vh.tvMeetCode.setText(row.getCode());
        String d = output.format(row.getCreatedAt());
        vh.tvMeetCreate.setText("Dibuat pada " + d);
        if (userId.equalsIgnoreCase(row.getOwner().getId())) {
            vh.ivEditRoom.setVisibility(View.VISIBLE);
        } else {
            vh.ivEditRoom.setVisibility(View.GONE);
        }
        // A non-empty expired value hides the action strip; INVISIBLE keeps its space, so every
        // item stays the same height.
        if (!row.getExpired().equalsIgnoreCase("")) {
            vh.llAction.setVisibility(View.INVISIBLE);
        } else {
            vh.llAction.setVisibility(View.VISIBLE);
            // Listeners are attached only for rows that have not expired; delete passes just the
            // id, while the other buttons pass the whole row.
            vh.ivDeleteRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listMeet.onDeleteMeet(row.getId());
                }
            });
            vh.ivEditRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listMeet.onEditMeet(row);
                }
            });
            vh.ivShareRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listMeet.onShareMeet(row);
                }
            });
            vh.btnStartRoom.setOnClickListener(view -> listMeet.onStartMeet(row));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false gives the item layout params from the parent but leaves attaching it
        // to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_list_room_meet, parent, false);
        return new VHListMeet(view);
    }

    public interface ListMeet {
        void onStartMeet(Row row);

        void onDeleteMeet(String id);

        void onEditMeet(Row row);

        void onShareMeet(Row row);
    }
}

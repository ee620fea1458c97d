/*
 * Holds the widgets of one meeting-room item, found once when the view is inflated, so the adapter
 * can refill them on every bind without searching the view tree again.
 */
package com.prineria.awor.android.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prineria.awor.android.R;

public class VHListMeet extends RecyclerView.ViewHolder {
    public TextView tvMeetName, tvMeetCode, tvMeetCreate;
    public LinearLayout llAction;
    public ImageButton ivEditRoom, ivDeleteRoom, ivShareRoom;
    public Button btnStartRoom;

    public VHListMeet(View itemView) {
        super(itemView);
        // findViewById returns null for an id absent from the layout, and that would make the
        // adapter's first use of the field fail.
        tvMeetName = itemView.findViewById(R.id.tv_meet_name);
        tvMeetCode = itemView.findViewById(R.id.tv_meet_code);
        tvMeetCreate = itemView.findViewById(R.id.tv_meet_create);
        llAction = itemView.findViewById(R.id.ll_action);
        ivDeleteRoom = itemView.findViewById(R.id.iv_delete_room);
        ivEditRoom = itemView.findViewById(R.id.iv_edit_room);
        ivShareRoom = itemView.findViewById(R.id.iv_share_room);
        btnStartRoom = itemView.findViewById(R.id.btn_start_room);
    }
}

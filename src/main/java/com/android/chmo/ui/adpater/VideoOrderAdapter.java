/*
 * Builds each video order row, reusing a recycled row when its tag holds a ViewHolder, so
 * inflation and view lookups run only for new rows.
 */
package com.android.chmo.ui.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.http.HttpApi;
import com.android.chmo.ui.activity.model.VideoOrderInfo;
import com.android.chmo.utils.XUtilsImage;

/**
 * Video-call order rows: the model's avatar and name, the call's start time, its length in
 * minutes and what it cost.
 */
public class VideoOrderAdapter extends CommonAdapter<VideoOrderInfo> {

    public VideoOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // The holder stays null for a fresh row, and also for a recycled row whose tag is unset;
        // both cases inflate below.
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder == null) {
            convertView = mInflater.inflate(R.layout.item_video_order, null);
            holder = new ViewHolder();
            holder.headView = (ImageView) convertView.findViewById(R.id.head);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.durationView = (TextView) convertView.findViewById(R.id.duration);
            holder.coinView = (TextView) convertView.findViewById(R.id.coin);
            // Storing the holder in the tag is what lets the next bind of this row skip the
            // lookups.
            convertView.setTag(holder);
        }
        VideoOrderInfo info = mList.get(position);
        // Set on every bind: a recycled row would otherwise keep another order's avatar.
        holder.headView.setImageResource(R.mipmap.def_head);
        XUtilsImage.displayCircluar(holder.headView, HttpApi.getImgUrl(info.hphoto), R.mipmap.def_head);
        holder.nameView.setText(info.pet);
        holder.timeView.setText(info.begdate);
        // duration is in whole minutes, as VChatManager reports it to the server.
        holder.durationView.setText("通话时长：" + info.duration + "分钟");
        // The cost is wrapped in a label and unit, so a coin of 30 reads "花费：30元".
        holder.coinView.setText("花费：" + info.coin + "元");
        return convertView;
    }

    /**
     * Non-static inner class holding one row's five views; each instance stays tied to its row
     * through the tag.
     */
    class ViewHolder {
        ImageView headView;
        TextView nameView;
        TextView timeView;
        TextView durationView;
        TextView coinView;
    }
}

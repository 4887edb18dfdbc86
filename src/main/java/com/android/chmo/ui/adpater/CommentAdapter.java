/*
 * Renders comment rows with a circular avatar, the nickname, the comment text and a display time.
 * getTimeStr parses the idate string with DateUtils.parseDateTime and hands the resulting epoch
 * milliseconds to the chat kit's TimeUtil.getTimeShowString, which produces the shown text. Rows
 * reuse a ViewHolder kept in the view tag, and every field is rebound on each call.
 */
package com.android.chmo.ui.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.model.CommentInfo;
import com.android.chmo.utils.DateUtils;
import com.android.chmo.utils.XUtilsImage;
import com.netease.nim.avchatkit.common.util.TimeUtil;

import java.util.Date;

/**
 * 评论
 */
public class CommentAdapter extends CommonAdapter<CommentInfo> {
    private BaseActivity baseActivity;

    public CommentAdapter(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_comment_item, null);
            holder.headView = (ImageView) convertView.findViewById(R.id.head);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.contentView = (TextView) convertView.findViewById(R.id.content);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        }

        CommentInfo info = mList.get(position);
        // The circular variant crops the avatar, and def_head is the placeholder image.
        XUtilsImage.displayCircluar(holder.headView, HttpApi.getImgUrl(info.hphoto), R.mipmap.def_head);
        holder.nameView.setText(info.pet);
        holder.contentView.setText(info.intro);
        holder.timeView.setText(getTimeStr(info.idate));

        return convertView;
    }

    /**
     * idate must be in the format parseDateTime accepts. Only the epoch milliseconds of the parsed
     * Date reach TimeUtil, and the false flag is passed unchanged.
     */
    private String getTimeStr(String dateStr) {
        Date date = DateUtils.parseDateTime(dateStr);
        long millis = date.getTime();
        return TimeUtil.getTimeShowString(millis, false);
    }

    class ViewHolder {
        ImageView headView;
        TextView nameView, contentView, timeView;
    }
}

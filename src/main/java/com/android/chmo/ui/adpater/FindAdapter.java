/*
 * Renders discover-feed posts with the author's circular avatar and name, the area, a relative
 * post time, like and comment counts, and like and follow states, plus a square main image. The
 * square's side is the window width minus 20 pixels and is applied once, when a row's holder is
 * built. Each bind sets both branches of the like and follow states, so recycled rows never keep
 * another post's state.
 */
package com.android.chmo.ui.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.model.FindInfo;
import com.android.chmo.utils.DateUtils;
import com.android.chmo.utils.PixelUtils;
import com.android.chmo.utils.TimeUtils;
import com.android.chmo.utils.XUtilsImage;

import java.util.Date;

/**
 * 发现
 */
public class FindAdapter extends CommonAdapter<FindInfo> {
    private BaseActivity baseActivity;

    private int imgWidth;

    public FindAdapter(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;

        int width = PixelUtils.getWindowWidth();
        // A 1080-pixel window gives a 1060 by 1060 image.
        imgWidth = width - 20;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_find_item, null);
            holder.headView = (ImageView) convertView.findViewById(R.id.head);
            holder.bigImage = (ImageView) convertView.findViewById(R.id.bigImg);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.addrView = (TextView) convertView.findViewById(R.id.address);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.goodNum = (TextView) convertView.findViewById(R.id.goodText);
            holder.commentNum = (TextView) convertView.findViewById(R.id.commentText);
            holder.followText = (TextView) convertView.findViewById(R.id.followText);
            holder.goodIcon = (ImageView) convertView.findViewById(R.id.goodIcon);
            holder.followIcon = (ImageView) convertView.findViewById(R.id.followIcon);

            // The cast depends on bigImg's parent being a LinearLayout. Existing params are
            // resized in place, and new ones are created only when the view has none.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder
                    .bigImage.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(imgWidth, imgWidth);
            } else {
                layoutParams.width = imgWidth;
                layoutParams.height = imgWidth;
            }
            holder.bigImage.setLayoutParams(layoutParams);

            convertView.setTag(holder);
        }

        final FindInfo info = mList.get(position);
        holder.nameView.setText(info.pet);
        holder.addrView.setText(info.area);
        holder.timeView.setText(getTimeStr(info.pdate));
        // The counts are shown after fixed Chinese prefixes for likes and comments.
        holder.goodNum.setText("点赞" + info.likescount);
        holder.commentNum.setText("评论" + info.commentcount);
        // Only islikes equal to 1 shows the filled like icon.
        holder.goodIcon.setImageResource(info.islikes == 1 ? R.mipmap.gooded : R.mipmap.good);
        // isattention equal to 1 shows the followed icon with pink "followed" text. Any other
        // value resets the plain icon and black "follow" text.
        if (info.isattention == 1) {
            holder.followIcon.setImageResource(R.mipmap.liked);
            holder.followText.setTextColor(mContext.getResources().getColor(R.color.pink));
            holder.followText.setText("已关注");
        } else {
            holder.followIcon.setImageResource(R.mipmap.like);
            holder.followText.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.followText.setText("关注");
        }
        // Both images use placeholders, so a recycled row shows the default image while the new
        // one loads.
        XUtilsImage.display(holder.bigImage, HttpApi.getImgUrl(info.img), R.mipmap.def_img2);
        XUtilsImage.displayCircluar(holder.headView, HttpApi.getImgUrl(info.hphoto), R.mipmap.def_head);

        return convertView;
    }

    /**
     * pdate is parsed with parseDate rather than parseDateTime. friendlyTime is given seconds, so
     * the epoch milliseconds are divided by 1000; 5000 ms becomes 5.
     */
    private String getTimeStr(String dateStr) {
        Date date = DateUtils.parseDate(dateStr);
        long millis = date.getTime();
        return TimeUtils.friendlyTime(millis / 1000);
    }

    private class ViewHolder {
        ImageView headView;
        ImageView bigImage;
        TextView nameView, addrView, timeView, commentNum;

        TextView goodNum, followText;
        ImageView goodIcon, followIcon;
    }
}

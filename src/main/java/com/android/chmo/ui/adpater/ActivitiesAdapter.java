/*
 * Fills list rows for activities with an image from the server path in pic, the caption, a
 * yuan-prefixed price, a sign-up count, and either a start time or a fixed "started" label. Each
 * row keeps a ViewHolder in its view tag, so a recycled view skips the findViewById lookups and
 * only gets new data.
 */
package com.android.chmo.ui.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.model.ActivitiesInfo;
import com.android.chmo.utils.PixelUtils;
import com.android.chmo.utils.XUtilsImage;

/**
 * 活动
 */
public class ActivitiesAdapter extends CommonAdapter<ActivitiesInfo> {
    private BaseActivity baseActivity;
    private int imgWidth, imgHeight;

    public ActivitiesAdapter(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;

        // The height keeps a 1.4 width-to-height ratio and is truncated by the int cast; a
        // 1080-pixel window gives 1080 / 1.4 = 771.43, so 771.
        imgWidth = PixelUtils.getWindowWidth();
        imgHeight = (int) (imgWidth / 1.4);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        // The holder stays null when there is no view to reuse or the reused view has no tag, and
        // either case inflates a fresh row below.
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_activities_item, null);
            holder.bigImage = (ImageView) convertView.findViewById(R.id.bigImg);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.priceView = (TextView) convertView.findViewById(R.id.price);
            holder.signBtn = (TextView) convertView.findViewById(R.id.sign);
            convertView.setTag(holder);
        }

        // Every bound field is set on each call, so a reused row shows none of the previous
        // activity's values.
        final ActivitiesInfo info = mList.get(position);
        XUtilsImage.display(holder.bigImage, HttpApi.getImgUrl(info.pic), R.mipmap.def_img2);
        holder.nameView.setText(info.caption);
        holder.priceView.setText("￥" + info.meprice);
        holder.signBtn.setText(info.signcount + "人已报名");
        // Only issigndate equal to 1 shows the begin time followed by the start text; any other
        // value shows the fixed started label.
        if (info.issigndate == 1) {
            holder.timeView.setText(info.beg + "  开始");
        }else{
            holder.timeView.setText("已开始");
        }

        return convertView;
    }

    private class ViewHolder {
        ImageView bigImage;
        TextView nameView, timeView, priceView, signBtn;
    }
}

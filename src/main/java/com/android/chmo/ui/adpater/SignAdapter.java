/*
 * Shows each ActivitiesInfo entry as a row with its caption, intro, start time after a fixed
 * prefix, and a picture loaded from the server URL with def_img2 as the placeholder. Row views are
 * reused through a ViewHolder kept in the view's tag.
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
import com.android.chmo.utils.XUtilsImage;

public class SignAdapter extends CommonAdapter<ActivitiesInfo> {
    private BaseActivity baseActivity;

    public SignAdapter(BaseActivity context) {
        super(context);
        this.baseActivity = context;
    }


    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if its tag holds a ViewHolder; otherwise the row is
        // inflated and tagged.
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder == null) {
            convertView = mInflater.inflate(R.layout.list_my_sign_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.titleView = (TextView) convertView.findViewById(R.id.stitle);
            holder.infoView = (TextView) convertView.findViewById(R.id.info);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            convertView.setTag(holder);
        }
        ActivitiesInfo info = mList.get(position);
        holder.titleView.setText(info.caption);
        holder.infoView.setText(info.intro);
        // The start time is shown as it arrives, after the fixed prefix.
        holder.timeView.setText("开始时间：" + info.beg);
        // getImgUrl turns the stored picture path into the full URL that is loaded.
        XUtilsImage.display(holder.imageView, HttpApi.getImgUrl(info.pic), R.mipmap.def_img2);
        return convertView;
    }

    /**
     * Caches the four child views of a row.
     */
    class ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView infoView;
        TextView timeView;
    }
}

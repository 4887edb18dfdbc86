/*
 * Turns each ModelZone post into a list row with a date column, a body and tap targets. Rows are
 * reused through a ViewHolder stored in the view's tag. The date shows only when isditto is 0: a
 * fixed label when DateUtils formats the post date the same as the current date, otherwise the day
 * and the month. A post with no items gets the text-only layout; a post with items gets the image
 * layout, whose image group is filled with full URLs from getImgList. Tapping the image group
 * opens ShowImageActivity with those URLs and the zone, and tapping either container opens
 * ModelZoneDetailActivity with the zone.
 */
package com.android.chmo.ui.adpater;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.model.ModelZone;
import com.android.chmo.ui.activity.model.ModelZoneDetailActivity;
import com.android.chmo.ui.activity.model.ShowImageActivity;
import com.android.chmo.ui.view.ImageGroupView;
import com.android.chmo.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ModelZoneAdapter extends CommonAdapter<ModelZone> {
    /**
     * The same object handed to the superclass, kept with its BaseActivity type so the click
     * handlers can call openPage.
     */
    private BaseActivity baseActivity;

    public ModelZoneAdapter(BaseActivity context) {
        super(context);
        this.baseActivity = context;
    }


    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if its tag holds a ViewHolder; otherwise a fresh row is
        // inflated and tagged.
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder == null) {
            convertView = mInflater.inflate(R.layout.list_zone_item, null);
            holder = new ViewHolder();
            holder.timeContent = convertView.findViewById(R.id.timeContent);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            holder.monthView = (TextView) convertView.findViewById(R.id.month);
            holder.imgContainer = convertView.findViewById(R.id.imgContent);
            holder.textContainer = convertView.findViewById(R.id.textContent);
            holder.imageGroupView = (ImageGroupView) convertView.findViewById(R.id.imageGroup);
            holder.infoView = (TextView) convertView.findViewById(R.id.info);
            holder.textInfoView = (TextView) convertView.findViewById(R.id.textInfo);
            convertView.setTag(holder);
        }

        // Declared final so the anonymous click listeners below can capture this row's post.
        final ModelZone zone = mList.get(position);

        // A nonzero isditto hides the date with INVISIBLE rather than GONE, so the hidden date
        // column still takes up its space.
        if (zone.isditto == 0) {
            holder.timeContent.setVisibility(View.VISIBLE);
            if (isToday(zone.pdate)) {
                holder.timeView.setText("今天");
                // The month text is cleared because a recycled row may still hold a month from an
                // earlier post.
                holder.monthView.setText("");
            } else {
                // Example: a post on 7 March gives {"3月", "7"}, so the large text shows "7" and
                // the smaller one shows "3月".
                String[] data = getMonthDay(zone.pdate);
                holder.timeView.setText(data[1]);
                holder.monthView.setText(data[0]);
            }
        } else {
            holder.timeContent.setVisibility(View.INVISIBLE);
        }
        // A null or empty item list picks the text layout. Exactly one of the two containers is
        // visible after either branch.
        if (zone.iteminfo == null || zone.iteminfo.size() <= 0) {
            holder.textContainer.setVisibility(View.VISIBLE);
            holder.imgContainer.setVisibility(View.GONE);
            holder.textInfoView.setText(zone.intro);
        } else {
            holder.imgContainer.setVisibility(View.VISIBLE);
            holder.textContainer.setVisibility(View.GONE);
            holder.infoView.setText(zone.intro);
            holder.imageGroupView.setImageList(getImgList(zone.iteminfo));
        }

        // The listeners are set again on every bind so that a recycled row opens its current post,
        // not the one it showed before.
        holder.imageGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent thisIntent = new Intent(baseActivity, ShowImageActivity.class);
                // The URL list is rebuilt when the tap happens, from the captured post.
                ArrayList<String> imgList = getImgList(zone.iteminfo);
                thisIntent.putStringArrayListExtra("images", imgList);
                thisIntent.putExtra("zone", zone);
                baseActivity.openPage(thisIntent);
            }
        });
        holder.textContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent thisIntent = new Intent(baseActivity, ModelZoneDetailActivity.class);
                thisIntent.putExtra("zone", zone);
                baseActivity.openPage(thisIntent);
            }
        });
        holder.imgContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent thisIntent = new Intent(baseActivity, ModelZoneDetailActivity.class);
                thisIntent.putExtra("zone", zone);
                baseActivity.openPage(thisIntent);
            }
        });

        return convertView;
    }

    /**
     * Compares the DateUtils.formatDate strings of the post date and of now, so the result depends
     * only on what that format keeps.
     */
    private boolean isToday(String pdate) {
        Date d = DateUtils.parseDateTime(pdate);
        String formatData = DateUtils.formatDate(d);
        String now = DateUtils.formatDate(new Date());
        return formatData.equals(now);
    }

    /**
     * Calendar.MONTH counts from zero, hence the +1, and the device's default time zone decides
     * the day.
     */
    private String[] getMonthDay(String pdate) {
        Date d = DateUtils.parseDateTime(pdate);
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(d.getTime());
        return new String[]{(ca.get(Calendar.MONTH) + 1) + "月", ca.get(Calendar.DAY_OF_MONTH) + ""};
    }


    /**
     * Maps each item's url through HttpApi.getImgUrl in list order; an empty list gives an empty
     * list.
     */
    public ArrayList<String> getImgList(List<ModelZone.ZoneItem> list) {
        ArrayList<String> imgList = new ArrayList<>();
        for (ModelZone.ZoneItem item : list) {
            imgList.add(HttpApi.getImgUrl(item.url));
        }
        return imgList;
    }

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    class ViewHolder {
        View timeContent;
        TextView timeView;
        TextView monthView;
        View imgContainer;
        View textContainer;
        ImageGroupView imageGroupView;
        TextView infoView;
        TextView textInfoView;
    }
}

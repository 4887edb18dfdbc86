/*
 * Shows each label's name in a row whose inflated layout root is itself the TextView. Reused rows
 * get only their text replaced.
 */
package com.android.chmo.ui.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.model.LabelInfo;

/**
 * 标签
 */
public class LabelAdapter extends CommonAdapter<LabelInfo> {

    private BaseActivity baseActivity;

    public LabelAdapter(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;

    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_label_item, null);
        }
        LabelInfo info = mList.get(position);
        // This cast requires list_label_item's root view to be a TextView.
        TextView tv = (TextView) convertView;
        tv.setText(info.name);
        return convertView;
    }

    class ViewHolder {
        TextView label;
    }
}

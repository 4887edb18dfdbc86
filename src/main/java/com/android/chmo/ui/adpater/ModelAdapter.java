/*
 * Lists models as square photo cards with a name, a star rating, a label line and an online-status
 * icon. Tapping a card opens the detail page with the whole ModelInfo. setType picks which text
 * fills the label line, and getItemView reads it on every bind, so it should be set before the
 * list is shown.
 */
package com.android.chmo.ui.adpater;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.model.ModelInfo;
import com.android.chmo.model.ModelPhoto;
import com.android.chmo.ui.activity.model.ModelDetailActivity;
import com.android.chmo.ui.view.StarView;
import com.android.chmo.utils.PixelUtils;
import com.android.chmo.utils.XUtilsImage;

/**
 * 模特
 */
public class ModelAdapter extends CommonAdapter<ModelInfo> {
    private BaseActivity baseActivity;
    /**
     * This defaults to 0, which shows skillnames. Only 2 switches the label line to lname.
     */
    private int mType;
    // 图片宽度
    private int imgWidth;

    public ModelAdapter(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;

        // The card image is a square whose side is the full window width, applied once, when a
        // holder is created.
        imgWidth = PixelUtils.getWindowWidth();
    }

    public void setType(int type) {
        this.mType = type;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_model_item, null);
            holder.bigImage = (ImageView) convertView.findViewById(R.id.bigImg);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.status_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.starView = (StarView) convertView.findViewById(R.id.star);
            holder.labelsView = (TextView) convertView.findViewById(R.id.labels);

            // The cast depends on bigImg's parent being a FrameLayout. Existing params are resized
            // in place rather than replaced.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder
                    .bigImage.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(imgWidth, imgWidth);
            } else {
                layoutParams.width = imgWidth;
                layoutParams.height = imgWidth;
            }
            holder.bigImage.setLayoutParams(layoutParams);

            convertView.setTag(holder);
        }

        final ModelInfo info = mList.get(position);
        holder.nameView.setText(info.name);
        holder.starView.setStar(info.star);
        // Only the first photo is shown. A null or empty photo list sets the placeholder directly,
        // which also clears a recycled row's old image.
        if (info.modelphoto != null && info.modelphoto.size() > 0) {
            ModelPhoto modelPhoto = info.modelphoto.get(0);
            XUtilsImage.display(holder.bigImage, HttpApi.getImgUrl(modelPhoto.photo), R.mipmap.def_img2);
        } else {
            holder.bigImage.setImageResource(R.mipmap.def_img2);
        }

        if (mType == 2) {
            holder.labelsView.setText(info.lname);
        } else {
            holder.labelsView.setText(info.skillnames);
        }

        // An is_a of 0 shows status_outline and 1 shows status_online. Any other value, including
        // negative ones, shows the calling icon.
        if (info.is_a == 0) {
            holder.statusImage.setImageResource(R.mipmap.status_outline);
        } else if (info.is_a == 1) {
            holder.statusImage.setImageResource(R.mipmap.status_online);
        } else {
            holder.statusImage.setImageResource(R.mipmap.status_calling);
        }

        // A new listener on each bind captures this position's info, so a recycled card opens the
        // right model.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(baseActivity, ModelDetailActivity.class);
                intent.putExtra("model", info);
                baseActivity.openPage(intent);
            }
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView bigImage, statusImage;
        TextView nameView, labelsView;
        StarView starView;
    }
}

/*
 * Lists brokers, each row showing a logo, a name, a model count and a horizontal strip of model
 * photos. Tapping the broker area opens that broker's model list, and tapping a photo opens the
 * detail page for the model key at the same index. The strip is a RecyclerView that gets a new
 * PhotoAdapter on each bind. Its cells are ImageViews sized from imgWidth and imgHeight, which the
 * constructor sets once. PhotoAdapter reads modelphoto and photopk at the same position, so the
 * two lists must stay aligned.
 */
package com.android.chmo.ui.adpater;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.model.BrokerInfo;
import com.android.chmo.ui.activity.model.BrokerModelActivity;
import com.android.chmo.ui.activity.model.ModelDetailActivity;
import com.android.chmo.utils.PixelUtils;
import com.android.chmo.utils.XUtilsImage;

/**
 * 经纪人
 */
public class BrokerAdapter extends CommonAdapter<BrokerInfo> {
    private BaseActivity baseActivity;
    private int imgWidth, imgHeight;

    public BrokerAdapter(BaseActivity baseActivity) {
        super(baseActivity);
        this.baseActivity = baseActivity;

        // First estimate: a third of the screen minus 20 pixels, at a 1.34 height ratio. For a
        // 1080-pixel screen, 1080 / 3 - 20 = 340 wide and round(340 * 1.34) = round(455.6) = 456
        // high.
        int screenWidth = PixelUtils.getWindowWidth();
        imgWidth = screenWidth / 3 - 20;
        double ratio = 1.34;
        imgHeight = (int) Math.round(imgWidth * ratio);

        // The estimate is replaced by the decoded pixel size of def_img1, the placeholder later
        // shown in each photo cell. If decoding runs out of memory, the estimated size from above
        // is kept.
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeResource(baseActivity.getResources(), R
                    .mipmap.def_img1);
            imgWidth = bitmap.getWidth();
            imgHeight = bitmap.getHeight();
        } catch (OutOfMemoryError e) {
            // This asks the runtime to run pending finalizers and collect garbage, to release
            // memory after the failed decode.
            System.runFinalization();
            System.gc();
        }
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }

        if (holder == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_broker_item, null);
            holder.headImage = (ImageView) convertView.findViewById(R.id.head);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.modelCountView = (TextView) convertView.findViewById(R.id.model_count);
            holder.brokerClick = convertView.findViewById(R.id.brokerClick);

            holder.rvPhotos = convertView.findViewById(R.id.rv_photos);
            // The horizontal layout manager is set only when the holder is created, and reused
            // holders keep it.
            holder.rvPhotos.setLayoutManager(new LinearLayoutManager(baseActivity, LinearLayoutManager.HORIZONTAL, false));
            convertView.setTag(holder);
        }

        final BrokerInfo info = mList.get(position);
        holder.nameView.setText(info.name);
        holder.modelCountView.setText("模特" + info.modelcount + "人");
        XUtilsImage.display(holder.headImage, HttpApi.getImgUrl(info.logo), R.mipmap.def_img3);

        // A fresh adapter per bind replaces the previous broker's photos in a recycled row and
        // binds the strip to this row's info.
        PhotoAdapter adapter = new PhotoAdapter(info);
        holder.rvPhotos.setAdapter(adapter);

        // The listener is reassigned on each bind so that it captures the info of the current
        // position, not that of an earlier broker.
        holder.brokerClick.setOnClickListener(v -> {
            Intent intent = new Intent(baseActivity, BrokerModelActivity.class);
            intent.putExtra("broker", info);
            baseActivity.openPage(intent);
        });

        return convertView;
    }

    private class ViewHolder {
        ImageView headImage;
        TextView nameView, modelCountView;
        View brokerClick;
        RecyclerView rvPhotos;
    }

    class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {
        private BrokerInfo data;

        /**
         * This swaps the broker whose photos are shown. The RecyclerView redraws only after the
         * adapter is notified of the change.
         */
        public void setData(BrokerInfo data) {
            this.data = data;
        }

        public PhotoAdapter(BrokerInfo info) {
            data = info;
        }

        @NonNull
        @Override
        public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each cell has the fixed size computed in the outer constructor plus a 10-pixel right
            // gap between photos. The ImageView is built in code, not inflated.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
            layoutParams.rightMargin=10;
            ImageView imageView = new ImageView(baseActivity);
            imageView.setLayoutParams(layoutParams);


            return new PhotoHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;

            // The photo URL and the model key come from two parallel lists at the same position.
            // photopk needs at least as many entries as modelphoto, or this read goes past its
            // end.
            String photo = data.modelphoto.get(position);
            XUtilsImage.display(imageView, HttpApi.getImgUrl(photo), R.mipmap.def_img1);

            String modelPk = data.photopk.get(position);

            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(baseActivity, ModelDetailActivity.class);
                intent.putExtra("modelPk", modelPk);
                baseActivity.openPage(intent);
            });
        }

        @Override
        public int getItemCount() {
            if (data != null) {
                return data.modelphoto.size();
            } else {
                return 0;
            }
        }
    }

    /**
     * This holder only wraps the ImageView, and onBindViewHolder casts itemView back to ImageView.
     */
    class PhotoHolder extends RecyclerView.ViewHolder {

        public PhotoHolder(View itemView) {
            super(itemView);
        }
    }
}

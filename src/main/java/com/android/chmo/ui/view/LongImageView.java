/*
 * Shows a tall bitmap as a list of square slices, each as wide as the source bitmap. setImage cuts
 * the slices into mList and hands them to a BitmapAdapter, which shows each one in an image view
 * stretched to the list width. Detaching the view recycles every slice through onDestroy.
 */
package com.android.chmo.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.chmo.ui.adpater.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class LongImageView extends ListView {
    private List<Bitmap> mList = new ArrayList<>();

    public LongImageView(Context context) {
        super(context);
        init();
    }

    public LongImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setDividerHeight(0);
        setCacheColorHint(0);
    }

    /**
     * Recycles every slice, empties the list and drops the adapter, so the slices are not drawn
     * after this. It runs on detach.
     */
    public void onDestroy() {
        for (Bitmap bitmap : mList) {
            bitmap.recycle();
        }
        mList.clear();
        setAdapter(null);
    }

    public void setImage(Bitmap bitmap) {
        int width = bitmap.getWidth();
        float sliceSize = (float) width;
        // The slice count rounds up: a 1000 x 2500 bitmap gives ceil(2.5) = 3 slices, the last one
        // 500 px high.
        int num = (int) Math.ceil((float) bitmap.getHeight() / sliceSize);

        // Slices are appended, so a second setImage call without onDestroy adds to the earlier
        // ones.
        for (int i = 0; i < num; i++) {
            mList.add(cropBitmap(bitmap, (int) (sliceSize * i), (int) sliceSize));
        }
        BitmapAdapter adapter = new BitmapAdapter();
        setAdapter(adapter);
        adapter.setList(mList);
    }

    private Bitmap cropBitmap(Bitmap bitmap, int y, int sliceSize) {
        try {
            int height = bitmap.getHeight();
            // the last piece is cut short at the bottom edge
            int cropHeight = sliceSize;
            if (y + sliceSize > height) {
                cropHeight = height - y;
            }
            // The region is taken with a null matrix and no filtering.
            return Bitmap.createBitmap(bitmap, 0, y, sliceSize, cropHeight, null, false);
        } catch (OutOfMemoryError e) {
            // A collection and finalization are requested to free memory before the retry.
            System.gc();
            System.runFinalization();
            // One more try after the collection; if memory is still short, the error goes to the caller.
            return Bitmap.createBitmap(bitmap, 0, y, sliceSize, Math.min(sliceSize, bitmap.getHeight() - y), null, false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroy();
    }

    private class BitmapAdapter extends CommonAdapter<Bitmap> {
        @Override
        public View getItemView(int position, View convertView, ViewGroup parent) {
            RecyclableImageView imageView;
            // Rows are reused through convertView, so only the bitmap changes for each position.
            if (convertView == null) {
                imageView = new RecyclableImageView(getContext());
                // FIT_XY together with match-parent width stretches each slice to the list width.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                convertView = imageView;
            } else {
                imageView = (RecyclableImageView) convertView;
            }
            Bitmap bitmap = mList.get(position);
            imageView.setImageBitmap(bitmap);

            return convertView;
        }
    }
}

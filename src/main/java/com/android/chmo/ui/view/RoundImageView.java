/*
 * Draws its image inside a rounded rectangle whose corners can each have their own radius, with an
 * optional stroked border along the same outline. The radii, border width and colour are read once
 * from XML attributes. The size is cached at layout time and used to build the clip path on every
 * draw.
 */
package com.android.chmo.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.android.chmo.R;

public class RoundImageView extends AppCompatImageView {
    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All values default to 0, and the colour to black, so with no attributes the view draws
        // square corners and no border.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        if (ta != null) {
            radiusTopLeft = ta.getDimensionPixelOffset(R.styleable.RoundImageView_radiusTopLeft, 0);
            radiusTopRight = ta.getDimensionPixelOffset(R.styleable.RoundImageView_radiusTopRight, 0);
            radiusBottomLeft = ta.getDimensionPixelOffset(R.styleable.RoundImageView_radiusBottomLeft, 0);
            radiusBottomRight = ta.getDimensionPixelOffset(R.styleable.RoundImageView_radiusBottomRight, 0);
            radius = ta.getDimensionPixelOffset(R.styleable.RoundImageView_roundRadius, 0);
            // A positive roundRadius overrides all four corner radii. For example, roundRadius 10
            // with radiusTopLeft 4 gives 10 on every corner.
            if (radius > 0) {
                radiusTopLeft = radius;
                radiusTopRight = radius;
                radiusBottomLeft = radius;
                radiusBottomRight = radius;
            }
            borderWidth = ta.getDimensionPixelOffset(R.styleable.RoundImageView_roundBorderWidth, 0);
            borderColor = ta.getColor(R.styleable.RoundImageView_roundBorderColor, Color.BLACK);
            ta.recycle();
        }
        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
    //画笔宽度
        borderPaint.setStrokeWidth(borderWidth);
    //画笔颜色
        borderPaint.setColor(borderColor);
    //抗锯齿
        borderPaint.setAntiAlias(true);
    }

    float height;
    float width;
    int radiusTopRight;
    int radiusTopLeft;
    int radiusBottomLeft;
    int radiusBottomRight;
    int radius;
    int borderColor;
    Paint borderPaint;
    int borderWidth;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The cached size sets the rounded rectangle used in onDraw, so nothing is clipped
        // correctly before the first layout.
        width = getWidth();
        height = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        // The array holds an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, as Path.addRoundRect expects.
        float[] radiusArray = new float[]{radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft};
        RectF rectF = new RectF(0, 0, width, height);
        //有弧度
        clipPath.addRoundRect(rectF, radiusArray, Path.Direction.CCW);
    //内容裁剪区域
        canvas.clipPath(clipPath);
    //边框绘制画笔
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        // The image is drawn after the clip is applied, so its corners are cut to the rounded
        // outline.
        super.onDraw(canvas);
    //如果设置了边框宽度大于0，则绘制边框
        if (borderWidth > 0) {
            // The clip is still in force here, so only the part of the stroke that lies inside the
            // path shows.
            canvas.drawPath(clipPath, borderPaint);
        }
    }
}

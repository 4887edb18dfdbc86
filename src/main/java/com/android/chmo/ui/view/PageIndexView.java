/*
 * Shows a horizontal row of page-indicator images, one per page, with the current page drawn in a
 * different image from the rest. setCount rebuilds the row with blank images, and setCurIndex
 * paints them. Both drawables must be set, and the count applied, before setCurIndex has any
 * visible effect.
 */
package com.android.chmo.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class PageIndexView extends LinearLayout {
    private int totalCount;
    private int curIndex;
    /**
     * -1 means not set yet; refreshView does nothing while either drawable still holds it.
     */
    private int defDrawable = -1;
    private int selectedDrawable = -1;
    public PageIndexView(Context context) {
        super(context);
        init();
    }

    public PageIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Rebuilds the children but leaves them without images, so call setCurIndex afterwards to show
     * them.
     */
    public void setCount(int count){
        totalCount=count;
        initView();
    }

    public void setCurIndex(int index){
        curIndex=index;
        refreshView();
    }

    public void setDefDrawable(int drawId) {
        defDrawable = drawId;
    }

    public void setSelectedIndexDrawable(int drawId) {
        selectedDrawable = drawId;
    }

    /**
     * Removes the old children first, so calling setCount again replaces the row instead of adding
     * to it.
     */
    private void initView(){
        removeAllViews();

        LayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The margins are raw pixels, giving a 16-pixel gap between neighbouring images.
        lp.leftMargin=8;
        lp.rightMargin=8;

        for (int i=0;i<totalCount;i++){
            ImageView imageView=new ImageView(getContext());
            addView(imageView,lp);
        }

    }

    /**
     * With three children and curIndex 1, children 0 and 2 get defDrawable and child 1 gets
     * selectedDrawable. An index outside the range leaves every child on defDrawable.
     */
    private void refreshView() {
        if (-1 == selectedDrawable || -1 == defDrawable) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            if (i == curIndex) {
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), selectedDrawable));
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), defDrawable));
            }
        }
    }
}

/*
 * Base adapter that keeps its rows in a list, reports their count and positions, and sends every
 * getView call to the subclass's getItemView.
 */
package com.android.chmo.ui.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView base: holds the rows in mList and hands each row to getItemView. The
 * no-argument form leaves mContext and mInflater null, for inner adapters that use their outer
 * class's context. Deliberately no getContext(): those inner adapters call their outer one's.
 */
public abstract class CommonAdapter<T> extends android.widget.BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mList = new ArrayList<>();

    public CommonAdapter() {
    }

    public CommonAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Shares the caller's list (null means empty) and redraws; callers do not notify themselves.
     */
    public void setList(List<T> list) {
        // The list is stored as given, not copied, so later changes by the caller show only after
        // another setList or a notify.
        mList = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        // A position outside the list throws from the list's get.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItemView(position, convertView, parent);
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);
}

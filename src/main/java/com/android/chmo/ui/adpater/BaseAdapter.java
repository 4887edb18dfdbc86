/*
 * Base for list adapters that place header views before the subclass's data rows and footer views
 * after them. It translates adapter positions into data indices. Subclasses supply the row count,
 * create row holders and fill them by data index.
 */
package com.android.chmo.ui.adpater;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter {

    private List<View> headerViews = new ArrayList<>();
    private List<View> footerViews = new ArrayList<>();

    /**
     * Each position gets its own view type equal to the position, so onCreateViewHolder can tell
     * from the type alone whether it is a header, a data row or a footer.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void addHeaderView(View headerView) {
        headerViews.add(headerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Example with one header and three items: type 0 is the header, types 1 to 3 become data
        // indices 0 to 2, and any higher type indexes footerViews.
        if (type < headerViews.size()) return new HeaderFooterHolder(headerViews.get(type));
        else if (type < headerViews.size() + getDataCount())
            return getViewHolder(parent, type - headerViews.size());
        else
            return new HeaderFooterHolder(footerViews.get(type - headerViews.size() - getDataCount()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // headers and footers are not dispatched to subclasses
        if (position >= headerViews.size() && position < headerViews.size() + getDataCount()) {
            // The cast holds because holders at data positions were created by getViewHolder.
            updateViewHolder((VH) holder, position - headerViews.size());
        }
    }

    protected abstract int getDataCount();

    @Override
    public int getItemCount() {
        // Must match the ranges used above, or positions would map to the wrong kind of view.
        return headerViews.size() + getDataCount() + footerViews.size();
    }

    protected abstract VH getViewHolder(@NonNull ViewGroup parent, int type);

    protected abstract void updateViewHolder(@NonNull VH holder, int index);

    class HeaderFooterHolder extends RecyclerView.ViewHolder {
        public HeaderFooterHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}

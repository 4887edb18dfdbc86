/*
 * RecyclerView adapter with two view types: a header at position 0 showing the total coin and the
 * invite count from PromoteRes, then one row per Promote in its introduce list with coin, name and
 * avatar. The type from getItemViewType picks both the layout in onCreateViewHolder and the cast
 * in onBindViewHolder. List rows are offset by one for the header.
 */
package com.android.chmo.ui.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chmo.R;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.response.PromoteRes;
import com.android.chmo.model.Promote;
import com.android.chmo.utils.XUtilsImage;

public class PromoteAdapter extends RecyclerView.Adapter<PromoteAdapter.PromoteHolder> {
    /**
     * Can be replaced through setData; the count and the binds read it on each call.
     */
    private PromoteRes data;
    private Context context;

    public PromoteRes getData() {
        return data;
    }

    public void setData(PromoteRes data) {
        this.data = data;
    }

    public PromoteAdapter(PromoteRes data, Context context) {
        this.data = data;
        this.context = context;
    }

    @Override
    public PromoteAdapter.PromoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 is the header. Every other type gets a list row.
        if (viewType == 0) {
            return new PromoteHeaderHolder(LayoutInflater.from(context).inflate(R.layout.header_promote, parent, false));
        }
        return new PromoteItemHolder(LayoutInflater.from(context).inflate(R.layout.list_promote, parent, false));
    }

    @Override
    public void onBindViewHolder(PromoteAdapter.PromoteHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 0) {
            PromoteHeaderHolder headerHolder = (PromoteHeaderHolder) holder;
            headerHolder.tvCoin.setText(data.getTotalCoin());
            headerHolder.tvInviteNum.setText(data.getIntroduceNum());
        } else {
            // The header takes position 0, so position 1 reads list index 0.
            Promote item = data.getIntroduceList().get(position - 1);
            PromoteItemHolder itemHolder = (PromoteItemHolder) holder;
            itemHolder.tvCoin.setText(item.getCoin());
            itemHolder.tvName.setText(item.getName());
            XUtilsImage.displayCircluar(itemHolder.ivAvatar, HttpApi.getImgUrl(item.getAvatar()), R.mipmap.def_head);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size, so an empty list still shows the header alone.
        return data.getIntroduceList().size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Common base class, so that one adapter type parameter covers both holder kinds.
     */
    abstract class PromoteHolder extends RecyclerView.ViewHolder {
        public PromoteHolder(View itemView) {
            super(itemView);
        }
    }

    class PromoteHeaderHolder extends PromoteHolder {
        @BindView(R.id.tv_invite_num)
        TextView tvInviteNum;
        @BindView(R.id.tv_coin)
        TextView tvCoin;

        PromoteHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class PromoteItemHolder extends PromoteHolder {
        @BindView(R.id.tv_coin)
        TextView tvCoin;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;

        PromoteItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

/*
 * RecyclerView adapter that shows one wallet row for each WalletRecord: its coin amount, its type
 * and its date. Each holder gets its TextViews from ButterKnife, which uses the generated binding
 * class.
 */
package com.android.chmo.ui.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chmo.R;
import com.android.chmo.model.WalletRecord;

import java.util.List;

public class MyWalletAdapter extends RecyclerView.Adapter<MyWalletAdapter.MyWalletHolder> {
    /**
     * The caller's list is kept by reference, not copied, so the row count always follows that
     * list.
     */
    private List<WalletRecord> data;
    private Context context;

    public MyWalletAdapter(List<WalletRecord> list, Context context) {
        data = list;
        this.context = context;
    }

    @Override
    public MyWalletAdapter.MyWalletHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with the parent's layout params but not attached; RecyclerView
        // attaches it itself.
        return new MyWalletHolder(LayoutInflater.from(context).inflate(R.layout.list_wallet, parent, false));
    }

    @Override
    public void onBindViewHolder(MyWalletAdapter.MyWalletHolder holder, int position) {
        WalletRecord record = data.get(position);
        holder.tvAmount.setText(record.getCoin());
        holder.tvName.setText(record.getAtype());
        holder.tvTime.setText(record.getAdate());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class MyWalletHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public MyWalletHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; they are usable only after this call.
            ButterKnife.bind(this, itemView);
        }
    }
}

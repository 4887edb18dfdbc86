/*
 * Lists a user's past exchanges below any headers added through BaseAdapter, one row per entry
 * with cover image, merchandise name, points spent and exchange time. Tapping a row opens the
 * exchange detail screen with that entry attached. The list is held by reference, so the caller's
 * changes show once the caller notifies the adapter.
 */
package com.android.chmo.ui.adpater;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chmo.R;
import com.android.chmo.http.HttpApi;
import com.android.chmo.model.ExchangeInfo;
import com.android.chmo.ui.activity.integral.ExchangeDetailActivity;
import com.android.chmo.ui.view.RoundImageView;
import com.android.chmo.utils.XUtilsImage;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ExchangeHistoryAdapter extends BaseAdapter<ExchangeHistoryAdapter.ExchangeHistoryHolder> {

    private Context context;
    private List<ExchangeInfo> data;

    public ExchangeHistoryAdapter(Context context, List<ExchangeInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    protected int getDataCount() {
        return data.size();
    }

    @Override
    protected ExchangeHistoryHolder getViewHolder(@NonNull ViewGroup parent, int type) {
        // Inflated against the parent but not attached, so the row's layout params come from the
        // RecyclerView.
        return new ExchangeHistoryHolder(LayoutInflater.from(context).inflate(R.layout.item_exchange_history, parent, false));
    }

    @Override
    protected void updateViewHolder(@NonNull ExchangeHistoryHolder holder, int index) {
        ExchangeInfo info = data.get(index);
        XUtilsImage.display(holder.ivCover, HttpApi.getImgUrl(info.cover));
        holder.tvTitle.setText(info.merchandiseName);
        // Total points followed by a fixed unit suffix.
        holder.tvIntegral.setText(info.totalIntegral + "积分");
        // A new formatter on every bind; the time renders as year-month-day hour:minute:second on
        // a 24-hour clock.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        holder.tvTime.setText(sdf.format(info.time));

        // The listener is reset on every bind, so a recycled row opens the entry it now shows.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ExchangeDetailActivity.class);
            // The entry is passed as an extra under the key exchangeInfo.
            intent.putExtra("exchangeInfo", info);
            context.startActivity(intent);
        });
    }

    class ExchangeHistoryHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        RoundImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_integral)
        TextView tvIntegral;
        @BindView(R.id.tv_time)
        TextView tvTime;

        public ExchangeHistoryHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}

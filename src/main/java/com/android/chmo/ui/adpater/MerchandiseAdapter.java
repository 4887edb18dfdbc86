/*
 * Lists store merchandise below any headers, each row showing cover, name, points cost, remaining
 * stock and a struck-through price. Tapping a row opens a detail dialog. The exchange button opens
 * the order screen for that item, or the login dialog when nobody is logged in. Rows come from a
 * list the caller owns and refills.
 */
package com.android.chmo.ui.adpater;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.chmo.R;
import com.android.chmo.app.ChmoApplication;
import com.android.chmo.http.HttpApi;
import com.android.chmo.model.MerchandiseInfo;
import com.android.chmo.ui.activity.integral.PlaceOrderActivity;
import com.android.chmo.ui.dialog.MerchandiseDetailDialog;
import com.android.chmo.ui.view.RoundImageView;
import com.android.chmo.utils.XUtilsImage;

import java.util.List;

public class MerchandiseAdapter extends BaseAdapter<MerchandiseAdapter.MerchandiseHolder> {

    private Context context;
    private List<MerchandiseInfo> data;

    public MerchandiseAdapter(Context context, List<MerchandiseInfo> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    protected int getDataCount() {
        return data.size();
    }

    @Override
    protected MerchandiseHolder getViewHolder(@NonNull ViewGroup parent, int type) {
        return new MerchandiseHolder(LayoutInflater.from(context).inflate(R.layout.item_merchandise, parent, false));
    }

    @Override
    protected void updateViewHolder(@NonNull MerchandiseHolder holder, int index) {
        MerchandiseInfo info = data.get(index);
        // The cover image is loaded from the URL that HttpApi builds from the item's cover field.
        XUtilsImage.display(holder.ivCover, HttpApi.getImgUrl(info.cover));
        holder.tvTitle.setText(info.name);
        // Points, stock and price each appear with fixed text around the value.
        holder.tvIntegral.setText(info.integral + "积分");
        holder.tvStock.setText("剩余" + info.stock + "件");
        holder.tvPrice.setText("¥" + info.price);
        // Both listeners are set on every bind, so a recycled row acts on the item it currently
        // shows.
        holder.btnExchange.setOnClickListener(view -> {
            if (!ChmoApplication.isLogin()) {
                ChmoApplication.showLoginDialog(context);
            } else {
                Intent intent = new Intent(context, PlaceOrderActivity.class);
                // The item goes to the order screen as an extra under the key merchandiseInfo.
                intent.putExtra("merchandiseInfo", info);
                context.startActivity(intent);
            }
        });
        holder.itemView.setOnClickListener(view -> {
            // A new dialog on each tap, set to this row's item before it is shown.
            MerchandiseDetailDialog dialog = new MerchandiseDetailDialog(context);
            dialog.setMerchandiseInfo(info);
            dialog.show();
        });
    }

    class MerchandiseHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_cover)
        RoundImageView ivCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_stock)
        TextView tvStock;
        @BindView(R.id.tv_integral)
        TextView tvIntegral;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.btn_exchange)
        Button btnExchange;

        public MerchandiseHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // setFlags replaces all the paint's flags, so anti-aliasing is set together with
            // strike-through; this runs once per holder, not on each bind.
            tvPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }
}

/*
 * Builds each order row from an OrderInfo: the model's circular avatar, name, skill, star count, a
 * state label, and the price with a whole-hour duration. The orderstate code decides which action
 * buttons appear: none for the closed states, cancel and pay for an unpaid order, and cancel only
 * for any other state. Cancel calls OrderService under a loading indicator and, on a "success"
 * reply, asks the owner to reload via RefreshCallback. Pay and a tap on the row open
 * PayOrderActivity or OrderDetailActivity, passing the order pk.
 */
package com.android.chmo.ui.adpater;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.Res;
import com.android.chmo.http.service.OrderService;
import com.android.chmo.model.OrderInfo;
import com.android.chmo.ui.activity.order.OrderDetailActivity;
import com.android.chmo.ui.activity.order.PayOrderActivity;
import com.android.chmo.ui.view.StarView;
import com.android.chmo.utils.XUtilsImage;
import com.google.gson.Gson;

public class OrderAdapter extends CommonAdapter<OrderInfo> {
    private BaseActivity baseActivity;

    public OrderAdapter(BaseActivity context) {
        super(context);
        this.baseActivity = context;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        }
        if (holder == null) {
            convertView = mInflater.inflate(R.layout.list_order_item, null);
            holder = new ViewHolder();
            holder.headView = (ImageView) convertView.findViewById(R.id.head);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.workView = (TextView) convertView.findViewById(R.id.work);
            holder.starView = (StarView) convertView.findViewById(R.id.star);
            holder.statusView = (TextView) convertView.findViewById(R.id.status);
            holder.timePriceView = (TextView) convertView.findViewById(R.id.time_price);
            holder.operContainer = convertView.findViewById(R.id.operContainer);
            holder.cancelBtn = (Button) convertView.findViewById(R.id.cancel);
            holder.payBtn = (Button) convertView.findViewById(R.id.toPay);
            holder.clickView = convertView.findViewById(R.id.clickView);
            convertView.setTag(holder);
        }
        final OrderInfo info = mList.get(position);
        // The image is loaded from the full server URL, with def_head as the placeholder.
        XUtilsImage.displayCircluar(holder.headView, HttpApi.getImgUrl(info.modelhphoto), R.mipmap.def_head);
        holder.nameView.setText(info.modelpet);
        holder.workView.setText(info.skillname);
        // A null or empty modelstar shows zero stars; otherwise the string is parsed as an int,
        // e.g. "4" gives 4.
        holder.starView.setStar(TextUtils.isEmpty(info.modelstar) ? 0 : Integer.parseInt(info.modelstar));
        holder.statusView.setText(getStateStr(info.orderstate));
        // Example: coin "200" with scount "2.5" shows "200元/2h".
        holder.timePriceView.setText(info.coin + "元/" + getHour(info.scount) + "h");
        // States 2, 4, 5 and 6 hide all actions; state 0 shows cancel and pay; any other code,
        // such as 1, 3 or an unknown one, shows only cancel.
        if (info.orderstate.equals("5")
                || info.orderstate.equals("6")
                || info.orderstate.equals("4")
                || info.orderstate.equals("2")) {
            holder.operContainer.setVisibility(View.GONE);
        } else {
            holder.operContainer.setVisibility(View.VISIBLE);
            if (info.orderstate.equals("0")) {
                holder.cancelBtn.setVisibility(View.VISIBLE);
                holder.payBtn.setVisibility(View.VISIBLE);
            } else {
                holder.cancelBtn.setVisibility(View.VISIBLE);
                holder.payBtn.setVisibility(View.GONE);
            }
        }

        // The listeners are set on every bind so that they act on this row's order even when the
        // row is recycled.
        holder.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder(info);
            }
        });
        holder.payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent thisIntent = new Intent(baseActivity, PayOrderActivity.class);
                thisIntent.putExtra("orderPk", info.pk);
                baseActivity.openPage(thisIntent);
            }
        });
        // A tap on the row does what pay does for an unpaid order, and opens the detail page for
        // every other state.
        holder.clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info.orderstate.equals("0")) {
                    Intent thisIntent = new Intent(baseActivity, PayOrderActivity.class);
                    thisIntent.putExtra("orderPk", info.pk);
                    baseActivity.openPage(thisIntent);
                } else {
                    Intent thisIntent = new Intent(baseActivity, OrderDetailActivity.class);
                    thisIntent.putExtra("orderPk", info.pk);
                    baseActivity.openPage(thisIntent);
                }

            }
        });
        return convertView;
    }

    /**
     * The float is truncated toward zero: "2.5" gives 2 and "0.9" gives 0. A non-numeric string
     * throws NumberFormatException.
     */
    private int getHour(String scount) {
        float hour = Float.parseFloat(scount);
        return (int) hour;
    }

    /**
     * Maps the codes "0" to "6" to fixed labels; any other code gives an empty string.
     */
    private String getStateStr(String orderState) {
        if (orderState.equals("0")) {
            return "待付款";
        } else if (orderState.equals("1")) {
            return "已付款";
        } else if (orderState.equals("2")) {
            return "取消订单";
        } else if (orderState.equals("3")) {
            return "已接单";
        } else if (orderState.equals("4")) {
            return "模特取消";
        } else if (orderState.equals("5")) {
            return "已完成";
        } else if (orderState.equals("6")) {
            return "订单超时";
        } else {
            return "";
        }
    }


    /**
     * The loading indicator is hidden first on both the success and the failure path. The adapter
     * never changes its own list here: after a "success" msg it only calls refreshCallback, and
     * any other msg or a request failure shows the same toast.
     */
    private void cancelOrder(final OrderInfo info) {
        baseActivity.showLoading();
        OrderService.cancelOrder(info.pk, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                baseActivity.hideLoading();
                Gson gson = new Gson();
                // The reply is parsed into Res, and only its msg field decides the outcome.
                Res res = gson.fromJson(result, Res.class);
                if (res.msg.equals("success")) {
                    if (refreshCallback != null) {
                        refreshCallback.onRefresh();
                    }
                } else {
                    baseActivity.showToast("取消失败");
                }
            }

            @Override
            public void onFailure(String error) {
                baseActivity.hideLoading();
                baseActivity.showToast("取消失败");
            }
        });
    }

    /**
     * Set by the owner to reload the orders after a cancel succeeds.
     */
    public interface RefreshCallback {
        void onRefresh();
    }

    /**
     * Stays null until set; a cancel still goes through then, but the list is not reloaded.
     */
    private RefreshCallback refreshCallback;

    public void setRefreshCallback(RefreshCallback refreshCallback) {
        this.refreshCallback = refreshCallback;
    }


    /**
     * Caches the row's child views so that a recycled row skips the lookups.
     */
    class ViewHolder {
        ImageView headView;
        TextView nameView;
        TextView workView;
        StarView starView;
        TextView statusView;
        TextView timePriceView;
        View operContainer;
        Button cancelBtn;
        Button payBtn;
        View clickView;
    }
}

/*
 * Assigns OrderDetailActivity's ten view fields from its layout by id, checking each view's type,
 * and clears them again in unbind. No click listeners are attached, so unbind only has to null the
 * fields; calling it a second time throws IllegalStateException.
 */
package com.android.chmo.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Binds against the decor view, which requires the content view to be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view is not of the given
        // class; the string names the field in that error.
        target.stateView = Utils.findRequiredViewAsType(source, R.id.state, "field 'stateView'", TextView.class);
        target.workNameView = Utils.findRequiredViewAsType(source, R.id.workName, "field 'workNameView'", TextView.class);
        target.addressView = Utils.findRequiredViewAsType(source, R.id.workAddress, "field 'addressView'", TextView.class);
        target.headView = Utils.findRequiredViewAsType(source, R.id.head, "field 'headView'", ImageView.class);
        target.nameView = Utils.findRequiredViewAsType(source, R.id.modelName, "field 'nameView'", TextView.class);
        target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
        target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPriceView'", TextView.class);
        target.orderNumView = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNumView'", TextView.class);
        target.createTimeView = Utils.findRequiredViewAsType(source, R.id.createTime, "field 'createTimeView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what lets a repeated unbind be detected.
        this.target = null;

        target.stateView = null;
        target.workNameView = null;
        target.addressView = null;
        target.headView = null;
        target.nameView = null;
        target.priceView = null;
        target.timeView = null;
        target.totalPriceView = null;
        target.orderNumView = null;
        target.createTimeView = null;
    }
}

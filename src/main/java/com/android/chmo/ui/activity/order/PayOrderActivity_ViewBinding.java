/*
 * Binds PayOrderActivity's eight display fields and wires the balanceClick and pay views to the
 * activity's methods of the same names. The two clickable views are held only by this class, not
 * stored on the activity, so unbind can remove their listeners after nulling the fields. unbind is
 * single-use: a second call throws.
 */
package com.android.chmo.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class PayOrderActivity_ViewBinding implements Unbinder {
    private PayOrderActivity target;

    private View balanceClickView;
    private View payView;

    @UiThread
    public PayOrderActivity_ViewBinding(PayOrderActivity target) {
        // Takes the decor view as the root, so it must run after the content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
        this.target = target;

        View view;
        target.workNameView = Utils.findRequiredViewAsType(source, R.id.workName, "field 'workNameView'", TextView.class);
        target.workAddrView = Utils.findRequiredViewAsType(source, R.id.workAddress, "field 'workAddrView'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
        target.orderNumView = Utils.findRequiredViewAsType(source, R.id.orderNum, "field 'orderNumView'", TextView.class);
        target.modelNameView = Utils.findRequiredViewAsType(source, R.id.modelName, "field 'modelNameView'", TextView.class);
        target.workTimeView = Utils.findRequiredViewAsType(source, R.id.workTime, "field 'workTimeView'", TextView.class);
        target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPriceView'", TextView.class);
        target.balanceView = Utils.findRequiredViewAsType(source, R.id.balance, "field 'balanceView'", TextView.class);
        // Found only for its click; the description names the method in the error raised when the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.balanceClick, "method 'balanceClick'");
        balanceClickView = view;
        // Debounced, so clicks arriving before the main thread re-enables handling are ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.balanceClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.pay, "method 'pay'");
        payView = view;
        // The pay button is debounced the same way: a second tap before handling is re-enabled
        // never reaches pay, while later taps still do.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PayOrderActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.workNameView = null;
        target.workAddrView = null;
        target.imageView = null;
        target.orderNumView = null;
        target.modelNameView = null;
        target.workTimeView = null;
        target.totalPriceView = null;
        target.balanceView = null;

        // Clearing the listeners releases the references to target that the listener objects
        // captured.
        balanceClickView.setOnClickListener(null);
        balanceClickView = null;
        payView.setOnClickListener(null);
        payView = null;
    }
}

/*
 * Connects SubmitOrderActivity's view fields and its two click handlers to views found in a layout
 * tree, and unbind undoes all of it. The one-argument constructor searches the activity window's
 * decor view, so the content view must already be set. Each lookup is required: a missing view or
 * a wrong type fails at bind time, not later at use. The two clickable views are kept in fields so
 * that unbind can remove their listeners.
 */
package com.android.chmo.ui.activity.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.android.chmo.R;

public class SubmitOrderActivity_ViewBinding implements Unbinder {
  private SubmitOrderActivity target;

  /**
   * Holds the submit view so unbind can clear its listener.
   */
  private View view2131297025;

  /**
   * Holds the container view so unbind can clear its listener.
   */
  private View view2131296476;

  @UiThread
  public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
    // Uses the whole window as the search root, so every bound id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string only names the field in the error thrown when the view is missing or of
    // another type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.workView = Utils.findRequiredViewAsType(source, R.id.work, "field 'workView'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price, "field 'priceView'", TextView.class);
    target.workNameEdit = Utils.findRequiredViewAsType(source, R.id.workName, "field 'workNameEdit'", EditText.class);
    target.contactNameEdit = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactNameEdit'", EditText.class);
    target.contactPhoneEdit = Utils.findRequiredViewAsType(source, R.id.contactPhone, "field 'contactPhoneEdit'", EditText.class);
    target.workAddrEdit = Utils.findRequiredViewAsType(source, R.id.workAddress, "field 'workAddrEdit'", EditText.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remarkEdit'", EditText.class);
    target.totalPriceViw = Utils.findRequiredViewAsType(source, R.id.totalPrice, "field 'totalPriceViw'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    view2131297025 = view;
    // DebouncingOnClickListener drops a repeated click that arrives before the previous one has
    // been handled, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "method 'containerClick'");
    view2131296476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.containerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitOrderActivity target = this.target;
    // A second unbind call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so none are kept after
    // unbinding.
    target.imageView = null;
    target.nameView = null;
    target.workView = null;
    target.timeView = null;
    target.priceView = null;
    target.workNameEdit = null;
    target.contactNameEdit = null;
    target.contactPhoneEdit = null;
    target.workAddrEdit = null;
    target.remarkEdit = null;
    target.totalPriceViw = null;

    // Listeners are removed before the view fields are cleared, because they hold a reference back
    // to the target.
    view2131297025.setOnClickListener(null);
    view2131297025 = null;
    view2131296476.setOnClickListener(null);
    view2131296476 = null;
  }
}

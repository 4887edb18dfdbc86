/*
 * Shows an order passed in through the intent, collects contact and work details, and sends them
 * through OrderService.submitOrder. The server reply is parsed into OrderRes. When it carries an
 * order key, PayOrderActivity is opened for a result. When that screen returns RESULT_OK, this
 * screen reports RESULT_OK to its own caller and closes. initView must run before fillView and
 * submit, because it sets the order they read.
 */
package com.android.chmo.ui.activity.order;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.app.ChmoApplication;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.OrderRes;
import com.android.chmo.http.service.OrderService;
import com.android.chmo.model.LoginUser;
import com.android.chmo.model.ModelOrder;
import com.android.chmo.utils.CommonUtils;
import com.android.chmo.utils.DateUtils;
import com.android.chmo.utils.PixelUtils;
import com.android.chmo.utils.XUtilsImage;
import com.google.gson.Gson;

public class SubmitOrderActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.work)
    TextView workView;
    @BindView(R.id.time)
    TextView timeView;
    @BindView(R.id.price)
    TextView priceView;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.contactName)
    EditText contactNameEdit;
    @BindView(R.id.contactPhone)
    EditText contactPhoneEdit;
    @BindView(R.id.workName)
    EditText workNameEdit;
    @BindView(R.id.workAddress)
    EditText workAddrEdit;
    @BindView(R.id.remark)
    EditText remarkEdit;
    @BindView(R.id.totalPrice)
    TextView totalPriceViw;

    /**
     * Read from the "order" intent extra in initView and null until then; fillView reads it and
     * submit sends it as is.
     */
    private ModelOrder order = null;

    @Override
    protected int getContentResId() {
        return R.layout.activity_submit_order;
    }

    @Override
    public void initView() {
        order = (ModelOrder) getIntent().getSerializableExtra("order");
        // The image is made square at one third of the window width, so a 1080 px wide window
        // gives a 360 x 360 image.
        int imageH = PixelUtils.getWindowWidth() / 3;
        // The cast requires the image's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.width = imageH;
        lp.height = imageH;
        imageView.setLayoutParams(lp);
        fillView();
    }

    private void fillView() {
        // Only the first model photo is loaded, with def_img2 as the placeholder; with a null or
        // empty list no load is made.
        if (order.model.modelphoto != null && order.model.modelphoto.size() > 0) {
            XUtilsImage.display(imageView, HttpApi.getImgUrl(order.model.modelphoto.get(0).photo), R.mipmap.def_img2);
        }
        nameView.setText(order.model.name);
        workView.setText(order.skill.name);
        // Shows the booked period as the formatted start and end joined by "~".
        timeView.setText(DateUtils.formatDateStr(order.startTime) +"~"+ DateUtils.formatDateStr(order.endTime));
        priceView.setText("￥"+ order.skill.price +"/h");
        // Combines hours and total from the order, so hour 3 and totalPrice 300 display as
        // "共计：3h/￥300元".
        totalPriceViw.setText("共计："+ order.hour +"h/"+ "￥"+order.totalPrice +"元");

        // Only the phone field is prefilled from the logged-in user; the contact name is left for
        // the user to type.
        LoginUser user = ChmoApplication.getApp().getLoginUser();
        contactPhoneEdit.setText(user.phone);
    }

    @OnClick(R.id.submit)
    public void submit() {
        String workName = workNameEdit.getText().toString();
        String contactName = contactNameEdit.getText().toString();
        String contactPhone = contactPhoneEdit.getText().toString();
        String workAddr = workAddrEdit.getText().toString();
        String remark = remarkEdit.getText().toString();
        // The checks run in this order and stop at the first empty field with its own toast;
        // remark is never checked, so it may be empty.
        if (TextUtils.isEmpty(workName)) {
            showToast("请输入工作名称");
            return;
        }
        if (TextUtils.isEmpty(contactName)) {
            showToast("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(contactPhone)) {
            showToast("请输入联系方式");
            return;
        }
        if (TextUtils.isEmpty(workAddr)) {
            showToast("请输入工作地址");
            return;
        }

        // The loading indicator is hidden again in both callbacks, on success and on failure.
        showLoading();
        OrderService.submitOrder(order, workName, contactName, contactPhone, workAddr, remark, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                OrderRes orderRes = new Gson().fromJson(response, OrderRes.class);
                // A reply without orderpk counts as a failed submission and shows the same toast
                // as a network failure.
                if (orderRes.orderpk != null) {
                    Intent intent = new Intent(getContext(), PayOrderActivity.class);
                    intent.putExtra("orderPk",orderRes.orderpk);
                    // Request code 1 is the one onActivityResult checks for.
                    openPageForResult(intent, 1);
                } else {
                    showToast("订单提交失败");
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                showToast("订单提交失败");
            }
        });
    }

    @OnClick(R.id.container)
    public void containerClick(){
        // Tapping the background container closes the soft keyboard, with workNameEdit passed to
        // closeKeybord.
        CommonUtils.closeKeybord(workNameEdit, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 1 closes this screen; any other result just goes on to the
        // superclass.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}

/*
 * Collects the count and delivery details for the good in the "merchandiseInfo" extra and submits
 * the exchange. count starts at 1, add and dec change it with a floor of 1, and fillCount redraws
 * the count and total points after each change. submit checks the three fields in order, shows
 * loading while IntegralService.exchange runs, and finishes only when msg is "success".
 */
package com.android.chmo.ui.activity.integral;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.app.ChmoApplication;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.Res;
import com.android.chmo.http.service.IntegralService;
import com.android.chmo.model.MerchandiseInfo;
import com.android.chmo.utils.XUtilsImage;
import com.google.gson.Gson;

/**
 * Exchanges a good for points: count, contact and address, then the server's answer. StoreActivity
 * reloads the stock when this screen closes.
 */
public class PlaceOrderActivity extends BaseActivity {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.count)
    TextView countView;
    @BindView(R.id.totalPrice)
    TextView totalView;
    @BindView(R.id.contactName)
    EditText contactNameEdit;
    @BindView(R.id.contactPhone)
    EditText contactPhoneEdit;
    @BindView(R.id.address)
    EditText addressEdit;

    /**
     * Set once in initView from the extra; every later method reads it, so the extra must be
     * present.
     */
    private MerchandiseInfo info;
    /**
     * dec keeps this at 1 or more; add does not check stock, so any refusal comes back in the
     * server's reply.
     */
    private int count = 1;

    @Override
    protected int getContentResId() {
        return R.layout.activity_place_order;
    }

    @Override
    public void initView() {
        info = (MerchandiseInfo) getIntent().getSerializableExtra("merchandiseInfo");
        XUtilsImage.display(ivCover, HttpApi.getImgUrl(info.cover));
        tvTitle.setText(info.name);
        tvIntegral.setText(info.integral + "积分");
        tvStock.setText("剩余" + info.stock + "件");
        // Prefilled from the logged-in user's phone but still editable.
        contactPhoneEdit.setText(ChmoApplication.getApp().getLoginUser().phone);
        fillCount();
    }

    private void fillCount() {
        countView.setText("" + count);
        // integral is a string parsed on every call, e.g. "50" with count 3 shows 150; a
        // non-numeric integral throws here.
        totalView.setText("共计：" + Integer.parseInt(info.integral) * count + "积分");
    }

    @OnClick(R.id.add)
    public void add() {
        count++;
        fillCount();
    }

    @OnClick(R.id.dec)
    public void dec() {
        // Math.max holds the floor: at 1, dec leaves it at 1.
        count = Math.max(1, count - 1);
        fillCount();
    }

    @OnClick(R.id.submit)
    public void submit() {
        String linkman = contactNameEdit.getText().toString();
        String phone = contactPhoneEdit.getText().toString();
        String addr = addressEdit.getText().toString();
        // Checks stop at the first empty field, so only one toast shows; text made only of spaces
        // counts as filled.
        if (TextUtils.isEmpty(linkman)) {
            showToast("请输入联系人");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入联系方式");
            return;
        }
        if (TextUtils.isEmpty(addr)) {
            showToast("请输入收货地址");
            return;
        }
        // Loading stays shown until one of the callbacks hides it.
        showLoading();
        IntegralService.exchange(info.pk, count, linkman, phone, addr, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                // Only msg and value are read, so the base Res type is enough here.
                Res res = new Gson().fromJson(response, Res.class);
                if ("success".equals(res.msg)) {
                    showToast("兑换成功");
                    finish();
                } else {
                    // value carries the server's reason, e.g. too few points or no stock left.
                    showToast(TextUtils.isEmpty(res.value) ? "兑换失败" : res.value);
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                // A transport failure shows a generic message and keeps the form filled for
                // another try.
                showToast("兑换失败");
            }
        });
    }
}

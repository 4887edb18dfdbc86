/*
 * Collects a sign-up for the activity passed as extra "data": attendee text, contact text and a
 * head count that starts at 1. add and dec change the count and refresh the count and total
 * fields, where the total is meprice times count. sign checks both text fields, then sends the
 * info, texts, count and total through ActivitiesService.signIn. On a "success" reply it posts the
 * string event "signChange" on the default EventBus and closes the screen; otherwise it shows a
 * failure toast.
 */
package com.android.chmo.ui.activity.activities;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.Res;
import com.android.chmo.http.service.ActivitiesService;
import com.android.chmo.model.ActivitiesInfo;
import com.android.chmo.utils.PixelUtils;
import com.android.chmo.utils.XUtilsImage;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class SignInActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.atitle)
    TextView titleView;
    @BindView(R.id.joinMember)
    EditText joinMemberEdit;
    @BindView(R.id.contact)
    EditText contactEdit;

    @BindView(R.id.count)
    TextView countView;
    @BindView(R.id.price)
    TextView priceView;
    @BindView(R.id.all_price)
    TextView totalPriceView;
    @BindView(R.id.instruction)
    TextView instructionView;
    private ActivitiesInfo info;
    /**
     * Never below 1, because dec clamps it. initView shows the one-person total to match this
     * starting value.
     */
    private int count = 1;

    @Override
    protected int getContentResId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initView() {
        info = (ActivitiesInfo) getIntent().getSerializableExtra("data");

        // The picture is sized to a square as wide as the window, for example 1080 by 1080 on a
        // screen 1080 pixels wide.
        int width = PixelUtils.getWindowWidth();
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        linearParams.width = width;
        linearParams.height = width;//设置当前控件布局的高度
        imageView.setLayoutParams(linearParams);//将设置好的布局参数应用到控件中

        XUtilsImage.display(imageView, HttpApi.getImgUrl(info.pic), R.mipmap.def_img2);
        titleView.setText(info.caption);
        priceView.setText(info.meprice + "元/人");
        // The initial total equals one person's price because count starts at 1.
        totalPriceView.setText(info.meprice + "元");
    }

    @OnClick(R.id.add)
    public void add() {
        count++;
        countView.setText("" + count);
        totalPriceView.setText((info.meprice * count) + "元");
    }

    @OnClick(R.id.dec)
    public void dec() {
        count--;
        // Clamps at 1: from count 1, dec goes to 0 and back to 1, so the display does not change.
        count = Math.max(1, count);
        countView.setText("" + count);
        totalPriceView.setText((info.meprice * count) + "元");
    }

    @OnClick(R.id.signBtn)
    public void sign() {
        String member = joinMemberEdit.getText().toString();
        String contact = contactEdit.getText().toString();
        // The total comes from the current count before validation; for example, a price of 50 and
        // a count of 3 send 150.
        String price = String.valueOf(info.meprice * count);

        if (TextUtils.isEmpty(member)) {
            showToast("请输入参加人员");
            return;
        }
        if (TextUtils.isEmpty(contact)) {
            showToast("请输入联系方式");
            return;
        }
        // The loading dialog is hidden in both callbacks, so it is not left showing after a reply
        // or a failure.
        showLoading("报名中...");
        ActivitiesService.signIn(info, member, contact, String.valueOf(count), price, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                Res res = new Gson().fromJson(data, Res.class);
                if (res.msg.equals("success"))
                {
                    showToast("报名成功");
                    // A plain String event, so any EventBus subscriber for String receives it.
                    EventBus.getDefault().post("signChange");
                    finish();
                }
                else
                {
                    showToast("报名失败");
                }
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                showToast("报名失败");
            }
        });
    }
}

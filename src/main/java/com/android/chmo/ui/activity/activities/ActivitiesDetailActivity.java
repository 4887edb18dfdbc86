/*
 * Shows one activity passed in the intent extra "data": its picture, title, start and end time,
 * rich-text description, price and sign-up count. It then fetches the first sign-ups into fixed
 * preview slots. Both the sign button's look and its behaviour follow issigndate, and only the
 * value 1 gives the pink button and lets sign() open SignInActivity with the same info object. The
 * sign-list row opens SignListActivity with the activity's pk, which that screen uses to page
 * through the sign-ups. initView relies on the intent carrying a non-null ActivitiesInfo.
 */
package com.android.chmo.ui.activity.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.ModelFansRes;
import com.android.chmo.http.service.ActivitiesService;
import com.android.chmo.model.ActivitiesInfo;
import com.android.chmo.model.MemberInfo;
import com.android.chmo.ui.view.RoundImageView;
import com.android.chmo.utils.XUtilsImage;
import com.google.gson.Gson;
import com.zzhoujay.richtext.RichText;

public class ActivitiesDetailActivity extends BaseActivity {
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.atitle)
    TextView titleView;
    @BindView(R.id.startTime)
    TextView startTimeView;
    @BindView(R.id.endTime)
    TextView endTimeView;
    @BindView(R.id.desc)
    TextView descView;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.signBtn)
    Button signBtn;
    @BindView(R.id.apply_num)
    TextView applyNum;

    /**
     * Set once in initView and read by both click handlers, so those handlers depend on initView
     * having run.
     */
    private ActivitiesInfo info;

    @Override
    protected int getContentResId() {
        return R.layout.activity_activities_detail;
    }

    @Override
    public void initView() {
        info = (ActivitiesInfo) getIntent().getSerializableExtra("data");
        XUtilsImage.display(imageView, HttpApi.getImgUrl(info.pic), R.mipmap.def_img2);
        titleView.setText(info.caption);
        startTimeView.setText(info.beg);
        endTimeView.setText(info.sendt);
        // The intro is rendered as rich text instead of plain text, so markup in it becomes
        // formatted content.
        RichText.from(info.intro).into(descView);
        tvPrice.setText("¥ " + info.meprice );
        applyNum.setText(info.signcount + "");

        // Any value other than 1 counts as closed: the button turns gray with the ended label, and
        // sign() returns early.
        if (info.issigndate == 1)
        {
            signBtn.setBackgroundResource(R.drawable.pink_btn);
            signBtn.setText("立即报名");
        }
        else
        {
            signBtn.setBackgroundResource(R.drawable.gray_btn);
            signBtn.setText("已结束");
        }

        // Requests page 1 with a page size of 5, matching the preview slots. A failure leaves
        // every slot as it was.
        ActivitiesService.signList(info.pk, 1, 5, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                ModelFansRes res = new Gson().fromJson(data, ModelFansRes.class);
                if ("success".equals(res.msg)) {
                    if (res.data != null) {
                        // fill the preview slots icon1..icon5 / name1..name5
                        for (int i = 0 ; i < res.data.size() ; i++)
                        {
                            MemberInfo memberInfo = res.data.get(i);
                            // Ids are resolved by name at runtime, so i = 2 looks up "icon3" and
                            // "name3". The layout must define an id for each index the loop
                            // reaches.
                            RoundImageView iconView = (RoundImageView) findViewById(getResources().getIdentifier("icon" + (i+1), "id", getPackageName()));
                            TextView nameView = (TextView) findViewById(getResources().getIdentifier("name" + (i+1), "id", getPackageName()));
                            // Each filled slot is made visible. Slots past the length of the
                            // returned list are not touched.
                            iconView.setVisibility(View.VISIBLE);
                            nameView.setVisibility(View.VISIBLE);

                            XUtilsImage.display(iconView,HttpApi.getImgUrl(memberInfo.hPhoto));
                            nameView.setText(memberInfo.Pet);
                        }
                    }

                }
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    @OnClick(R.id.signBtn)
    public void sign() {
        // This guard matches the closed state set in initView, so taps on the gray button do
        // nothing.
        if (info.issigndate != 1)return;
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("data", info);
        openPage(intent);
    }

    @OnClick(R.id.sign_list)
    void onClickSignList() {
        Intent intent = new Intent(this, SignListActivity.class);
        intent.putExtra("pk", info.pk);
        openPage(intent);
    }
}

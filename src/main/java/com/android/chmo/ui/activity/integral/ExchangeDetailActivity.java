/*
 * Fills the bound views once in initView from the Serializable extra: cover image, goods name,
 * points spent and the exchange time. The extra must be present, because its fields are read
 * without a null check.
 */
package com.android.chmo.ui.activity.integral;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.model.ExchangeInfo;
import com.android.chmo.utils.XUtilsImage;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One past exchange, from the "exchangeInfo" extra.
 */
public class ExchangeDetailActivity extends BaseActivity {

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected int getContentResId() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    public void initView() {
        ExchangeInfo info = (ExchangeInfo) getIntent().getSerializableExtra("exchangeInfo");
        // cover is a path that HttpApi.getImgUrl turns into a loadable URL.
        XUtilsImage.display(ivCover, HttpApi.getImgUrl(info.cover));
        tvTitle.setText(info.merchandiseName);
        tvIntegral.setText("兑换积分：" + info.totalIntegral);
        // Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the device's time zone;
        // Locale.CHINA affects only the formatting symbols.
        tvTime.setText("兑换时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(info.time));
    }
}

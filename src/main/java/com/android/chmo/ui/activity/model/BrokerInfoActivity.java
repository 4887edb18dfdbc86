/*
 * Shows a broker's logo, name, introduction and model count, all read from the BrokerInfo passed
 * as the "broker" serializable extra, which BrokerModelActivity sends when its header is tapped.
 */
package com.android.chmo.ui.activity.model;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.model.BrokerInfo;
import com.android.chmo.ui.view.TopBar;
import com.android.chmo.utils.XUtilsImage;

public class BrokerInfoActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBar topBar;
    @BindView(R.id.head)
    ImageView headView;
    @BindView(R.id.work_desc)
    TextView workDescView;
    @BindView(R.id.model_count)
    TextView modelCountView;
    private BrokerInfo broker;

    @Override
    public void initView() {
        // The extra must be present, because every following line reads its fields.
        broker= (BrokerInfo) getIntent().getSerializableExtra("broker");
        XUtilsImage.display(headView,HttpApi.getImgUrl(broker.logo),R.mipmap.def_img3);
        topBar.setTitle(broker.name);
        workDescView.setText(broker.intro);
        modelCountView.setText("模特数量："+broker.modelcount+"人");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_broker_info;
    }
}

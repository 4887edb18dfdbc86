/*
 * Pages through a zone's images and shows its intro, like state, like count and comment count,
 * letting the user toggle a like or open the zone's detail page. The zone comes in with the
 * Intent. A like changes it in place, and a result from the detail page replaces it. finish always
 * hands it back as the result. When the server's count is 0, the like and comment counts fall back
 * to the sizes of the zone's privateinfo and recordinfo lists.
 */
package com.android.chmo.ui.activity.model;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.Res;
import com.android.chmo.http.service.FindService;
import com.android.chmo.model.ModelZone;
import com.android.chmo.ui.adpater.ShowImageAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShowImageActivity extends BaseActivity {

    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.info)
    TextView infoView;
    @BindView(R.id.good)
    TextView goodView;
    @BindView(R.id.goodNum)
    TextView goodNumView;
    @BindView(R.id.commentNum)
    TextView commentNumView;

    private List<String> imgList = new ArrayList<>();
    private ModelZone zone;

    @OnClick(R.id.back)
    public void back() {
        close();
    }

    @Override
    public void initView() {
        imgList = getIntent().getStringArrayListExtra("images");
        // The zone extra must be present, since its intro is read a few steps below without a null
        // check.
        zone = (ModelZone) getIntent().getSerializableExtra("zone");

        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // rebuilt when swiping back.
        pager.setOffscreenPageLimit(3);
        ShowImageAdapter adapter = new ShowImageAdapter(this, getSupportFragmentManager(), imgList);
        pager.setAdapter(adapter);

        infoView.setText(zone.intro);
        fillView();
    }

    private void fillView() {
        goodView.setText(zone.islikes == 1 ? "取消" : "赞");

        // For example, a count of 0 with a privateinfo list of 4 entries is shown as 4; the
        // derived count is written back into zone, so it travels with the result.
        if(zone.likeCount == 0 && zone.privateinfo != null) {
            zone.likeCount = zone.privateinfo.size();
        }
        goodNumView.setText(""+zone.likeCount);

        if(zone.commentCount == 0 && zone.recordinfo != null) {
            zone.commentCount = zone.recordinfo.size();
        }
        commentNumView.setText(""+zone.commentCount);
    }

    @OnClick(R.id.good)
    public void good() {
        showLoading();
        // 1 likes, 2 removes an existing like
        final int type = zone.islikes == 1 ? 2 : 1;
        FindService.setGood(zone.privatepk, type, new RequestCallback() {
            @Override
            public void onSuccess(String jsonMsg) {
                hideLoading();
                Res result = new Gson().fromJson(jsonMsg, Res.class);
                if(result.msg.equals("success")) {
                    // islikes takes the request type, so after an unlike it holds 2, which the
                    // label check treats as not liked.
                    zone.islikes = type;
                    zone.privateinfo = null; // the likers list no longer matches: a count of 0 must not fall back to it
                    if(type == 2) {
                        zone.likeCount--;
                    } else {
                        zone.likeCount++;
                    }
                    goodView.setText(zone.islikes == 1 ? "取消" : "赞");
                    goodNumView.setText(""+zone.likeCount);
                    // Posts the string zoneRefresh on the default EventBus for any subscriber to
                    // that event type.
                    EventBus.getDefault().post("zoneRefresh");
                } else {
                    showToast("操作失败");
                }
            }

            @Override
            public void onFailure(String errJson) {
                hideLoading();
                showToast("操作失败");
            }
        });
    }

    @OnClick({R.id.comment, R.id.count_content})
    public void comment(View view) {
        Intent intent = new Intent(this, ModelZoneDetailActivity.class);
        // The answer to request code 1 is handled in onActivityResult.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("zone", zone);
        openPageForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK answer to the detail page that carries a zone replaces the current one;
        // fillView then redraws the label and both counts from it.
        if(resultCode == Activity.RESULT_OK && requestCode == 1) {
            if(data.hasExtra("zone")) {
                zone = (ModelZone) data.getSerializableExtra("zone");
                fillView();
            }
        }
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // finish runs on every close path, so the caller always gets RESULT_OK with the latest
        // zone, even when nothing changed.
        intent.putExtra("zone", zone);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_show_images;
    }
}

/*
 * Shows one model's profile screen and the actions a viewer can take on it: follow, chat, video
 * call, reward, gift, reserve, block, report and share to WeChat. initView takes the model key
 * from the intent and draws any ModelInfo passed in at once through fillModelInfo. It then starts
 * two independent requests: getModelInfo refetches the model, redraws it and then fetches the
 * video price, and loadDetail fills the skill, honor, label, fan and promotion sections. The model
 * field is state shared by the click handlers, and the follow toggle and the price fetch change
 * its fields in place. Most actions check login first and show the login dialog instead when the
 * user is signed out.
 */
package com.android.chmo.ui.activity.model;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.app.ChmoApplication;
import com.android.chmo.app.VChatManager;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.CanChatResponse;
import com.android.chmo.http.response.ModelDetailRes;
import com.android.chmo.http.response.ModelListRes;
import com.android.chmo.http.response.Res;
import com.android.chmo.http.response.VideoPriceRes;
import com.android.chmo.http.service.ModelService;
import com.android.chmo.http.service.PayService;
import com.android.chmo.http.service.UserService;
import com.android.chmo.model.ActivityInfo;
import com.android.chmo.model.MemberInfo;
import com.android.chmo.model.ModelInfo;
import com.android.chmo.model.ModelLabel;
import com.android.chmo.model.ModelPhoto;
import com.android.chmo.model.ModelSkill;
import com.android.chmo.ui.activity.WebViewActivity;
import com.android.chmo.ui.activity.me.RechargeActivity;
import com.android.chmo.ui.adpater.ImagePagerAdapter;
import com.android.chmo.ui.dialog.ActionSheet;
import com.android.chmo.ui.dialog.CallRewardDialog;
import com.android.chmo.ui.dialog.ConfirmDialog;
import com.android.chmo.ui.dialog.SendGiftDialog;
import com.android.chmo.ui.dialog.ShareDialog;
import com.android.chmo.ui.view.PageIndexView;
import com.android.chmo.ui.view.RoundImageView;
import com.android.chmo.ui.view.StarView;
import com.android.chmo.utils.LoginUtils;
import com.android.chmo.utils.XUtilsImage;
import com.android.chmo.wxapi.WeChatManager;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 模特详情
 */
public class ModelDetailActivity extends BaseActivity implements ShareDialog.OnShareListener {

    /**
     * Views injected by ButterKnife from the ids in activity_model_detail; the fill methods below
     * write into them.
     */
    @BindView(R.id.images)
    ViewPager imagePager;
    @BindView(R.id.imgIndex)
    PageIndexView imgIndexView;
    @BindView(R.id.status)
    ImageView statusView;
    /**
     * This price label is written both by fillModelInfo and by loadVideoPrice, and the latter
     * overwrites it with the fetched per-minute price.
     */
    @BindView(R.id.video_price)
    TextView videoPice;
    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.sign)
    TextView signView;
    @BindView(R.id.star)
    StarView starView;
    @BindView(R.id.works)
    TextView worksView;
    @BindView(R.id.tv_skills)
    TextView tvSkills;
    @BindView(R.id.three)
    TextView threeView;
    @BindView(R.id.height)
    TextView heightView;
    @BindView(R.id.weight)
    TextView weightView;
    @BindView(R.id.skill_container)
    LinearLayout skillContainer;
    @BindView(R.id.honor_container)
    LinearLayout honorContainer;
    @BindView(R.id.fansCount)
    TextView fansCountView;
    /**
     * The selected state and the text of tvFollow are driven only by fillFollowBtn.
     */
    @BindView(R.id.follow_btn)
    LinearLayout followBtn;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    /**
     * The three fan avatars are filled in order by fillFans.
     */
    @BindView(R.id.icon1)
    RoundImageView icon1;
    @BindView(R.id.icon2)
    RoundImageView icon2;
    @BindView(R.id.icon3)
    RoundImageView icon3;
    @BindView(R.id.profile_container)
    LinearLayout profileContainer;
    @BindView(R.id.label_container)
    LinearLayout labelContainer;
    /**
     * Made visible only when the detail response has a top party; tapping it opens that party's
     * web page.
     */
    @BindView(R.id.tv_promote)
    TextView tvPromote;

    /**
     * First entry of the detail response's topParty list; it stays null when that list is empty or
     * absent, and then clickTopParty does nothing.
     */
    private ActivityInfo topParty;

    /**
     * Key used by getModelInfo and loadDetail; it comes from the intent and is reset from model
     * each time fillModelInfo runs.
     */
    private String modelPk;
    /**
     * Null until the intent supplies a model or getModelInfo succeeds. Click handlers read it
     * directly, and clickFollow and loadVideoPrice update its fields in place.
     */
    private ModelInfo model;

    /**
     * These detail lists start empty and are replaced whole by loadDetail, but only when the
     * response carries a non-null list.
     */
    private List<ModelSkill> skillList = new ArrayList<>();
    private List<String> honorList = new ArrayList<>();
    public List<ModelLabel> labelList = new ArrayList<>();

    /**
     * Created once in initView with this activity as its listener, so its two WeChat choices land
     * in onShareWechatSession and onShareWechatTimeline.
     */
    private ShareDialog shareDialog;

    /**
     * WeChat API handle taken from the WeChatManager singleton after init; both share methods send
     * their request through it.
     */
    private IWXAPI iwxapi;

    @Override
    protected int getContentResId() {
        return R.layout.activity_model_detail;
    }

    @Override
    protected int getStatusBarStyle() {
        return STATUS_BAR_STYLE_LIGHT_CONTENT;
    }

    @Override
    public void initView() {
        // The share dialog must exist before onClickShare can show it.
        shareDialog = new ShareDialog(this);
        shareDialog.setOnShareListener(this);

        WeChatManager weChatManager = WeChatManager.getInstance();
        weChatManager.init(this);
        iwxapi = weChatManager.getApi();

        // A full ModelInfo in the "model" extra wins over a bare "modelPk" extra. With the former
        // the screen is drawn at once; with the latter it is drawn only when getModelInfo returns.
        if (getIntent().hasExtra("model")) {
            model = (ModelInfo) getIntent().getSerializableExtra("model");
            modelPk = model.modelpk;
        } else if (getIntent().hasExtra("modelPk")) {
            modelPk = getIntent().getStringExtra("modelPk");
        }

        // Both requests are asynchronous and may finish in either order. fillModelInfo runs
        // synchronously between them and returns at once when no model was passed.
        getModelInfo(modelPk);

        fillModelInfo();

        loadDetail();
    }

    /**
     * Writes every view that depends on the model. It can run twice, once for the intent's model
     * and once for the fetched one, so the container it rebuilds is cleared before rows are added.
     */
    private void fillModelInfo() {
        if (null == model) {
            return;
        }

        // Keeps modelPk in step with the model actually on screen, which may be the fetched one.
        modelPk = model.modelpk;

        nameView.setText(model.name);
        signView.setText(model.lname);
        worksView.setText(model.occupation);
        tvSkills.setText(model.skillnames);
        // Numbers get their unit suffix by string concatenation. For example, a height of 170
        // shows as "170cm", and bust 84, waist 60 and hip 88 show as "84-60-88".
        videoPice.setText(model.vprice + "M币/分钟");
        heightView.setText(model.hei + "cm");
        weightView.setText(model.wei + "kg");
        threeView.setText(model.bust + "-" + model.wai + "-" + model.hip);
        starView.setStar(model.star);

        // is_a picks the status icon: 0 uses status_outline, 1 uses status_online, and any other
        // value uses status_calling. sendVideo reads the same field but stops only on 0 and 2.
        if (model.is_a == 0) {
            statusView.setImageResource(R.mipmap.status_outline);
        } else if (model.is_a == 1) {
            statusView.setImageResource(R.mipmap.status_online);
        } else {
            statusView.setImageResource(R.mipmap.status_calling);
        }

        fillFollowBtn();
        fillModelPic(model.modelphoto);
        // Cleared first because fillModelInfo can run twice; without this the eight profile rows
        // would appear twice.
        profileContainer.removeAllViews();
        addProfile("接单总数", model.totalOrder);
        // A percent sign is appended to orderRate, so 95 shows as "95%".
        addProfile("接听率", model.orderRate + "%");
        addProfile("城市", model.areaname);
        addProfile("年龄", model.age);
        addProfile("职业", model.occupation);
        addProfile("星座", model.constellation);
        addProfile("毕业院校", model.college);
        addProfile("兴趣爱好", model.hobby);
    }

    /**
     * isattention 1 means followed and gives a selected button with 12sp text. Any other value
     * shows the unfollowed label at 13sp. clickFollow calls this again after a successful toggle.
     */
    private void fillFollowBtn() {
        fansCountView.setText("粉丝" + model.fcount);
        followBtn.setSelected(model.isattention == 1);
        tvFollow.setText(model.isattention == 1 ? "已关注" : "关注");
        tvFollow.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.isattention == 1 ? 12 : 13);
    }

    /**
     * Maps the photos to their path strings for ImagePagerAdapter and sizes the page indicator to
     * match them.
     */
    private void fillModelPic(List<ModelPhoto> modelPhotos) {
        List<String> photos = new ArrayList<>();
        for (ModelPhoto modelPhoto : modelPhotos) {
            photos.add(modelPhoto.photo);
        }

        imagePager.setAdapter(new
                ImagePagerAdapter(this, getSupportFragmentManager(), photos));
        imgIndexView.setDefDrawable(R.mipmap.page_indicator);
        imgIndexView.setSelectedIndexDrawable(R.mipmap.page_indicator_focused);

        imgIndexView.setCount(photos.size());
        // With zero or one photo the indicator is hidden, since there is nothing to page between.
        imgIndexView.setVisibility(photos.size() > 1 ? View.VISIBLE : View.GONE);
        imgIndexView.setCurIndex(0);
        // Keeps the indicator in step with the pager as the user swipes; only onPageSelected does
        // any work.
        imagePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                imgIndexView.setCurIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Rebuilds the skill rows from skillList, each priced per hour. Each row is 50dp high,
     * converted to pixels with the display density; at density 3.0 that is 150px.
     */
    private void fillModelSkill() {
        skillContainer.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        for (ModelSkill modelSkill : skillList) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_model_info, null);
            TextView skill = (TextView) item.findViewById(R.id.skill);
            TextView price = (TextView) item.findViewById(R.id.price);
            skill.setText(modelSkill.name);
            price.setText(modelSkill.price + "元/小时");
            skillContainer.addView(item, layoutParams);
        }
    }

    /**
     * Uses the same 50dp row scheme as fillModelSkill, but inflates item_model_honor and shows
     * only the honor text.
     */
    private void fillModelHonor() {
        honorContainer.removeAllViews();
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));
        for (String modelHonor : honorList) {
            View item = LayoutInflater.from(this).inflate(R.layout.item_model_honor, null);
            TextView name = (TextView) item.findViewById(R.id.name);
            name.setText(modelHonor);
            honorContainer.addView(item, layoutParams);
        }
    }

    /**
     * Unlike the row heights above, the height of 60 and the right margin of 15 are raw pixels,
     * not converted from dp, so labels look smaller on denser screens.
     */
    private void fillModelLabel() {
        labelContainer.removeAllViews();
        int[] labelBgRes = new int[]{R.drawable.label1, R.drawable.label2, R.drawable.label3};

        LinearLayout.LayoutParams itemLayout = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                60);
        itemLayout.rightMargin = 15;
        for (int i = 0; i < labelList.size() && i < labelBgRes.length; i++) {
            TextView label = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.label_item, null);
            label.setText(labelList.get(i).name);
            // Each label takes the background at its own index in labelBgRes, so only the first
            // three labels are shown.
            label.setBackgroundResource(labelBgRes[i]);
            labelContainer.addView(label, itemLayout);
        }
    }

    /**
     * Each avatar URL is built by HttpApi.getImgUrl from the fan's hPhoto before it is loaded into
     * the matching icon.
     */
    private void fillFans(List<MemberInfo> fans) {
        RoundImageView[] fanIcons = new RoundImageView[]{icon1, icon2, icon3};
        // Fans fill icon1, icon2 and icon3 in order, so only the first three are shown. Icons
        // past the list size keep their previous visibility.
        for (int i = 0; i < fans.size() && i < fanIcons.length; i++) {
            XUtilsImage.display(fanIcons[i], HttpApi.getImgUrl(fans.get(i).hPhoto));
            fanIcons[i].setVisibility(View.VISIBLE);
        }
    }

    /**
     * An empty list leaves tvPromote as the layout set it and leaves topParty unchanged.
     */
    private void fillTopParty(List<ActivityInfo> activityInfos) {
        if (activityInfos.size() > 0) {
            topParty = activityInfos.get(0);
            tvPromote.setText(topParty.Intro);
            tvPromote.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reuses the item_model_info row, with the label in the skill view and the value in the price
     * view. Rows are appended, so callers clear profileContainer first.
     */
    private void addProfile(String skillStr, String priceStr) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics()));

        View item = LayoutInflater.from(this).inflate(R.layout.item_model_info, null);
        TextView skill = (TextView) item.findViewById(R.id.skill);
        TextView price = (TextView) item.findViewById(R.id.price);
        skill.setText(skillStr);
        price.setText(priceStr);
        profileContainer.addView(item, layoutParams);
    }

    /**
     * The response holds a list and only its first entry is used. A null or empty list, or a
     * failed request, shows a toast and closes the screen.
     */
    private void getModelInfo(String modelPk) {
        ModelService.getModelInfo(modelPk, new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                ModelListRes modelListRes = new Gson().fromJson(json, ModelListRes.class);
                if (null != modelListRes.data && modelListRes.data.size() > 0) {
                    model = modelListRes.data.get(0);
                    fillModelInfo();
                    // The price is fetched only once a model is known, because the request needs
                    // the model's memberpk.
                    loadVideoPrice();
                } else {
                    showToast("模特信息获取失败");
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {
                showToast("模特信息获取失败");
                finish();
            }
        });
    }

    /**
     * Each section is redrawn only when its part of the response is non-null, so a missing part
     * keeps whatever was shown before. A failed request is ignored and every section stays as it
     * was.
     */
    private void loadDetail() {
        ModelService.getModelDetailInfo(modelPk, new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                ModelDetailRes detailRes = new Gson().fromJson(json, ModelDetailRes.class);
                if (null != detailRes.dogetprice) {
                    skillList = detailRes.dogetprice;
                    fillModelSkill();
                }
                if (null != detailRes.dogethonorname) {
                    honorList = detailRes.dogethonorname;
                    fillModelHonor();
                }
                // Labels are drawn only when both the figure object and its selffigure list are
                // present.
                if (null != detailRes.dogetmodelfigure && null != detailRes.dogetmodelfigure.selffigure) {
                    labelList = detailRes.dogetmodelfigure.selffigure;
                    fillModelLabel();
                }
                if (null != detailRes.fans) {
                    fillFans(detailRes.fans);
                }
                if (null != detailRes.topParty) {
                    fillTopParty(detailRes.topParty);
                }

                // A caller can pass sendVideo=true to start a video call automatically once the
                // detail arrives; the same login and status checks as the button apply.
                if (getIntent().getBooleanExtra("sendVideo", false)) {
                    sendVideo();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * Queries by the model's memberpk rather than modelpk. When msg is "success" the price is
     * stored in model.vprice, so a later sendVideo passes the fresh price to VChatManager; any
     * other msg, or a failure, keeps the price from the model data.
     */
    private void loadVideoPrice() {
        ModelService.getModelVideoPrice(model.memberpk, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                VideoPriceRes videoPriceRes = new Gson().fromJson(res, VideoPriceRes.class);
                if (videoPriceRes.msg.equals("success")) {
                    model.vprice = videoPriceRes.vprice;
                    videoPice.setText(model.vprice + "M币/分钟");
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    @OnClick(R.id.back)
    public void back() {
        close();
    }

    @OnClick(R.id.iv_more)
    void onClickMore() {
        // Position 0 is block and position 1 is report, matching the order of the item and icon
        // arrays; the sheet is dismissed before either runs.
        new ActionSheet(this).setItems(new String[]{"屏蔽", "举报"})
                .setIcons(new int[]{R.mipmap.icon_pingbi, R.mipmap.icon_jubao_02})
                .setOnItemClickListener(new ActionSheet.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position, ActionSheet dialog) {
                        dialog.dismiss();
                        switch (position) {
                            case 0:
                                block();
                                break;
                            case 1:
                                report();
                                break;
                        }
                    }

                    @Override
                    public void onCancelClick(ActionSheet dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @OnClick(R.id.iv_share)
    void onClickShare() {
        shareDialog.show();
    }

    @OnClick(R.id.ll_fans)
    void onClickFans() {
        Intent intent = new Intent(this, FansActivity.class);
        intent.putExtra("modelPK", model.modelpk);
        openPage(intent);
    }

    @OnClick(R.id.tv_promote)
    void clickTopParty() {
        // Does nothing until fillTopParty has set topParty.
        if (null != topParty) {
            WebViewActivity.start(this, topParty.url, topParty.PK, model.modelpk);
        }
    }

    @OnClick(R.id.privateZone)
    public void privateZone() {
        // The zone page receives the whole ModelInfo object as it currently stands, not just its
        // key.
        if (!ChmoApplication.isLogin()) {
            ChmoApplication.showLoginDialog(this);
            return;
        }
        Intent intent = new Intent(this, ModelZoneActivity.class);
        intent.putExtra("model", model);
        openPage(intent);
    }

    @OnClick(R.id.follow_btn)
    public void clickFollow() {
        if (!ChmoApplication.isLogin()) {
            ChmoApplication.showLoginDialog(this);
            return;
        }
        showLoading();
        // The request sends 2 to unfollow when the model is currently followed (isattention 1) and
        // 1 to follow otherwise.
        int isattention = model.isattention == 1 ? 2 : 1;
        ModelService.setFollow(model.modelpk, isattention, new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                hideLoading();
                Res res = new Gson().fromJson(json, Res.class);
                // Local state flips only after the server reports success; for example, followed
                // with fcount 10 becomes isattention 0 and fcount 9. After an unfollow isattention
                // is 0, not 2, and the next tap sends 1, because any value other than 1 counts as
                // not followed.
                if (res.msg.equals("success")) {
                    if (model.isattention == 1) {
                        model.isattention = 0;
                        model.fcount--;
                    } else {
                        model.isattention = 1;
                        model.fcount++;
                    }
                    fillFollowBtn();
                    // Posts the plain string "followChange" on the default EventBus for listeners
                    // elsewhere.
                    EventBus.getDefault().post("followChange");
                } else {
                    // isattention still holds the value from before the tap here, so the toast
                    // matches the attempted action: a failed unfollow when it was 1, a failed
                    // follow otherwise.
                    showToast(model.isattention == 1 ? "取消失败" : "关注失败");
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                showToast(model.isattention == 1 ? "取消失败" : "关注失败");
            }
        });
    }

    @OnClick(R.id.talk)
    public void talk() {
        if (!ChmoApplication.isLogin()) {
            ChmoApplication.showLoginDialog(this);
            return;
        }
        showLoading();
        // 先判断是否能够聊天
        UserService.canChat(new RequestCallback() {
            @Override
            public void onSuccess(String json) {
                hideLoading();
                CanChatResponse res = new Gson().fromJson(json, CanChatResponse.class);
                // 如果能够聊天，就打开聊天界面
                if (res.isCanChat()) {
                    NimUIKit.startP2PSession(ModelDetailActivity.this, model.memberpk);
                } else {
                    // 否则提示先充值
                    new ConfirmDialog(ModelDetailActivity.this)
                            .setButton("立即充值", "取消")
                            .setMsg("聊天功能仅对充值用户开放，立即充值即可聊天")
                            .setDialogListener(new ConfirmDialog.DialogListener() {
                                @Override
                                public void onOk(Dialog dialog) {
                                    openPage(RechargeActivity.class);
                                }

                                @Override
                                public void onCancel(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
            }

            // If the chat check fails, the loading indicator is hidden and no message is shown.
            @Override
            public void onFailure(String error) {
                hideLoading();
            }
        });
    }

    /**
     * Opens the reward picker; a chosen amount that the balance covers goes on to reward for a
     * second confirmation.
     */
    @OnClick(R.id.call)
    public void call() {
        if (!ChmoApplication.isLogin()) {
            ChmoApplication.showLoginDialog(this);
            return;
        }
        new CallRewardDialog(this)
                .setSelectListener(new CallRewardDialog.RewardSelectListener() {
                    @Override
                    public void onSelect(int rewardMount, Dialog dialog) {
                        // The balance is the login user's coin_a string parsed as a float. For
                        // example, "30.5" against an amount of 50 fails the check, and the picker
                        // stays open so another amount can be chosen.
                        float totalBelance = Float.parseFloat(ChmoApplication.getApp().getLoginUser().coin_a);
                        if (totalBelance < rewardMount) {
                            showToast("余额不足，请充值");
                            return;
                        }
                        dialog.dismiss();
                        reward(rewardMount);
                    }
                })
                .show();
    }

    /**
     * Also run from loadDetail when the intent asks for it. is_a 0 (offline) and 2 (in a call)
     * stop here with a toast; other values reach VChatManager with the model's current name and
     * per-minute price.
     */
    @OnClick(R.id.sendVideo)
    public void sendVideo() {
        if (!ChmoApplication.isLogin()) {
            ChmoApplication.showLoginDialog(this);
            return;
        }

        if (model.is_a == 0) {
            showToast("模特当前离线");
            return;
        } else if (model.is_a == 2) {
            showToast("模特正在通话中，请稍后再试");
            return;
        }
        VChatManager.getInstance().startVChat(this, model.memberpk, model.name, model.vprice);
    }

    @OnClick(R.id.reserve)
    public void reserve() {
        if (!ChmoApplication.isLogin()) {
            ChmoApplication.showLoginDialog(this);
            return;
        }
        Intent intent = new Intent(this, ModelReserveActivty.class);
        intent.putExtra("model", model);
        openPage(intent);
    }

    @OnClick(R.id.gift)
    void sendGift() {
        if (!ChmoApplication.isLogin()) {
            ChmoApplication.showLoginDialog(this);
            return;
        }
        SendGiftDialog.present(ModelDetailActivity.this, model.modelpk, "");
    }

    /**
     * The amount is sent as a decimal string together with the model's modelpk. On success the
     * login user is refreshed through LoginUtils.refreshUser; on any other msg or a failure only a
     * toast is shown.
     */
    private void reward(int rewardValue) {
        new ConfirmDialog(this).setMsg("确定要打赏" + rewardValue + "元？")
                .setDialogListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onOk(Dialog dialog) {
                        dialog.dismiss();
                        showLoading();
                        PayService.sendRedPkg(model.modelpk,
                                String.valueOf(rewardValue),
                                new RequestCallback() {
                                    @Override
                                    public void onSuccess(String res) {
                                        hideLoading();
                                        Res value = new Gson().fromJson(res, Res.class);
                                        if (value.msg.equals("success")) {
                                            showToast("打赏成功");
                                            LoginUtils.refreshUser();
                                        } else {
                                            showToast("打赏失败");
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        hideLoading();
                                        showToast("打赏失败");
                                    }
                                });
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Checks login itself because onClickMore reaches this without a login check.
     */
    private void report() {
        if (!ChmoApplication.isLogin()) {
            ChmoApplication.showLoginDialog(this);
            return;
        }
        Intent intent = new Intent(this, ModelReportActivity.class);
        intent.putExtra("modelPk", model.modelpk);
        openPage(intent);
    }

    /**
     * After the user confirms, asks the server to hide this model. On success it posts
     * "modelChange" on EventBus and closes the screen; on failure it stays open with a toast.
     */
    private void block() {
        if (!ChmoApplication.isLogin()) {
            ChmoApplication.showLoginDialog(this);
            return;
        }
        new ConfirmDialog(this).setMsg("是否确定屏蔽该模特？")
                .setDialogListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onOk(Dialog dialog) {
                        dialog.dismiss();
                        showLoading();
                        UserService.shieldModel(model.modelpk,
                                new RequestCallback() {
                                    @Override
                                    public void onSuccess(String res) {
                                        hideLoading();
                                        Res value = new Gson().fromJson(res, Res.class);
                                        if (value.msg.equals("success")) {
                                            showToast("屏蔽成功");
                                            EventBus.getDefault().post("modelChange");
                                            finish();
                                        } else {
                                            showToast("屏蔽失败");
                                        }
                                    }

                                    @Override
                                    public void onFailure(String error) {
                                        hideLoading();
                                        showToast("屏蔽失败");
                                    }
                                });
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 分享给微信朋友
     */
    @Override
    public void onShareWechatSession() {
        // The card link carries the model's modelpk and the login user's qrcode as query
        // parameters. Both share methods build it the same way and differ only in title and scene.
        String url = "http://app.sample-host.example/thmodel/modelCard.jsp?" +
                "modelpk=" + model.modelpk + "&code=" + ChmoApplication.getApp().getLoginUser().qrcode;
        WXWebpageObject webpage = new WXWebpageObject(url);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "千模通告";
        msg.description = model.name + "，千模平台优秀模特，马上跟她视频认识一下吧。";
        // The launcher icon is decoded again as the thumbnail on every share.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // WXSceneSession sends the card to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        iwxapi.sendReq(req);
    }

    /**
     * 分享到微信朋友圈
     */
    @Override
    public void onShareWechatTimeline() {
        String url = "http://app.sample-host.example/thmodel/modelCard.jsp?" +
                "modelpk=" + model.modelpk + "&code=" + ChmoApplication.getApp().getLoginUser().qrcode;
        WXWebpageObject webpage = new WXWebpageObject(url);
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // For the timeline, the descriptive sentence is used as both title and description.
        msg.title = model.name + "，千模平台优秀模特，马上跟她视频认识一下吧。";
        msg.description = model.name + "，千模平台优秀模特，马上跟她视频认识一下吧。";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // WXSceneTimeline posts the card to the user's timeline rather than to one chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.message = msg;
        iwxapi.sendReq(req);
    }
}

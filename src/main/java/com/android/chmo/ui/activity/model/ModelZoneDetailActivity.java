/*
 * Shows a single zone post above its paged comments and lets the user like it, comment on it and
 * open its pictures. initView takes the ModelZone passed under "zone", builds the image URL list
 * from its items, fills the header and starts a refresh that loads comment page 1. The zone object
 * is the shared state. Liking, commenting and the picture screen's result all update it and then
 * redraw the counts through fillCounts. Liking and commenting also post "zoneRefresh" so that
 * ModelZoneActivity reloads its list.
 */
package com.android.chmo.ui.activity.model;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.CommentListRes;
import com.android.chmo.http.response.Res;
import com.android.chmo.http.service.FindService;
import com.android.chmo.http.service.ModelService;
import com.android.chmo.model.CommentInfo;
import com.android.chmo.model.ModelZone;
import com.android.chmo.ui.adpater.CommentAdapter;
import com.android.chmo.ui.view.ImageGroupView;
import com.android.chmo.ui.view.RefreshListView;
import com.android.chmo.utils.CommonUtils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One zone post: pictures, text, likes and comments. Every finish returns RESULT_OK with the
 * current zone, as ShowImageActivity does.
 */
public class ModelZoneDetailActivity extends BaseActivity implements RefreshListView.RefreshListener {
    @BindView(R.id.refreshList)
    RefreshListView refreshListView;
    @BindView(R.id.zoneHeader)
    View headerView;
    @BindView(R.id.imageGroup)
    ImageGroupView imageGroupView;
    @BindView(R.id.time)
    TextView timeView;
    @BindView(R.id.info)
    TextView infoView;
    @BindView(R.id.goodIcon)
    ImageView goodIcon;
    @BindView(R.id.goodText)
    TextView goodNum;
    @BindView(R.id.commentText)
    TextView commentNum;
    @BindView(R.id.commentInput)
    EditText commentEdit;

    /**
     * Shared with the adapter through setList; loadComment clears it for page 1 and appends later
     * pages.
     */
    private List<CommentInfo> mList = new ArrayList<>();
    /**
     * Full image addresses built once from zone.iteminfo; the same list is sent to
     * ShowImageActivity.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private ModelZone zone;
    /**
     * Last comment page loaded; only a successful response moves it.
     */
    private int pageNo = 1;

    @Override
    public void initView() {
        zone = (ModelZone) getIntent().getSerializableExtra("zone");
        // The post header is laid out in this screen's layout and moved into the list, so it
        // scrolls with the comments.
        ((ViewGroup) headerView.getParent()).removeView(headerView);
        // ListView children take AbsListView.LayoutParams; the params left from the old parent are
        // of that parent's type.
        headerView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        refreshListView.getListView().addHeaderView(headerView);
        refreshListView.setRefreshListener(this);
        commentAdapter = new CommentAdapter(this);
        refreshListView.setAdapter(commentAdapter);
        // The keyboard's send action posts the comment just as the send button does; other actions
        // return false so the editor handles them itself.
        commentEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                    return true;
                }
                return false;
            }
        });
        // A zone without items has no pictures, so the image group is hidden just below.
        if (zone.iteminfo != null) {
            for (ModelZone.ZoneItem item : zone.iteminfo) {
                imgList.add(HttpApi.getImgUrl(item.url));
            }
        }
        imageGroupView.setVisibility(imgList.isEmpty() ? View.GONE : View.VISIBLE);
        imageGroupView.setImageList(imgList);
        timeView.setText(zone.pdate);
        infoView.setText(zone.intro);
        fillCounts();
        refreshListView.autoRefresh();
    }

    /**
     * A zero count falls back to the size of the attached list, as in ShowImageActivity.
     */
    private void fillCounts() {
        // Example: likeCount 0 with three likers in privateinfo shows "点赞3", while a nonzero count
        // is kept as received.
        if (zone.likeCount == 0 && zone.privateinfo != null) {
            zone.likeCount = zone.privateinfo.size();
        }
        if (zone.commentCount == 0 && zone.recordinfo != null) {
            zone.commentCount = zone.recordinfo.size();
        }
        // islikes equal to 1 means the user has liked this post; any other value draws the plain
        // icon.
        goodIcon.setImageResource(zone.islikes == 1 ? R.mipmap.gooded : R.mipmap.good);
        goodNum.setText("点赞" + zone.likeCount);
        commentNum.setText("评论" + zone.commentCount);
    }

    @OnClick(R.id.imageGroup)
    public void showImages() {
        Intent intent = new Intent(this, ShowImageActivity.class);
        intent.putStringArrayListExtra("images", imgList);
        intent.putExtra("zone", zone);
        // Request code 1 is the one onActivityResult matches on.
        openPageForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ShowImageActivity returns the zone with the likes it may have changed.
        if (resultCode == Activity.RESULT_OK && requestCode == 1 && data.hasExtra("zone")) {
            // Replaces the whole zone object, so later likes and comments build on the returned
            // copy.
            zone = (ModelZone) data.getSerializableExtra("zone");
            fillCounts();
        }
    }

    @Override
    public void onRefresh() {
        loadComment(1);
    }

    @Override
    public void onLoadMore() {
        // Unlike ModelZoneActivity, this has no delay and requests pageNo + 1 at once.
        loadComment(pageNo + 1);
    }

    private void loadComment(final int page) {
        FindService.getCommentList(zone.privatepk, page, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                refreshListView.finishRefresh();
                CommentListRes listRes = new Gson().fromJson(res, CommentListRes.class);
                if (listRes.data != null) {
                    // Moved only when data arrives, so a failed load-more repeats the same page.
                    pageNo = page;
                    if (page == 1) {
                        mList.clear();
                    }
                    mList.addAll(listRes.data);
                    commentAdapter.setList(mList);
                    // Exactly PAGE_SIZE comments keeps load-more on; fewer means the last page was
                    // reached.
                    if (listRes.data.size() == Constants.PAGE_SIZE) {
                        refreshListView.setEnableLoadMore(true);
                    } else {
                        refreshListView.setNoMoreData();
                    }
                }
            }

            @Override
            public void onFailure(String err) {
                refreshListView.finishRefresh();
            }
        });
    }

    /**
     * goodModelZone takes no like/unlike type: the server toggles the like, and so does the zone
     * here on success.
     */
    @OnClick(R.id.goodBtn)
    public void good() {
        showLoading();
        ModelService.goodModelZone(zone.privatepk, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                hideLoading();
                Res r = new Gson().fromJson(res, Res.class);
                if ("success".equals(r.msg)) {
                    // Flips the local state to match the server: islikes 0 with likeCount 4
                    // becomes 1 and 5, and a second tap gives 0 and 4 again.
                    zone.islikes = zone.islikes == 1 ? 0 : 1;
                    zone.likeCount += zone.islikes == 1 ? 1 : -1;
                    zone.privateinfo = null; // the likers list no longer matches: a count of 0 must not fall back to it
                    fillCounts();
                    // Reaches ModelZoneActivity's bus subscriber, which reloads page 1 so its list
                    // shows the new count.
                    EventBus.getDefault().post("zoneRefresh");
                } else {
                    showToast("操作失败");
                }
            }

            @Override
            public void onFailure(String err) {
                hideLoading();
                showToast("操作失败");
            }
        });
    }

    @OnClick(R.id.send)
    public void sendComment() {
        // The keyboard closes even when the text is empty and nothing is sent.
        CommonUtils.closeKeybord(commentEdit, this);
        String content = commentEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            return;
        }
        showLoading();
        FindService.sendComment(zone.privatepk, content, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                hideLoading();
                Res r = new Gson().fromJson(res, Res.class);
                if ("success".equals(r.msg)) {
                    // Reloads comments from page 1 so the new one appears, and the count is bumped
                    // locally rather than read back from the server.
                    onRefresh();
                    zone.commentCount++;
                    fillCounts();
                    // The text is cleared only after success, so a failed send leaves it in place
                    // for another try.
                    commentEdit.setText("");
                    EventBus.getDefault().post("zoneRefresh");
                } else {
                    showToast("评论失败");
                }
            }

            @Override
            public void onFailure(String err) {
                hideLoading();
                showToast("评论失败");
            }
        });
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("zone", zone);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_model_zone_detail;
    }
}

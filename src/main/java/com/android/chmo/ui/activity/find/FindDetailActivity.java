/*
 * Shows one find post: a header with the author, a big image, and like and follow controls,
 * followed by a paged comment list and a comment input bar that appears above the soft keyboard.
 * initView reads the FindInfo passed under the "data" extra, then builds and fills the header. It
 * also starts the comment list and fetches the author's ModelInfo, which the avatar click uses.
 * The like, follow and comment actions each call a service; on a "success" message they update the
 * shared info object and the header, then post an EventBus string. A global layout listener
 * watches the window's visible height to place, show and hide the input bar.
 */
package com.android.chmo.ui.activity.find;

import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.chmo.R;
import com.android.chmo.app.ChmoApplication;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.constant.Constants;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.CommentListRes;
import com.android.chmo.http.response.ModelListRes;
import com.android.chmo.http.response.Res;
import com.android.chmo.http.service.FindService;
import com.android.chmo.http.service.ModelService;
import com.android.chmo.model.CommentInfo;
import com.android.chmo.model.FindInfo;
import com.android.chmo.model.ModelInfo;
import com.android.chmo.ui.activity.model.ModelDetailActivity;
import com.android.chmo.ui.adpater.CommentAdapter;
import com.android.chmo.ui.view.RefreshListView;
import com.android.chmo.utils.CommonUtils;
import com.android.chmo.utils.DateUtils;
import com.android.chmo.utils.PixelUtils;
import com.android.chmo.utils.TimeUtils;
import com.android.chmo.utils.XUtilsImage;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FindDetailActivity extends BaseActivity implements RefreshListView.RefreshListener {
    @BindView(R.id.refreshList)
    RefreshListView refreshListView;
    @BindView(R.id.commentBottom)
    View commentBottom;
    @BindView(R.id.commentInput)
    EditText commentEdit;

    /**
     * Accumulates comments across pages. It is cleared only when page 1 arrives, and the whole
     * list is handed to the adapter after each load.
     */
    private List<CommentInfo> mList = new ArrayList<>();
    private CommentAdapter commentAdapter;
    private FindInfo info;
    /**
     * Last page that loaded with non-null data. onLoadMore asks for pageNo + 1, so a failed
     * response or one with null data leaves it unchanged.
     */
    private int pageNo = 1;
    /**
     * Filled asynchronously by getModelInfo. It stays null until that request succeeds with at
     * least one entry, and the avatar click passes whatever it holds at that moment.
     */
    private ModelInfo model;

    ImageView headView;
    ImageView bigImage;
    TextView nameView;
    TextView addrView;
    TextView timeView;
    TextView goodNum;
    TextView commentNum;
    TextView followText;
    ImageView goodIcon;
    ImageView followIcon;
    View emptyView;

    @Override
    public void initView() {
        // info must be set before the later steps, because fillDetailView, loadComment and
        // getModelInfo all read it.
        info = (FindInfo) getIntent().getSerializableExtra("data");
        // initDetailView assigns every header view field, so fillDetailView can only run after
        // this call.
        refreshListView.getListView().addHeaderView(initDetailView());
        refreshListView.setRefreshListener(this);
        commentAdapter = new CommentAdapter(this);
        refreshListView.setAdapter(commentAdapter);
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
        listenerKeybroad();
        fillDetailView();
        refreshListView.autoRefresh();
        getModelInfo(info.modelpk);
    }

    private View initDetailView() {
        View view = LayoutInflater.from(this).inflate(R.layout.find_detail_header, null);
        headView = view.findViewById(R.id.head);
        bigImage = view.findViewById(R.id.bigImg);
        nameView = view.findViewById(R.id.name);
        addrView = view.findViewById(R.id.address);
        timeView = view.findViewById(R.id.time);
        goodNum = view.findViewById(R.id.goodText);
        commentNum = view.findViewById(R.id.commentText);
        followText = view.findViewById(R.id.followText);
        goodIcon = view.findViewById(R.id.goodIcon);
        followIcon = view.findViewById(R.id.followIcon);
        emptyView = view.findViewById(R.id.empty);

        // Makes the big image a square 20 pixels narrower than the window; for example, a window
        // width of 1080 gives a 1060 x 1060 image.
        int size = PixelUtils.getWindowWidth() - 20;
        LinearLayout.LayoutParams bigParams = (LinearLayout.LayoutParams)bigImage.getLayoutParams();
        bigParams.width = size;
        bigParams.height = size;
        bigImage.setLayoutParams(bigParams);
        // All three header buttons require login. When the user is logged out, they show the login
        // dialog and do nothing else.
        view.findViewById(R.id.goodBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ChmoApplication.isLogin()) {
                    ChmoApplication.showLoginDialog(FindDetailActivity.this);
                    return;
                }
                setGood();
            }
        });
        view.findViewById(R.id.followBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ChmoApplication.isLogin()) {
                    ChmoApplication.showLoginDialog(FindDetailActivity.this);
                    return;
                }
                setFollow();
            }
        });
        view.findViewById(R.id.commentBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!ChmoApplication.isLogin()) {
                    ChmoApplication.showLoginDialog(FindDetailActivity.this);
                    return;
                }
                // Opening the keyboard is what reveals the input bar, through the layout listener
                // in listenerKeybroad.
                CommonUtils.openKeybord(commentEdit, FindDetailActivity.this);
            }
        });
        return view;
    }

    private void fillDetailView() {
        nameView.setText(info.pet);
        addrView.setText(info.area);
        timeView.setText(getTimeStr(info.pdate));
        goodNum.setText("点赞" + info.likescount);
        commentNum.setText("评论" + info.commentcount);
        // Only islikes == 1 counts as liked. Any other value, including the 2 that setGood writes
        // after an unlike, shows the plain icon.
        goodIcon.setImageResource(info.islikes == 1? R.mipmap.gooded : R.mipmap.good);
        XUtilsImage.display(bigImage, HttpApi.getImgUrl(info.img), R.mipmap.def_img2);
        XUtilsImage.displayCircluar(headView, HttpApi.getImgUrl(info.hphoto), R.mipmap.def_head);
        fillFollowBtn();
        // Sends both the cached model and the raw model key to ModelDetailActivity, so that screen
        // gets the key even when no model has been fetched.
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent it = new Intent(getContext(), ModelDetailActivity.class);
                it.putExtra("model", model);
                it.putExtra("modelPk", info.modelpk);
                openPage(it);
            }
        });
    }

    /**
     * Called on the first fill and after each successful follow toggle; only isattention == 1
     * shows the followed state.
     */
    private void fillFollowBtn() {
        if(info.isattention == 1) {
            followIcon.setImageResource(R.mipmap.liked);
            followText.setTextColor(getResources().getColor(R.color.pink));
            followText.setText("已关注");
        }else {
            followIcon.setImageResource(R.mipmap.like);
            followText.setTextColor(getResources().getColor(R.color.black));
            followText.setText("关注");
        }
    }

    private String getTimeStr(String time) {
        // Parses the post date, divides its milliseconds by 1000 and passes the resulting seconds
        // to TimeUtils.friendlyTime.
        long timeStamp = DateUtils.parseDate(time).getTime() / 1000;
        String dateStr = TimeUtils.friendlyTime(timeStamp);
        return dateStr;
    }

    @Override
    public void onRefresh() {
        // Always restarts at page 1, which clears mList when the response arrives.
        loadComment(1);
    }

    @Override
    public void onLoadMore() {
        loadComment(pageNo + 1);
    }

    private void getModelInfo(String modelPk) {
        ModelService.getModelInfo(modelPk, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                Gson gson = new Gson();
                ModelListRes modelListRes = gson.fromJson(res, ModelListRes.class);
                // Keeps only the first entry; an empty or missing list leaves model as it was. The
                // failure callback does nothing.
                if(modelListRes.data != null && modelListRes.data.size() > 0) {
                    model = modelListRes.data.get(0);
                }
            }

            @Override
            public void onFailure(String err) {
            }
        });
    }

    private void loadComment(final int page) {
        FindService.getCommentList(info.privatepk, page, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                // The refresh indicator is stopped on both success and failure, before the body is
                // examined.
                refreshListView.finishRefresh();
                Gson gson = new Gson();
                CommentListRes listRes = gson.fromJson(res, CommentListRes.class);
                // Null data leaves pageNo and the list untouched, but the empty view below is
                // still updated from the current list size.
                if(listRes.data != null) {
                    pageNo = page;
                    if(page == 1) {
                        mList.clear();
                    }
                    mList.addAll(listRes.data);
                    commentAdapter.setList(mList);
                    // A full page means more may follow. If PAGE_SIZE were 10, receiving 10 would
                    // enable load more, while receiving 7 would mark the end.
                    if(listRes.data.size() == Constants.PAGE_SIZE) {
                        refreshListView.setEnableLoadMore(true);
                    } else {
                        refreshListView.setNoMoreData();
                    }
                }
                emptyView.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String err) {
                refreshListView.finishRefresh();
            }
        });
    }

    private void setGood() {
        showLoading();
        // Type 2 removes a like and type 1 adds one. Example: a liked post with 5 likes sends 2;
        // on success islikes becomes 2 and the count 4, so the next tap sends 1 and restores 5
        // with islikes 1.
        final int type = info.islikes == 1 ? 2 : 1;
        FindService.setGood(info.privatepk, type, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                hideLoading();
                Gson gson = new Gson();
                Res r = gson.fromJson(res, Res.class);
                // Only a msg of exactly "success" changes state. Anything else leaves info
                // unchanged and shows a failure toast.
                if(r.msg.equals("success")) {
                    info.islikes = type;
                    if(type == 2) {
                        info.likescount--;
                    } else {
                        info.likescount++;
                    }
                    goodNum.setText("点赞" + info.likescount);
                    goodIcon.setImageResource(info.islikes == 1 ? R.mipmap.gooded : R.mipmap.good);
                    EventBus.getDefault().post("findRefresh");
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

    private void setFollow() {
        showLoading();
        // Uses the same rule as setGood, 2 to remove and 1 to add. On success, though, isattention
        // flips between 1 and 0 instead of taking the type value.
        int type = info.isattention == 1 ? 2 : 1;
        ModelService.setFollow(info.modelpk, type, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                hideLoading();
                Gson gson = new Gson();
                Res r = gson.fromJson(res, Res.class);
                if(r.msg.equals("success")) {
                    info.isattention = info.isattention == 1 ? 0 : 1;
                    fillFollowBtn();
                    EventBus.getDefault().post("followChange");
                } else {
                    // isattention is unchanged at this point, so 1 selects the cancel-failure text
                    // and any other value selects the follow-failure text.
                    showToast(info.isattention == 1 ? "取消失败" : "关注失败");
                }
            }

            @Override
            public void onFailure(String err) {
                hideLoading();
                showToast(info.isattention == 1 ? "取消失败" : "关注失败");
            }
        });
    }

    private void sendComment() {
        // The keyboard is closed before the empty check. An empty send therefore still dismisses
        // it, and through the layout listener it also hides the input bar.
        CommonUtils.closeKeybord(commentEdit, this);
        String content = commentEdit.getText().toString();
        if(TextUtils.isEmpty(content)) {
            return;
        }
        showLoading();
        FindService.sendComment(info.privatepk, content, new RequestCallback() {
            @Override
            public void onSuccess(String res) {
                hideLoading();
                Gson gson = new Gson();
                Res r = gson.fromJson(res, Res.class);
                if(r.msg.equals("success")) {
                    // Reloads comments from page 1 to show the new one, then raises the local
                    // count by one instead of refetching the post.
                    onRefresh();
                    info.commentcount++;
                    commentNum.setText("评论" + info.commentcount);
                    commentEdit.setText("");
                    EventBus.getDefault().post("findRefresh");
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
    protected int getContentResId() {
        return R.layout.activity_find_detail;
    }

    private void listenerKeybroad() {
        final View rootView = getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            // Baseline visible height, where 0 means not yet measured. It moves only on changes
            // larger than 200 pixels, so smaller changes are always compared against the old
            // baseline.
            int rootViewVisibleHeight;

            @Override
            public void onGlobalLayout() {
                // r will be populated with the coordinates of your view
                // that area still visible.
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // The first layout pass only records the baseline.
                if(rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

                if(rootViewVisibleHeight == visibleHeight) {
                    return;
                }

                // A shrink of more than 200 pixels is treated as the keyboard opening. Example:
                // window height 1920, status bar 60 and new visible height 1100 give a bottom
                // margin of 760, which puts the bar at the bottom of the visible area.
                if(rootViewVisibleHeight - visibleHeight > 200) {
                    rootViewVisibleHeight = visibleHeight;
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commentBottom.getLayoutParams();
                    int bottom = PixelUtils.getWindowHeight() - StatusBarUtil.getStatusBarHeight(getContext()) - rootViewVisibleHeight;
                    params.bottomMargin = bottom;
                    commentBottom.setLayoutParams(params);
                    commentBottom.setVisibility(View.VISIBLE);
                    commentEdit.setFocusable(true);
                    commentEdit.setFocusableInTouchMode(true);
                    commentEdit.requestFocus();
                    return;
                }

                // A growth of more than 200 pixels is treated as the keyboard closing, so the bar
                // is hidden and the baseline is reset.
                if(visibleHeight - rootViewVisibleHeight > 200) {
                    commentBottom.setVisibility(View.GONE);
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }

            }
        });
    }
}

/*
 * Profile page that shows the logged-in user's nickname, phone, coin balance and circular avatar.
 * It first draws the locally saved user, then replaces it with fresh server data through
 * getUserInfo. Tapping the avatar lets the user pick a camera or album image, uploads it and
 * reloads the profile. The request codes route each result in onActivityResult. The other rows
 * open their own screens, and logout clears local session state before returning to the login
 * screen.
 */
package com.android.chmo.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseFragment;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.LoginRes;
import com.android.chmo.http.response.PhotoRes;
import com.android.chmo.http.service.UserService;
import com.android.chmo.im.IMManager;
import com.android.chmo.model.LoginUser;
import com.android.chmo.ui.activity.LoginActivity;
import com.android.chmo.ui.activity.me.AboutActivity;
import com.android.chmo.ui.activity.me.ModifyNameActivity;
import com.android.chmo.ui.activity.me.MySignActivity;
import com.android.chmo.ui.activity.me.RechargeActivity;
import com.android.chmo.ui.activity.order.MyOrderActivity;
import com.android.chmo.ui.activity.order.VideoOrderActivity;
import com.android.chmo.ui.dialog.ConfirmDialog;
import com.android.chmo.ui.dialog.SelectDialog;
import com.android.chmo.utils.CommonUtils;
import com.android.chmo.utils.FileInfoUtils;
import com.android.chmo.utils.LoginUtils;
import com.android.chmo.utils.XUtilsImage;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;

/**
 * 个人中心
 */
public class MeFragment extends BaseFragment {

    @BindView(R.id.head)
    ImageView headView;
    @BindView(R.id.nickName)
    TextView nickNameView;
    @BindView(R.id.phone)
    TextView phoneView;
    @BindView(R.id.balance)
    TextView balanceView;

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; the values
     * must stay distinct.
     */
    private final int RESULT_MODNAME = 1;

    private final int RESULT_CAMERA = 2;
    private final int RESULT_PHOTO = 3;

    @Override
    public void initView() {
        // Draws from the saved login user at once; onVisible and onResume then replace it with
        // server data.
        fillView(LoginUtils.getLoginUser());
    }

    private void fillView(LoginUser user) {
        nickNameView.setText(user.getPet());
        phoneView.setText(user.getPhone());
        // Balance is shown as the coin_a value followed by the "币" suffix.
        balanceView.setText(user.getCoin_a() + "币");
        XUtilsImage.displayCircluar(headView, HttpApi.getImgUrl(user.getHphoto()), R.mipmap.def_head);
    }

    @Override
    public void onVisible() {
        // Reloads on every visibility change as well as in onResume, so a single return to the
        // page can send two requests.
        getUserInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
    }

    @OnClick(R.id.head)
    public void clickHead() {
        String[] items = {"拍照", "选择相册照片"};
        new SelectDialog(getContext()).setItems(items).setItemListener(new SelectDialog.ItemListener() {
            @Override
            public void onSelect(int position) {
                // Index 0 is the first item (camera); any other index opens the album.
                if (position == 0) {
                    pickFromCamera();
                } else {
                    pickFromPhoto();
                }
            }
        }).show();
    }

    @OnClick(R.id.nickNameContainer)
    public void clickNickName() {
        Intent it = new Intent(getContext(), ModifyNameActivity.class);
        // On return, RESULT_MODNAME triggers getUserInfo so the new nickname appears.
        openPageForResult(it, RESULT_MODNAME);
    }

    @OnClick(R.id.accountContainer)
    public void clickAccount() {
        openPage(RechargeActivity.class);
    }

    @OnClick(R.id.orderContainer)
    public void clickOrder() {
        openPage(MyOrderActivity.class);
    }

    @OnClick(R.id.videoOrderContainer)
    public void videoOrder() {
        openPage(VideoOrderActivity.class);
    }

    @OnClick(R.id.signContainer)
    public void clickSign() {
        openPage(MySignActivity.class);
    }

    @OnClick(R.id.aboutContainer)
    public void about() {
        openPage(AboutActivity.class);
    }

    @OnClick(R.id.logout)
    public void clickLogout() {
        new ConfirmDialog(getBaseActivity())
                .setMsg("是否确定退出？")
                .setDialogListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onOk(Dialog dialog) {
                        // The steps run in order: clear the saved user, clear notifications, log
                        // out of IM, open the login screen, then close the current screen.
                        dialog.dismiss();
                        LoginUtils.clearLoginUser();
                        CommonUtils.clearAllNotification(getContext());
                        IMManager.logout();
                        openPage(LoginActivity.class);
                        close();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    private void getUserInfo() {
        UserService.getUser(new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                // On success the server user replaces the saved one, IM is told about the change
                // and the view is redrawn. Null data or a failed request leaves the current
                // display unchanged.
                LoginRes loginRes = new Gson().fromJson(response, LoginRes.class);
                if (loginRes.data != null) {
                    LoginUser user = new LoginUser();
                    user.setUser(loginRes.data);
                    LoginUtils.saveLoginUser(user);
                    IMManager.updateUser();
                    fillView(user);
                }
            }

            @Override
            public void onFailure(String response) {

            }
        });
    }

    // 2: take a photo with the camera
    private void pickFromCamera() {
        Intent intent = PickImageActivity.getStartIntent(getActivity(), PickImageActivity.FROM_CAMERA, getOutputPath(), false,
                1, false, true, 150, 150);
        // The result comes back to onActivityResult under RESULT_CAMERA.
        startActivityForResult(intent, RESULT_CAMERA);
    }

    // 1: pick from the local album
    private void pickFromPhoto() {
        Intent intent = PickImageActivity.getStartIntent(getActivity(), PickImageActivity.FROM_LOCAL, getOutputPath(), false,
                1, false, true, 150, 150);
        // The result comes back to onActivityResult under RESULT_PHOTO.
        startActivityForResult(intent, RESULT_PHOTO);
    }

    private String getOutputPath() {
        return FileInfoUtils.getPhotoPath(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns here, so data is only read when the result is OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case RESULT_PHOTO:
            case RESULT_CAMERA:
                // Camera and album share this path; the picker returns the chosen image path in
                // the "file_path" extra.
                String filePath = data.getStringExtra("file_path");
                updateHead(filePath);
                break;
            case RESULT_MODNAME:
                getUserInfo();
                break;
        }
    }

    private void updateHead(String filePath) {
        // The loading dialog is hidden on both the success and the failure path.
        showLoading("上传头像...");
        UserService.updateHead(filePath, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                hideLoading();
                PhotoRes photoRes = new Gson().fromJson(response, PhotoRes.class);
                // Only a msg of "success" counts as an upload; any other msg shows the failure
                // toast.
                if (photoRes.msg.equals("success")) {
                    // Shows the uploaded image straight away, then getUserInfo reloads the profile
                    // and draws the avatar again through fillView.
                    XUtilsImage.display(headView, HttpApi.getImgUrl(photoRes.img), R.mipmap.def_head);
                    getUserInfo();
                } else {
                    showToast("上传失败");
                }
            }

            @Override
            public void onFailure(String response) {
                hideLoading();
                showToast("上传失败");
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.page_me;
    }
}

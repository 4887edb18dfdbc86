/*
 * Shows the logged-in user's name, phone and avatar, plus a message-notification switch, and lets
 * the user rename, change the avatar or log out. initView fills the screen from the locally saved
 * user. onResume then fetches the user from the server, saves it, refreshes the IM user and calls
 * initView again, so the screen shows the server copy. Renaming and image picking run in other
 * activities started for result, and the request codes route each result back: a rename triggers a
 * refetch, while a picked image is uploaded and then refetched. The switch drives both the IM
 * SDK's quiet period and a stored "noDisturb" flag that fillView reads back.
 */
package com.android.chmo.ui.activity.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.LoginRes;
import com.android.chmo.http.response.PhotoRes;
import com.android.chmo.http.service.UserService;
import com.android.chmo.im.IMManager;
import com.android.chmo.model.LoginUser;
import com.android.chmo.ui.activity.MainActivity;
import com.android.chmo.ui.dialog.ConfirmDialog;
import com.android.chmo.ui.dialog.SelectDialog;
import com.android.chmo.utils.CommonUtils;
import com.android.chmo.utils.FileInfoUtils;
import com.android.chmo.utils.LoginUtils;
import com.android.chmo.utils.XUtilsImage;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.netease.nim.uikit.common.media.picker.activity.PickImageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

public class SettingsActivity extends BaseActivity {
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so they must
     * stay distinct.
     */
    private final int RESULT_MODNAME = 1;
    private final int RESULT_CAMERA = 2;
    private final int RESULT_PHOTO = 3;

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.msg_switch)
    Switch msgSwitch;

    @Override
    public void initView() {
        fillView(LoginUtils.getLoginUser());
    }

    private void fillView(LoginUser loginUser) {
        tvName.setText(loginUser.getPet());
        tvPhone.setText(loginUser.getPhone());
        XUtilsImage.displayCircluar(ivAvatar, HttpApi.getImgUrl(loginUser.getHphoto()), R.mipmap.def_head);
        // The switch shows the inverse of the stored flag: a stored true turns it off, and the
        // default false leaves it on. If this changes the current state, setChecked fires
        // onCheckedChanged, which writes the same setting back to the SDK and preferences.
        msgSwitch.setChecked(!SPUtils.getInstance().getBoolean("noDisturb", false));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the picker or the rename screen, so the
        // screen is refreshed from the server each time.
        getUserInfo();
    }

    private void getUserInfo() {
        UserService.getUser(new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                LoginRes loginRes = new Gson().fromJson(data, LoginRes.class);
                // A response without data leaves both the saved user and the screen unchanged.
                if(loginRes.data != null) {
                    LoginUser loginUser = new LoginUser();
                    loginUser.setUser(loginRes.data);
                    // Saved before initView because initView reads the user back through
                    // LoginUtils.getLoginUser rather than taking this object.
                    LoginUtils.saveLoginUser(loginUser);
                    IMManager.updateUser();
                    initView();
                }
            }

            // Failures are ignored, so the screen keeps whatever the saved user held.
            @Override
            public void onFailure(String error) {

            }
        });
    }

    @OnCheckedChanged(R.id.msg_switch)
    void onCheckedChanged(CompoundButton button, boolean checked) {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        // Checked means notifications are on, so the quiet period is turned off. Unchecked sets a
        // quiet period from 00:00 to 23:59, which silences status-bar notifications for almost the
        // whole day.
        if(checked) {
            config.downTimeToggle = false;
        } else {
            config.downTimeToggle = true;
            config.downTimeBegin = "00:00";
            config.downTimeEnd = "23:59";
        }
        NIMClient.updateStatusBarNotificationConfig(config);
        // Stored as the inverse of checked, which matches how fillView reads it.
        SPUtils.getInstance().put("noDisturb", !checked);
    }

    @OnClick({R.id.ll_name, R.id.ll_avatar, R.id.btn_logout})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_name:
                openPageForResult(new Intent(getContext(), ModifyNameActivity.class), RESULT_MODNAME);
                break;
            case R.id.ll_avatar:
                // Item order matters: onSelect treats position 0 as the camera and any other
                // position as the album.
                String[] items = {"拍照", "选择相册照片"};
                new SelectDialog(getContext()).setItems(items).setItemListener(new SelectDialog.ItemListener() {
                    @Override
                    public void onSelect(int position) {
                        if(position == 0) {
                            pickFromCamera();
                        } else {
                            pickFromPhoto();
                        }
                    }
                }).show();
                break;
            case R.id.btn_logout:
                new ConfirmDialog(this).setMsg("是否确定退出？").setDialogListener(new ConfirmDialog.DialogListener() {
                    @Override
                    public void onOk(Dialog dialog) {
                        dialog.dismiss();
                        // Local login data and notifications are cleared before the IM logout.
                        // MainActivity is then started with FLAG_ACTIVITY_CLEAR_TOP, which
                        // finishes any activities above an existing MainActivity instance, and
                        // this screen also finishes itself.
                        LoginUtils.clearLoginUser();
                        CommonUtils.clearAllNotification(getContext());
                        IMManager.logout();
                        Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_settings;
    }

    private void pickFromCamera() {
        String outputPath = getOutputPath();
        // pick type 2: take a photo with the camera
        Intent intent = PickImageActivity.getStartIntent(this, PickImageActivity.FROM_CAMERA, outputPath, false, 1, false, true, 150, 150);
        startActivityForResult(intent, RESULT_CAMERA);
    }

    private void pickFromPhoto() {
        String outputPath = getOutputPath();
        // pick type 1: choose from the local album
        Intent intent = PickImageActivity.getStartIntent(this, PickImageActivity.FROM_LOCAL, outputPath, false, 1, false, true, 150, 150);
        startActivityForResult(intent, RESULT_PHOTO);
    }

    private String getOutputPath() {
        return FileInfoUtils.getPhotoPath(getContext());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancel, is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case RESULT_MODNAME:
                getUserInfo();
                break;
            case RESULT_CAMERA:
            case RESULT_PHOTO:
                // The picker hands back the chosen image's local path in the "file_path" extra,
                // and that path is what gets uploaded.
                String localFile = data.getStringExtra("file_path");
                updateHead(localFile);
                break;
        }
    }

    private void updateHead(String photoPath) {
        // The loading indicator is hidden in both callbacks, so it is cleared whether the upload
        // succeeds or fails.
        showLoading("上传头像...");
        UserService.updateHead(photoPath, new RequestCallback() {
            @Override
            public void onSuccess(String data) {
                hideLoading();
                PhotoRes photoRes = new Gson().fromJson(data, PhotoRes.class);
                // Only a msg of exactly "success" counts. The returned img is shown at once, and
                // the user is then refetched so the saved user also holds the new avatar.
                if(photoRes.msg.equals("success")) {
                    XUtilsImage.displayCircluar(ivAvatar, HttpApi.getImgUrl(photoRes.img), R.mipmap.def_head);
                    getUserInfo();
                } else {
                    showToast("上传失败");
                }
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
                showToast("上传失败");
            }
        });
    }
}

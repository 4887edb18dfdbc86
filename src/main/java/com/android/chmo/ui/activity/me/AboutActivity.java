/*
 * Shows the about screen and lets the user open the phone dialer with a fixed number, but only
 * after the call-phone permission is granted. A click on the call view asks MPermission for the
 * permission under request code 30. The system's answer reaches onRequestPermissionsResult, which
 * passes it to MPermission. MPermission then invokes whichever annotated method carries the same
 * code: the granted one opens the dialer, the denied one shows a toast.
 */
package com.android.chmo.ui.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.Toast;

import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.base.BaseActivity;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;

public class AboutActivity extends BaseActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.call)
    public void call(){
        checkCallPermission();
    }

    public void checkCallPermission() {
        MPermission.with(this)
                .setRequestCode(30)
                .permissions("android.permission.CALL_PHONE")
                .request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @OnMPermissionGranted(30)
    public void onCallPermissionSuccess(){
        // ACTION_DIAL only fills the number into the dialer; the user still has to place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "13800000000");
        intent.setData(data);
        startActivity(intent);
    }

    @OnMPermissionDenied(30)
    public void onCallPermissionFailed(){
        Toast.makeText(getContext(),"拨号所需权限未授权", Toast.LENGTH_SHORT).show();
    }
}

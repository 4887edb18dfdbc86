/*
 * Hosts an in-app web page and bridges it to native screens. start() passes the page URL plus
 * activity and model keys as extras. initView() reads them, configures the WebView, adds those
 * keys and the logged-in member key as query parameters, and loads the page. Page scripts call
 * back through the object registered as chmo, whose annotated methods open model detail, gift,
 * video and fans screens or store share data. That share data, or the page's own address and title
 * when it is empty, is read when the ShareDialog reports a choice. The WeChat request is then sent
 * with the api obtained in initView().
 */
package com.android.chmo.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.chmo.R;
import com.android.chmo.app.ChmoApplication;
import com.android.chmo.base.BaseActivity;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.http.response.ModelListRes;
import com.android.chmo.http.service.ModelService;
import com.android.chmo.model.ModelInfo;
import com.android.chmo.ui.activity.model.FansActivity;
import com.android.chmo.ui.activity.model.ModelDetailActivity;
import com.android.chmo.ui.dialog.SendGiftDialog;
import com.android.chmo.ui.dialog.ShareDialog;
import com.android.chmo.wxapi.WeChatManager;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WebViewActivity extends BaseActivity implements ShareDialog.OnShareListener {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Starts as the url extra and is rewritten in initView() into the full address that is
     * actually loaded.
     */
    private String url;
    private String modelpk;
    /**
     * Written from page script through setShareInfo(). When empty, the WeChat shares fall back to
     * the current page URL and the toolbar title.
     */
    private String shareUrl;
    private String shareTitle;
    private String shareDesc;
    private String activitypk;

    private ShareDialog shareDialog;
    private IWXAPI iwxapi;

    /**
     * All three extras are read back in initView(). An empty activitypk or modelpk just leaves
     * that query parameter out.
     */
    public static void start(@NonNull Context context, @NonNull String url, @NonNull String activitypk, @NonNull String modelpk) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activitypk", activitypk);
        intent.putExtra("modelpk", modelpk);
        context.startActivity(intent);
    }

    /**
     * The toolbar back button walks back through the web history first and closes the screen only
     * when there is no earlier page.
     */
    @OnClick(R.id.btn_back)
    void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Shows the progress bar while a page loads and hides it when loading ends; onProgressChanged
     * below fills it in between.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView webView, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links open the dialer with the number filled in, and the page is reloaded in
            // place. Returning true stops the WebView from trying to load the tel: address itself.
            // Every other URL takes the default path, which for a plain WebViewClient loads it
            // inside this WebView.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(intent);
                view.reload();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    };

    /**
     * Replaces the page's alert and confirm dialogs with native ones. Returning true tells the
     * WebView that the app owns the dialog, so the JsResult must be confirmed or cancelled or the
     * page script stays blocked. setCancelable(false) makes a button that resolves it the only way
     * out.
     */
    private WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(view.getContext())
                    .setMessage(message)
                    .setPositiveButton("确定", (dialog, which) -> result.confirm())
                    .setCancelable(false)
                    .show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            new AlertDialog.Builder(webView.getContext())
                    .setMessage(message)
                    .setPositiveButton("确定", (dialog, which) -> result.confirm())
                    .setNegativeButton("取消", (dialog, which) -> result.cancel())
                    .setCancelable(false)
                    .show();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            // The toolbar shows the page's document title, which the share callbacks also use as a
            // fallback text.
            tvTitle.setText(title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            progressBar.setProgress(newProgress);
        }
    };

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        url = getIntent().getStringExtra("url");
        modelpk = getIntent().getStringExtra("modelpk");
        activitypk = getIntent().getStringExtra("activitypk");
        // Exposes this activity to page script as window.chmo. Only methods marked
        // @JavascriptInterface are callable, and they run on a WebView background thread rather
        // than the main thread, hence the runOnUiThread wrappers below.
        webView.addJavascriptInterface(this, "chmo");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is turned on only for debuggable builds; the call
            // exists from KITKAT on.
            WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        WebSettings settings = webView.getSettings();
        // Appends a chmo token to the stock user agent so that served pages can tell they are
        // running inside this app.
        settings.setUserAgentString(settings.getUserAgentString() + " " + "chmo");
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSupportZoom(false);
        settings.setDisplayZoomControls(false);

        if (!url.contains("?")) {
            url = url + "?";
        }
        if (!TextUtils.isEmpty(activitypk)) {
            url = url + "activitypk=" + activitypk + "&";
        }
        if (!TextUtils.isEmpty(modelpk)) {
            url = url + "modelpk=" + modelpk + "&";
        }

        if (ChmoApplication.isLogin()) {
            url = url + "memberpk=" + ChmoApplication.getApp().getLoginUser().getPk();
        }
        webView.loadUrl(url);

        shareDialog = new ShareDialog(this);
        shareDialog.setOnShareListener(this);

        // The WeChat api is fetched once here and reused by both share callbacks, so sharing
        // depends on initView() having run.
        WeChatManager manager = WeChatManager.getInstance();
        manager.init(this);
        iwxapi = manager.getApi();
    }

    @JavascriptInterface
    public void modelDetail(String pk) {
        // Looks up the model by key and opens its detail screen with the first result. An empty
        // result or a failed request does nothing visible.
        ModelService.getModelInfo(pk, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                ModelListRes res = gson.fromJson(response, ModelListRes.class);
                if (res.data != null && res.data.size() > 0) {
                    ModelInfo modelInfo = res.data.get(0);
                    Intent intent = new Intent(getContext(), ModelDetailActivity.class);
                    intent.putExtra("model", modelInfo);
                    intent.putExtra("modelPk", modelInfo.modelpk);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String desc) {
            }
        });
    }

    @JavascriptInterface
    @OnClick(R.id.btn_share)
    public void share() {
        // share() serves both the toolbar button and page script. runOnUiThread runs the action at
        // once when already on the main thread and otherwise posts it there.
        runOnUiThread(() -> {
            shareDialog.show();
        });
    }

    @JavascriptInterface
    public void setShareInfo(String shareUrl, String shareTitle, String shareDesc) {
        // A share URL that does not start with http is treated as a path and appended to the fixed
        // base. An empty or null value is stored as it is, so the share then falls back to the
        // page address.
        if (!TextUtils.isEmpty(shareUrl)) {
            if (!shareUrl.startsWith("http")) {
                shareUrl = "http://app.example/thmodel/" + shareUrl;
            }
            this.shareUrl = shareUrl;
        }
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareDesc = shareDesc;
    }

    @JavascriptInterface
    public void sendGift(String modelpk, String giftName) {
        runOnUiThread(() -> {
            // Sending a gift needs a login. Without one, the login dialog is shown instead and no
            // gift dialog opens.
            if (!ChmoApplication.isLogin()) {
                ChmoApplication.showLoginDialog(getContext());
                return;
            }
            SendGiftDialog.present(getContext(), modelpk, giftName);
        });
    }

    @JavascriptInterface
    public void sendVideo(String pk) {
        // Same lookup as modelDetail, but the detail screen is also given the sendVideo extra set
        // to true.
        ModelService.getModelInfo(pk, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                Gson gson = new Gson();
                ModelListRes res = gson.fromJson(response, ModelListRes.class);
                if (res.data != null && res.data.size() > 0) {
                    ModelInfo modelInfo = res.data.get(0);
                    Intent intent = new Intent(getContext(), ModelDetailActivity.class);
                    intent.putExtra("model", modelInfo);
                    intent.putExtra("modelPk", modelInfo.modelpk);
                    intent.putExtra("sendVideo", true);
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(String desc) {

            }
        });
    }

    @JavascriptInterface
    public void fansList(String modelPk) {
        runOnUiThread(() -> {
            Intent intent = new Intent(WebViewActivity.this, FansActivity.class);
            // The extra is named modelPK, which differs in case from the modelPk used for
            // ModelDetailActivity.
            intent.putExtra("modelPK", modelPk);
            openPage(intent);
        });
    }

    @Override
    protected int getStatusBarStyle() {
        return STATUS_BAR_STYLE_LIGHT_CONTENT;
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_web_view;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key also steps back through the web history before falling through to
        // the default handling.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed and the field cleared after the base teardown, so nothing may
        // use webView after this.
        webView.destroy();
        webView = null;
    }

    @Override
    public void onShareWechatSession() {
        // Chat share: the link falls back to the loaded page, the title to a fixed app caption and
        // the description to the toolbar title. The launcher icon is the thumbnail.
        WXWebpageObject object = new WXWebpageObject(TextUtils.isEmpty(shareUrl) ? webView.getUrl() : shareUrl);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = object;
        message.title = TextUtils.isEmpty(shareTitle) ? "千模通告" : shareTitle;
        message.description = TextUtils.isEmpty(shareDesc)?tvTitle.getText().toString():shareDesc;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        message.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = message;
        iwxapi.sendReq(req);
    }

    @Override
    public void onShareWechatTimeline() {
        WXWebpageObject object = new WXWebpageObject(TextUtils.isEmpty(shareUrl) ? webView.getUrl() : shareUrl);
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = object;
        // Unlike the chat share, the timeline share also falls back to the page title for its
        // title.
        message.title = TextUtils.isEmpty(shareTitle) ? tvTitle.getText().toString() : shareTitle;
        message.description = TextUtils.isEmpty(shareDesc)?tvTitle.getText().toString():shareDesc;
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        message.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // WXSceneTimeline posts to the moments feed, while WXSceneSession above sends to a chat
        // chosen in WeChat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.message = message;
        iwxapi.sendReq(req);
    }
}

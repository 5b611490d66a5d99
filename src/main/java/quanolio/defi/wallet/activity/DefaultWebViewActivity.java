/*
 * Shows a web page in an AgentWeb view placed inside the layout's content container, taking the
 * title and URL from the launching intent's "title" and "url" extras. super.onCreate runs
 * BaseActivity's hook chain first, so bindLayout has created the binding before AgentWeb attaches
 * to it and loads the URL. wc: links are intercepted and handed to another app, the web view's
 * pause, resume and destroy follow the activity lifecycle, and tapping the title bar passes the
 * URL to GuardianHelper.copyText.
 */
package quanolio.defi.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.just.agentweb.filechooser.R;
import com.walletconnect.AppWebLayout;
import com.walletconnect.GuardianHelper;
import com.walletconnect.DarkModeManager;

import quanolio.defi.wallet.databinding.ActivityDefalutWebviewBinding;

public class DefaultWebViewActivity extends BaseActivity {

    public ActivityDefalutWebviewBinding binding;
    public AgentWeb agentWeb;

    public String url;

    @Override
    public void initOther() {

    }

    @Override
    public void bindLayout() {
        binding = DataBindingUtil.setContentView(this, quanolio.defi.wallet.R.layout.activity_defalut_webview);
    }

    @Override
    public void initView() {
        // The title comes from the intent's title extra, and bindActivity gives the title bar the
        // weak activity reference.
        binding.imageView.setBTitle(getIntent().getStringExtra("title"));
        binding.imageView.bindActivity(getActivityRef());
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPreInit();
        // Read after super.onCreate, so the base hooks, initView included, run before url is set.
        url = getIntent().getStringExtra("url");

        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(binding.contentLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebChromeClient(new WebChromeClient())
                .setWebViewClient(new WebViewClient())
                .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setWebLayout(new AppWebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .interceptUnkownUrl() //拦截找不到相关页面的Scheme
                .setWebViewClient(new com.just.agentweb.WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String remoteUrl = request.getUrl().toString();
                        // wc: links carry a session key, so only the scheme is logged
                        Log.i("testwc===", String.valueOf(request.getUrl().getScheme()));
                        // The intent goes through BaseActivity.startActivity, so the slide
                        // transition plays; when no app resolves it a toast is shown and false is
                        // returned, as it also is when anything in this block throws.
                        if (remoteUrl.startsWith("wc:")) {
                            try {
                                Intent intent2 = new Intent();
                                intent2.setAction(Intent.ACTION_VIEW);
                                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent2.setData(request.getUrl());
                                if (intent2.resolveActivity(getPackageManager()) != null) {
                                    startActivity(intent2);
                                    return true;
                                } else {
                                    Toast.makeText(DefaultWebViewActivity.this, "打不开啊", 0).show();
                                }
                            } catch (Throwable ignored) {
                            }
                            return false;
                        }
                        // Every other URL gets AgentWeb's default handling.
                        return super.shouldOverrideUrlLoading(view, request);
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
        //调整字体
        agentWeb.getAgentWebSettings().getWebSettings().setMinimumFontSize(1);
        // Minimum sizes of 1 let pages render text as small as they declare instead of enlarging
        // it to the WebView's default floor.
        agentWeb.getAgentWebSettings().getWebSettings().setMinimumLogicalFontSize(1);
        DarkModeManager.applyResolvedUiMode(this);
        binding.imageView.setOnClickListener(this::openInBrowser);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        // Each lifecycle call reaches AgentWeb before super, so the web view is paused, resumed or
        // destroyed first; agentWeb exists only once onCreate has completed.
        agentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        agentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        agentWeb.getWebLifeCycle().onDestroy();
        super.onDestroy();
    }

    public final void openInBrowser(View view) {
        // Copies rather than opens anything: the page URL, null if the intent had no url extra, is
        // passed with the APP context.
        GuardianHelper.copyText(getApplicationContext(), url);
    }

}

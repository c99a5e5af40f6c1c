/*
 * Shows the agreement text passed in the "content" intent extra as HTML in a web view, with a
 * fixed title. Tapping the agree button opens the registration screen and closes this one.
 */
package com.torrato.songqi.deliver.activity.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.BindView;

import com.torrato.songqi.common.activity.base.BaseNavActivity;
import com.torrato.songqi.common.utils.Utils;
import com.torrato.songqi.deliver.R;

public class AgreementActivity extends BaseNavActivity {

    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.btnAgree)
    Button btnAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lblNavTitle.setText("配送员注册协议");

        String content = getIntent().getStringExtra("content");

        // The text size is fixed at normal, so the page does not follow any other web view text
        // size.
        webview.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        // Loaded as plain HTML, so a '#' or '%' in it is shown as it is, not read as part of a URL.
        webview.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

        btnAgree.setOnClickListener(this);
    }

    @Override
    protected void processOtherClick(View v) {

        if (v.getId() == R.id.btnAgree) {

            Utils.startNormalActivity(this, RegisterActivity.class);
            // Finishing here removes the agreement screen, so leaving registration does not return
            // to it.
            finish();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }

    /**
     * This screen takes no action from the nav bar's action button.
     */
    @Override
    protected void processNavAction() {

    }
}

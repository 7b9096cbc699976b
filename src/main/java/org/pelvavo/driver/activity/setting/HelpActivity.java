/*
 * Shows one help article. The title comes from the intent's "title" extra. loadData then posts the
 * intent's "id" extra to the help endpoint and renders the HTML of the first returned item in a
 * WebView. Network work is left to HttpService, and the WebView is filled only inside the success
 * callback.
 */
package org.pelvavo.driver.activity.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.HelpMenuBean;
import org.pelvavo.driver.http.HttpUtil;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.service.HttpCallback;
import org.pelvavo.driver.service.HttpService;

/**
 * Description: 帮助
 */
public class HelpActivity extends BaseActivity {

    @Bind(R.id.lb_nav_title)
    TextView _LbNavTitle;
    @Bind(R.id.iv_right)
    ImageView _IvRight;
    @Bind(R.id.iv_left)
    ImageView _IvLeft;
    @Bind(R.id.webview)
    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_help_web);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            _LbNavTitle.setText(title);
        } else {
            _LbNavTitle.setText("帮助");
        }

        loadData();
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }


    private void loadData() {
        // A missing "id" extra yields 0, which is still sent, as the string "0".
        final int menuId = getIntent().getIntExtra("id", 0);
        RequestParams params = new RequestParams();
        params.add("type", "1");
        params.add("id", menuId + "");
        params.add("level", "2");
        HttpService.sendPost(this, "sys/getNewHelp.shtml", params, HelpMenuBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                HelpMenuBean bean = (HelpMenuBean) obj;
                // When the response reports failure, nothing is loaded and the WebView stays as it
                // was.
                if (bean.getSuccess()) {
                    // Reads only the first item of the returned data list.
                    String orgHtml = bean.getData().get(0).getContent();
                    // Rewrites root-relative /images paths in img tags to absolute URLs on the
                    // static host; other relative links still resolve against BASE_DOMAIN below.
                    orgHtml = orgHtml.replaceAll("<img src=\"/images", "<img  src=\"http://static.example/images");
                    String mime = "text/html";
                    String encoding = "utf-8";
                    mWebview.getSettings().setJavaScriptEnabled(false);
                    mWebview.loadDataWithBaseURL(HttpUtil.BASE_DOMAIN, orgHtml, mime, encoding, null);
                }
            }
        });

    }
}

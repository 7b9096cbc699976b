/*
 * Shows the system settings screen with a back icon and a logout button. Logging out clears the
 * saved auto-login choice, posts a LogoutEvent only while a user is logged in, clears that user
 * and closes the screen.
 */
package org.pelvavo.driver.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.event.LogoutEvent;
import org.pelvavo.driver.manager.UserAction;
import org.pelvavo.driver.util.UserLoginPreference;

/**
 * Description: 系统设置
 */
public class SystemSetActivity extends BaseActivity {

    ImageView mIvLeft;
    TextView mLbNavTitle;
    ImageView mIvRight;
    Button mBtnLogout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_system_set);

        mIvLeft = (ImageView) findViewById(R.id.iv_left);
        mLbNavTitle = (TextView) findViewById(R.id.lb_nav_title);
        mIvRight = (ImageView) findViewById(R.id.iv_right);
        mBtnLogout = (Button) findViewById(R.id.btn_logout);

        mLbNavTitle.setText("系统设置");
        // Hidden without giving up its space in the bar.
        mIvRight.setVisibility(View.INVISIBLE);

        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickLogout();
            }
        });
    }

    /**
     * 退出登录: auto-login off; LogoutEvent goes out while the user is still set, because
     * MainVC's handler sends dri/stop with its token; then the user is dropped.
     */
    public void onClickLogout() {
        // Saved before the user check, so auto-login is turned off even when no user is held in
        // memory.
        UserLoginPreference.instance(this).saveAutoLoginInfo(false);
        // With no current user there is nothing to post, so no LogoutEvent goes out and the screen
        // simply closes.
        if (UserAction.currUserInfo != null) {
            EventBus.getDefault().post(new LogoutEvent());
            UserAction.currUserInfo = null;
        }
        finish();
    }
}

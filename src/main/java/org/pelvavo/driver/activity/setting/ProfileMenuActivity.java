/*
 * Shows the personal-centre menu. onCreate inflates the layout, binds its views through
 * ButterKnife and sets the title. Each of the nine icon handlers opens one settings screen with an
 * explicit Intent, while this menu stays open beneath it. The back icon and a LogoutEvent both
 * close the screen.
 */
package org.pelvavo.driver.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.event.LogoutEvent;

/**
 * 个人中心
 */
public class ProfileMenuActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;

    @Bind(R.id.iv_right)
    ImageView mIvRight;

    @Bind(R.id.v_bg)
    RelativeLayout mVBg;

    @Bind(R.id.btn_01)
    ImageView mBtn01;

    @Bind(R.id.btn_02)
    ImageView mBtn02;

    @Bind(R.id.btn_03)
    ImageView mBtn03;

    @Bind(R.id.btn_04)
    ImageView mBtn04;

    @Bind(R.id.btn_05)
    ImageView mBtn05;

    @Bind(R.id.btn_06)
    ImageView mBtn06;

    @Bind(R.id.btn_07)
    ImageView mBtn07;

    @Bind(R.id.btn_08)
    ImageView mBtn08;

    @Bind(R.id.btn_09)
    ImageView mBtn09;

    @Bind(R.id.lb_1)
    TextView mLb1;

    @Bind(R.id.lb_2)
    TextView mLb2;

    @Bind(R.id.lb_3)
    TextView mLb3;

    @Bind(R.id.lb_4)
    TextView mLb4;

    @Bind(R.id.lb_5)
    TextView mLb5;

    @Bind(R.id.lb_6)
    TextView mLb6;

    @Bind(R.id.lb_7)
    TextView mLb7;

    @Bind(R.id.lb_8)
    TextView mLb8;

    @Bind(R.id.lb_9)
    TextView mLb9;

    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;

    /**
     * setContentView must come before ButterKnife.bind because binding looks the views up in the
     * inflated layout. bind must come before setText because mLbNavTitle is null until then.
     */
    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.layout_profile_main);
        ButterKnife.bind(this);

        mLbNavTitle.setText("个人中心");
    }

    @OnClick(R.id.iv_left)
    public void onClickBack(){
        this.finish();
    }

    /**
     * Each onClickNN handler is reached through the binder's listener on the icon with the same
     * number. It starts the target activity without finishing this one, so going back from there
     * returns to this menu.
     */
    @OnClick(R.id.btn_01)
    public void onClick01(){
        startActivity(new Intent(this, UploadProfileActivity.class));
    }

    @OnClick(R.id.btn_02)
    public void onClick02(){
        startActivity(new Intent(this, ModifyPasswordActivity.class));
    }

    @OnClick(R.id.btn_03)
    public void onClick03(){
        startActivity(new Intent(this, ModifyMobileOneActivity.class));
    }

    @OnClick(R.id.btn_04)
    public void onClick04(){
        startActivity(new Intent(this, SystemSetActivity.class));
    }

    @OnClick(R.id.btn_05)
    public void onClick05(){
        startActivity(new Intent(this, RecommendUserActivity.class));
    }

    @OnClick(R.id.btn_06)
    public void onClick06(){
        startActivity(new Intent(this, MessageListActivity.class));
    }

    @OnClick(R.id.btn_07)
    public void onClick07(){
        startActivity(new Intent(this, UserGuideActivity.class));
    }

    @OnClick(R.id.btn_08)
    public void onClick08(){
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @OnClick(R.id.btn_09)
    public void onClick09(){
        startActivity(new Intent(this, ContactUsActivity.class));
    }

    /**
     * Only delegates to the base implementation and adds nothing of its own.
     */
    @Override
    public void registerEventBus(){
        super.registerEventBus();
    }

    /**
     *  退出登录时关闭页面
     * @param event
     */
    public void onEvent(LogoutEvent event){
        // finish closes only this activity; screens opened from it are not finished by this
        // handler.
        finish();
    }
}

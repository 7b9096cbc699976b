/*
 * Presents the member-center menu. After the layout is inflated and the views are bound, each of
 * eight icons opens its own settings screen and the back arrow closes this one. The activity also
 * finishes when a LogoutEvent is delivered to it.
 */
package org.pelvavo.driver.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.event.LogoutEvent;

/**
 * Description: 个人中心
 */
public class MemberCenterVC extends BaseActivity {

    //////////////////////////////////////////////////
    // Outlets (个人中心)
    //////////////////////////////////////////////////
    @Bind(R.id.iv_left)         ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)    TextView mLbNavTitle;
    @Bind(R.id.iv_right)        ImageView mIvRight;
    @Bind(R.id.lb_Right)        TextView mLbRight;
    @Bind(R.id.icon_1)          ImageView mIcon1;
    @Bind(R.id.icon_2)          ImageView mIcon2;
    @Bind(R.id.icon_3)          ImageView mIcon3;
    @Bind(R.id.icon_4)          ImageView mIcon4;
    @Bind(R.id.icon_5)          ImageView mIcon5;
    @Bind(R.id.icon_6)          ImageView mIcon6;
    @Bind(R.id.icon_7)          ImageView mIcon7;
    @Bind(R.id.icon_8)          ImageView mIcon8;

    //////////////////////////////////////////////////
    // Methods (生命周期)
    //////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_member_center);
        // Must follow setContentView, since the binder searches the layout just set; the title
        // write below depends on it.
        ButterKnife.bind(this);

        mLbNavTitle.setText("个人中心");
    }

    //////////////////////////////////////////////////
    // Methods (按钮/手势交互)
    //////////////////////////////////////////////////
    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }

    @OnClick(R.id.icon_1)
    public  void  onClickVerify(){
        // Each icon handler starts a new screen on top of this one without finishing it, so
        // pressing back returns here.
        startActivity(new Intent(this, UploadProfileActivity.class));
    }

    // 系统设置
    @OnClick(R.id.icon_2)
    public void  onClickSystemSet(){
        startActivity(new Intent(this,SystemSetActivity.class));
    }
    // 推荐有奖
    @OnClick(R.id.icon_3)
    public  void  onClickRecommend(){
        startActivity(new Intent(this,RecommendUserActivity.class));
    }

    // 我的消息
    @OnClick(R.id.icon_4)
    public  void onClickMyMessage(){
        startActivity(new Intent(this,MessageListActivity.class));
    }


    /**
     * Opens the password screen; like the other icon handlers it passes no extras.
     */
    @OnClick(R.id.icon_5)
    public void onClickResetPassword(){
        startActivity(new Intent(this,ModifyPasswordActivity.class));
    }

    @OnClick(R.id.icon_6)
    public void onClickModifyMobile(){
        startActivity(new Intent(this,ModifyMobileOneActivity.class));
    }


    /**
     * Has no click annotation. EventBus calls onEvent methods by name for posted LogoutEvent
     * objects, provided this activity is registered, and finishing removes the menu from the back
     * stack.
     */
    public void onEvent(LogoutEvent event){
        finish();
    }

    @OnClick(R.id.icon_7)
    public  void onClickFeedback(){
        // The icon handlers share no state, so they can run in any order.
        startActivity(new Intent(this, FeedbackActivity.class));
    }


    @OnClick(R.id.icon_8)
    public  void onClickGuide(){
        startActivity(new Intent(this,UserGuideActivity.class));
    }
}

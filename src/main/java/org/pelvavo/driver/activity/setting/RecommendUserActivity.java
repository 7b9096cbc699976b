/*
 * Lets the user recommend a passenger or a driver by mobile number. A segment control picks the
 * kind, which is stored in type, and the confirm button runs onRecommendUser. That method
 * validates the number and posts token, type and mobile to the server, then reports the outcome in
 * an alert or a toast.
 */
package org.pelvavo.driver.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sevenheaven.segmentcontrol.SegmentControl;

import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.NormalBean;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.manager.UserAction;
import org.pelvavo.driver.service.HttpCallback;
import org.pelvavo.driver.service.HttpService;
import org.pelvavo.driver.util.CommonUtil;
import org.pelvavo.driver.widget.QTAlertView;

/**
 * 个人中心 > 推荐用户
 */
public class RecommendUserActivity extends BaseActivity implements SegmentControl.OnSegmentControlClickListener {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;

    @Bind(R.id.iv_right)
    ImageView mIvRight;

    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;

    @Bind(R.id.segment)
    SegmentControl mSegment;

    @Bind(R.id.tf_mobile)
    EditText mTfMobile;

    @Bind(R.id.btn_confirm)
    Button mBtnConfirm;

    @Bind(R.id.lb_help)
    TextView mLbHelp;

    /**
     * The kind of recommendation sent as the request's type parameter: "0" for segment index 0 and
     * "1" for any other index.
     */
    String type;

    @Override
    protected void onCreate(Bundle instance) {
        super.onCreate(instance);
        setContentView(R.layout.layout_recommend_user);
        ButterKnife.bind(this);

        mLbNavTitle.setText("推荐用户");

        // Set before any segment click, so a confirm without touching the segment sends "0",
        // matching index 0.
        type = "0";
        mSegment.setOnSegmentControlClickListener(this);

        // Attached after bind because mBtnConfirm is null before it.
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onRecommendUser();
            }
        });
    }

    @OnClick(R.id.iv_left)
    public void onClickBack(){
        this.finish();
    }

    /**
     *  推荐用户
     */
    public void onRecommendUser(){
        String mobile = mTfMobile.getText().toString();

        // The empty check runs first, so the mobile-format check only sees non-empty input. Each
        // check stops the method when the helper returns true for its condition.
        boolean isEmpty = CommonUtil.isStringEmpty(mobile);
        if(CommonUtil.IF_COND_SHOW_MEG(isEmpty,"请输入手机号",this)){
            return;
        }

        boolean isValidMobile = CommonUtil.isMobileNO(mobile);
        if(CommonUtil.IF_COND_SHOW_MEG(!isValidMobile,"请输入正确的手机号",this)){
            return;
        }

        RequestParams params = new RequestParams();
        // Reads the token from UserAction.currUserInfo, so a logged-in user must be set before
        // confirming.
        params.add("token", UserAction.currUserInfo.getToken());
        params.add("type", type);
        params.add("mobile", mobile);
        HttpService.sendPost(this, "usr/sendInvest.shtml", params, NormalBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object data) {
                NormalBean result = (NormalBean)data;
                // Any reply whose isSuccess is false ends in the retry toast; the input field is
                // not cleared in either case.
                if(result.isSuccess()){
                    QTAlertView.showAlert(RecommendUserActivity.this,"推荐成功");
                    return;
                }

                Toast.makeText(RecommendUserActivity.this, "推荐失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSegmentControlClick(int index) {
        // Example: tapping index 1 sets type to "1" and the driver hint, and tapping index 0
        // restores "0" and the passenger hint.
        if(index == 0){
            type = "0";
            mTfMobile.setHint("请输入推荐乘客手机号");
        }else{
            type = "1";
            mTfMobile.setHint("请输入推荐司机手机号");
        }
    }
}

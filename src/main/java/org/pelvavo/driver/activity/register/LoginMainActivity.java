/*
 * Runs the login screen. onCreate inflates the layout and binds views, onResume refills the mobile
 * and password fields from stored login info, and the login button validates input before posting
 * it to the server. On a successful reply it sets the current user, records first or repeat login
 * in a local table, posts a login event, stores the credentials and the auto-login flag, and
 * uploads the device token. It then calls the static loginCall and closes. The register and
 * forget-password links each just start another activity.
 */
package org.pelvavo.driver.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.pelvavo.driver.MyApp;
import org.pelvavo.driver.R;
import org.pelvavo.driver.activity.ForgetPasswordOneActivity;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.LoginBean;
import org.pelvavo.driver.db.model.LoginHistoryDBModel;
import org.pelvavo.driver.event.OnLoginSucceedEvent;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.manager.UserAction;
import org.pelvavo.driver.service.HttpCallback;
import org.pelvavo.driver.service.HttpService;
import org.pelvavo.driver.util.CommonUtil;
import org.pelvavo.driver.util.UserLoginPreference;

/**
 * <pre>
 * <p>类别:该activity用于用户登录界面</p>
 * </pre>
 */
public class LoginMainActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.lb_nav_title)
    TextView lbNavTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.tf_mobile)
    EditText tfMobile;
    @Bind(R.id.tf_password)
    EditText tfPassword;
    @Bind(R.id.btn_login)
    Button btnLogin;
    @Bind(R.id.iv_register)
    ImageView ivRegister;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @Bind(R.id.iv_forget_password)
    ImageView ivForgetPassword;

    //登录完成之后的监听
    public static UserAction.LoginCallBack loginCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login_main);
        // ButterKnife.bind must come after setContentView, because the generated binder looks the
        // views up in the inflated layout and fails when a required one is absent.
        ButterKnife.bind(this);
        // Both navigation icons are hidden, and an invisible view receives no taps, so onClickLeft
        // is not reachable from the screen while ivLeft stays hidden.
        ivRight.setVisibility(View.INVISIBLE);
        ivLeft.setVisibility(View.INVISIBLE);

        // These debug values are only a starting point. onResume runs after onCreate and
        // overwrites both fields whenever stored login info exists.
        if (MyApp.isDebugMode){
            tfMobile.setText("13900000000");
            tfPassword.setText("<password>");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The list is raw. Index 0 is read as the mobile number and index 1 as the password, the
        // same order saveLoginInfo receives them after a successful login. A null list leaves the
        // fields as they are.
        ArrayList loginInfo = UserLoginPreference.instance(this).loadLoginInfo();

        if (loginInfo!=null){
            tfMobile.setText(loginInfo.get(0).toString());
            tfPassword.setText(loginInfo.get(1).toString());
        }
    }

    @OnClick(R.id.iv_left)
    public void onClickLeft() {
       finish();
    }

    @OnClick(R.id.tv_register)
    public void onClickRegister(){
        startActivity(new Intent(this, RegisterOneActivity.class));
    }

    @OnClick(R.id.tv_forget_password)
    public void onClickForgetPwd(){
        startActivity(new Intent(this, ForgetPasswordOneActivity.class));
    }

    @OnClick(R.id.btn_login)
    public void onClickLogin(){
        final String uname = tfMobile.getText().toString();
        final String pwd = tfPassword.getText().toString();

        // The checks run in a fixed order: empty mobile, then mobile format, then empty password.
        // The first one whose condition is true ends the click with its message, and no request is
        // sent.
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(uname),"请输入手机号",this)){
            return;
        }

        if (CommonUtil.IF_COND_SHOW_MEG(!CommonUtil.isMobileNO(uname),"请输入正确的手机号",this)){
            return;
        }

        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(pwd),"请输入密码",this)){
            return;
        }

        // The login request carries usrName, pwd and a fixed type of "1". It is posted to the
        // relative path usr/login.shtml, and the reply is parsed into LoginBean.
        RequestParams params = new RequestParams();
        params.add("usrName", uname);
        params.add("pwd", pwd);
        params.add("type", "1");

        HttpService.sendPost(this, "usr/login.shtml", params, LoginBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object object) {

                LoginBean info = (LoginBean) object;
                // A reply can reach onSucceed and still report a failed login. isSuccess separates
                // that case, which shows a wrong-credentials toast, from transport failures, which
                // go to onFailed.
                if (info.isSuccess()){
                    UserAction.currUserInfo = info;

                    DbUtils dbUtils = MyApp.defaultDBUtil(LoginMainActivity.this);
                    try {
                        // Only the first row is read. If there is none, this is the first login,
                        // so a row with isFirstLogin 1 is saved; otherwise the existing row is set
                        // to 0. A DbException is only printed, and the rest of the success path
                        // still runs.
                        LoginHistoryDBModel loginHistory = dbUtils.findFirst(Selector.from(LoginHistoryDBModel.class));
                        if (loginHistory==null){
                            LoginHistoryDBModel loginHistoryDBModel = new LoginHistoryDBModel();
                            loginHistoryDBModel.setIsFirstLogin(1);
                            dbUtils.save(loginHistoryDBModel);
                        }else {
                            loginHistory.setIsFirstLogin(0);
                            dbUtils.saveOrUpdate(loginHistory);
                        }
                    } catch (DbException e) {
                        e.printStackTrace();
                    }
                    //登录成功的消息通知
                    EventBus.getDefault().post(new OnLoginSucceedEvent());
                    //保存登录信息
                    UserLoginPreference.instance(LoginMainActivity.this).saveLoginInfo(uname,pwd);

                    //保存自动登录信息
                    UserLoginPreference.instance(LoginMainActivity.this).saveAutoLoginInfo(true);

                    //登录成功之后上传token
                    CommonUtil.uploadDeviceToken(LoginMainActivity.this);

                    // When no loginCall has been set, the screen stays open after a successful
                    // login, even though the user info and preferences are already saved.
                    if (loginCall!=null) {
                        loginCall.onLoginSuccess();
                        finish();
                    }


                }else {
                    Toast.makeText(LoginMainActivity.this, "手机号或密码输入错误", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailed(String message) {
                // On failure only a log line and a generic toast appear. The entered values stay
                // in the fields so the user can retry.
                Log.d("TAG","onFailure: "+message);
                Toast.makeText(LoginMainActivity.this, "登录失败", Toast.LENGTH_SHORT).show();
            }
        });


    }


}

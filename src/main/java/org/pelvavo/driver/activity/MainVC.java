/*
 * Driver's main screen: it binds its views, creates a MainVCHelper that does most of the work, and
 * reacts to event-bus events and to results from child screens. onCreate binds views before it
 * creates the helper and tries auto-login, so handlers that delegate to the helper run after it
 * exists. Each onResume reloads the ad image, marks the screen active and, one second later, tries
 * to show pending new-order and cancelled-order windows. Pending cancellations come from the local
 * push database.
 */
package org.pelvavo.driver.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.umeng.update.UmengUpdateAgent;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelvavo.driver.MyApp;
import org.pelvavo.driver.R;
import org.pelvavo.driver.activity.driver_set.DriverSetVC;
import org.pelvavo.driver.activity.setting.ProfileMenuActivity;
import org.pelvavo.driver.activityHelper.MainVCHelper;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.DriverInfoBean;
import org.pelvavo.driver.db.model.RemotePushDbModel;
import org.pelvavo.driver.event.CancelOrderEvent;
import org.pelvavo.driver.event.ClientOrderReceivedEvent;
import org.pelvavo.driver.event.ContinueWorkEvent;
import org.pelvavo.driver.event.GotClientEvent;
import org.pelvavo.driver.event.LogoutEvent;
import org.pelvavo.driver.event.OnLoginSucceedEvent;
import org.pelvavo.driver.event.ReloginEvent;
import org.pelvavo.driver.event.ShouCheEvent;
import org.pelvavo.driver.event.TransportDoneEvent;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.manager.UserAction;
import org.pelvavo.driver.service.HttpCallback;
import org.pelvavo.driver.service.HttpService;
import org.pelvavo.driver.util.CommonUtil;
import org.pelvavo.driver.util.UserLoginPreference;
import org.pelvavo.driver.widget.QTAlertView;

public class MainVC extends BaseActivity {

  /**
   * Created once in onCreate with this activity. Nearly every event and click handler delegates to
   * it.
   */
  MainVCHelper helper;

  @Bind(R.id.iv_left)
  ImageView mIvLeft;
  @Bind(R.id.lb_nav_title)
  TextView mLbNavTitle;
  @Bind(R.id.iv_right)
  ImageView mIvRight;

  // 横幅
  @Bind(R.id.iv_banner)
  ImageView mIvBanner;
  @Bind(R.id.iv_line_top)
  View mIvLineTop;
  @Bind(R.id.view_bottom)
  RelativeLayout mViewBottom;
  @Bind(R.id.lv_messages)
  ListView mLvMessages;

  @Bind(R.id.lbStatus)
  TextView mLbStatus;
  @Bind(R.id.lbRate)
  TextView mLbRate;
  @Bind(R.id.ivChuChe)
  ImageView mIvChuChe;
  @Bind(R.id.ivShouChe)
  ImageView mIvShouChe;

  @Bind(R.id.ivStart)
  ImageView mIvStart;

  @Bind(R.id.refreshLayout)
  SwipeRefreshLayout mRefreshLayout;


  /**
   * Reset to false by LogoutEvent. Outside code reads and writes it through ismIsCarrayOn and
   * setmIsCarrayOn.
   */
  boolean mIsCarrayOn = false;
  /**
   * True from onResume until the next onPause.
   */
  boolean mIsActive;
  //未使用
  String pushString = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    needDisplayOnAutoLogout = true;

    setContentView(R.layout.layout_main);

    // Binding comes first so the @Bind fields are already set when the helper is built and when
    // auto-login starts.
    ButterKnife.bind(this);
    helper = new MainVCHelper(this);
    // The Umeng update check is limited to Wi-Fi before it is started.
    UmengUpdateAgent.setUpdateOnlyWifi(true);
    UmengUpdateAgent.update(this);

    helper.tryToAutoLogin();

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back sends the home screen to the front, which moves this task to the background. The key
    // event is consumed, so the main screen is not finished.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      Intent home = new Intent(Intent.ACTION_MAIN);//启动主界面
      home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      home.addCategory(Intent.CATEGORY_HOME);
      startActivity(home);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onPause() {
    super.onPause();
    // Paired with JPushInterface.onResume in onResume.
    JPushInterface.onPause(this);

    mIsActive = false;
  }

  @Override protected void onResume() {
    super.onResume();

    helper.loadAdImage();

    JPushInterface.onResume(this);
    mIsActive = true;
    // Each resume queues one message with what = 1, handled by showAlertHandler after 1000 ms.
    showAlertHandler.sendEmptyMessageDelayed(1, 1000);
  }

  @Override
  public void registerEventBus() {
    super.registerEventBus();
  }

  /**
   * Only acts when a user is logged in. It clears the current user, turns off auto-login and shows
   * a dialog that cannot be cancelled, carrying the event's message. The bottom status is
   * re-initialised whether or not a user was logged in.
   */
  public void onEvent(ReloginEvent reloginEvent) {
    if (UserAction.currUserInfo != null) {
      UserAction.currUserInfo = null;
      UserLoginPreference.instance(this).saveAutoLoginInfo(false);
      final Dialog dialog = new AlertDialog.Builder(MainVC.this,
          R.style.Theme_Transparent).create();
      dialog.setCancelable(false);
      // A system-alert window type lets the dialog appear even when this activity is not in front.
      dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
      dialog.show();
      // The content view is set after show(), and the views below are looked up only after that.
      dialog.getWindow().setContentView(R.layout.dialog_qt_style);

      TextView lbMessage = (TextView) dialog.getWindow().findViewById(R.id.qt_msg);
      ImageButton btnOk = (ImageButton) dialog.getWindow().findViewById(R.id.btn_ok);
      ImageButton btnCancel = (ImageButton) dialog.getWindow().findViewById(R.id.btn_cancel);

      lbMessage.setText(reloginEvent.getMsg());
      btnOk.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          dialog.dismiss();

          // If the screen is in the background, the OK button brings MainVC forward with
          // CLEAR_TOP.
          if (!isActivityForground) {
            startActivity(new Intent(MainVC.this, MainVC.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
          }
        }
      });
      // The cancel button is hidden and the OK button's margins are zeroed, leaving a single
      // button.
      btnCancel.setVisibility(View.GONE);
      LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnOk.getLayoutParams();
      layoutParams.setMargins(0, 0, 0, 0);
      btnOk.setLayoutParams(layoutParams);
    }
    helper.initBottomStatus();
  }

  public void onEvent(LogoutEvent event) {
    mIsCarrayOn = false;
    helper.logout();
  }

  public void onEvent(OnLoginSucceedEvent event) {
    loadUserStatus();
  }

  /**
   * Clears the helper's clients, then takes the same path as tapping the ivShouChe button.
   */
  public void onEvent(ShouCheEvent event) {
    helper.clearClients();
    onClickShouChe();
  }

  public void onEvent(ContinueWorkEvent event) {
    helper.clearClients();
    helper.chuche();
  }

  /**
   * Forwards only when both ids are non-empty. Unlike request code 0 in onActivityResult, it also
   * forwards when isGot() is false.
   */
  public void onEvent(GotClientEvent event) {
    String clientId = event.getClientId();
    String bkId = event.getBkId();
    boolean gotClient = event.isGot();
    if (bkId != null && bkId.length() > 0 && clientId != null
        && clientId.length() > 0) {
      helper.updateClientStatusWith(bkId, clientId, gotClient);
    }
  }

  public void onEvent(ClientOrderReceivedEvent event) {
    helper.onEvent(event);
  }

  public void onEvent(CancelOrderEvent event) {
    // In the background the driver gets a local notification that names the client. In the
    // foreground a sound plays and the cancellation window is tried at once.
    if (!isActivityForground()) {
      CommonUtil.sendLocalNotification(MainVC.this, "收到取消信息",
          "乘客[" + event.getCliName() + "]已取消下单", 1);
    } else {
      playAlertSound();

      tryShowClientCancelOrderSubWindow();
    }
  }

  public void onEvent(TransportDoneEvent event) {
    helper.transportDone();
  }

  //延迟显示新订单和取消订单的提示
  Handler showAlertHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          helper.tryShowClientOrderSubWindow();
          tryShowClientCancelOrderSubWindow();
          break;

        default:
          break;
      }
    }
  };

  //检查有没有订单被取消
  public void tryShowClientCancelOrderSubWindow() {
    if (UserAction.currUserInfo != null) {
      DbUtils db = MyApp.defaultDBUtil(this);
      try {
        RemotePushDbModel orderModel = db.findFirst(Selector
            .from(RemotePushDbModel.class)
            .where("hasCanceled", "=", 1)
            .and("clientId", "=", UserAction.currUserInfo.getDriver_id())
            .orderBy("receivedTime", false));
        if (orderModel != null) {
          JSONObject json = new JSONObject(orderModel.getJson());
          orderModel.setClientId("");
          db.saveOrUpdate(orderModel);

          String msg = String.format(
              "用户[%s]取消了订单", json.getString("clientName"));
          final QTAlertView dlg = new QTAlertView(this, msg, false);
          // Dismissing the alert reloads the old orders so the list reflects the cancellation.
          dlg.getBtnOk().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              dlg.dismiss();
              helper.loadOldOrders();
            }
          });
        }
      } catch (DbException e) {
        e.printStackTrace();
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Opens the profile menu only after a successful login. A failed login does nothing.
   */
  @OnClick(R.id.iv_left)
  public void onClickProfile() {
    UserAction.getInstance().loginIfNeed(MainVC.this, new UserAction.LoginCallBack() {
      @Override public void onLoginSuccess() {
        startActivity(new Intent(MainVC.this, ProfileMenuActivity.class));
      }

      @Override public void onLoginFail() {

      }
    });
  }

  /**
   * Same login gate as onClickProfile, leading to the driver settings screen.
   */
  @OnClick(R.id.iv_right)
  public void onClickRight() {

    UserAction.getInstance().loginIfNeed(MainVC.this, new UserAction.LoginCallBack() {
      @Override public void onLoginSuccess() {
        startActivity(new Intent(MainVC.this, DriverSetVC.class));
      }

      @Override public void onLoginFail() {

      }
    });
  }

  /**
   * Does nothing without a logged-in user. Otherwise it posts the user's token to
   * dri/getDriInfo.shtml. On a successful reply it stores the bean in UserAction.driverStatusInfo,
   * then calls chuche for flag 0 or initBottomStatus for flag 1. Any other flag, or an
   * unsuccessful reply, leaves the screen as it is.
   */
  public void loadUserStatus() {
    if (UserAction.currUserInfo != null) {
      RequestParams params = new RequestParams();
      params.add("token", UserAction.currUserInfo.getToken());
      HttpService.sendPost(this, "dri/getDriInfo.shtml",
          params, DriverInfoBean.class, new HttpCallback() {
            @Override public void onSucceed(Object obj) {
              DriverInfoBean bean = (DriverInfoBean) obj;
              if (bean.getSuccess()) {
                UserAction.driverStatusInfo = bean;
                if (bean.getFlag() == 0) {
                  helper.chuche();
                } else if (bean.getFlag() == 1) {
                  helper.initBottomStatus();
                }
              }
            }
          });
    }
  }

  @OnClick(R.id.ivStart)
  public void onClickStartTransport() {
    helper.tryToStartTransport();
  }

  /**
   * After login, status 0 and status 2 each show a toast and stop there. Any other status calls
   * chuche.
   */
  @OnClick(R.id.ivChuChe)
  public void onClickChuChe() {
    UserAction.getInstance().loginIfNeed(MainVC.this, new UserAction.LoginCallBack() {
      @Override public void onLoginSuccess() {
        if (UserAction.currUserInfo.getStatus() == 0) {//未通过审核
          Toast.makeText(MainVC.this, "验证资料未通过", Toast.LENGTH_SHORT).show();

        } else if (UserAction.currUserInfo.getStatus() == 2) {//被冻结
          Toast.makeText(MainVC.this, "此账号已被冻结", Toast.LENGTH_SHORT).show();

        } else {//正常
          helper.chuche();
        }
      }

      @Override public void onLoginFail() {

      }
    });
  }

  @OnClick(R.id.ivShouChe)
  public void onClickShouChe() {
    helper.shouChe();
  }

  /**
   * Results other than RESULT_OK are ignored. Request 0 updates a client only when "got" is true
   * and both ids are non-empty. Request 1 reloads old orders. Request 2 either retries starting
   * the transport, when tryStart is true, or opens the next uncatched client for the returned
   * bkId.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    if (requestCode == 0 && resultCode == RESULT_OK) {
      Bundle bundle = data.getExtras();
      String clientId = bundle.getString("clientId");
      String bkId = bundle.getString("bkId");
      boolean gotClient = bundle.getBoolean("got");
      if (gotClient && bkId != null && bkId.length() > 0 && clientId != null && clientId.length() > 0) {
        helper.updateClientStatusWith(bkId, clientId, gotClient);
      }
    } else if (requestCode == 1 && resultCode == RESULT_OK) {
      helper.loadOldOrders();
    } else if (requestCode == 2 && resultCode == RESULT_OK) {
      Bundle bundle = data.getExtras();
      if (bundle.getBoolean("tryStart", false)) {
        //继续行程
        helper.tryToStartTransport();
      } else {
        String bkId = bundle.getString("bkId");
        helper.tryOpenNextUncatchedClientWithCurrent(bkId);
      }
    }
  }

  /**
   * These accessors return whatever the binder last stored in each field.
   */
  public ListView getmLvMessages() {
    return mLvMessages;
  }

  public ImageView getmIvBanner() {
    return mIvBanner;
  }

  public ImageView getmIvLeft() {
    return mIvLeft;
  }

  public TextView getmLbNavTitle() {
    return mLbNavTitle;
  }

  public boolean ismIsCarrayOn() {
    return mIsCarrayOn;
  }

  public boolean ismIsActive() {
    return mIsActive;
  }

  public ImageView getmIvRight() {
    return mIvRight;
  }

  public View getmIvLineTop() {
    return mIvLineTop;
  }

  public RelativeLayout getmViewBottom() {
    return mViewBottom;
  }

  public TextView getmLbStatus() {
    return mLbStatus;
  }

  public TextView getmLbRate() {
    return mLbRate;
  }

  public ImageView getmIvStart() {
    return mIvStart;
  }

  public ImageView getmIvChuChe() {
    return mIvChuChe;
  }

  public ImageView getmIvShouChe() {
    return mIvShouChe;
  }

  public void setmIsCarrayOn(boolean mIsCarrayOn) {
    this.mIsCarrayOn = mIsCarrayOn;
  }

  public SwipeRefreshLayout getmRefreshLayout() {
    return mRefreshLayout;
  }

  /**
   * Replaces the bound refresh layout, so later getmRefreshLayout calls return the new one.
   */
  public void setmRefreshLayout(SwipeRefreshLayout mRefreshLayout) {
    this.mRefreshLayout = mRefreshLayout;
  }
}

/*
 * Runs the driver's main screen: it wires up the customer list, pull-to-refresh and the
 * quick-order popup, and drives auto login, pushed-order display, going on and off duty, periodic
 * position reports and order status changes through HTTP posts. The adapter's customer list is the
 * main shared state. loadOldOrders refills it from the server, and each entry's in-car flag
 * decides what item clicks, transport start, the next-customer lookup and completion do. Duty
 * state lives in isWorking and in UserAction.driverStatusInfo's flag. chuche sets the flag to 0
 * and starts a timer chain that keeps rescheduling itself only while the flag stays 0. Location
 * fixes arrive in onReceiveLocation, which posts dri/find and, on success, reports the position
 * with dri/repLoc.
 */
package org.pelvavo.driver.activityHelper;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.lanronix.baidusdk.LocationUtil;
import org.pelvavo.driver.MyApp;
import org.pelvavo.driver.R;
import org.pelvavo.driver.activity.MainMapActivity;
import org.pelvavo.driver.activity.MainVC;
import org.pelvavo.driver.activity.TransportActivity;
import org.pelvavo.driver.adapter.CustomerListAdapter;
import org.pelvavo.driver.adapter.OnCallClicked;
import org.pelvavo.driver.bean.AdBean;
import org.pelvavo.driver.bean.ClientOrderPushBean;
import org.pelvavo.driver.bean.LoginBean;
import org.pelvavo.driver.bean.NormalBean;
import org.pelvavo.driver.bean.OldOrdersBean;
import org.pelvavo.driver.bean.RegisterBean;
import org.pelvavo.driver.db.model.RemotePushDbModel;
import org.pelvavo.driver.event.ClientOrderReceivedEvent;
import org.pelvavo.driver.event.OnLoginSucceedEvent;
import org.pelvavo.driver.http.HttpUtil;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.manager.UserAction;
import org.pelvavo.driver.service.HttpCallback;
import org.pelvavo.driver.service.HttpService;
import org.pelvavo.driver.util.CommonUtil;
import org.pelvavo.driver.util.UserLoginPreference;
import org.pelvavo.driver.widget.QTAlertView;
import org.pelvavo.driver.widget.QuickOrderPopupWindow;

/**
 * Acts as the controller behind MainVC and as the list's item click listener; the location
 * callback comes through the overridden onReceiveLocation.
 */
public class MainVCHelper extends BaseVCHelper implements AdapterView.OnItemClickListener {

    /**
     * The screen whose views this helper changes; it is also the context for every request,
     * dialog, toast and database call.
     */
    private MainVC mActivity;
    /**
     * Its customer list (getArrCustomers) is read and changed by most methods: it is cleared on
     * logout and refresh, refilled by loadOldOrders, and has its in-car flags set by
     * updateClientStatusWith.
     */
    CustomerListAdapter adapter;
    /**
     * A single popup reused for every pushed order; tryShowClientOrderSubWindow resets its style,
     * texts and listeners before each display.
     */
    QuickOrderPopupWindow popupWindow;

    /**
     * Set true by chuche or by a successful dri/find, and set false by initBottomStatus and
     * shouChe; chuche does nothing while it is true.
     */
    boolean isWorking;


    /**
     * Sets up the nav bar icons, the list adapter and its dial callback, the popup and refresh
     * handling, then puts the bottom bar into the off-duty state.
     */
    public MainVCHelper(MainVC activity) {
        super(activity);
        mActivity = activity;
        mActivity.getmLbNavTitle().setVisibility(View.INVISIBLE);
        mActivity.getmIvLeft().setImageResource(R.mipmap.bt_me);
        mActivity.getmIvRight().setImageResource(R.mipmap.bt_set);
        mActivity.getmIvRight().setVisibility(View.VISIBLE);

        adapter = new CustomerListAdapter(activity);
        adapter.setCallClicked(new OnCallClicked() {
            @Override
            public void call(String mobile) {
                CommonUtil.tryMakeCall(mActivity, mobile);
            }
        });
        mActivity.getmLvMessages().setOnItemClickListener(this);

        popupWindow = new QuickOrderPopupWindow(mActivity);

        // Puts the bottom bar into the off-duty look and clears isWorking, so a newly built screen
        // always starts off duty.
        initBottomStatus();

        mActivity.getmLvMessages().setAdapter(adapter);
        mActivity.getmLvMessages().setDividerHeight(0);

        // Pull-to-refresh reloads unfinished orders; loadOldOrders stops the spinner on success,
        // on failure and when no one is logged in.
        mActivity.getmRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOldOrders();
            }
        });


    }

    /**
     * Logs in silently only when a saved name and password are both non-empty and the autologin
     * flag is true; for example, a saved name with an empty password sends no request.
     */
    public void tryToAutoLogin() {
        SharedPreferences preferences = this.mActivity.getSharedPreferences(UserLoginPreference.class.getName(), Context.MODE_PRIVATE);
        String mobile = preferences.getString("name", "");
        String password = preferences.getString("pwd", "");
        boolean autologin = preferences.getBoolean("autologin", false);
        if (mobile.length() > 0 && password.length() > 0 && autologin) {
            tryLoginWith(mobile, password);
        }
    }

    /**
     * Posts the credentials with type "1". On a successful result it stores the bean as the global
     * current user, uploads the device token, broadcasts OnLoginSucceedEvent and checks the
     * database for unread order pushes. A result whose isSuccess is false is ignored.
     */
    private void tryLoginWith(String mobile, String pwd) {
        RequestParams params = new RequestParams();
        params.add("usrName", mobile);
        params.add("pwd", pwd);
        params.add("type", "1");
        HttpService.sendPost(mActivity, "usr/autologin.shtml", params, LoginBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                LoginBean bean = (LoginBean) obj;
                if (bean.isSuccess()) {
                    UserAction.currUserInfo = bean;
                    CommonUtil.uploadDeviceToken(mActivity);
                    EventBus.getDefault().post(new OnLoginSucceedEvent());
                    tryShowClientOrderSubWindow();
                }
            }
        });
    }

    /**
     * EventBus handler for a received order. In the background it raises only a local notification
     * with id 1 and marks nothing read, so the stored row can still be shown by a later
     * tryShowClientOrderSubWindow. In the foreground it plays the alert sound and shows the popup
     * at once.
     */
    public void onEvent(ClientOrderReceivedEvent event) {
        if (!mActivity.isActivityForground()) {
            CommonUtil.sendLocalNotification(mActivity, "收到下单信息",
                    "收到一条乘客下单消息", 1);
        } else {
            mActivity.playAlertSound();
            tryShowClientOrderSubWindow();
        }
    }

    /**
     * Holds the database row found by tryShowClientOrderSubWindow until
     * makeCurrentClientOrderReadDone saves it as read and sets it back to null.
     */
    RemotePushDbModel dbClientOrderModel = null;

    /**
     * Works only while a user is logged in. It takes the first unread push row for this driver
     * ordered by receivedTime, fills the popup from that row's stored JSON, shows the popup, and
     * marks the row read.
     */
    public void tryShowClientOrderSubWindow() {
        if (UserAction.currUserInfo != null) {

            try {
                DbUtils db = MyApp.defaultDBUtil(mActivity);
                // Filters on hasRead = 0 and on clientId equal to the current driver's id, so
                // pushes stored for another driver on the same device are never shown.
                dbClientOrderModel = db.findFirst(Selector.from(RemotePushDbModel.class)
                        .where("hasRead", "=", 0)
                        .and("clientId", "=", UserAction.currUserInfo.getDriver_id())
                        .orderBy("receivedTime", false));
                CommonUtil.writeLogToOutfile("查找未处理订单数据库结果:----> " +
                        " [司机ID]:" + UserAction.currUserInfo.getDriver_id()
                        + "] 查询结果: [ " + (dbClientOrderModel == null ? "没找到对应数据" : "找到应对订单信息"));

                // With no unread row the method ends here, after the lookup result has been
                // logged.
                if (dbClientOrderModel == null)
                    return;
            } catch (DbException e) {
                CommonUtil.writeLogToOutfile("DB订单操作失败:" + e.getMessage());
                e.printStackTrace();
            }


            if (dbClientOrderModel != null) {
                // The row stores the raw push JSON, which is parsed back into the bean that both
                // the popup and the grab request use.
                final ClientOrderPushBean bean = HttpUtil.gson.fromJson(dbClientOrderModel.getJson(), ClientOrderPushBean.class);

                // Turns off the failed-grab look that an earlier order may have left on the shared
                // popup.
                popupWindow.makeDisplayOrderFailedStyle(false);

                popupWindow.getLbClientAddress().setText(bean.getToAddr());
                popupWindow.getLbMyAddress().setText(bean.getFromAddr());
                popupWindow.getLbClientCount().setText(String.format("此单乘客数:%s人", bean.getNum()));

                // Distance is shown only when a current fix exists; otherwise the label is hidden
                // with INVISIBLE, so it keeps its layout space.
                if (LocationUtil.currLocation != null) {
                    // The current fix is passed as longitude then latitude, and the order's fromY
                    // and fromX strings are parsed with Float.parseFloat into the same slots.
                    double meters = CommonUtil.getDistanceBetween(LocationUtil.currLocation.getLongitude(), LocationUtil.currLocation.getLatitude(),
                            Float.parseFloat(bean.getFromY()), Float.parseFloat(bean.getFromX()));
                    // Above 1000 m the distance is shown in kilometres with one decimal, so 2345 m
                    // becomes 2.3; a distance of 1000 m or less is shown in whole metres, so 850 m
                    // shows as 850.
                    if (meters > 1000) {
                        popupWindow.getLbDistance().setText(String.format("距离约%.1f公里", meters / 1000));
                    } else {
                        popupWindow.getLbDistance().setText(String.format("距离约%.0f米", meters));
                    }
                    popupWindow.getLbDistance().setVisibility(View.VISIBLE);
                } else {
                    popupWindow.getLbDistance().setVisibility(View.INVISIBLE);
                }


                // Restores the active grab image and makes the button clickable again for this
                // order.
                popupWindow.getBtnGetOrder().setImageResource(R.mipmap.m_qd_a);
                popupWindow.getBtnGetOrder().setClickable(true);

                popupWindow.getBtnCancel().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });

                // Grabbing first makes sure the user is logged in through UserAction.loginIfNeed,
                // and sends the request only on login success; a login failure does nothing.
                popupWindow.getBtnGetOrder().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserAction.getInstance().loginIfNeed(mActivity, new UserAction.LoginCallBack() {
                            @Override
                            public void onLoginSuccess() {
                                tryGetClientOrder(bean);
                            }

                            @Override
                            public void onLoginFail() {

                            }
                        });
                    }
                });

                // Anchored to the chuche button view with bottom gravity; update() then applies
                // the new contents.
                popupWindow.showAtLocation(mActivity.getmIvChuChe(), Gravity.BOTTOM, 0, 0);
                popupWindow.update();
                // The row is marked read as soon as the popup is shown, whether or not the driver
                // grabs it, so the same push never pops up twice.
                makeCurrentClientOrderReadDone();
            }
        }
    }

    /**
     * Sets hasRead to 1 and saves the row; the field is cleared only when the save succeeds, and a
     * DbException leaves it set.
     */
    private void makeCurrentClientOrderReadDone() {
        if (dbClientOrderModel != null) {
            dbClientOrderModel.setHasRead(1);
            try {
                DbUtils db = MyApp.defaultDBUtil(mActivity);
                db.saveOrUpdate(dbClientOrderModel);
                dbClientOrderModel = null;
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches the banner path, appends it to HttpUtil.BASE_IMAGE and loads it with Picasso; the
     * banner becomes visible only on a successful response.
     */
    public void loadAdImage() {
        RequestParams params = new RequestParams();
        HttpService.sendPost(mActivity, "sys/getAd.shtml", params, AdBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                AdBean bean = (AdBean) obj;
                if (bean.isSuccess()) {
                    String imageUrl = HttpUtil.BASE_IMAGE + bean.getAd();
                    ImageView ivBanner = mActivity.getmIvBanner();
                    Picasso.with(mActivity).load(imageUrl).into(ivBanner);
                    ivBanner.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows the off-duty state: the start and shouChe buttons are hidden, the chuche button gets
     * its static image, and the rate and status labels are shown.
     */
    public void initBottomStatus() {
        mActivity.getmIvStart().setVisibility(View.INVISIBLE);
        mActivity.getmIvShouChe().setVisibility(View.INVISIBLE);
        mActivity.getmIvChuChe().setBackgroundResource(R.mipmap.m_cc);
        mActivity.getmLbRate().setVisibility(View.VISIBLE);
        mActivity.getmLbStatus().setVisibility(View.VISIBLE);
        isWorking = false;
    }

    /**
     * Starts the inherited location client, reloads unfinished orders and starts the periodic
     * location timer.
     */
    public void startWork() {
        mLocationClient.start();

        loadOldOrders();
        autoUploadDriverLocation();
    }

    /**
     * Each call starts a new self-rescheduling chain whose first run comes after
     * MyApp.MILLIS_FOR_UPLOAD_DRIVER_POSITION. A run reschedules itself only while
     * driverStatusInfo's flag is 0, so once shouChe sets the flag to 1 the chain stops at its next
     * tick.
     */
    public void autoUploadDriverLocation() {
        final Handler selfHandler = new Handler();
        selfHandler.postDelayed(new Runnable() {
            public void run() {
                if (UserAction.driverStatusInfo.getFlag() == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        int permissionLocation = ContextCompat.checkSelfPermission(mActivity,
                                Manifest.permission.ACCESS_COARSE_LOCATION);
                        // On Android M and later, a missing coarse location permission is
                        // requested with request code 1, and the run returns without reposting,
                        // which ends this chain.
                        if (permissionLocation != PackageManager.PERMISSION_GRANTED) {
                            // 如果没有授予权限，就去提示用户请求
                            ActivityCompat.requestPermissions(mActivity,
                                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                                    1);
                            return;
                        } else {
                            // 百度定位sdk定位开始
                            mLocationClient.start();
                        }
                    } else {
                        mLocationClient.start();
                    }
                    mLocationClient.start();
                    selfHandler.postDelayed(this, MyApp.MILLIS_FOR_UPLOAD_DRIVER_POSITION);
                }
            }
        }, MyApp.MILLIS_FOR_UPLOAD_DRIVER_POSITION);
    }

    /**
     * Runs the base handling first. It reacts only when a user is logged in and that user's status
     * is 1.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        super.onReceiveLocation(bdLocation);

        if (UserAction.currUserInfo != null &&
                UserAction.currUserInfo.getStatus() == 1) {

            // A fix with no city counts as failed. In the foreground an alert is shown whose OK
            // button exits the process; in either case nothing is uploaded.
            if (bdLocation.getCity() == null) {
                if (mActivity.isActivityForground()) {
                    final String msg = "无法定位,请检查权限设置后重新打开程序";
                    final QTAlertView dlg = new QTAlertView(mActivity, msg, false);
                    dlg.getBtnOk().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dlg.dismiss();
                            System.exit(0);
                        }
                    });
                }
                return;
            }

            RequestParams params = new RequestParams();
            // x carries latitude and y carries longitude, both read from LocationUtil.currLocation
            // rather than from the bdLocation argument.
            params.add("x", "" + LocationUtil.currLocation.getLatitude());
            params.add("y", "" + LocationUtil.currLocation.getLongitude());
            // The search radius never goes below 5000: a stored radio of 3000 is sent as 5000, and
            // 8000 is sent as 8000.
            params.add("radio", "" + Math.max(UserAction.currUserInfo.getRadio(), 5000));
            params.add("seats", "" + UserAction.currUserInfo.getSeats());
            // Without a token the request is dropped.
            if (null != UserAction.currUserInfo && null != UserAction.currUserInfo.getToken()) {
                params.add("token", UserAction.currUserInfo.getToken());
            } else {
                return;
            }
            // A successful dri/find marks the driver as working and then reports the position; a
            // rejected one shows the server's message.
            HttpService.sendPostWithoutLoading(mActivity, "dri/find.shtml", params,
                    NormalBean.class, new HttpCallback() {
                        @Override
                        public void onSucceed(Object obj) {
                            NormalBean bean = (NormalBean) obj;
                            if (bean.isSuccess()) {
                                isWorking = true;
                                uploadMyLocation();
                            } else {
                                Toast.makeText(mActivity, bean.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    /**
     * Reports the current latitude and longitude with the token; the response is ignored.
     */
    private void uploadMyLocation() {
        RequestParams params = new RequestParams();
        params.add("x", "" + LocationUtil.currLocation.getLatitude());
        params.add("y", "" + LocationUtil.currLocation.getLongitude());
        params.add("token", UserAction.currUserInfo.getToken());
        HttpService.sendPostWithoutLoading(mActivity, "dri/repLoc.shtml", params,
                NormalBean.class, new HttpCallback() {
                    @Override
                    public void onSucceed(Object obj) {

                    }
                });
    }

    /**
     * Sends dri/stop, and both callbacks reset the bottom bar and show the same toast. The
     * customer list is cleared at once without waiting for the reply. Unlike shouChe, it does not
     * check for unfinished orders and does not change driverStatusInfo's flag.
     */
    public void logout() {
        RequestParams params = new RequestParams();
        params.add("token", UserAction.currUserInfo.getToken());
        HttpService.sendPost(mActivity, "dri/stop.shtml", params, NormalBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                initBottomStatus();
                Toast.makeText(mActivity, "收车成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailed(String msg) {
                initBottomStatus();
                Toast.makeText(mActivity, "收车成功", Toast.LENGTH_SHORT).show();
            }
        });
        adapter.getArrCustomers().clear();
        adapter.notifyDataSetChanged();

        mActivity.getmLbRate().setVisibility(View.VISIBLE);
        mActivity.getmLbStatus().setVisibility(View.VISIBLE);

        initBottomStatus();
    }

    public boolean isWorking() {
        return isWorking;
    }

    public void setIsWorking(boolean isWorking) {
        this.isWorking = isWorking;
    }

    /**
     * Refuses to go off duty while the list still holds orders. On a successful dri/stop it sets
     * the flag to 1, which stops the location timer chain, and then restores the off-duty bar.
     */
    public void shouChe() {
        if (adapter.getArrCustomers().size() > 0) {
            final String msg = "当前还有未完成的订单,不可以收车";
            QTAlertView.showAlert(mActivity, msg);
        } else {
            RequestParams params = new RequestParams();
            params.add("token", UserAction.currUserInfo.getToken());
            HttpService.sendPost(mActivity, "dri/stop.shtml", params, NormalBean.class, new HttpCallback() {
                @Override
                public void onSucceed(Object obj) {
                    isWorking = false;
                    UserAction.driverStatusInfo.setFlag(1);
                    initBottomStatus();
                }
            });
        }
    }

    /**
     * The isWorking guard keeps repeated taps from starting a second timer chain and a second
     * order load.
     */
    public void chuche() {
        if (isWorking) {
            return;
        }
        isWorking = true;
        mActivity.getmIvStart().setVisibility(View.VISIBLE);
        mActivity.getmIvShouChe().setVisibility(View.VISIBLE);
        mActivity.getmIvChuChe().setBackgroundResource(R.drawable.anim_td);
        // The cast assumes the anim_td background is an animation drawable; any other drawable
        // type would throw ClassCastException.
        AnimationDrawable anim = (AnimationDrawable) mActivity.getmIvChuChe().getBackground();
        anim.start();

        mActivity.getmLbRate().setVisibility(View.GONE);
        mActivity.getmLbStatus().setVisibility(View.GONE);
        //出车后司机状态变为0;
        UserAction.driverStatusInfo.setFlag(0);
        startWork();
    }

    /**
     * Only customers not yet in the car open the map screen, which receives the tapped order and
     * the whole list under request code 2; tapping an in-car customer does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ClientOrderPushBean bean = adapter.getArrCustomers().get(position);
        if (!bean.isInCar()) {
            Intent intent = new Intent(mActivity, MainMapActivity.class);
            intent.putExtra("json", bean);
            intent.putExtra("orderList", adapter.getArrCustomers());
            mActivity.startActivityForResult(intent, 2);
        }
    }

    /**
     * Asks the server to assign order bkId to this driver. A failed request shows the failed style
     * with generic text. Success closes the popup and reloads the list. If the server rejects the
     * request and names the winning driver, that name is shown in the failed style; otherwise the
     * popup closes and the server message, or a generic toast, is shown.
     */
    private void tryGetClientOrder(final ClientOrderPushBean orderInfo) {
        RequestParams params = new RequestParams();
        params.add("token", UserAction.currUserInfo.getToken());
        params.add("bkId", orderInfo.getBkId());
        HttpService.sendPost(mActivity, "dri/getBk.shtml", params, RegisterBean.class, new HttpCallback() {
            @Override
            public void onFailed(String msg) {
                popupWindow.makeDisplayOrderFailedStyle(true);
                popupWindow.getFailDriverName().setText("抢单失败");
            }

            @Override
            public void onSucceed(Object obj) {
                RegisterBean bean = (RegisterBean) obj;
                if (bean.isSuccess()) {
                    Toast.makeText(mActivity, "抢单成功!", Toast.LENGTH_SHORT).show();
                    popupWindow.dismiss();
                    loadOldOrders();
                } else {
                    popupWindow.makeDisplayOrderFailedStyle(true);
                    String dri_name = bean.getDri_name();
                    if (dri_name != null && dri_name.length() > 0) {
                        popupWindow.getFailDriverName().setText(dri_name);
                    } else {
                        popupWindow.dismiss();
                        String msg = bean.getMsg();
                        if (msg != null && msg.length() > 0) {
                            QTAlertView.showAlert(mActivity, msg);
                        } else
                            Toast.makeText(mActivity, "抢单失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * With no user or no token it only stops the spinner. Otherwise it clears the list before the
     * request, so old rows disappear even if the request fails.
     */
    public void loadOldOrders() {
        if (null == UserAction.currUserInfo || null == UserAction.currUserInfo.getToken()) {
            mActivity.getmRefreshLayout().setRefreshing(false);
            return;
        }
        adapter.getArrCustomers().clear();
        adapter.notifyDataSetChanged();

        RequestParams params = new RequestParams();
        params.add("token", UserAction.currUserInfo.getToken());
        HttpService.sendPostWithoutLoading(mActivity, "dri/unComplete.shtml", params, OldOrdersBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {

                // The spinner is stopped before the body is checked, so it also stops when the
                // server reports failure.
                if (mActivity.getmRefreshLayout().isRefreshing()) {
                    mActivity.getmRefreshLayout().setRefreshing(false);
                }

                OldOrdersBean bean = (OldOrdersBean) obj;
                if (bean.isSuccess()) {
                    // Each server row is copied into a ClientOrderPushBean; status 2 means the
                    // customer is in the car, and the numeric count is stored as a string. An
                    // empty result leaves the list cleared.
                    if (bean.getData().size() > 0) {
                        // Clearing again here drops any rows added while the request was in
                        // flight, so overlapping loads do not duplicate entries.
                        adapter.getArrCustomers().clear();
                        for (OldOrdersBean.DataEntity from : bean.getData()) {
                            ClientOrderPushBean to = new ClientOrderPushBean();
                            to.setBkId(from.getBkId());
                            to.setClientId(from.getUsrId());
                            to.setClientName(from.getUsrName());
                            to.setGoTime(from.getGoTime());
                            to.setFromAddr(from.getFromAddr());
                            to.setFromX(from.getFromX());
                            to.setFromY(from.getFromY());
                            to.setToAddr(from.getToAddr());
                            to.setMobile(from.getMobile());
                            to.setToX(from.getToX());
                            to.setToY(from.getToY());
                            to.setNum("" + from.getNum());
                            to.setIsInCar(from.getStatus() == 2);
                            adapter.getArrCustomers().add(to);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailed(String msg) {
                mActivity.getmRefreshLayout().setRefreshing(false);
            }
        });
    }

    /**
     * Always sends status "2" for bkId. On success it marks as in car every local entry whose
     * clientId matches, but only when gotClient is true. With gotClient false the list is
     * unchanged; with two orders from the same client, both are flagged.
     */
    public void updateClientStatusWith(String bkId, final String clientId, final boolean gotClient) {
        RequestParams params = new RequestParams();
        params.add("token", UserAction.currUserInfo.getToken());
        params.add("bkId", bkId);
        params.add("status", "2");
        HttpService.sendPost(mActivity, "dri/updateBkStatus.shtml", params, NormalBean.class,
                new HttpCallback() {
                    @Override
                    public void onSucceed(Object obj) {
                        NormalBean result = (NormalBean) obj;
                        if (result.isSuccess()) {
                            boolean needUpdate=false;
                            for (ClientOrderPushBean bean : adapter.getArrCustomers()) {
                                if (bean.getClientId().equals(clientId) && gotClient) {
                                    bean.setIsInCar(gotClient);
                                    needUpdate=true;
                                }
                            }
                            if (needUpdate) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        Toast.makeText(mActivity, "接到用户失败:" + msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Counts customers already in the car. With none it refuses with an alert. If some are still
     * waiting it asks for confirmation first. If all are in the car it starts at once; for
     * example, 3 orders with 2 in the car lead to the confirmation dialog.
     */
    public void tryToStartTransport() {
        int clientCount = 0;
        boolean allClientsInCar = true;
        for (ClientOrderPushBean bean : adapter.getArrCustomers()) {
            if (bean.isInCar())
                ++clientCount;
            else {
                allClientsInCar = false;
            }
        }
        if (clientCount == 0) {
            final String msg = "当前接到乘客数量为0, 不可以启程";
            QTAlertView.showAlert(mActivity, msg);
        } else if (!allClientsInCar) {
            final String msg = "确定乘客已上车, 开始计费?";
            final QTAlertView dlg = new QTAlertView(mActivity, msg, true);
            dlg.getBtnOk().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlg.dismiss();
                    startTransport();
                }
            });
        } else
            startTransport();
    }

    /**
     * Collects the in-car orders in list order and passes the first as orderInfo with request code
     * 1. tryToStartTransport only calls this after counting at least one in-car entry, so get(0)
     * has an element.
     */
    private void startTransport() {
        Intent intent = new Intent(mActivity, TransportActivity.class);
        ArrayList<ClientOrderPushBean> orderClients = new ArrayList<ClientOrderPushBean>();
        for (ClientOrderPushBean bean : adapter.getArrCustomers()) {
            if (bean.isInCar())
                orderClients.add(bean);
        }
        intent.putExtra("orderInfo", orderClients.get(0));
        intent.putExtra("orderClients", orderClients);
        mActivity.startActivityForResult(intent, 1);
    }

    /**
     * Empties the list and refreshes the view without contacting the server.
     */
    public void clearClients() {
        adapter.getArrCustomers().clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * Prefers another waiting customer over the current one. For a list [A in car, B waiting, C
     * waiting] and bkId B it opens the map for C. If only B is waiting it opens B. If everyone is
     * in the car it shows a toast.
     */
    public void tryOpenNextUncatchedClientWithCurrent(String bkId) {
        ArrayList<ClientOrderPushBean> arrCustomers = adapter.getArrCustomers();

        ClientOrderPushBean nextUncatchedOtherCustomer = null;
        ClientOrderPushBean currentCustomer = null;
        for (ClientOrderPushBean customer : arrCustomers) {
            if (customer.getBkId().equals(bkId)) {
                currentCustomer = customer;
                break;
            }
        }

        for (ClientOrderPushBean customer : arrCustomers) {
            if (!customer.isInCar() && !customer.getBkId().equals(bkId)) {
                nextUncatchedOtherCustomer = customer;
                break;
            }
        }

        if (nextUncatchedOtherCustomer != null) {
            Intent intent = new Intent(mActivity, MainMapActivity.class);
            intent.putExtra("json", nextUncatchedOtherCustomer);
            intent.putExtra("orderList", adapter.getArrCustomers());
            mActivity.startActivityForResult(intent, 2);
        } else if (!currentCustomer.isInCar()) {
            Intent intent = new Intent(mActivity, MainMapActivity.class);
            intent.putExtra("json", currentCustomer);
            intent.putExtra("orderList", adapter.getArrCustomers());
            mActivity.startActivityForResult(intent, 2);
        } else {
            Toast.makeText(mActivity, "已经接到所有乘客", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends one completion request per in-car order. Each success reloads the whole list, so n
     * in-car orders trigger up to n reloads.
     */
    public void transportDone() {
        for (ClientOrderPushBean bean : adapter.getArrCustomers()) {
            if (bean.isInCar()) {
                finishOrderWithBkId(bean.getBkId());
            }
        }
    }

    /**
     * Marks order bkId as status "3"; a success reloads the list, and a failure runs the base
     * failure handling and then toasts the message.
     */
    public void finishOrderWithBkId(String bkId) {
        RequestParams params = new RequestParams();
        params.add("token", UserAction.currUserInfo.getToken());
        params.add("bkId", bkId);
        params.add("status", "3");
        HttpService.sendPost(mActivity, "dri/updateBkStatus.shtml", params, NormalBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                NormalBean bean = (NormalBean) obj;
                if (bean.isSuccess()) {
                    loadOldOrders();
                }
            }

            @Override
            public void onFailed(String msg) {
                super.onFailed(msg);
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}

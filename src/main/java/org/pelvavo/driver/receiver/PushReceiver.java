package org.pelvavo.driver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;
import org.pelvavo.driver.MyApp;
import org.pelvavo.driver.bean.ClientOrderPushBean;
import org.pelvavo.driver.db.model.RemotePushDbModel;
import org.pelvavo.driver.db.model.SystemNotifyDbModel;
import org.pelvavo.driver.event.CancelOrderEvent;
import org.pelvavo.driver.event.ClientOrderReceivedEvent;
import org.pelvavo.driver.event.ReloginEvent;
import org.pelvavo.driver.event.SystemNotifyEvent;
import org.pelvavo.driver.http.HttpUtil;
import org.pelvavo.driver.manager.UserAction;

/**
 * 推送消息接收: the custom message is JSON in ClientOrderPushBean form, its "op" names the kind.
 * Rows are written first, then the event is posted (subscribers re-read the DB). onReceive runs on
 * the main thread, so the posts are too.
 */
public class PushReceiver extends BroadcastReceiver {

    // 乘客下单
    public static final String OP_NEW_ORDER = "order";
    // 乘客取消订单
    public static final String OP_CANCEL_ORDER = "cancel";
    // 重新登录, 文字在 "msg"
    public static final String OP_RELOGIN = "relogin";
    // 系统通知, 文字在 "msg"
    public static final String OP_SYSTEM_NOTIFY = "notify";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        String json = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
        if (json == null) {
            return;
        }
        ClientOrderPushBean bean;
        try {
            bean = HttpUtil.gson.fromJson(json, ClientOrderPushBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return;
        }
        if (bean == null || bean.getOp() == null) {
            return;
        }

        String op = bean.getOp();
        if (OP_NEW_ORDER.equals(op)) {
            onNewOrder(context, json, bean);
        } else if (OP_CANCEL_ORDER.equals(op)) {
            onCancelOrder(context, json, bean);
        } else if (OP_RELOGIN.equals(op)) {
            EventBus.getDefault().post(new ReloginEvent(readMsg(json)));
        } else if (OP_SYSTEM_NOTIFY.equals(op)) {
            onSystemNotify(context, json);
        }
    }

    /**
     * The row's clientId is the logged-in driver's id: the readers query by driver id.
     */
    private void onNewOrder(Context context, String json, ClientOrderPushBean bean) {
        if (UserAction.currUserInfo != null) {
            try {
                DbUtils db = MyApp.defaultDBUtil(context);
                db.save(new RemotePushDbModel(UserAction.currUserInfo.getDriver_id(), json, bean.getBkId()));
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().post(new ClientOrderReceivedEvent());
    }

    /**
     * The order's row is marked canceled and read (an unread row would pop up as a new order).
     */
    private void onCancelOrder(Context context, String json, ClientOrderPushBean bean) {
        if (UserAction.currUserInfo != null) {
            String driverId = UserAction.currUserInfo.getDriver_id();
            try {
                DbUtils db = MyApp.defaultDBUtil(context);
                RemotePushDbModel model = db.findFirst(Selector.from(RemotePushDbModel.class)
                        .where("bkId", "=", bean.getBkId()));
                if (model == null) {
                    model = new RemotePushDbModel(driverId, json, bean.getBkId());
                }
                model.setClientId(driverId);
                model.setHasCanceled(1);
                model.setHasRead(1);
                db.saveOrUpdate(model);
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
        EventBus.getDefault().post(new CancelOrderEvent(bean.getBkId(), json, bean.getClientName()));
    }

    private void onSystemNotify(Context context, String json) {
        try {
            DbUtils db = MyApp.defaultDBUtil(context);
            db.save(new SystemNotifyDbModel(readMsg(json)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        SystemNotifyEvent event = new SystemNotifyEvent();
        event.setJson(json);
        EventBus.getDefault().post(event);
    }

    /**
     * ClientOrderPushBean has no "msg" field, so the text is read from the JSON itself.
     */
    private String readMsg(String json) {
        try {
            return new JSONObject(json).optString("msg", "");
        } catch (JSONException e) {
            return "";
        }
    }
}

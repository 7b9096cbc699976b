/*
 * Sets up and drives the arrived-and-pay screen of ArrivedPayVC. The constructor fills the title,
 * a right-hand label and the trip's start and end addresses from the activity's order, so those
 * views and the order must already exist when it is built. doScan opens the barcode capture screen
 * for the passenger being paid. doShouChe and doContinueWork each post a different event on the
 * default EventBus and then close the screen.
 */
package org.pelvavo.driver.activityHelper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zbar.lib.CaptureActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.pelvavo.driver.activity.ArrivedPayVC;
import org.pelvavo.driver.bean.ClientOrderPushBean;
import org.pelvavo.driver.event.ContinueWorkEvent;
import org.pelvavo.driver.event.ShouCheEvent;

public class ArrivedPayVCHelper {
    ArrivedPayVC mActivity;
    public ArrivedPayVCHelper(ArrivedPayVC activity){
        mActivity = activity;

        mActivity.getmLbNavTitle().setText("到达付款");

        mActivity.getmLbRight().setText("投诉");
        mActivity.getmLbRight().setVisibility(View.VISIBLE);

        // Reads getOrderInfo here, so a null order at construction would stop the helper from
        // being built.
        mActivity.getmLbStart().setText(mActivity.getOrderInfo().getFromAddr());
        mActivity.getmLbEnd().setText(mActivity.getOrderInfo().getToAddr());

    }

    public void doScan() {
        // With exactly one client the scan starts at once; with any other count a picker lists
        // each client name, and an empty list gives a picker with no items.
        if(mActivity.getOrderClients().size() == 1){ //只有一个乘客，直接扫
            ClientOrderPushBean client = mActivity.getOrderClients().get(0);
            mActivity.startActivity(new Intent(mActivity,CaptureActivity.class)
                    .putExtra("order",client)
            );

        } else {

            final AlertDialog.Builder alertview = new AlertDialog.Builder(mActivity);
            alertview.setTitle("请选择下单乘客");

            ArrayList<String> clientNames = new ArrayList<>();
            for(ClientOrderPushBean client:mActivity.getOrderClients()){
                clientNames.add(client.getClientName());
            }

            // Item order matches getOrderClients, so the tapped index picks the same position from
            // that list; the list must not change while the dialog is open.
            final String[] items  = clientNames.toArray(new String[0]);
            alertview.setItems(items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    ClientOrderPushBean client = mActivity.getOrderClients().get(which);
                    // CaptureActivity receives the chosen client bean under the extra key "order".
                    mActivity.startActivity(new Intent(mActivity,CaptureActivity.class).putExtra("order",client));

                }
            });

            alertview.create().show();
        }
    }

    /**
     * doShouChe and doContinueWork differ only in the event they post; the screen closes in both.
     */
    public void doShouChe() {
        EventBus.getDefault().post(new ShouCheEvent());

        mActivity.finish();
    }

    public void doContinueWork() {
        EventBus.getDefault().post(new ContinueWorkEvent());

        mActivity.finish();
    }
}

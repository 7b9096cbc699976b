/*
 * Backs the driver settings screen. reloadUserInfo copies seats, order type, pickup range,
 * verification status and route from UserAction.currUserInfo into fields and labels. The three
 * dialog methods change those fields, and saveSetting and saveRoute upload them in two separate
 * requests. Each successful upload sets its own flag and calls onUploadFinished, which closes the
 * screen only once both flags are true, whichever reply comes first.
 */
package org.pelvavo.driver.activityHelper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import org.pelvavo.driver.activity.driver_set.DriverSetVC;
import org.pelvavo.driver.bean.AdBean;
import org.pelvavo.driver.bean.NormalBean;
import org.pelvavo.driver.http.HttpUtil;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.manager.UserAction;
import org.pelvavo.driver.service.HttpCallback;
import org.pelvavo.driver.service.HttpService;

public class DriverSetVCHelper {

    DriverSetVC mActivity;
    /**
     * mRecType is 0 or 1, matching the realtime dialog's item index; mRadio holds the raw stored
     * range, which is 1000 times the whole number shown.
     */
    int mRecType,mRadio;
    /**
     * The range to upload as a whole number from 1 to 6, where 6 is the last dialog item;
     * saveSetting multiplies it by 1000.
     */
    int _mRadioToUpload;
    /**
     * Seat count from 1 to 6, where 6 is shown as the automatic choice.
     */
    int mSeats;

    /**
     * Only the setters reset these; once set by a successful upload each stays true for this
     * helper's lifetime.
     */
    boolean isUpdatedSettingDone = false, isUpdatedRouteDone = false;
    public DriverSetVCHelper(DriverSetVC activity){
        mActivity = activity;
    }

    public void reloadUserInfo(){
        mRecType = UserAction.currUserInfo.getRecType();
        mRadio = UserAction.currUserInfo.getRadio();
        mSeats = UserAction.currUserInfo.getSeats();

        // A stored 6 matches the last seat dialog item, so it shows that item's text rather than
        // the number.
        if(mSeats == 6){
            mActivity.getmLbSeatsValue().setText("自动");
        }else{
            mActivity.getmLbSeatsValue().setText(""+mSeats);
        }

        // recType 0 shows the first realtime item; any other value shows the second.
        mActivity.getmLbRealtimeValue().setText(mRecType == 0?"实时单":"预约单");
        if(mRadio == 0){
            // A stored radio of 0 is treated as 1000, so the screen shows 1 and a later save
            // uploads 1000.
            mRadio = 1000;
        }
        // Integer division drops any remainder: a stored 2500 shows 2 and is uploaded as 2000
        // unless the user picks again.
        if(mRadio/1000 == 6){
            mActivity.getmLbBookValue().setText("自动");
        }else{
            mActivity.getmLbBookValue().setText(""+mRadio/1000);
        }

        _mRadioToUpload = mRadio/1000;

        //判断审核状态
        if (UserAction.currUserInfo.getStatus() == 1) {

            // Status 1 and status 2 both make the verification row unclickable; any other status
            // leaves it tappable.
            mActivity.getmLbVerify().setText("您已经通过认证");
            mActivity.getmVTouch1().setClickable(false);
        } else if (UserAction.currUserInfo.getStatus() == 2) {

            mActivity.getmLbVerify().setText("您的账号已被冻结, 请联系客服");
            mActivity.getmVTouch1().setClickable(false);

        } else {
            mActivity.getmLbVerify().setText("您还不能抢单,马上去认证");
            mActivity.getmVTouch1().setClickable(true);
        }

        String line = UserAction.currUserInfo.getLine();
        if (line != null && !TextUtils.isEmpty(line)) {
            // The route is stored as start-end; only a value that splits into exactly two parts
            // fills the labels, so "A-" (one part) or "A-B-C" leaves them unchanged.
            String[] cities = line.split("-");
            if (cities.length == 2) {
                mActivity.getmLbRouteStart().setText(cities[0]);
                mActivity.getmLbRouteEnd().setText(cities[1]);
            }
        }
    }

    /**
     * The banner URL is HttpUtil.BASE_IMAGE plus the ad path from the reply, loaded into the
     * banner by Picasso; a reply with success false leaves the banner as it was.
     */
    public void loadAdImage(){
        RequestParams params = new RequestParams();
        HttpService.sendPost(mActivity, "sys/getAd.shtml", params, AdBean.class,
                new HttpCallback() {
                    public void onSucceed(Object obj) {
                        AdBean bean = (AdBean)obj;

                        if(bean.isSuccess()){
                            String imageUrl = HttpUtil.BASE_IMAGE + bean.getAd();

                            ImageView ivBanner = mActivity.getmIvBanner();
                            Picasso.with(mActivity).load(imageUrl).into(ivBanner);

                        }
                    }

                });
    }

    public void showSeatDialog(){
        final AlertDialog.Builder alertview = new AlertDialog.Builder(mActivity);
        alertview.setTitle("请选择座位数");
        final String[] items  = {"1" ,"2" ,"3" ,"4" ,"5", "自动"};
        alertview.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String rst = items[which];
                // which + 1 maps the items to 1 to 5 and the automatic item to 6, the value
                // reloadUserInfo checks for.
                mSeats = which + 1;
                mActivity.getmLbSeatsValue().setText(rst);
            }
        });

        alertview.create().show();
    }

    public void showRealtimeDialog(){

        final AlertDialog.Builder alertview = new AlertDialog.Builder(mActivity);
        alertview.setTitle("请选择预约时间");
        final String[] items  = {"实时单" ,"预约单"};
        alertview.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The item index becomes recType directly: 0 for the first item, 1 for the second.
                mRecType = which;
                String rst = items[which];
                mActivity.getmLbRealtimeValue().setText(rst);
            }
        });

        alertview.create().show();
    }

    public void showBookDialog(){
        final AlertDialog.Builder alertview = new AlertDialog.Builder(mActivity);
        alertview.setTitle("请选择实时接单范围(公里)");
        final String[] items  = {"1" ,"2" ,"3" ,"4" ,"5", "自动"};
        alertview.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String rst = items[which];
                // Same mapping as seats: the automatic item gives 6, uploaded as 6000, which
                // reloadUserInfo shows as automatic again.
                _mRadioToUpload = which + 1;
                mActivity.getmLbBookValue().setText(rst);
            }
        });

        alertview.create().show();
    }

    /**
     * Sends the driver's profile fields from currUserInfo together with the edited seats, recType
     * and range. currUserInfo is updated only after a successful reply, so a failed save keeps the
     * old values and onFailed shows the error message.
     */
    public void saveSetting(){
        //上传设置信息
        RequestParams params = new RequestParams();
        params.add("token", UserAction.currUserInfo.getToken());
        params.add("driName", UserAction.currUserInfo.getDriver_name());
        params.add("area", UserAction.currUserInfo.getArea());
        params.add("ln", UserAction.currUserInfo.getCar_no());
        params.add("seats", mSeats + "");
        params.add("recType", mRecType + "");
        params.add("radio", (_mRadioToUpload * 1000) + "");
        HttpService.sendPost(mActivity, "usr/updateDriverInf.shtml",
                params, NormalBean.class, new HttpCallback() {
                    @Override
                    public void onSucceed(Object obj) {
                        NormalBean bean = (NormalBean) obj;

                        if (bean.isSuccess()) {
                            UserAction.currUserInfo.setRadio(_mRadioToUpload * 1000);
                            UserAction.currUserInfo.setRecType(mRecType);
                            UserAction.currUserInfo.setSeats(mSeats);

                            isUpdatedSettingDone = true;

                            onUploadFinished();
                        }
                    }

                    @Override
                    public void onFailed(String msg) {
                        Toast.makeText(mActivity,msg,Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Uploads whatever the two route labels show, joined with '-', the separator reloadUserInfo
     * splits on; the stored line changes only after a successful reply.
     */
    public void saveRoute(){
        String startArea = mActivity.getmLbRouteStart().getText().toString();
        String endArea = mActivity.getmLbRouteEnd().getText().toString();

        //上传路线信息
        RequestParams params = new RequestParams();

        params.add("token", UserAction.currUserInfo.getToken());

        final String vline = startArea+"-"+endArea;

        params.add("line",vline);

        HttpService.sendPost(mActivity, "dri/upLine.shtml",
                params, NormalBean.class, new HttpCallback() {
                    @Override
                    public void onSucceed(Object obj) {

                        NormalBean bean = (NormalBean) obj;

                        if (bean.isSuccess()) {

                            isUpdatedRouteDone = true;

                            UserAction.currUserInfo.setLine(vline);

                            onUploadFinished();
                        }

                    }
                });
    }

    /**
     * Called after each successful upload; nothing happens until both flags are true, then a
     * success toast is shown and the screen closes.
     */
    public void onUploadFinished(){
        if(isUpdatedSettingDone && isUpdatedRouteDone){
            Toast.makeText(mActivity,"资料更新成功",Toast.LENGTH_SHORT).show();
            mActivity.finish();
        }
    }

    public boolean isUpdatedSettingDone() {
        return isUpdatedSettingDone;
    }

    public void setUpdatedSettingDone(boolean updatedSettingDone) {
        isUpdatedSettingDone = updatedSettingDone;
    }

    public boolean isUpdatedRouteDone() {
        return isUpdatedRouteDone;
    }

    public void setUpdatedRouteDone(boolean updatedRouteDone) {
        isUpdatedRouteDone = updatedRouteDone;
    }
}

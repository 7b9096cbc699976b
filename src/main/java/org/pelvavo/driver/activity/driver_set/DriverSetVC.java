/*
 * Runs the driver settings screen. It binds the layout, delegates loading and saving of settings
 * to a DriverSetVCHelper created in onCreate, and turns taps into helper calls, an
 * UploadProfileActivity launch or a city picker. onResume refreshes the shown user info only when
 * UserAction holds a current user. Saving clears the helper's two done-flags, then requests the
 * setting save followed by the route save. The two route labels open lazily built list dialogs
 * that write the chosen city back into the tapped label.
 */
package org.pelvavo.driver.activity.driver_set;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.driver.R;
import org.pelvavo.driver.activity.setting.UploadProfileActivity;
import org.pelvavo.driver.activityHelper.DriverSetVCHelper;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.manager.UserAction;
import org.pelvavo.driver.util.CommonUtil;

/**
 * 司机设置页面
 */
public class DriverSetVC extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.iv_banner)
    ImageView mIvBanner;
    @Bind(R.id.lbVerify)
    TextView mLbVerify;
    @Bind(R.id.line1)
    View mLine1;
    @Bind(R.id.vTouch1)
    View mVTouch1;
    @Bind(R.id.lbSeats)
    TextView mLbSeats;
    @Bind(R.id.ivMore1)
    ImageView mIvMore1;
    @Bind(R.id.lbSeatsValue)
    TextView mLbSeatsValue;
    @Bind(R.id.line2)
    View mLine2;
    @Bind(R.id.vTouch2)
    View mVTouch2;
    @Bind(R.id.lbRealtime)
    TextView mLbRealtime;
    @Bind(R.id.ivMore2)
    ImageView mIvMore2;
    @Bind(R.id.lbRealtimeValue)
    TextView mLbRealtimeValue;
    @Bind(R.id.line3)
    View mLine3;
    @Bind(R.id.vTouch3)
    View mVTouch3;
    @Bind(R.id.lbBook)
    TextView mLbBook;
    @Bind(R.id.ivMore3)
    ImageView mIvMore3;
    @Bind(R.id.lbBookValue)
    TextView mLbBookValue;
    @Bind(R.id.line4)
    View mLine4;
    @Bind(R.id.vTouch4)
    View mVTouch4;
    @Bind(R.id.lbRouteEnd)
    TextView mLbRouteEnd;
    @Bind(R.id.lbRouteStart)
    TextView mLbRouteStart;
    @Bind(R.id.lbSpace)
    TextView mLbSpace;

    /**
     * Created once in onCreate after binding. The seat, realtime, book and save handlers all go
     * through it.
     */
    DriverSetVCHelper helper;
    /**
     * Each dialog is built on first use by its getter and then reused, so it is created at most
     * once per activity instance.
     */
    AlertDialog mAVRouteStart;
    AlertDialog mAVRouteEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_driver_set);
        // Must follow setContentView. The helper is created after this so that the getters already
        // return bound views when it is constructed.
        ButterKnife.bind(this);
        helper = new DriverSetVCHelper(this);

        mLbNavTitle.setText("司机设置");
        // The right icon is made visible with the save image, because it is the trigger for
        // onClickSave.
        mIvRight.setVisibility(View.VISIBLE);
        mIvRight.setImageResource(R.mipmap.bt_con);
        helper.loadAdImage();
        mLbSpace.setText(" <--> ");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs right after onCreate and again whenever the screen returns, for example
        // from UploadProfileActivity, so user info is reloaded each time. With no current user the
        // reload is skipped and the labels keep whatever they showed.
        if (UserAction.currUserInfo != null) {
            helper.reloadUserInfo();
        }
    }

    @OnClick(R.id.vTouch1)
    public void onClickVerify() {
        startActivity(new Intent(this, UploadProfileActivity.class));
    }

    @OnClick(R.id.vTouch2)
    public void onClickSeat() {
        helper.showSeatDialog();
    }

    @OnClick(R.id.vTouch3)
    public void onClickRealtime() {
        helper.showRealtimeDialog();
    }

    @OnClick(R.id.vTouch4)
    public void onClickBook() {
        helper.showBookDialog();
    }

    @OnClick(R.id.iv_right)
    public void onClickSave() {
        // Both flags are reset before either save is issued, so neither request starts with a
        // done-flag left over from an earlier tap. The setting save is requested before the route
        // save.
        helper.setUpdatedRouteDone(false);
        helper.setUpdatedSettingDone(false);
        helper.saveSetting();
        helper.saveRoute();
    }

    @OnClick(R.id.iv_left)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.lbRouteStart)
    public void onClickRouteStart() {
        // The first tap creates the dialog through getmAVRouteStart; later taps show the same
        // instance.
        getmAVRouteStart().show();
    }

    @OnClick(R.id.lbRouteEnd)
    public void onClickRouteEnd() {
        getmAVRouteEnd().show();
    }

    /**
     * Plain accessors that expose the bound views and the helper to code holding this activity.
     */
    public ImageView getmIvLeft() {
        return mIvLeft;
    }

    public TextView getmLbNavTitle() {
        return mLbNavTitle;
    }

    public ImageView getmIvRight() {
        return mIvRight;
    }

    public ImageView getmIvBanner() {
        return mIvBanner;
    }

    public DriverSetVCHelper getHelper() {
        return helper;
    }

    public TextView getmLbVerify() {
        return mLbVerify;
    }

    public View getmLine1() {
        return mLine1;
    }

    public View getmVTouch1() {
        return mVTouch1;
    }

    public TextView getmLbSeats() {
        return mLbSeats;
    }

    public ImageView getmIvMore1() {
        return mIvMore1;
    }

    public TextView getmLbSeatsValue() {
        return mLbSeatsValue;
    }

    public View getmLine2() {
        return mLine2;
    }

    public View getmVTouch2() {
        return mVTouch2;
    }

    public TextView getmLbRealtime() {
        return mLbRealtime;
    }

    public ImageView getmIvMore2() {
        return mIvMore2;
    }

    public TextView getmLbRealtimeValue() {
        return mLbRealtimeValue;
    }

    public View getmLine3() {
        return mLine3;
    }

    public View getmVTouch3() {
        return mVTouch3;
    }

    public TextView getmLbBook() {
        return mLbBook;
    }

    public ImageView getmIvMore3() {
        return mIvMore3;
    }

    public TextView getmLbBookValue() {
        return mLbBookValue;
    }

    public View getmLine4() {
        return mLine4;
    }

    public View getmVTouch4() {
        return mVTouch4;
    }

    public TextView getmLbRouteEnd() {
        return mLbRouteEnd;
    }

    public TextView getmLbRouteStart() {
        return mLbRouteStart;
    }

    public AlertDialog getmAVRouteStart() {
        // The null check makes the first call build the dialog, and every later call returns that
        // same dialog.
        if (mAVRouteStart == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择出发地城市");

            // The array is captured by the listener, so the index it receives maps into exactly
            // the list the dialog displays. For example, picking the third city gives which == 2,
            // and the label shows areaItems[2].
            final String[] areaItems = CommonUtil.getDefaultCities();

            builder.setItems(areaItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mLbRouteStart.setText(areaItems[which]);
                }
            });

            mAVRouteStart = builder.create();
        }
        return mAVRouteStart;
    }

    /**
     * Same lazy pattern as getmAVRouteStart, with its own city array, writing the choice into
     * mLbRouteEnd instead.
     */
    public AlertDialog getmAVRouteEnd() {
        if (mAVRouteEnd == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择目的地城市");

            final String[] areaItems = CommonUtil.getDefaultCities();

            builder.setItems(areaItems, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mLbRouteEnd.setText(areaItems[which]);
                }
            });

            mAVRouteEnd = builder.create();
        }
        return mAVRouteEnd;
    }
}

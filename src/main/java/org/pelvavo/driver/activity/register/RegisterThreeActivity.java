/*
 * Third step of driver registration, which collects a name, a city and a plate number. Taps on the
 * area field and on the plate background open popup pickers; those pickers fill _TfArea and the
 * prefix label. onClickNext validates the three inputs and stores them in the shared
 * RegisterService singleton, which the previous step also writes to. It then opens
 * RegisterFourActivity. A RegisterDoneEvent closes this screen.
 */
package org.pelvavo.driver.activity.register;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.pelvavo.driver.MyApp;
import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.event.RegisterDoneEvent;
import org.pelvavo.driver.service.RegisterService;
import org.pelvavo.driver.util.CommonUtil;
import org.pelvavo.driver.widget.CarNumberSelectPopupWindow;
import org.pelvavo.driver.widget.CitySelectPopupWindow;

public class RegisterThreeActivity extends BaseActivity {
    private static final int REQUEST_IMAGE = 10;
    @Bind(R.id.iv_left)
    ImageView _IvLeft;
    @Bind(R.id.lb_nav_title)
    TextView _LbNavTitle;
    @Bind(R.id.iv_right)
    ImageView _IvRight;
    @Bind(R.id.iv_line_center)
    ImageView _IvLineCenter;
    @Bind(R.id.iv_step_2)
    ImageView _IvStep2;
    @Bind(R.id.iv_line_left)
    ImageView _IvLineLeft;
    @Bind(R.id.iv_step_1)
    ImageView _IvStep1;
    @Bind(R.id.iv_step_3)
    ImageView _IvStep3;
    @Bind(R.id.iv_line_right)
    ImageView _IvLineRight;
    @Bind(R.id.iv_step_4)
    ImageView _IvStep4;
    @Bind(R.id.tf_name)
    EditText _TfName;
    @Bind(R.id.tf_area)
    TextView _TfArea;
    @Bind(R.id.tf_car_number)
    EditText _TfCarNumber;
    @Bind(R.id.iv_car_number_bg)
    ImageView _IvCarNumberBg;
    @Bind(R.id.lb_car_number_prefix)
    TextView _LbCarNumberPrefix;
    @Bind(R.id.btn_next)
    Button _BtnNext;

    CitySelectPopupWindow avCity;
    CarNumberSelectPopupWindow avNumber;
    private String imgPath;
    private String scaledImgPath;
    private Bitmap zoomedImage;
    private Bitmap _selectedAvatar;

    /**
     * setContentView must come before ButterKnife.bind, because the binder looks the views up in
     * the content view. The title can only be set after binding, since _LbNavTitle is unset until
     * then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_register_three);
        ButterKnife.bind(this);
        _LbNavTitle.setText("司机注册");
        // In debug builds the name field is prefilled so the form can be stepped through quickly.
        if (MyApp.isDebugMode) {
            _TfName.setText("高司机");
        }
    }

    @Override
    public void registerEventBus() {
        super.registerEventBus();
    }

    /**
     * If a RegisterDoneEvent is delivered to this activity, it finishes, so this step does not
     * stay behind the later registration screens.
     */
    public void onEvent(RegisterDoneEvent event) {
        finish();
    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }

    /**
     * Each check continues only when CommonUtil.IF_COND_SHOW_MEG returns false for its condition.
     * The first check that fails ends the chain, and nothing is stored.
     */
    @OnClick(R.id.btn_next)
    public void onClickNext() {
        String driName = _TfName.getText().toString();
        String area = _TfArea.getText().toString();
        String carNum = _TfCarNumber.getText().toString();
        if (!CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(driName), "请输入姓名", this)) {
            if (!CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(area), "请选择地区", this)) {
                if (!CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(carNum), "请输入车牌号", this)) {
                    // The empty case was already caught above, so this check only rejects
                    // non-empty input whose length is not exactly 5 characters. For example,
                    // "1234" stops here, while "12345" passes.
                    if (!CommonUtil.IF_COND_SHOW_MEG(carNum.length() != 5, "请输入正确的车牌号", this)) {
                        // The stored value joins the picker's prefix text and the typed part with
                        // no separator. For example, prefix "XY" and input "12345" give "XY12345".
                        String ln = _LbCarNumberPrefix.getText().toString() + carNum;
                        RegisterService.getInstance().setDriName(driName);
                        RegisterService.getInstance().setArea(area);
                        RegisterService.getInstance().setLn(ln);
                        // The new screen is pushed on top, and this activity stays open until the
                        // user goes back or a RegisterDoneEvent arrives.
                        startActivity(new Intent(this, RegisterFourActivity.class));
                    }
                }
            }
        }

    }

    @OnClick(R.id.tf_area)
    public void onClickSelectCity() {
        // The keyboard is hidden so it does not cover the bottom popup. Any view in the window
        // supplies the same token, so this also works when focus is in the plate field.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(_TfName.getWindowToken(), 0);
        // The popup and its Done listener are made once and then reused. Later taps reopen it with
        // whatever city was last selected.
        if (avCity == null) {
            avCity = new CitySelectPopupWindow(this);
            avCity.getLbDone().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _TfArea.setText(avCity.getCurrentCity());
                    avCity.dismiss();
                }
            });
        }
        // _IvLeft only supplies the window. Gravity.BOTTOM with zero offsets places the popup at
        // the bottom edge of that window.
        avCity.showAtLocation(_IvLeft, Gravity.BOTTOM, 0, 0);
    }

    @OnClick(R.id.iv_car_number_bg)
    public void onClickSelectNumber() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(_TfName.getWindowToken(), 0);
        if (avNumber == null) {
            avNumber = new CarNumberSelectPopupWindow(this);
            avNumber.getLbDone().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The prefix is the selected province followed by the selected letter. It is
                    // placed in front of the typed plate text when Next is pressed.
                    _LbCarNumberPrefix.setText(avNumber.getCurrentProvicne() + avNumber.getCurrentAlpha());
                    avNumber.dismiss();
                }
            });
        }
        avNumber.showAtLocation(_IvLeft, Gravity.BOTTOM, 0, 0);
    }


}

/*
 * Edits a profile made of a name, seat count, area and plate number, attaches four document
 * images, and posts everything to the server. onCreate binds the views, fills them from
 * UserAction.currUserInfo and builds two reusable choice dialogs. Each of the four image taps
 * records a slot in currImageSrc and opens the image picker. onActivityResult then shrinks the
 * picked image, saves a copy, shows a rounded preview and stores the copy's path in the
 * RegisterService singleton. onClickSave validates the text fields and those four stored paths,
 * then sends a request that closes the screen only when the response reports success.
 */
package org.pelvavo.driver.activity.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.lanronix.gguilib.GGCellView;
import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.NormalBean;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.manager.UserAction;
import org.pelvavo.driver.service.HttpCallback;
import org.pelvavo.driver.service.HttpService;
import org.pelvavo.driver.service.RegisterService;
import org.pelvavo.driver.util.CommonUtil;
import org.pelvavo.driver.util.ImageUtil;
import org.pelvavo.driver.widget.CarNumberSelectPopupWindow;

public class UploadProfileActivity extends BaseActivity {

    @Bind(R.id.iv_left)
    ImageView mIvLeft;
    @Bind(R.id.lb_nav_title)
    TextView mLbNavTitle;
    @Bind(R.id.iv_right)
    ImageView mIvRight;
    @Bind(R.id.lb_1)
    TextView mLb1;
    @Bind(R.id.cell_1)
    GGCellView mCell1;
    @Bind(R.id.cell_2)
    GGCellView mCell2;
    @Bind(R.id.cell_3)
    GGCellView mCell3;
    @Bind(R.id.cell_4)
    GGCellView mCell4;
    @Bind(R.id.lb_2)
    TextView mLb2;
    @Bind(R.id.v_bg)
    View mVBg;
    @Bind(R.id.vLine1)
    View mVLine1;
    @Bind(R.id.vLine2)
    View mVLine2;
    @Bind(R.id.iv_jia_shi_zheng)
    ImageView mIvJiaShiZheng;
    @Bind(R.id.iv_xin_che_zheng)
    ImageView mIvXinCheZheng;
    @Bind(R.id.iv_shen_feng_zheng)
    ImageView mIvShenFengZheng;
    @Bind(R.id.iv_jiao_qiang_xian)
    ImageView mIvJiaoQiangXian;
    @Bind(R.id.iv_more_1)
    ImageView mIvMore1;
    @Bind(R.id.iv_more_2)
    ImageView mIvMore2;
    @Bind(R.id.iv_more_3)
    ImageView mIvMore3;
    @Bind(R.id.iv_more_4)
    ImageView mIvMore4;
    @Bind(R.id.btn_next)
    Button mBtnNext;
    @Bind(R.id.tf_car_number)
    EditText mCarNumber;
    @Bind(R.id.iv_car_number_bg)
    ImageView mIvCarNumberBg;
    @Bind(R.id.lb_car_number_prefix)
    TextView mCarNumberPrefix;

    /**
     * The popup is created on the first plate-prefix tap and reused after that.
     */
    CarNumberSelectPopupWindow avNumber;

    /**
     * onActivityResult compares against this code to recognise the image picker's reply.
     */
    private static final int REQUEST_IMAGE = 10;

    /**
     * This field holds the original path of the last picked image. Only the saved copy's path is
     * uploaded.
     */
    private String imgPath;
    /**
     * The four image handlers set this just before opening the picker, and onActivityResult reads
     * it to choose the preview view and the RegisterService setter. Values other than 0 to 3
     * update nothing.
     */
    private int currImageSrc;   //0.驾驶证  1.行车证  2.身份证  3.交强险

    AlertDialog alertViewSeats;
    AlertDialog alertViewArea;

    /**
     * These are kept as fields so the dialog callbacks can turn a clicked index back into its
     * text.
     */
    String[] seatItems;
    String[] areaItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_upload_profile);
        // setContentView must come first, because binding looks up the ids in the inflated layout.
        // Until this call every @Bind field is null.
        ButterKnife.bind(this);

        mLbNavTitle.setText("认证资料");

        mIvRight.setVisibility(View.INVISIBLE);

        mIvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mCell1.getIvMore().setVisibility(View.INVISIBLE);

        // The seat cell's input uses the phone keyboard type. The value actually saved is read
        // from the cell's label, which the seat dialog sets.
        mCell2.getTfInput().setInputType(InputType.TYPE_CLASS_PHONE);

        mCell4.getTfInput().setMaxWidth(7);
        mCell4.getIvMore().setVisibility(View.INVISIBLE);

        setupCurrentValue();
        initAlertview();
    }

    private void setupCurrentValue() {
        // When no user info is loaded, every field keeps its layout default.
        if(UserAction.currUserInfo != null) {
            mCell1.getTfInput().setText(UserAction.currUserInfo.getDriver_name());
            // Concatenating with "" turns the numeric seat count into text, for example 4 becomes
            // "4".
            mCell2.getLbValue().setText(""+ UserAction.currUserInfo.getSeats());
            mCell3.getLbValue().setText(UserAction.currUserInfo.getArea());

            String carno = UserAction.currUserInfo.getCar_no();
            // Only a 7-character plate is split into its parts. For example, "AB12345" gives the
            // prefix "AB" and the field "12345". Any other length leaves both views unchanged.
            if(carno != null && carno.length() == 7) {
                mCarNumberPrefix.setText(carno.substring(0, 2));
                mCarNumber.setText(carno.substring(2, 7));
            }
        }
    }

    private void initAlertview() {

        AlertDialog.Builder seatsBuilder = new AlertDialog.Builder(this);
        seatsBuilder.setTitle("请选择座位数");

        // Row positions match array indices. The last entry is not a number and is sent as it
        // stands if chosen.
        seatItems = new String[]{"1", "2", "3", "4", "5", "自动"};

        seatsBuilder.setItems(seatItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The chosen text lands in the label that onClickSave reads back as the seat
                // value.
                mCell2.getLbValue().setText(seatItems[i]);
            }
        });
        alertViewSeats = seatsBuilder.create();

        AlertDialog.Builder areaBuilder = new AlertDialog.Builder(this);
        areaBuilder.setTitle("请选择区域");

        areaItems = CommonUtil.getDefaultCities();

        areaBuilder.setItems(areaItems, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mCell3.getLbValue().setText(areaItems[i]);
            }
        });
        alertViewArea = areaBuilder.create();
    }

    @OnClick(R.id.cell_2)
    public void onClickSeats() {

        // The same dialog built in initAlertview is shown on every tap.
        alertViewSeats.show();
    }

    @OnClick(R.id.cell_3)
    public void onClickArea() {

        alertViewArea.show();
    }

    @OnClick(R.id.btn_next)
    public void onClickSave() {
        // Values are read from the views, so edits override what setupCurrentValue filled in.
        String name = mCell1.getTfInput().getText().toString();
        String seat = mCell2.getLbValue().getText().toString();
        String area = mCell3.getLbValue().getText().toString();
        String carno = mCarNumber.getText().toString();

        // The checks run in order, and the first failing one shows its message and stops the save.
        // The user therefore sees one prompt at a time, with text fields checked before images.
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(name), "请输入姓名", this)) return;
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(seat), "请输入座位数", this)) return;
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(area), "请输入区域", this)) return;
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(carno), "请输入车牌号", this)) return;

        // The image paths come from the RegisterService singleton, which onActivityResult fills
        // after each successful pick.
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(RegisterService.getInstance().getLicImg()), "请选择驾驶证图片", this)) return;
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(RegisterService.getInstance().getCarImg()), "请选择行车证图片", this)) return;
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(RegisterService.getInstance().getIdImg()), "请选择身份证图片", this)) return;
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(RegisterService.getInstance().getInsureImg()), "请选择交强险图片", this)) return;

        RequestParams params = new RequestParams();
        params.add("token", UserAction.currUserInfo.getToken());
        params.add("driName", name);
        params.add("area", area);
        params.add("seats", seat);
        // The plate is sent as prefix plus typed part, for example "AB" + "12345" gives "AB12345".
        params.add("ln", mCarNumberPrefix.getText().toString() + carno);

        try {
            // Attaching a File throws FileNotFoundException when it cannot be read. One missing
            // image aborts the whole request.
            params.put("idImg", new File(RegisterService.getInstance().getIdImg()));
            params.put("licImg", new File(RegisterService.getInstance().getLicImg()));
            params.put("carImg", new File(RegisterService.getInstance().getCarImg()));
            params.put("insureImg", new File(RegisterService.getInstance().getInsureImg()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "图片读取失败,请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }

        HttpService.sendPost(this, "usr/updateDriver.shtml", params, NormalBean.class, new HttpCallback() {
            @Override
            public void onSucceed(Object obj) {
                NormalBean bean = (NormalBean) obj;

                // Only a successful response closes the screen. Any other outcome leaves the
                // screen open with no message from this callback.
                if(bean.isSuccess()) {
                    Toast.makeText(UploadProfileActivity.this, "资料更新成功", Toast.LENGTH_SHORT).show();
                    UploadProfileActivity.this.finish();
                }
            }
        });
    }

    @OnClick(R.id.iv_jia_shi_zheng)
    public void onClickJiaShiZheng() {
        // The slot has to be recorded before the picker starts, because the result arrives later
        // in onActivityResult.
        currImageSrc = 0;
        showImageSelector();
    }

    @OnClick(R.id.iv_xin_che_zheng)
    public void onClickXinCheZheng() {
        currImageSrc = 1;
        showImageSelector();
    }

    @OnClick(R.id.iv_shen_feng_zheng)
    public void onClickShenFengZheng() {
        currImageSrc = 2;
        showImageSelector();
    }

    @OnClick(R.id.iv_jiao_qiang_xian)
    public void onClickJiaoQiangXian() {
        currImageSrc = 3;
        showImageSelector();
    }


    public void showImageSelector() {

        // With at most one image selectable, onActivityResult only needs the first returned path.
        Intent intent = new Intent(UploadProfileActivity.this, MultiImageSelectorActivity.class);
        // 是否显示拍摄图片
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 1);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @OnClick(R.id.iv_car_number_bg)
    public void onClickSelectNumber() {

        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // This hides the soft keyboard so it does not cover the popup. The window token is shared
        // by every view in the window, so mCell1's token works.
        inputMethodManager.hideSoftInputFromWindow(mCell1.getTfInput().getWindowToken(), 0);

        // The Done listener is attached only once, when the popup is first built.
        if(avNumber == null) {
            avNumber = new CarNumberSelectPopupWindow(this);
            avNumber.getLbDone().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The prefix is made from the province and the letter currently chosen in the
                    // popup.
                    mCarNumberPrefix.setText(avNumber.getCurrentProvicne() + avNumber.getCurrentAlpha());
                    avNumber.dismiss();
                }
            });
        }

        avNumber.showAtLocation(mCell1, Gravity.BOTTOM, 0, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks and other request codes are ignored, so the slot keeps its previous
        // preview and path.
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Get the result list of select image paths
            List<String> paths = data.getStringArrayListExtra("select_result");
            // An empty result list leaves everything unchanged.
            if(paths.size() >= 1) {
                imgPath = paths.get(0);

                Bitmap zoomedImage = CommonUtil.loadBitmapFromFile(imgPath, 500);
                // A millisecond timestamp names each copy, so every pick writes a new file under
                // the external storage ".tmp" directory.
                String tmpPath = Environment.getExternalStorageDirectory().getPath() + "/.tmp/" + System.currentTimeMillis() +".jpg";

                try {
                    // The unrounded bitmap is saved and later uploaded. The rounded version is
                    // only used for the on-screen preview.
                    CommonUtil.saveJpgFile(zoomedImage, tmpPath);

                    // A radius of 15 dp is converted to pixels for the screen's density.
                    Bitmap roundZoomedImage = ImageUtil.toRoundCorner(zoomedImage, CommonUtil.dip2px(this, 15.0F));

                    if(currImageSrc == 0) {
                        mIvJiaShiZheng.setImageBitmap(roundZoomedImage);
                        RegisterService.getInstance().setLicImg(tmpPath);
                    }
                    else if(currImageSrc == 1) {
                        mIvXinCheZheng.setImageBitmap(roundZoomedImage);
                        RegisterService.getInstance().setCarImg(tmpPath);
                    }
                    else if(currImageSrc == 2) {
                        mIvShenFengZheng.setImageBitmap(roundZoomedImage);
                        RegisterService.getInstance().setIdImg(tmpPath);
                    }
                    else if(currImageSrc == 3) {
                        mIvJiaoQiangXian.setImageBitmap(roundZoomedImage);
                        RegisterService.getInstance().setInsureImg(tmpPath);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}

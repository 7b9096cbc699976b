/*
 * Final registration screen: the user picks one photo for each of four document slots, and submit
 * posts everything as one multipart request. Tapping a slot records its index in currImageSrc and
 * opens the image picker. onActivityResult scales the chosen image, saves a JPEG copy on external
 * storage, previews it with rounded corners, and stores the copy's path in the RegisterService
 * singleton. onClickSubmit reads those paths and the account fields back from the same singleton.
 * A successful response posts RegisterDoneEvent and closes the screen.
 */
package org.pelvavo.driver.activity.register;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.apache.http.Header;
import org.pelvavo.driver.R;
import org.pelvavo.driver.base.BaseActivity;
import org.pelvavo.driver.bean.RegisterBean;
import org.pelvavo.driver.event.RegisterDoneEvent;
import org.pelvavo.driver.http.AsyncHttpResponseHandler;
import org.pelvavo.driver.http.HttpUtil;
import org.pelvavo.driver.http.RequestParams;
import org.pelvavo.driver.service.RegisterService;
import org.pelvavo.driver.util.CommonUtil;
import org.pelvavo.driver.util.ImageUtil;

public class RegisterFourActivity extends BaseActivity {
    /**
     * Request code passed to the picker; onActivityResult ignores results carrying any other code.
     */
    private static final int REQUEST_IMAGE = 10;

    @Bind(R.id.iv_left)
    ImageView ivLeft;
    @Bind(R.id.lb_nav_title)
    TextView lbNavTitle;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_line_center)
    ImageView ivLineCenter;
    @Bind(R.id.iv_step_2)
    ImageView ivStep2;
    @Bind(R.id.iv_line_left)
    ImageView ivLineLeft;
    @Bind(R.id.iv_step_1)
    ImageView ivStep1;
    @Bind(R.id.iv_step_3)
    ImageView ivStep3;
    @Bind(R.id.iv_line_right)
    ImageView ivLineRight;
    @Bind(R.id.iv_step_4)
    ImageView ivStep4;
    @Bind(R.id.v_bg)
    View vBg;
    @Bind(R.id.vLine1)
    View vLine1;
    @Bind(R.id.vLine2)
    View vLine2;
    @Bind(R.id.iv_jia_shi_zheng)
    RoundedImageView ivJiaShiZheng;
    @Bind(R.id.iv_xin_che_zheng)
    RoundedImageView ivXinCheZheng;
    @Bind(R.id.iv_shen_feng_zheng)
    RoundedImageView ivShenFengZheng;
    @Bind(R.id.iv_jiao_qiang_xian)
    RoundedImageView ivJiaoQiangXian;
    @Bind(R.id.iv_more_1)
    ImageView ivMore1;
    @Bind(R.id.iv_more_2)
    ImageView ivMore2;
    @Bind(R.id.iv_more_3)
    ImageView ivMore3;
    @Bind(R.id.iv_more_4)
    ImageView ivMore4;
    @Bind(R.id.btn_next)
    Button btnNext;


    /**
     * Path of the image the picker returned, not the saved copy; only the copy's path reaches
     * RegisterService.
     */
    private String imgPath;

    /**
     * Slot the next picker result fills: 0, 1, 2 or 3 for the four document views, in handler
     * order. It holds its last value until another slot is tapped.
     */
    private int currImageSrc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_register_four);

        // Must follow setContentView, because binding looks the views up in the layout just set.
        ButterKnife.bind(this);
        lbNavTitle.setText("司机注册");
        // CENTER_CROP fills each slot with the photo and crops any overflow instead of letting it
        // letterbox.
        ivJiaShiZheng.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivXinCheZheng.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivShenFengZheng.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivJiaoQiangXian.setScaleType(ImageView.ScaleType.CENTER_CROP);

    }

    @OnClick(R.id.iv_left)
    public void onClickBack() {
        finish();
    }

    /**
     * Each slot handler sets currImageSrc first, because onActivityResult reads it later to decide
     * which view and which RegisterService setter get the image.
     */
    @OnClick(R.id.iv_jia_shi_zheng)
    public void onClickJiaShiZheng() {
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

    /**
     * Opens the image selector for a single image with the camera option shown; the picked path
     * returns through onActivityResult.
     */
    public void showImageSelector () {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        //是否显示拍摄图片
        intent.putExtra("show_camera", true);
        //最大可选择图片数量
        intent.putExtra("max_select_count", 1);
        //选择模式
        intent.putExtra("select_count_mode", 1);
        startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The selector returns its paths as a list; only the first entry is used, since at
                // most one may be selected.
                List<String> paths = data.getStringArrayListExtra("select_result");
                if (paths.size() >= 1) {
                    imgPath = paths.get(0);
                    Bitmap bitmap = CommonUtil.loadBitmapFromFile(imgPath, 800);
                    // Each pick gets a new file named by the current millisecond time, e.g.
                    // /.tmp/1700000000000.jpg under the external storage root, so earlier copies
                    // are never overwritten.
                    String newImgPath = Environment.getExternalStorageDirectory().getPath() + "/.tmp/" + System.currentTimeMillis() + ".jpg";
                    try {
                        // Saving comes first: if it throws, control jumps to the catch, so neither
                        // the preview nor the stored path changes and the slot keeps its old
                        // state.
                        CommonUtil.saveJpgFile(bitmap, newImgPath);
                        // Corner radius is 15 dp converted to pixels for this screen's density.
                        Bitmap roundedBitmap = ImageUtil.toRoundCorner(bitmap, CommonUtil.dip2px(this, 15.0F));
                        // An index outside 0 to 3 matches no branch; the file is still saved but
                        // not shown or recorded.
                        if (currImageSrc == 0) {
                            ivJiaShiZheng.setImageBitmap(roundedBitmap);
                            RegisterService.getInstance().setLicImg(newImgPath);
                        } else if (currImageSrc == 1) {
                            ivXinCheZheng.setImageBitmap(roundedBitmap);
                            RegisterService.getInstance().setCarImg(newImgPath);
                        } else if (currImageSrc == 2) {
                            ivShenFengZheng.setImageBitmap(roundedBitmap);
                            RegisterService.getInstance().setIdImg(newImgPath);
                        } else if (currImageSrc == 3) {
                            ivJiaoQiangXian.setImageBitmap(roundedBitmap);
                            RegisterService.getInstance().setInsureImg(newImgPath);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

    /**
     * Checks the four image paths in slot order and stops at the first empty one, showing its
     * message. Uploading begins only when all four are set.
     */
    @OnClick(R.id.btn_next)
    public void onClickSubmit() {
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(RegisterService.getInstance().getLicImg()), "请选择驾驶证图片", this)) {
            return;
        }
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(RegisterService.getInstance().getCarImg()), "请选择行车证图片", this)) {
            return;
        }
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(RegisterService.getInstance().getIdImg()), "请选择身份证图片", this)) {
            return;
        }
        if (CommonUtil.IF_COND_SHOW_MEG(CommonUtil.isStringEmpty(RegisterService.getInstance().getInsureImg()), "请选择交强险图片", this)) {
            return;
        }
        // Text fields come from RegisterService. mobile reuses getUsrName, so it carries the same
        // value as usrName, and seats is always sent as "4".
        RequestParams params = new RequestParams();
        params.add("usrName", RegisterService.getInstance().getUsrName());
        params.add("pwd", RegisterService.getInstance().getPwd());
        params.add("driName", RegisterService.getInstance().getDriName());
        params.add("area", RegisterService.getInstance().getArea());
        params.add("mobile", RegisterService.getInstance().getUsrName());
        params.add("ln", RegisterService.getInstance().getLn());
        params.add("code", RegisterService.getInstance().getCode());
        params.add("seats", "4");
        try {
            // Attaching a file that cannot be opened throws FileNotFoundException. The handler
            // then shows a toast and returns before any request is sent.
            params.put("idImg", new File(RegisterService.getInstance().getIdImg()));
            params.put("licImg", new File(RegisterService.getInstance().getLicImg()));
            params.put("carImg", new File(RegisterService.getInstance().getCarImg()));
            params.put("insureImg", new File(RegisterService.getInstance().getInsureImg()));
            // The avatar is optional: the part is added only when a non-empty path is stored.
            if (RegisterService.getInstance().getAvatarPath() != null && RegisterService.getInstance().getAvatarPath().length() > 0) {
                params.put("avtor", new File(RegisterService.getInstance().getAvatarPath()));
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, "图片读取失败,请重新选择", Toast.LENGTH_SHORT).show();
            return;
        }

        // Created here but shown in onStart and dismissed in onFinish, so it is visible only while
        // the request is in progress.
        final ProgressDialog loading = CommonUtil.createLoadDataProgressDialog(this, 0, 0);
        HttpUtil.post(HttpUtil.BASE_URL + "app/usr/addDriver.shtml", params, new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                loading.show();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                loading.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String response) {
                Log.d("TAG", "onSuccess: " + response);
                // The reply is parsed as RegisterBean, and its success flag alone decides between
                // the two outcomes.
                RegisterBean bean = HttpUtil.gson.fromJson(response, RegisterBean.class);
                if (bean.isSuccess()) {
                    Toast.makeText(RegisterFourActivity.this, "注册成功", Toast.LENGTH_SHORT).show();
                    // Posting RegisterDoneEvent lets any subscriber react to the completed
                    // registration before this screen finishes.
                    EventBus.getDefault().post(new RegisterDoneEvent());
                    RegisterFourActivity.this.finish();
                } else {
                    Toast.makeText(RegisterFourActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Covers transport or HTTP errors; it shows the same message as a reply reporting
                // failure, and the screen stays open for another try.
                Toast.makeText(RegisterFourActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

/*
 * Rounded image view that opens a single-image picker when tapped and then shows the chosen
 * picture. The click listener sets isEditing and starts the picker through the host Activity with
 * request code 1001. The host must forward its onActivityResult to this view. On a successful
 * result, the first picked path is loaded as a bitmap and written as a JPEG under external
 * storage. Only after that is it displayed. Getters expose the bitmap and the picked path.
 */
package org.pelvavo.driver.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;

import java.io.IOException;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.pelvavo.driver.util.CommonUtil;

public class RoundImagePickView extends RoundedImageView {

    private Bitmap selectedBitMap;
    private String selectedImagePath;
    /**
     * Set only by this view's own tap. When several instances share one host and the same request
     * code, only the instance that launched the picker acts on the result.
     */
    private boolean isEditing;
    public static final int ROUND_IMAGE_PICKER_REQUEST = 1001;

    public String getSelectedImagePath() {
        return selectedImagePath;
    }

    public Bitmap getSelectedBitMap() {
        return selectedBitMap;
    }

    private void initClickEvent() {
        isEditing = false;
        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity, or the cast when starting the picker throws
                // ClassCastException. The picker is asked for at most one image, with the camera
                // option shown.
                isEditing = true; //说明编辑了
                //图片选择
                Intent intent = new Intent(mContext, MultiImageSelectorActivity.class);
                // whether show camera
                intent.putExtra("show_camera", true);
                // max select image amount
                intent.putExtra("max_select_count", 1);
                // select mode
                intent.putExtra("select_count_mode", 0);
                ((Activity) mContext).startActivityForResult(intent, ROUND_IMAGE_PICKER_REQUEST);
            }
        });
    }

    public RoundImagePickView(Context context) {
        super(context);
        // Assigned before initClickEvent runs. The listener reads mContext only at click time.
        mContext = context;
        this.initClickEvent();
    }

    public RoundImagePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        this.initClickEvent();
    }

    public RoundImagePickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        this.initClickEvent();
    }

    Context mContext;

    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (isEditing) {
            // Cleared before the request and result checks, so a cancelled or unrelated result
            // also ends the edit.
            isEditing = false;
            if (requestCode == ROUND_IMAGE_PICKER_REQUEST) {
                if (resultCode == Activity.RESULT_OK) {
                    List<String> paths = data.getStringArrayListExtra("select_result");
                    if (paths.size() >= 1) {

                        String keptPath = selectedImagePath;
                        // selectedImagePath holds the picked source file, not the JPEG written
                        // below. For example, after a save to .tmp12345.jpg the getter still
                        // returns the picked path.
                        selectedImagePath = paths.get(0);
                        Bitmap zoomedImage = CommonUtil.loadBitmapFromFile(selectedImagePath,800);
                        // The temp name is the external storage root, then "/.tmp", the current
                        // time in milliseconds and ".jpg". For example, a time of 12345 gives
                        // <root>/.tmp12345.jpg.
                        String newfilePathName = Environment.getExternalStorageDirectory().getPath() + "/.tmp" + System.currentTimeMillis() + ".jpg";

                        try {
                            CommonUtil.saveJpgFile( zoomedImage, newfilePathName );

                            // The bitmap is stored and shown only after the save succeeds. On
                            // IOException the old image and its path stay.
                            selectedBitMap = zoomedImage;
                            this.setImageBitmap(selectedBitMap);

                        } catch (IOException e) {
                            e.printStackTrace();
                            selectedImagePath = keptPath;
                        }
                    }
                }
            }
        }
    }

}

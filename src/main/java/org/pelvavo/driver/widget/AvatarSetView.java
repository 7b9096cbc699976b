/*
 * Builds a layered avatar header in code, with every layer sized from the pixel height of the
 * pic_user_bg image. From bottom to top it stacks a stretched copy of the background across the
 * full width, a square avatar centred in the view, an unscaled copy of the background centred over
 * it, and a transparent square mask. Children added later draw above earlier ones, so the order of
 * the addView calls sets this stacking. Callers reach the avatar and the mask through getters to
 * change the picture or tint the mask.
 */
package org.pelvavo.driver.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.pelvavo.driver.R;

public class AvatarSetView extends RelativeLayout {

    private ImageView _ivAvatar;
    private Context _ctx;
    private ImageView _ivBg;
    private ImageView _ivBgScaled;
    private View _ivMask;

    public AvatarSetView(Context context) {
        super(context);
        _ctx = context;
        init();
    }

    public AvatarSetView(Context context, AttributeSet attrs) {
        super(context,attrs);
        _ctx = context;
        init();
    }

    public AvatarSetView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        _ctx = context;
        init();
    }

    private void init(){
        // The background is decoded only to read its pixel height, which sizes every layer,
        // including the square avatar.
        Bitmap bmp = BitmapFactory.decodeResource(_ctx.getResources(), R.mipmap.pic_user_bg);
        int bgHeight = bmp.getHeight();

        //拉伸铺满的背景图
        RelativeLayout.LayoutParams lpBgScaled ;
        _ivBgScaled = new ImageView(_ctx);
        _ivBgScaled.setImageResource(R.mipmap.pic_user_bg);
        _ivBgScaled.setScaleType(ImageView.ScaleType.FIT_XY);
        // The background stretches across the full width at its own image height.
        lpBgScaled = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bgHeight);
        addView(_ivBgScaled, lpBgScaled);

        //背景图
        _ivBg = new ImageView(_ctx);
        // This second copy keeps ImageView's default scaling and is added after the avatar, so it
        // draws over it.
        _ivBg.setImageResource(R.mipmap.pic_user_bg);

        //头像
        _ivAvatar = new ImageView(_ctx);
        _ivAvatar.setImageResource(R.mipmap.pic_photo);
        // CENTER_CROP fills the square without distortion and crops the longer side of a
        // non-square photo.
        _ivAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // The avatar is a centred bgHeight by bgHeight square.
        RelativeLayout.LayoutParams lpAvatar = new RelativeLayout.LayoutParams(bgHeight, bgHeight);
        lpAvatar.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(_ivAvatar, lpAvatar);

        RelativeLayout.LayoutParams lpBg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bgHeight);
        lpBg.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(_ivBg, lpBg);


        //遮罩
        _ivMask = new View(_ctx);
        _ivMask.setBackgroundColor(Color.TRANSPARENT);
        // The mask matches the avatar exactly, for example 240 by 240 pixels when the background
        // is 240 pixels tall, so a colour set on it covers only the avatar area.
        RelativeLayout.LayoutParams lpMask = new RelativeLayout.LayoutParams(bgHeight, bgHeight);
        lpMask.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(_ivMask, lpMask);
    }//end init

    public View get_ivMask() {
        return _ivMask;
    }

    public ImageView get_ivAvatar() {
        return _ivAvatar;
    }
}

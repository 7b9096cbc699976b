/*
 * Gives activities shared lifecycle plumbing. It tracks whether the activity is in the foreground,
 * creates one alert player and one progress dialog on first use, and releases both when the
 * activity is destroyed.
 */
package org.pelvavo.driver.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;

import de.greenrobot.event.EventBus;

import org.pelvavo.driver.MyApp;
import org.pelvavo.driver.R;
import org.pelvavo.driver.util.CommonUtil;

/**
 * Base for the app's activities. Subclasses overriding onCreate must call super, or the screen-on
 * mode is not applied and the activity is never registered with EventBus. onDestroy unregisters it.
 */
public class BaseActivity extends Activity {

	public boolean needDisplayOnAutoLogout;

	/**
	 * True only between onResume and onPause, so other code can use the getter to check whether
	 * this screen is currently visible.
	 */
	public boolean isActivityForground;
	public  boolean isActivityForground() {
		return isActivityForground;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommonUtil.setScreenAlwaysOn(this, MyApp.getScreenOnMode());

		registerEventBus();
	}

	public void registerEventBus() {
		EventBus.getDefault().register(this);
	}

	/**
	 * Having this public onEvent method lets the EventBus 2 register call succeed even for
	 * subclasses that declare no handlers of their own.
	 */
	public void onEvent(String defaultMsg) {
	}

	@Override
	protected void onResume() {
		super.onResume();
		isActivityForground = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		isActivityForground = false;
	}

	MediaPlayer mediaPlayer;
	/**
	 * The player is created on the first call and reused after that, so repeated alerts never
	 * allocate another player.
	 */
	public void playAlertSound() {
		if (mediaPlayer == null) {
			mediaPlayer = MediaPlayer.create(this, R.raw.alert);
		}
		mediaPlayer.start();
	}

	@Override
	protected void onDestroy() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		if (loading != null && loading.isShowing()) {
			loading.dismiss();
		}
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	private ProgressDialog loading = null;

	/**
	 * Builds at most one dialog per activity. onDestroy dismisses it if it is still showing, which
	 * avoids a leaked window.
	 */
	public  ProgressDialog getLoading() {
		if (loading == null) {
			loading = new ProgressDialog(this);
		}
		return loading;
	}

}

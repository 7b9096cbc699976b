/*
 * Finds the eight views of the second phone-change screen by id in `source` and stores each, cast
 * to its field type, in `target`. Only the back arrow `iv_left` gets a click listener, which calls
 * `onClickBack`. `unbind` nulls the same eight fields.
 */
package org.pelvavo.driver.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class ModifyMobileTwoActivity$$ViewBinder<T extends ModifyMobileTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails with this description if `iv_left` is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // The debouncing listener ignores rapid repeat taps before calling `onClickBack`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.tf_mobile, "field 'mTfMobile'");
    target.mTfMobile = finder.castView(view, R.id.tf_mobile, "field 'mTfMobile'");
    view = finder.findRequiredView(source, R.id.lb_count, "field 'mLbCount'");
    target.mLbCount = finder.castView(view, R.id.lb_count, "field 'mLbCount'");
    // `btn_resend` is only stored here. No listener is attached to it, so tapping it does nothing.
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'mBtnResend'");
    target.mBtnResend = finder.castView(view, R.id.btn_resend, "field 'mBtnResend'");
    view = finder.findRequiredView(source, R.id.tf_sms_code, "field 'mTfSmsCode'");
    target.mTfSmsCode = finder.castView(view, R.id.tf_sms_code, "field 'mTfSmsCode'");
    // `btn_next` is likewise stored without a click listener.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The back arrow's listener stays on its view.
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mTfMobile = null;
    target.mLbCount = null;
    target.mBtnResend = null;
    target.mTfSmsCode = null;
    target.mBtnNext = null;
  }
}

/*
 * Looks up each view of the first phone-change screen by resource id in `source` and stores it,
 * cast to the field's type, in the matching field of `target`. Three of these views also get click
 * listeners that call back into the activity: `iv_left` calls `onClickBack`, `btn_resend` calls
 * `onClickResend` and `btn_next` calls `onClickNext`. `unbind` clears the same thirteen fields
 * that `bind` filled.
 */
package org.pelvavo.driver.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class ModifyMobileOneActivity$$ViewBinder<T extends ModifyMobileOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners call methods on the final `target`, not
    // on `view`, so reassigning `view` later does not change which handler a listener calls.
    View view;
    // `findRequiredView` fails with an error when the id is absent from `source`, and the quoted
    // text names the field and method in that error. So the layout must contain every id used
    // here.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // `DebouncingOnClickListener` ignores rapid repeat clicks, so a quick double tap on the back
    // arrow reaches `onClickBack` once.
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
    view = finder.findRequiredView(source, R.id.lb_1, "field 'mLb1'");
    target.mLb1 = finder.castView(view, R.id.lb_1, "field 'mLb1'");
    view = finder.findRequiredView(source, R.id.lb_mobile, "field 'mLbMobile'");
    target.mLbMobile = finder.castView(view, R.id.lb_mobile, "field 'mLbMobile'");
    view = finder.findRequiredView(source, R.id.lb_count, "field 'mLbCount'");
    target.mLbCount = finder.castView(view, R.id.lb_count, "field 'mLbCount'");
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'mBtnResend' and method 'onClickResend'");
    target.mBtnResend = finder.castView(view, R.id.btn_resend, "field 'mBtnResend'");
    // A click on the resend button starts the SMS request in `onClickResend`. The debouncing
    // listener keeps a fast double tap from calling it twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickResend();
      }
    });
    view = finder.findRequiredView(source, R.id.tf_sms_code, "field 'mTfSmsCode'");
    target.mTfSmsCode = finder.castView(view, R.id.tf_sms_code, "field 'mTfSmsCode'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClickNext'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    // The `btn_next` listener fires only while the button is clickable. The activity's
    // `afterTextChanged` sets that state from the code field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'mIvPhone'");
    target.mIvPhone = finder.castView(view, R.id.iv_phone, "field 'mIvPhone'");
    view = finder.findRequiredView(source, R.id.lb_call_service, "field 'mLbCallService'");
    target.mLbCallService = finder.castView(view, R.id.lb_call_service, "field 'mLbCallService'");
    view = finder.findRequiredView(source, R.id.v_call_service, "field 'mVCallService'");
    target.mVCallService = finder.castView(view, R.id.v_call_service, "field 'mVCallService'");
    view = finder.findRequiredView(source, R.id.lb_2, "field 'mLb2'");
    target.mLb2 = finder.castView(view, R.id.lb_2, "field 'mLb2'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The click listeners stay attached to the views
    // themselves.
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mLb1 = null;
    target.mLbMobile = null;
    target.mLbCount = null;
    target.mBtnResend = null;
    target.mTfSmsCode = null;
    target.mBtnNext = null;
    target.mIvPhone = null;
    target.mLbCallService = null;
    target.mVCallService = null;
    target.mLb2 = null;
  }
}

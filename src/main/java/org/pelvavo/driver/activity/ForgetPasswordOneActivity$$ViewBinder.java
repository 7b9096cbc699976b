/*
 * Binds the eight views of the SMS-verification layout into ForgetPasswordOneActivity fields. Taps
 * on the back arrow, resend button and next button go to onClickGoback, onClickResend and
 * onClickNext. Each view is found by id and cast to its field type, and binding fails on the first
 * missing or mistyped view. unbind sets all eight fields back to null.
 */
package org.pelvavo.driver.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class ForgetPasswordOneActivity$$ViewBinder<T extends org.pelvavo.driver.activity.ForgetPasswordOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickGoback'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickGoback();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'lbNavTitle'");
    target.lbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'lbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tf_mobile, "field 'tfMobile'");
    target.tfMobile = finder.castView(view, R.id.tf_mobile, "field 'tfMobile'");
    // The debouncing listener keeps a quick second tap from calling onClickResend twice before the
    // main thread catches up.
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onClickResend'");
    target.btnResend = finder.castView(view, R.id.btn_resend, "field 'btnResend'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickResend();
      }
    });
    view = finder.findRequiredView(source, R.id.tf_sms_code, "field 'tfSmsCode'");
    target.tfSmsCode = finder.castView(view, R.id.tf_sms_code, "field 'tfSmsCode'");
    // setOnClickListener makes the button clickable. The activity's later afterTextChanged(null)
    // call is what leaves it disabled at start.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickNext();
      }
    });
    view = finder.findRequiredView(source, R.id.lbCount, "field 'lbCount'");
    target.lbCount = finder.castView(view, R.id.lbCount, "field 'lbCount'");
  }

  /**
   * Clears only the fields; the three click listeners remain on their views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.lbNavTitle = null;
    target.ivRight = null;
    target.tfMobile = null;
    target.btnResend = null;
    target.tfSmsCode = null;
    target.btnNext = null;
    target.lbCount = null;
  }
}

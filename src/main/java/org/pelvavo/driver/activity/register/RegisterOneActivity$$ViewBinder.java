/*
 * Fills the view fields of a RegisterOneActivity from its layout, wires four click handlers to its
 * methods, and clears those fields again in unbind. bind must run after the layout is inflated,
 * because every lookup goes through findRequiredView, which fails with the quoted description when
 * an id is absent from the source.
 */
package org.pelvavo.driver.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

/**
 * The type parameter lets this binder serve RegisterOneActivity and its subclasses. The target
 * fields must be non-private so these direct assignments compile.
 */
public class RegisterOneActivity$$ViewBinder<T extends RegisterOneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is what finder searches, which is the activity itself when bound with
   * ButterKnife.bind(this). view is reused for each id, so the castView and setOnClickListener
   * that follow act on the view just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickGoback'");
    // castView checks the found view against the field type and reports the field name on a
    // mismatch, so changing a widget class in the layout without changing the field fails here.
    target.ivLeft = (ImageView) finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickGoback();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'lbNavTitle'");
    target.lbNavTitle = (TextView) finder.castView(view, R.id.lb_nav_title, "field 'lbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tf_mobile, "field 'tfMobile'");
    target.tfMobile = (EditText) finder.castView(view, R.id.tf_mobile, "field 'tfMobile'");
    // The resend button is both a field and a click target. onCreate later hands this field to
    // ResendSmsCodeUtil, so it must already be bound by then.
    view = finder.findRequiredView(source, R.id.btn_resend, "field 'btnResend' and method 'onClickResend'");
    target.btnResend = (Button) finder.castView(view, R.id.btn_resend, "field 'btnResend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickResend();
      }
    });
    view = finder.findRequiredView(source, R.id.tf_sms_code, "field 'tfSmsCode'");
    target.tfSmsCode = (EditText) finder.castView(view, R.id.tf_sms_code, "field 'tfSmsCode'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickBtnNext'");
    target.btnNext = (Button) finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnNext();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_line_center, "field 'ivLineCenter'");
    target.ivLineCenter = (ImageView) finder.castView(view, R.id.iv_line_center, "field 'ivLineCenter'");
    view = finder.findRequiredView(source, R.id.iv_step_2, "field 'ivStep2'");
    target.ivStep2 = (ImageView) finder.castView(view, R.id.iv_step_2, "field 'ivStep2'");
    view = finder.findRequiredView(source, R.id.iv_line_left, "field 'ivLineLeft'");
    target.ivLineLeft = (ImageView) finder.castView(view, R.id.iv_line_left, "field 'ivLineLeft'");
    view = finder.findRequiredView(source, R.id.iv_step_1, "field 'ivStep1'");
    target.ivStep1 = (ImageView) finder.castView(view, R.id.iv_step_1, "field 'ivStep1'");
    view = finder.findRequiredView(source, R.id.iv_step_3, "field 'ivStep3'");
    target.ivStep3 = (ImageView) finder.castView(view, R.id.iv_step_3, "field 'ivStep3'");
    view = finder.findRequiredView(source, R.id.iv_line_right, "field 'ivLineRight'");
    target.ivLineRight = (ImageView) finder.castView(view, R.id.iv_line_right, "field 'ivLineRight'");
    view = finder.findRequiredView(source, R.id.iv_step_4, "field 'ivStep4'");
    target.ivStep4 = (ImageView) finder.castView(view, R.id.iv_step_4, "field 'ivStep4'");
    view = finder.findRequiredView(source, R.id.iv_agree, "field 'ivAgree'");
    target.ivAgree = (ImageView) finder.castView(view, R.id.iv_agree, "field 'ivAgree'");
    // The click handler sits on the agreement label, not on ivAgree, so tapping the checkbox image
    // itself does not toggle agreement.
    view = finder.findRequiredView(source, R.id.lb_agree, "field 'lbAgree' and method 'onClickCheck'");
    target.lbAgree = (TextView) finder.castView(view, R.id.lb_agree, "field 'lbAgree'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCheck();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_rule, "field 'lbRule'");
    target.lbRule = (TextView) finder.castView(view, R.id.lb_rule, "field 'lbRule'");
    // lbCount gets no listener. The activity passes it to ResendSmsCodeUtil to show the countdown.
    view = finder.findRequiredView(source, R.id.lb_count, "field 'lbCount'");
    target.lbCount = (TextView) finder.castView(view, R.id.lb_count, "field 'lbCount'");
  }

  /**
   * Nulls every field that bind assigned, in the same order, so the activity stops holding the
   * views. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.lbNavTitle = null;
    target.ivRight = null;
    target.tfMobile = null;
    target.btnResend = null;
    target.tfSmsCode = null;
    target.btnNext = null;
    target.ivLineCenter = null;
    target.ivStep2 = null;
    target.ivLineLeft = null;
    target.ivStep1 = null;
    target.ivStep3 = null;
    target.ivLineRight = null;
    target.ivStep4 = null;
    target.ivAgree = null;
    target.lbAgree = null;
    target.lbRule = null;
    target.lbCount = null;
  }
}

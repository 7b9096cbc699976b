/*
 * Connects the views of RegisterTwoActivity's layout to its fields and forwards taps on the back
 * arrow and the Next button to onClickLeft and onClickNext. bind must run after the layout is set,
 * and unbind clears the fourteen fields it filled.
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

public class RegisterTwoActivity$$ViewBinder<T extends RegisterTwoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are looked up in order, and a missing id or wrong view type throws at that point. Fields
   * after the failing one are then left unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The same variable holds each looked-up view in turn, so a listener has to be attached before
    // the next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // After an accepted click, further clicks on any DebouncingOnClickListener are ignored until
    // the main thread runs again. A double tap on the back arrow therefore calls onClickLeft once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'lbNavTitle'");
    target.lbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'lbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.iv_line_center, "field 'ivLineCenter'");
    target.ivLineCenter = finder.castView(view, R.id.iv_line_center, "field 'ivLineCenter'");
    view = finder.findRequiredView(source, R.id.iv_step_2, "field 'ivStep2'");
    target.ivStep2 = finder.castView(view, R.id.iv_step_2, "field 'ivStep2'");
    view = finder.findRequiredView(source, R.id.iv_line_left, "field 'ivLineLeft'");
    target.ivLineLeft = finder.castView(view, R.id.iv_line_left, "field 'ivLineLeft'");
    view = finder.findRequiredView(source, R.id.iv_step_1, "field 'ivStep1'");
    target.ivStep1 = finder.castView(view, R.id.iv_step_1, "field 'ivStep1'");
    view = finder.findRequiredView(source, R.id.iv_step_3, "field 'ivStep3'");
    target.ivStep3 = finder.castView(view, R.id.iv_step_3, "field 'ivStep3'");
    view = finder.findRequiredView(source, R.id.iv_line_right, "field 'ivLineRight'");
    target.ivLineRight = finder.castView(view, R.id.iv_line_right, "field 'ivLineRight'");
    view = finder.findRequiredView(source, R.id.iv_step_4, "field 'ivStep4'");
    target.ivStep4 = finder.castView(view, R.id.iv_step_4, "field 'ivStep4'");
    // The two password fields are bound only as fields, with no listener. Their text is read only
    // when onClickNext runs.
    view = finder.findRequiredView(source, R.id.tf_password, "field 'tfPassword'");
    target.tfPassword = finder.castView(view, R.id.tf_password, "field 'tfPassword'");
    view = finder.findRequiredView(source, R.id.tf_password_c, "field 'tfPasswordC'");
    target.tfPasswordC = finder.castView(view, R.id.tf_password_c, "field 'tfPasswordC'");
    // lbComment is bound but gets no listener here.
    view = finder.findRequiredView(source, R.id.lb_comment, "field 'lbComment'");
    target.lbComment = finder.castView(view, R.id.lb_comment, "field 'lbComment'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  /**
   * Only the field references are nulled. The click listeners added in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.lbNavTitle = null;
    target.ivRight = null;
    target.ivLineCenter = null;
    target.ivStep2 = null;
    target.ivLineLeft = null;
    target.ivStep1 = null;
    target.ivStep3 = null;
    target.ivLineRight = null;
    target.ivStep4 = null;
    target.tfPassword = null;
    target.tfPasswordC = null;
    target.lbComment = null;
    target.btnNext = null;
  }
}

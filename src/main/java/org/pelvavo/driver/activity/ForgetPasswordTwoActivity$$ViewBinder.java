/*
 * Binds the six views of the set-password layout into ForgetPasswordTwoActivity fields. The back
 * arrow goes to onClickGoback and the next button to onClickCommit. Views are found by id and cast
 * in a fixed order, and binding stops at the first missing one. unbind nulls all six fields.
 */
package org.pelvavo.driver.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class ForgetPasswordTwoActivity$$ViewBinder<T extends org.pelvavo.driver.activity.ForgetPasswordTwoActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.tf_password, "field 'tfPassword'");
    target.tfPassword = finder.castView(view, R.id.tf_password, "field 'tfPassword'");
    view = finder.findRequiredView(source, R.id.tf_password_c, "field 'tfPasswordC'");
    target.tfPasswordC = finder.castView(view, R.id.tf_password_c, "field 'tfPasswordC'");
    // The field is btnNext but its click goes to onClickCommit. setOnClickListener makes it
    // clickable, and the activity's afterTextChanged(null) in onCreate then greys it out until the
    // passwords qualify.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickCommit'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCommit();
      }
    });
  }

  /**
   * Clears only the fields; the two listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.lbNavTitle = null;
    target.ivRight = null;
    target.tfPassword = null;
    target.tfPasswordC = null;
    target.btnNext = null;
  }
}

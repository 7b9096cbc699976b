/*
 * Wires the login screen's views into a LoginMainActivity instance. bind looks up each required
 * view by resource id in the source, casts it and stores it in the matching target field, and for
 * four of them attaches a click listener that calls back into the activity. unbind clears the same
 * ten fields, so it is meant to follow bind, and it leaves the listeners attached to the views
 * untouched.
 */
package org.pelvavo.driver.activity.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class LoginMainActivity$$ViewBinder<T extends LoginMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for every lookup. The description strings name the field
   * and method so that ButterKnife can report which binding failed when a view is missing or has
   * the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickLeft'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops a further click until the first has been dispatched, so a
    // quick double tap on the left icon calls onClickLeft only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLeft();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'lbNavTitle'");
    target.lbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'lbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.tf_mobile, "field 'tfMobile'");
    target.tfMobile = finder.castView(view, R.id.tf_mobile, "field 'tfMobile'");
    view = finder.findRequiredView(source, R.id.tf_password, "field 'tfPassword'");
    target.tfPassword = finder.castView(view, R.id.tf_password, "field 'tfPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClickLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    // Debouncing matters most here, because each onClickLogin call sends a separate login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_register, "field 'ivRegister'");
    target.ivRegister = finder.castView(view, R.id.iv_register, "field 'ivRegister'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClickRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tvForgetPassword' and method 'onClickForgetPwd'");
    target.tvForgetPassword = finder.castView(view, R.id.tv_forget_password, "field 'tvForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickForgetPwd();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_forget_password, "field 'ivForgetPassword'");
    target.ivForgetPassword = finder.castView(view, R.id.iv_forget_password, "field 'ivForgetPassword'");
  }

  /**
   * Only the fields are cleared. The click listeners set in bind still hold the target until the
   * views themselves are released.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.lbNavTitle = null;
    target.ivRight = null;
    target.tfMobile = null;
    target.tfPassword = null;
    target.btnLogin = null;
    target.ivRegister = null;
    target.tvRegister = null;
    target.tvForgetPassword = null;
    target.ivForgetPassword = null;
  }
}

/*
 * Finds the seven views of the change-password screen by id in `source` and stores each, cast to
 * its field type, in `target`. Only `iv_left` gets a debouncing click listener, which forwards to
 * `onClickBack`. `unbind` nulls the same seven fields.
 */
package org.pelvavo.driver.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails, with this text in the error, if the layout lacks `iv_left`.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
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
    view = finder.findRequiredView(source, R.id.tf_old_password, "field 'mTfOldPassword'");
    target.mTfOldPassword = finder.castView(view, R.id.tf_old_password, "field 'mTfOldPassword'");
    view = finder.findRequiredView(source, R.id.tf_new_password, "field 'mTfNewPassword'");
    target.mTfNewPassword = finder.castView(view, R.id.tf_new_password, "field 'mTfNewPassword'");
    view = finder.findRequiredView(source, R.id.lb_comment, "field 'mLbComment'");
    target.mLbComment = finder.castView(view, R.id.lb_comment, "field 'mLbComment'");
    // `btn_next` is stored but gets no click listener.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared. The back arrow's listener stays on its view.
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mTfOldPassword = null;
    target.mTfNewPassword = null;
    target.mLbComment = null;
    target.mBtnNext = null;
  }
}

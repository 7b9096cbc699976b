/*
 * Binds the RecommendUserActivity layout. bind looks up seven required views by id, stores each in
 * the matching field of the target, and attaches a debounced click listener only to the back icon;
 * unbind nulls the same seven fields. bind needs the layout already inflated into source, since a
 * missing id or a wrong view type throws.
 */
package org.pelvavo.driver.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class RecommendUserActivity$$ViewBinder<T extends RecommendUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.segment, "field 'mSegment'");
    target.mSegment = finder.castView(view, R.id.segment, "field 'mSegment'");
    view = finder.findRequiredView(source, R.id.tf_mobile, "field 'mTfMobile'");
    target.mTfMobile = finder.castView(view, R.id.tf_mobile, "field 'mTfMobile'");
    // The confirm button is only stored here. Its click listener is set by the activity itself in
    // onCreate, so it does not get the debounced listener.
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view = finder.findRequiredView(source, R.id.lb_help, "field 'mLbHelp'");
    target.mLbHelp = finder.castView(view, R.id.lb_help, "field 'mLbHelp'");
  }

  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mSegment = null;
    target.mTfMobile = null;
    target.mBtnConfirm = null;
    target.mLbHelp = null;
  }
}

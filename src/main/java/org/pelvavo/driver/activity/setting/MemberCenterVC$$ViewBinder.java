/*
 * Attaches MemberCenterVC's twelve view fields and nine click handlers to its layout. Every view
 * is looked up by id and cast to its field type. The back arrow and icon_1 through icon_8 also get
 * a debounced listener that forwards to one activity method each, and unbind later clears all
 * twelve fields.
 */
package org.pelvavo.driver.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class MemberCenterVC$$ViewBinder<T extends MemberCenterVC> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups fail with the quoted description when an id is missing, so layout_member_center must
    // define every id used here, including lb_Right with its capital R.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // The re-enable flag is shared by all DebouncingOnClickListener instances, so when two icons
    // are tapped in quick succession only the first tap is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    // mLbRight is bound as a field but gets no listener.
    view = finder.findRequiredView(source, R.id.lb_Right, "field 'mLbRight'");
    target.mLbRight = finder.castView(view, R.id.lb_Right, "field 'mLbRight'");
    // From here each icon follows one pattern: look it up, cast it to ImageView, then forward its
    // clicks to its own handler. Adding an icon means adding a matching field, handler and
    // null-out in unbind.
    view = finder.findRequiredView(source, R.id.icon_1, "field 'mIcon1' and method 'onClickVerify'");
    target.mIcon1 = finder.castView(view, R.id.icon_1, "field 'mIcon1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickVerify();
      }
    });
    view = finder.findRequiredView(source, R.id.icon_2, "field 'mIcon2' and method 'onClickSystemSet'");
    target.mIcon2 = finder.castView(view, R.id.icon_2, "field 'mIcon2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSystemSet();
      }
    });
    view = finder.findRequiredView(source, R.id.icon_3, "field 'mIcon3' and method 'onClickRecommend'");
    target.mIcon3 = finder.castView(view, R.id.icon_3, "field 'mIcon3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRecommend();
      }
    });
    view = finder.findRequiredView(source, R.id.icon_4, "field 'mIcon4' and method 'onClickMyMessage'");
    target.mIcon4 = finder.castView(view, R.id.icon_4, "field 'mIcon4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMyMessage();
      }
    });
    view = finder.findRequiredView(source, R.id.icon_5, "field 'mIcon5' and method 'onClickResetPassword'");
    target.mIcon5 = finder.castView(view, R.id.icon_5, "field 'mIcon5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickResetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.icon_6, "field 'mIcon6' and method 'onClickModifyMobile'");
    target.mIcon6 = finder.castView(view, R.id.icon_6, "field 'mIcon6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickModifyMobile();
      }
    });
    view = finder.findRequiredView(source, R.id.icon_7, "field 'mIcon7' and method 'onClickFeedback'");
    target.mIcon7 = finder.castView(view, R.id.icon_7, "field 'mIcon7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFeedback();
      }
    });
    view = finder.findRequiredView(source, R.id.icon_8, "field 'mIcon8' and method 'onClickGuide'");
    target.mIcon8 = finder.castView(view, R.id.icon_8, "field 'mIcon8'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickGuide();
      }
    });
  }

  /**
   * Nulls the twelve fields in bind order. The listeners stay on the views and hold the target, so
   * a click after unbind still reaches the activity's handlers.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mLbRight = null;
    target.mIcon1 = null;
    target.mIcon2 = null;
    target.mIcon3 = null;
    target.mIcon4 = null;
    target.mIcon5 = null;
    target.mIcon6 = null;
    target.mIcon7 = null;
    target.mIcon8 = null;
  }
}

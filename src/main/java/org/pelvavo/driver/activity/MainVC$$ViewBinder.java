/*
 * Connects the views of the main screen to fields of a MainVC and routes taps on five of them to
 * its handler methods. bind looks up each view by id in the source, casts it to the field's type
 * and stores it on the target. The iv_left, iv_right, ivStart, ivChuChe and ivShouChe views also
 * get click listeners. unbind nulls the same thirteen fields, so bind has to run before the target
 * reads any of them.
 */
package org.pelvavo.driver.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

// Generated code from Butter Knife. Do not modify!
public class MainVC$$ViewBinder<T extends MainVC> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup reuses the one local view, so each click listener is attached right after its own
   * field is assigned. The description string only names the field or method in the error raised
   * when a required id is absent from the source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickProfile'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // The debouncing listener forwards to the target's handler through doClick, so quick repeated
    // taps do not each start the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickProfile();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClickRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRight();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'");
    target.mIvBanner = finder.castView(view, R.id.iv_banner, "field 'mIvBanner'");
    view = finder.findRequiredView(source, R.id.iv_line_top, "field 'mIvLineTop'");
    // mIvLineTop is declared as a plain View, so the found view is stored without a cast.
    target.mIvLineTop = view;
    view = finder.findRequiredView(source, R.id.view_bottom, "field 'mViewBottom'");
    target.mViewBottom = finder.castView(view, R.id.view_bottom, "field 'mViewBottom'");
    view = finder.findRequiredView(source, R.id.lv_messages, "field 'mLvMessages'");
    target.mLvMessages = finder.castView(view, R.id.lv_messages, "field 'mLvMessages'");
    view = finder.findRequiredView(source, R.id.lbStatus, "field 'mLbStatus'");
    target.mLbStatus = finder.castView(view, R.id.lbStatus, "field 'mLbStatus'");
    view = finder.findRequiredView(source, R.id.lbRate, "field 'mLbRate'");
    target.mLbRate = finder.castView(view, R.id.lbRate, "field 'mLbRate'");
    view = finder.findRequiredView(source, R.id.ivStart, "field 'mIvStart' and method 'onClickStartTransport'");
    target.mIvStart = finder.castView(view, R.id.ivStart, "field 'mIvStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStartTransport();
      }
    });
    view = finder.findRequiredView(source, R.id.ivChuChe, "field 'mIvChuChe' and method 'onClickChuChe'");
    target.mIvChuChe = finder.castView(view, R.id.ivChuChe, "field 'mIvChuChe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickChuChe();
      }
    });
    view = finder.findRequiredView(source, R.id.ivShouChe, "field 'mIvShouChe' and method 'onClickShouChe'");
    target.mIvShouChe = finder.castView(view, R.id.ivShouChe, "field 'mIvShouChe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShouChe();
      }
    });
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mIvBanner = null;
    target.mIvLineTop = null;
    target.mViewBottom = null;
    target.mLvMessages = null;
    target.mLbStatus = null;
    target.mLbRate = null;
    target.mIvStart = null;
    target.mIvChuChe = null;
    target.mIvShouChe = null;
    target.mRefreshLayout = null;
  }
}

/*
 * Binds each view of the arrived-pay layout into its ArrivedPayVC field and sends taps on four
 * buttons to the activity's handler methods. bind goes through the views in one fixed order. It
 * finds each view by id in the source and casts it when the field is narrower than View. Where a
 * handler exists, it attaches a debouncing click listener. unbind clears every field that bind
 * set, so the fields can only be read between the two calls.
 */
package org.pelvavo.driver.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class ArrivedPayVC$$ViewBinder<T extends org.pelvavo.driver.activity.ArrivedPayVC> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails at once when the id is not in the source, so one absent view
   * stops binding before the later fields are set. The quoted text names the field and method in
   * that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    // castView checks the found view against the field's declared type, ImageView here, and
    // reports the same field name when it does not match.
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.lb_Right, "field 'mLbRight'");
    target.mLbRight = finder.castView(view, R.id.lb_Right, "field 'mLbRight'");
    view = finder.findRequiredView(source, R.id.vBgTop, "field 'mVBgTop'");
    // Fields declared as plain View take the found view directly, since no cast is needed.
    target.mVBgTop = view;
    view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    target.mLine1 = view;
    view = finder.findRequiredView(source, R.id.ivStart, "field 'mIvStart'");
    target.mIvStart = finder.castView(view, R.id.ivStart, "field 'mIvStart'");
    view = finder.findRequiredView(source, R.id.lbStart, "field 'mLbStart'");
    target.mLbStart = finder.castView(view, R.id.lbStart, "field 'mLbStart'");
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine2 = view;
    view = finder.findRequiredView(source, R.id.ivEnd, "field 'mIvEnd'");
    target.mIvEnd = finder.castView(view, R.id.ivEnd, "field 'mIvEnd'");
    view = finder.findRequiredView(source, R.id.lbEnd, "field 'mLbEnd'");
    target.mLbEnd = finder.castView(view, R.id.lbEnd, "field 'mLbEnd'");
    view = finder.findRequiredView(source, R.id.lbScanTitle, "field 'mLbScanTitle'");
    target.mLbScanTitle = finder.castView(view, R.id.lbScanTitle, "field 'mLbScanTitle'");
    view = finder.findRequiredView(source, R.id.lineLeft, "field 'mLineLeft'");
    target.mLineLeft = view;
    view = finder.findRequiredView(source, R.id.lineRight, "field 'mLineRight'");
    target.mLineRight = view;
    // The scan, ShouChe and continue buttons each forward to one target method with no arguments;
    // the clicked view p0 is not used.
    view = finder.findRequiredView(source, R.id.btnScan, "field 'mBtnScan' and method 'onClickScan'");
    target.mBtnScan = finder.castView(view, R.id.btnScan, "field 'mBtnScan'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickScan();
      }
    });
    view = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mLine3 = view;
    view = finder.findRequiredView(source, R.id.vBgBottom, "field 'mVBgBottom'");
    target.mVBgBottom = view;
    view = finder.findRequiredView(source, R.id.btnShouChe, "field 'mBtnShouChe' and method 'onClickShouChe'");
    target.mBtnShouChe = finder.castView(view, R.id.btnShouChe, "field 'mBtnShouChe'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShouChe();
      }
    });
    view = finder.findRequiredView(source, R.id.btnContinue, "field 'mBtnContinue' and method 'onClickContinue'");
    target.mBtnContinue = finder.castView(view, R.id.btnContinue, "field 'mBtnContinue'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickContinue();
      }
    });
  }

  /**
   * Nulls the same nineteen fields that bind set. The click listeners stay attached to the views
   * and still hold the target, so a click after unbind would still reach its handlers.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mLbRight = null;
    target.mVBgTop = null;
    target.mLine1 = null;
    target.mIvStart = null;
    target.mLbStart = null;
    target.mLine2 = null;
    target.mIvEnd = null;
    target.mLbEnd = null;
    target.mLbScanTitle = null;
    target.mLineLeft = null;
    target.mLineRight = null;
    target.mBtnScan = null;
    target.mLine3 = null;
    target.mVBgBottom = null;
    target.mBtnShouChe = null;
    target.mBtnContinue = null;
  }
}

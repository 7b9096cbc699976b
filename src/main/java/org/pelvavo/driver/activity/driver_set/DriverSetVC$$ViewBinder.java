/*
 * Connects DriverSetVC's twenty-five view fields and eight click handlers to its settings layout.
 * bind finds each view by id in source, casts it where the field is narrower than View, and stores
 * it on target. For clickable ids it also attaches a debounced listener that calls the matching
 * activity method. ButterKnife.bind(this) in the activity's onCreate runs bind after
 * setContentView. In the verification row and the three setting rows, taps are taken only by the
 * vTouch views, not by the labels, values or arrow icons. unbind nulls every field again.
 */
package org.pelvavo.driver.activity.driver_set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class DriverSetVC$$ViewBinder<T extends org.pelvavo.driver.activity.driver_set.DriverSetVC> implements ButterKnife.ViewBinder<T> {

  /**
   * A missing id makes findRequiredView fail the whole bind with an error quoting the description
   * string, and a view of the wrong class fails likewise in castView. When an id also has a click
   * handler, the description names that method as well.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back icon is both a field and the trigger for the activity's onClick, which finishes the
    // screen.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClick'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    // The right header icon calls onClickSave, so the save action passes through the same debounce
    // as every other handler here.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight' and method 'onClickSave'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickSave();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner'");
    target.mIvBanner = finder.castView(view, R.id.iv_banner, "field 'mIvBanner'");
    view = finder.findRequiredView(source, R.id.lbVerify, "field 'mLbVerify'");
    target.mLbVerify = finder.castView(view, R.id.lbVerify, "field 'mLbVerify'");
    view = finder.findRequiredView(source, R.id.line1, "field 'mLine1'");
    // mLine1 to mLine4 and mVTouch1 to mVTouch4 are plain View fields, so they are stored without
    // castView.
    target.mLine1 = view;
    view = finder.findRequiredView(source, R.id.vTouch1, "field 'mVTouch1' and method 'onClickVerify'");
    target.mVTouch1 = view;
    // Each vTouch listener forwards to one activity method: vTouch1 to onClickVerify, vTouch2 to
    // onClickSeat, vTouch3 to onClickRealtime and vTouch4 to onClickBook.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickVerify();
      }
    });
    view = finder.findRequiredView(source, R.id.lbSeats, "field 'mLbSeats'");
    target.mLbSeats = finder.castView(view, R.id.lbSeats, "field 'mLbSeats'");
    view = finder.findRequiredView(source, R.id.ivMore1, "field 'mIvMore1'");
    target.mIvMore1 = finder.castView(view, R.id.ivMore1, "field 'mIvMore1'");
    view = finder.findRequiredView(source, R.id.lbSeatsValue, "field 'mLbSeatsValue'");
    target.mLbSeatsValue = finder.castView(view, R.id.lbSeatsValue, "field 'mLbSeatsValue'");
    view = finder.findRequiredView(source, R.id.line2, "field 'mLine2'");
    target.mLine2 = view;
    view = finder.findRequiredView(source, R.id.vTouch2, "field 'mVTouch2' and method 'onClickSeat'");
    target.mVTouch2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickSeat();
      }
    });
    view = finder.findRequiredView(source, R.id.lbRealtime, "field 'mLbRealtime'");
    target.mLbRealtime = finder.castView(view, R.id.lbRealtime, "field 'mLbRealtime'");
    view = finder.findRequiredView(source, R.id.ivMore2, "field 'mIvMore2'");
    target.mIvMore2 = finder.castView(view, R.id.ivMore2, "field 'mIvMore2'");
    view = finder.findRequiredView(source, R.id.lbRealtimeValue, "field 'mLbRealtimeValue'");
    target.mLbRealtimeValue = finder.castView(view, R.id.lbRealtimeValue, "field 'mLbRealtimeValue'");
    view = finder.findRequiredView(source, R.id.line3, "field 'mLine3'");
    target.mLine3 = view;
    view = finder.findRequiredView(source, R.id.vTouch3, "field 'mVTouch3' and method 'onClickRealtime'");
    target.mVTouch3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickRealtime();
      }
    });
    view = finder.findRequiredView(source, R.id.lbBook, "field 'mLbBook'");
    target.mLbBook = finder.castView(view, R.id.lbBook, "field 'mLbBook'");
    view = finder.findRequiredView(source, R.id.ivMore3, "field 'mIvMore3'");
    target.mIvMore3 = finder.castView(view, R.id.ivMore3, "field 'mIvMore3'");
    view = finder.findRequiredView(source, R.id.lbBookValue, "field 'mLbBookValue'");
    target.mLbBookValue = finder.castView(view, R.id.lbBookValue, "field 'mLbBookValue'");
    view = finder.findRequiredView(source, R.id.line4, "field 'mLine4'");
    target.mLine4 = view;
    view = finder.findRequiredView(source, R.id.vTouch4, "field 'mVTouch4' and method 'onClickBook'");
    target.mVTouch4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickBook();
      }
    });
    // Both route labels are clickable themselves, and their handlers open the city picker dialogs.
    // They are bound end first, then start; the order has no effect because each lookup is
    // independent.
    view = finder.findRequiredView(source, R.id.lbRouteEnd, "field 'mLbRouteEnd' and method 'onClickRouteEnd'");
    target.mLbRouteEnd = finder.castView(view, R.id.lbRouteEnd, "field 'mLbRouteEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickRouteEnd();
      }
    });
    view = finder.findRequiredView(source, R.id.lbRouteStart, "field 'mLbRouteStart' and method 'onClickRouteStart'");
    target.mLbRouteStart = finder.castView(view, R.id.lbRouteStart, "field 'mLbRouteStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickRouteStart();
      }
    });
    view = finder.findRequiredView(source, R.id.lbSpace, "field 'mLbSpace'");
    // mLbSpace receives fixed separator text in the activity's onCreate and takes no taps.
    target.mLbSpace = finder.castView(view, R.id.lbSpace, "field 'mLbSpace'");
  }

  /**
   * Nulls all twenty-five fields set in bind, in the same order, so the activity stops holding the
   * layout's views and its view getters return null afterwards.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mIvBanner = null;
    target.mLbVerify = null;
    target.mLine1 = null;
    target.mVTouch1 = null;
    target.mLbSeats = null;
    target.mIvMore1 = null;
    target.mLbSeatsValue = null;
    target.mLine2 = null;
    target.mVTouch2 = null;
    target.mLbRealtime = null;
    target.mIvMore2 = null;
    target.mLbRealtimeValue = null;
    target.mLine3 = null;
    target.mVTouch3 = null;
    target.mLbBook = null;
    target.mIvMore3 = null;
    target.mLbBookValue = null;
    target.mLine4 = null;
    target.mVTouch4 = null;
    target.mLbRouteEnd = null;
    target.mLbRouteStart = null;
    target.mLbSpace = null;
  }
}

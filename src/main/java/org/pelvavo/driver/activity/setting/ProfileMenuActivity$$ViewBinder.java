/*
 * Connects the ProfileMenuActivity layout to the activity. bind looks up each view by resource id
 * in the given source, casts it to its field's type and stores it on the target. For the back icon
 * and the nine menu icons it also attaches a click listener that calls the matching handler on the
 * target, and unbind clears the same fields again. bind must run after the layout has been
 * inflated into source, since every lookup is required and fails otherwise. The binder keeps no
 * state of its own; everything lives in the target's fields.
 */
package org.pelvavo.driver.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

/**
 * The type bound lets one binder serve ProfileMenuActivity or any subclass of it, since it only
 * touches fields and methods declared there.
 */
public class ProfileMenuActivity$$ViewBinder<T extends ProfileMenuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because the anonymous listeners below capture it, and each listener keeps that
   * reference for as long as its view holds the listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // field and method that needed it; castView fails the same way when the view cannot be cast to
    // the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickBack'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    // DebouncingOnClickListener filters out rapid repeat taps, so a quick double tap on the back
    // icon calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    // The title, right icon, nine labels and background get no listener; they are only looked up
    // and stored.
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.btn_01, "field 'mBtn01' and method 'onClick01'");
    target.mBtn01 = finder.castView(view, R.id.btn_01, "field 'mBtn01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick01();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_02, "field 'mBtn02' and method 'onClick02'");
    target.mBtn02 = finder.castView(view, R.id.btn_02, "field 'mBtn02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick02();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_03, "field 'mBtn03' and method 'onClick03'");
    target.mBtn03 = finder.castView(view, R.id.btn_03, "field 'mBtn03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick03();
      }
    });
    // btn_05 is bound before btn_04, and btn_08 before btn_07; this order has no effect because
    // each lookup and listener is independent of the others.
    view = finder.findRequiredView(source, R.id.btn_05, "field 'mBtn05' and method 'onClick05'");
    target.mBtn05 = finder.castView(view, R.id.btn_05, "field 'mBtn05'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick05();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_04, "field 'mBtn04' and method 'onClick04'");
    target.mBtn04 = finder.castView(view, R.id.btn_04, "field 'mBtn04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick04();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_06, "field 'mBtn06' and method 'onClick06'");
    target.mBtn06 = finder.castView(view, R.id.btn_06, "field 'mBtn06'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick06();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_08, "field 'mBtn08' and method 'onClick08'");
    target.mBtn08 = finder.castView(view, R.id.btn_08, "field 'mBtn08'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick08();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_07, "field 'mBtn07' and method 'onClick07'");
    target.mBtn07 = finder.castView(view, R.id.btn_07, "field 'mBtn07'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick07();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_09, "field 'mBtn09' and method 'onClick09'");
    target.mBtn09 = finder.castView(view, R.id.btn_09, "field 'mBtn09'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick09();
      }
    });
    // Each of lb_1 through lb_9 must exist in the layout and be castable to the TextView fields
    // they fill.
    view = finder.findRequiredView(source, R.id.lb_1, "field 'mLb1'");
    target.mLb1 = finder.castView(view, R.id.lb_1, "field 'mLb1'");
    view = finder.findRequiredView(source, R.id.lb_2, "field 'mLb2'");
    target.mLb2 = finder.castView(view, R.id.lb_2, "field 'mLb2'");
    view = finder.findRequiredView(source, R.id.lb_3, "field 'mLb3'");
    target.mLb3 = finder.castView(view, R.id.lb_3, "field 'mLb3'");
    view = finder.findRequiredView(source, R.id.lb_4, "field 'mLb4'");
    target.mLb4 = finder.castView(view, R.id.lb_4, "field 'mLb4'");
    view = finder.findRequiredView(source, R.id.lb_5, "field 'mLb5'");
    target.mLb5 = finder.castView(view, R.id.lb_5, "field 'mLb5'");
    view = finder.findRequiredView(source, R.id.lb_6, "field 'mLb6'");
    target.mLb6 = finder.castView(view, R.id.lb_6, "field 'mLb6'");
    view = finder.findRequiredView(source, R.id.lb_7, "field 'mLb7'");
    target.mLb7 = finder.castView(view, R.id.lb_7, "field 'mLb7'");
    view = finder.findRequiredView(source, R.id.lb_8, "field 'mLb8'");
    target.mLb8 = finder.castView(view, R.id.lb_8, "field 'mLb8'");
    view = finder.findRequiredView(source, R.id.lb_9, "field 'mLb9'");
    target.mLb9 = finder.castView(view, R.id.lb_9, "field 'mLb9'");
    view = finder.findRequiredView(source, R.id.v_bg, "field 'mVBg'");
    target.mVBg = finder.castView(view, R.id.v_bg, "field 'mVBg'");
  }

  /**
   * Nulls every field that bind set, one per lookup above, so the target stops referencing these
   * views; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mBtn01 = null;
    target.mBtn02 = null;
    target.mBtn03 = null;
    target.mBtn05 = null;
    target.mBtn04 = null;
    target.mBtn06 = null;
    target.mBtn08 = null;
    target.mBtn07 = null;
    target.mBtn09 = null;
    target.mLb1 = null;
    target.mLb2 = null;
    target.mLb3 = null;
    target.mLb4 = null;
    target.mLb5 = null;
    target.mLb6 = null;
    target.mLb7 = null;
    target.mLb8 = null;
    target.mLb9 = null;
    target.mVBg = null;
  }
}

/*
 * Wires MainMapActivity to its inflated layout. bind looks up each view id in the given source
 * through the Finder, casts the view to the type of the matching activity field and stores it
 * there. For five of the ids it also installs a click listener that calls an activity method.
 * unbind clears the same fifteen fields afterwards. The activity fields have package access, which
 * is why this binder sits in the same package and can assign them directly.
 */
package org.pelvavo.driver.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

/**
 * The type parameter lets one binder serve MainMapActivity and any subclass, since every field and
 * method it touches is reached through T.
 */
public class MainMapActivity$$ViewBinder<T extends org.pelvavo.driver.activity.MainMapActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout has been set on the activity, because every lookup is required. An
   * id absent from source makes findRequiredView fail at once rather than leave a field null. The
   * quoted text in each call names the field or method and only feeds that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.btn_goto_user, "field 'btnGotoUser' and method 'onClickGotoClient'");
    target.btnGotoUser = finder.castView(view, R.id.btn_goto_user, "field 'btnGotoUser'");
    ((View) finder.findRequiredView(source, R.id.btn_goto_user, "method 'onClickGotoClient'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickGotoClient();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft' and method 'onClickGoback'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    ((View) finder.findRequiredView(source, R.id.iv_left, "method 'onClickGoback'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickGoback();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_position_bg, "field 'mIvPositionBg'");
    target.mIvPositionBg = finder.castView(view, R.id.iv_position_bg, "field 'mIvPositionBg'");
    view = finder.findRequiredView(source, R.id.iv_myPos, "field 'mIvMyPos'");
    target.mIvMyPos = finder.castView(view, R.id.iv_myPos, "field 'mIvMyPos'");
    view = finder.findRequiredView(source, R.id.iv_userPos, "field 'mIvUserPos'");
    target.mIvUserPos = finder.castView(view, R.id.iv_userPos, "field 'mIvUserPos'");
    view = finder.findRequiredView(source, R.id.iv_call, "field 'mIvCall' and method 'onClickCall'");
    target.mIvCall = finder.castView(view, R.id.iv_call, "field 'mIvCall'");
    ((View) finder.findRequiredView(source, R.id.iv_call, "method 'onClickCall'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickCall();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_my_position, "field 'mLbMyPosition'");
    target.mLbMyPosition = finder.castView(view, R.id.lb_my_position, "field 'mLbMyPosition'");
    view = finder.findRequiredView(source, R.id.lb_user_position, "field 'mLbUserPosition'");
    target.mLbUserPosition = finder.castView(view, R.id.lb_user_position, "field 'mLbUserPosition'");
    view = finder.findRequiredView(source, R.id.v_position_container, "field 'mVPositionContainer'");
    target.mVPositionContainer = finder.castView(view, R.id.v_position_container, "field 'mVPositionContainer'");
    view = finder.findRequiredView(source, R.id.vBottom_bg, "field 'mVBottomBg'");
    // The vBottom_bg field is declared as a plain View, so the found view is stored as is, with no
    // cast.
    target.mVBottomBg = view;
    view = finder.findRequiredView(source, R.id.lb_Right, "field 'mLbRight' and method 'onClick'");
    target.mLbRight = finder.castView(view, R.id.lb_Right, "field 'mLbRight'");
    ((View) finder.findRequiredView(source, R.id.lb_Right, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.iv_navi, "field 'mIvNavi' and method 'onClickOpenOuterNavi'");
    target.mIvNavi = finder.castView(view, R.id.iv_navi, "field 'mIvNavi'");
    ((View) finder.findRequiredView(source, R.id.iv_navi, "method 'onClickOpenOuterNavi'")).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClickOpenOuterNavi();
      }
    });
  }

  /**
   * Nulls every field that bind set, so the activity stops holding the views. The click listeners
   * stay on the views, and a click that still reaches one calls the activity method.
   */
  @Override public void unbind(T target) {
    target.mLbNavTitle = null;
    target.mapView = null;
    target.btnGotoUser = null;
    target.mIvLeft = null;
    target.mIvPositionBg = null;
    target.mIvMyPos = null;
    target.mIvUserPos = null;
    target.mIvCall = null;
    target.mLbMyPosition = null;
    target.mLbUserPosition = null;
    target.mVPositionContainer = null;
    target.mVBottomBg = null;
    target.mLbRight = null;
    target.mIvRight = null;
    target.mIvNavi = null;
  }
}

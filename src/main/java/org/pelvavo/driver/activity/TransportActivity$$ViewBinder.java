/*
 * Connects TransportActivity's view fields and two click handlers to its inflated layout. bind
 * looks up each required view by id in source, casts it to the field's type and stores it on
 * target, then attaches debounced listeners that forward taps to the activity's methods.
 * ButterKnife.bind(this) in the activity's onCreate runs bind after setContentView, and unbind
 * resets the same fields to null.
 */
package org.pelvavo.driver.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;

import org.pelvavo.driver.R;

public class TransportActivity$$ViewBinder<T extends org.pelvavo.driver.activity.TransportActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup uses findRequiredView, so a missing id fails the whole bind with an error quoting
   * the description string. A view of the wrong class fails the same way in castView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.map_view, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map_view, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.iv_position_bg, "field 'mIvPositionBg'");
    target.mIvPositionBg = finder.castView(view, R.id.iv_position_bg, "field 'mIvPositionBg'");
    view = finder.findRequiredView(source, R.id.iv_myPos, "field 'mIvMyPos'");
    target.mIvMyPos = finder.castView(view, R.id.iv_myPos, "field 'mIvMyPos'");
    view = finder.findRequiredView(source, R.id.iv_userPos, "field 'mIvUserPos'");
    target.mIvUserPos = finder.castView(view, R.id.iv_userPos, "field 'mIvUserPos'");
    view = finder.findRequiredView(source, R.id.lb_user_position, "field 'mLbUserPosition'");
    target.mLbUserPosition = finder.castView(view, R.id.lb_user_position, "field 'mLbUserPosition'");
    view = finder.findRequiredView(source, R.id.lb_my_position, "field 'mLbMyPosition'");
    target.mLbMyPosition = finder.castView(view, R.id.lb_my_position, "field 'mLbMyPosition'");
    view = finder.findRequiredView(source, R.id.v_position_container, "field 'mVPositionContainer'");
    target.mVPositionContainer = finder.castView(view, R.id.v_position_container, "field 'mVPositionContainer'");
    view = finder.findRequiredView(source, R.id.vBottom_bg, "field 'mVBottomBg'");
    // No cast is needed here because mVBottomBg is declared as a plain View.
    target.mVBottomBg = view;
    view = finder.findRequiredView(source, R.id.btn_goto_user, "field 'mBtnGotoUser' and method 'onClickArrived'");
    target.mBtnGotoUser = finder.castView(view, R.id.btn_goto_user, "field 'mBtnGotoUser'");
    // DebouncingOnClickListener ignores repeat taps that arrive in quick succession, so a fast
    // double tap on the arrival button reaches onClickArrived only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickArrived();
      }
    });
    // The navigation icon gets the same lookup-then-listener treatment, and its listener calls
    // onClickOpenOuterNavi.
    view = finder.findRequiredView(source, R.id.iv_navi, "field 'mIvNavi' and method 'onClickOpenOuterNavi'");
    target.mIvNavi = finder.castView(view, R.id.iv_navi, "field 'mIvNavi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickOpenOuterNavi();
      }
    });
  }

  /**
   * Clears each of the thirteen fields that bind filled, so the activity stops referencing the
   * layout's views.
   */
  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mapView = null;
    target.mIvPositionBg = null;
    target.mIvMyPos = null;
    target.mIvUserPos = null;
    target.mLbUserPosition = null;
    target.mLbMyPosition = null;
    target.mVPositionContainer = null;
    target.mVBottomBg = null;
    target.mBtnGotoUser = null;
    target.mIvNavi = null;
  }
}

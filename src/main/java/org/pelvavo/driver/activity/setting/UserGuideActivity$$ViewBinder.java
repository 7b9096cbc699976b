/*
 * Connects UserGuideActivity's layout to its fields. bind looks up each required view by id, casts
 * it into the matching field, and gives the back arrow a debounced click listener that calls
 * target.onClick; unbind clears the same four fields.
 */
package org.pelvavo.driver.activity.setting;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class UserGuideActivity$$ViewBinder<T extends UserGuideActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description strings are only used in the error ButterKnife raises when a required
    // view is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive in quick succession, so a
    // double tap on the back arrow finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'lbNavTitle'");
    target.lbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'lbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.helpMenu, "field 'mHelpMenu'");
    target.mHelpMenu = finder.castView(view, R.id.helpMenu, "field 'mHelpMenu'");
  }

  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.lbNavTitle = null;
    target.ivRight = null;
    target.mHelpMenu = null;
  }
}

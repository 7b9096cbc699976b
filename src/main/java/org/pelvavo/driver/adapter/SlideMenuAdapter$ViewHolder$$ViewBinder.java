/*
 * Connects SlideMenuAdapter.ViewHolder's icon and title fields to the views of one menu row; bind
 * requires both ids to be present and casts each to its field type, and unbind clears them.
 */
package org.pelvavo.driver.adapter;

import android.view.View;

import butterknife.ButterKnife;

import org.pelvavo.driver.R;

public class SlideMenuAdapter$ViewHolder$$ViewBinder<T extends SlideMenuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.lb_title, "field 'lbTitle'");
    target.lbTitle = finder.castView(view, R.id.lb_title, "field 'lbTitle'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.lbTitle = null;
  }
}

/*
 * Connects SlideMenuAdapter.ViewHolderTop fields to the avatar, member-level and mobile views of
 * the menu header; bind requires all three ids and casts each to its field type.
 */
package org.pelvavo.driver.adapter;

import android.view.View;

import butterknife.ButterKnife;

import org.pelvavo.driver.R;

public class SlideMenuAdapter$ViewHolderTop$$ViewBinder<T extends SlideMenuAdapter.ViewHolderTop> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    // The avatar field's type is CircleImage, so the view with id iv_avatar must be of that class
    // for castView to succeed.
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.lb_member_level, "field 'lbMemberLevel'");
    target.lbMemberLevel = finder.castView(view, R.id.lb_member_level, "field 'lbMemberLevel'");
    view = finder.findRequiredView(source, R.id.lb_mobile, "field 'lbMobile'");
    target.lbMobile = finder.castView(view, R.id.lb_mobile, "field 'lbMobile'");
  }

  @Override public void unbind(T target) {
    target.ivAvatar = null;
    target.lbMemberLevel = null;
    target.lbMobile = null;
  }
}

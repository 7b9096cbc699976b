/*
 * Connects MessageListAdapter.ViewHolder fields to the five views of one message row; bind
 * resolves each id from the source and casts the text and image views, while unbind clears all
 * five fields.
 */
package org.pelvavo.driver.adapter;

import android.view.View;

import butterknife.ButterKnife;

import org.pelvavo.driver.R;

public class MessageListAdapter$ViewHolder$$ViewBinder<T extends MessageListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the message row lacks this id; the
    // divider lines are stored as plain View without a cast.
    view = finder.findRequiredView(source, R.id.vLineTop, "field '_VLineTop'");
    target._VLineTop = view;
    view = finder.findRequiredView(source, R.id.lbTitle, "field '_LbTitle'");
    target._LbTitle = finder.castView(view, R.id.lbTitle, "field '_LbTitle'");
    view = finder.findRequiredView(source, R.id.lbMessage, "field '_LbMessage'");
    target._LbMessage = finder.castView(view, R.id.lbMessage, "field '_LbMessage'");
    view = finder.findRequiredView(source, R.id.vLineBottom, "field '_VLineBottom'");
    target._VLineBottom = view;
    view = finder.findRequiredView(source, R.id.iv_new, "field '_IvNew'");
    target._IvNew = finder.castView(view, R.id.iv_new, "field '_IvNew'");
  }

  @Override public void unbind(T target) {
    target._VLineTop = null;
    target._LbTitle = null;
    target._LbMessage = null;
    target._VLineBottom = null;
    target._IvNew = null;
  }
}

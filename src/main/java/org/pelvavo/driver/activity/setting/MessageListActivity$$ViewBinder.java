/*
 * Binds MessageListActivity's five view fields and its back handler to the message-list layout.
 * bind must run after the layout is set, and unbind clears the fields.
 */
package org.pelvavo.driver.activity.setting;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only the back arrow gets a listener here; the activity wires list item taps and
    // pull-to-refresh itself in onCreate.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickBack'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'lbNavTitle'");
    target.lbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'lbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    // Both the list and the swipe container are required; a missing id fails binding with the
    // quoted description.
    view = finder.findRequiredView(source, R.id.message_list, "field '_ListMessage'");
    target._ListMessage = finder.castView(view, R.id.message_list, "field '_ListMessage'");
    view = finder.findRequiredView(source, R.id.swipeView, "field 'mSwipeView'");
    target.mSwipeView = finder.castView(view, R.id.swipeView, "field 'mSwipeView'");
  }

  /**
   * Clears the fields only; the back listener stays attached.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.lbNavTitle = null;
    target.ivRight = null;
    target._ListMessage = null;
    target.mSwipeView = null;
  }
}

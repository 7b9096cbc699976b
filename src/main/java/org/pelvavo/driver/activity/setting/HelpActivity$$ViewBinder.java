/*
 * Connects HelpActivity's four view fields and its back-button method to views in its layout, for
 * use by ButterKnife.bind and later unbind.
 */
package org.pelvavo.driver.activity.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class HelpActivity$$ViewBinder<T extends HelpActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its description string if the id is absent, so layout_help_web must
    // contain all four ids.
    view = finder.findRequiredView(source, R.id.iv_left, "field '_IvLeft' and method 'onClick'");
    target._IvLeft = finder.castView(view, R.id.iv_left, "field '_IvLeft'");
    // Repeat taps that come before clicks are re-enabled are dropped, so onClick runs once per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field '_LbNavTitle'");
    target._LbNavTitle = finder.castView(view, R.id.lb_nav_title, "field '_LbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field '_IvRight'");
    target._IvRight = finder.castView(view, R.id.iv_right, "field '_IvRight'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
  }

  /**
   * Clears the four fields only; the back listener stays on its view.
   */
  @Override public void unbind(T target) {
    target._IvLeft = null;
    target._LbNavTitle = null;
    target._IvRight = null;
    target.mWebview = null;
  }
}

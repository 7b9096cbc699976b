/*
 * Wires ContactUsActivity's annotated fields and click methods to the views of its layout.
 * ButterKnife.bind(activity) finds this class by the activity's class name plus the $$ViewBinder
 * suffix and calls bind, so the layout must already be set; unbind clears the fields again.
 */
package org.pelvavo.driver.activity.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.lanronix.gguilib.GGCellView;
import org.pelvavo.driver.R;

public class ContactUsActivity$$ViewBinder<T extends ContactUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so every id used
    // here must exist in layout_contact_us. The same view object then serves both the field and
    // its click listener.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickBack'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks, so a quick double tap on back calls onClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'lbNavTitle'");
    target.lbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'lbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.cell1, "field 'cell1' and method 'onClickCallCell1'");
    target.cell1 = finder.castView(view, R.id.cell1, "field 'cell1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCallCell1();
      }
    });
    view = finder.findRequiredView(source, R.id.cell2, "field 'cell2'");
    target.cell2 = finder.castView(view, R.id.cell2, "field 'cell2'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    view = finder.findRequiredView(source, R.id.lb_call_service, "field 'lbCallService'");
    target.lbCallService = finder.castView(view, R.id.lb_call_service, "field 'lbCallService'");
    view = finder.findRequiredView(source, R.id.v_call_service, "field 'vCallService'");
    target.vCallService = finder.castView(view, R.id.v_call_service, "field 'vCallService'");
  }

  /**
   * Only nulls the fields; the click listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.ivLeft = null;
    target.lbNavTitle = null;
    target.ivRight = null;
    target.cell1 = null;
    target.cell2 = null;
    target.ivPhone = null;
    target.lbCallService = null;
    target.vCallService = null;
  }
}

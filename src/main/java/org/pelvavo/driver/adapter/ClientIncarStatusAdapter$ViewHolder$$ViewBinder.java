/*
 * Connects ClientIncarStatusAdapter.ViewHolder fields to views inside one inflated status row:
 * bind looks up each id in the source and casts it to the field's type, and unbind clears the same
 * four fields.
 */
package org.pelvavo.driver.adapter;

import android.view.View;

import butterknife.ButterKnife;

import org.pelvavo.driver.R;

public class ClientIncarStatusAdapter$ViewHolder$$ViewBinder<T extends ClientIncarStatusAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the field name if this id is missing from
    // the row.
    view = finder.findRequiredView(source, R.id.iv_green_point, "field 'mIvGreenPoint'");
    target.mIvGreenPoint = finder.castView(view, R.id.iv_green_point, "field 'mIvGreenPoint'");
    view = finder.findRequiredView(source, R.id.lb_order_time, "field 'mLbClientName'");
    // The client-name field takes the view whose id is lb_order_time.
    target.mLbClientName = finder.castView(view, R.id.lb_order_time, "field 'mLbClientName'");
    view = finder.findRequiredView(source, R.id.ivStatus, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.ivStatus, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.ivCall, "field 'mIvCall'");
    target.mIvCall = finder.castView(view, R.id.ivCall, "field 'mIvCall'");
  }

  @Override public void unbind(T target) {
    target.mIvGreenPoint = null;
    target.mLbClientName = null;
    target.mIvStatus = null;
    target.mIvCall = null;
  }
}

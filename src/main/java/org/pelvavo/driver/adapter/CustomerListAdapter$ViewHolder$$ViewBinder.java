/*
 * Connects CustomerListAdapter.ViewHolder fields to the ten views of one customer row: bind
 * resolves each id from the source, casting all but the two divider lines, and unbind clears every
 * field it set.
 */
package org.pelvavo.driver.adapter;

import android.view.View;

import butterknife.ButterKnife;

import org.pelvavo.driver.R;

public class CustomerListAdapter$ViewHolder$$ViewBinder<T extends CustomerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a row layout lacking any of these ids fails at bind time
   * with a message quoting the field name.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vLineTop, "field 'mVLineTop'");
    // The top and bottom divider lines are kept as plain View, so they skip castView.
    target.mVLineTop = view;
    view = finder.findRequiredView(source, R.id.iv_point, "field 'mIvPoint'");
    // castView converts the view to the field's declared type; a view of another class fails with
    // the quoted field name.
    target.mIvPoint = finder.castView(view, R.id.iv_point, "field 'mIvPoint'");
    view = finder.findRequiredView(source, R.id.lb_customer_name, "field 'mLbCustomerName'");
    target.mLbCustomerName = finder.castView(view, R.id.lb_customer_name, "field 'mLbCustomerName'");
    view = finder.findRequiredView(source, R.id.ivCall, "field 'mIvCall'");
    target.mIvCall = finder.castView(view, R.id.ivCall, "field 'mIvCall'");
    view = finder.findRequiredView(source, R.id.ivStatus, "field 'mIvStatus'");
    target.mIvStatus = finder.castView(view, R.id.ivStatus, "field 'mIvStatus'");
    view = finder.findRequiredView(source, R.id.lb_goto_address, "field 'mLbGotoAddress'");
    target.mLbGotoAddress = finder.castView(view, R.id.lb_goto_address, "field 'mLbGotoAddress'");
    view = finder.findRequiredView(source, R.id.vLineBottom, "field 'mVLineBottom'");
    target.mVLineBottom = view;
    view = finder.findRequiredView(source, R.id.lb_order_time, "field 'mLbOrderTime'");
    target.mLbOrderTime = finder.castView(view, R.id.lb_order_time, "field 'mLbOrderTime'");
    view = finder.findRequiredView(source, R.id.lb_now_address, "field 'mLbNowAddress'");
    target.mLbNowAddress = finder.castView(view, R.id.lb_now_address, "field 'mLbNowAddress'");
    view = finder.findRequiredView(source, R.id.lbClientCount, "field 'mLbClientCount'");
    target.mLbClientCount = finder.castView(view, R.id.lbClientCount, "field 'mLbClientCount'");
  }

  /**
   * Setting all ten fields to null drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mVLineTop = null;
    target.mIvPoint = null;
    target.mLbCustomerName = null;
    target.mIvCall = null;
    target.mIvStatus = null;
    target.mLbGotoAddress = null;
    target.mVLineBottom = null;
    target.mLbOrderTime = null;
    target.mLbNowAddress = null;
    target.mLbClientCount = null;
  }
}

/*
 * Connects the activity's layout to its fields and click handlers. bind looks up each view by
 * resource id, casts it where the field type needs it, and stores it in the activity's
 * package-visible field. It also attaches click listeners to five of those views, each calling one
 * handler on the activity. unbind clears the same fields afterwards, so the activity no longer
 * holds the views.
 */
package org.pelvavo.driver.activity.register;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class RegisterFourActivity$$ViewBinder<T extends org.pelvavo.driver.activity.register.RegisterFourActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each field is assigned before the next
    // findRequiredView overwrites it, and the listeners capture target rather than view.
    View view;
    // findRequiredView fails with an error quoting the description string when the id is absent
    // from source, so every view listed here must exist in the layout. The string names both the
    // field and the handler tied to this id.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onClickBack'");
    target.ivLeft = finder.castView(view, R.id.iv_left, "field 'ivLeft'");
    // The debouncing listener drops a rapid repeat tap, so onClickBack and the handlers below run
    // once per press rather than once per touch burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'lbNavTitle'");
    target.lbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'lbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
    view = finder.findRequiredView(source, R.id.iv_line_center, "field 'ivLineCenter'");
    target.ivLineCenter = finder.castView(view, R.id.iv_line_center, "field 'ivLineCenter'");
    view = finder.findRequiredView(source, R.id.iv_step_2, "field 'ivStep2'");
    target.ivStep2 = finder.castView(view, R.id.iv_step_2, "field 'ivStep2'");
    view = finder.findRequiredView(source, R.id.iv_line_left, "field 'ivLineLeft'");
    target.ivLineLeft = finder.castView(view, R.id.iv_line_left, "field 'ivLineLeft'");
    view = finder.findRequiredView(source, R.id.iv_step_1, "field 'ivStep1'");
    target.ivStep1 = finder.castView(view, R.id.iv_step_1, "field 'ivStep1'");
    view = finder.findRequiredView(source, R.id.iv_step_3, "field 'ivStep3'");
    target.ivStep3 = finder.castView(view, R.id.iv_step_3, "field 'ivStep3'");
    view = finder.findRequiredView(source, R.id.iv_line_right, "field 'ivLineRight'");
    target.ivLineRight = finder.castView(view, R.id.iv_line_right, "field 'ivLineRight'");
    view = finder.findRequiredView(source, R.id.iv_step_4, "field 'ivStep4'");
    target.ivStep4 = finder.castView(view, R.id.iv_step_4, "field 'ivStep4'");
    // vBg, vLine1 and vLine2 are declared as plain View in the activity, so the found view is
    // stored directly without castView.
    view = finder.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.vBg = view;
    view = finder.findRequiredView(source, R.id.vLine1, "field 'vLine1'");
    target.vLine1 = view;
    view = finder.findRequiredView(source, R.id.vLine2, "field 'vLine2'");
    target.vLine2 = view;
    // Each of the four document image views forwards to its own handler; that handler records
    // which slot was tapped before the picker opens.
    view = finder.findRequiredView(source, R.id.iv_jia_shi_zheng, "field 'ivJiaShiZheng' and method 'onClickJiaShiZheng'");
    target.ivJiaShiZheng = finder.castView(view, R.id.iv_jia_shi_zheng, "field 'ivJiaShiZheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJiaShiZheng();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_xin_che_zheng, "field 'ivXinCheZheng' and method 'onClickXinCheZheng'");
    target.ivXinCheZheng = finder.castView(view, R.id.iv_xin_che_zheng, "field 'ivXinCheZheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickXinCheZheng();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shen_feng_zheng, "field 'ivShenFengZheng' and method 'onClickShenFengZheng'");
    target.ivShenFengZheng = finder.castView(view, R.id.iv_shen_feng_zheng, "field 'ivShenFengZheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShenFengZheng();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_jiao_qiang_xian, "field 'ivJiaoQiangXian' and method 'onClickJiaoQiangXian'");
    target.ivJiaoQiangXian = finder.castView(view, R.id.iv_jiao_qiang_xian, "field 'ivJiaoQiangXian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickJiaoQiangXian();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_more_1, "field 'ivMore1'");
    target.ivMore1 = finder.castView(view, R.id.iv_more_1, "field 'ivMore1'");
    view = finder.findRequiredView(source, R.id.iv_more_2, "field 'ivMore2'");
    target.ivMore2 = finder.castView(view, R.id.iv_more_2, "field 'ivMore2'");
    view = finder.findRequiredView(source, R.id.iv_more_3, "field 'ivMore3'");
    target.ivMore3 = finder.castView(view, R.id.iv_more_3, "field 'ivMore3'");
    view = finder.findRequiredView(source, R.id.iv_more_4, "field 'ivMore4'");
    target.ivMore4 = finder.castView(view, R.id.iv_more_4, "field 'ivMore4'");
    // This click starts onClickSubmit, which validates and uploads the registration; debouncing
    // lowers the chance of a double tap sending two requests.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickSubmit'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null. The click listeners stay attached to the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.ivLeft = null;
    target.lbNavTitle = null;
    target.ivRight = null;
    target.ivLineCenter = null;
    target.ivStep2 = null;
    target.ivLineLeft = null;
    target.ivStep1 = null;
    target.ivStep3 = null;
    target.ivLineRight = null;
    target.ivStep4 = null;
    target.vBg = null;
    target.vLine1 = null;
    target.vLine2 = null;
    target.ivJiaShiZheng = null;
    target.ivXinCheZheng = null;
    target.ivShenFengZheng = null;
    target.ivJiaoQiangXian = null;
    target.ivMore1 = null;
    target.ivMore2 = null;
    target.ivMore3 = null;
    target.ivMore4 = null;
    target.btnNext = null;
  }
}

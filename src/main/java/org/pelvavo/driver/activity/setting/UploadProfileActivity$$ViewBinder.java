/*
 * Binds UploadProfileActivity's view fields and click handlers to the views found under a source
 * object. bind looks up each id, casts the view to the field's declared type and stores it on the
 * target. For eight of the views it also installs a debouncing click listener that forwards to a
 * handler method on the target. unbind clears the same fields. bind must run once the layout
 * holding these ids exists, or the first lookup fails.
 */
package org.pelvavo.driver.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

/**
 * T is bounded by UploadProfileActivity. The binder sits in the same package, so it can write the
 * activity's package-private fields and call its handler methods directly.
 */
public class UploadProfileActivity$$ViewBinder<T extends UploadProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves each id against source. The description string names the field and, where
   * present, the handler, so a failed lookup or cast reports which member needed that view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures the final target rather than
    // this variable, so reassigning it does not change which handler an earlier listener calls.
    View view;
    // findRequiredView fails instead of returning null when the id is absent. Every id listed here
    // must therefore exist in the layout that is passed in.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'mIvLeft'");
    // castView converts the found view to the field's type, here ImageView. If the layout declares
    // a different widget class under this id, binding stops with the given description.
    target.mIvLeft = finder.castView(view, R.id.iv_left, "field 'mIvLeft'");
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field 'mLbNavTitle'");
    target.mLbNavTitle = finder.castView(view, R.id.lb_nav_title, "field 'mLbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = finder.castView(view, R.id.iv_right, "field 'mIvRight'");
    view = finder.findRequiredView(source, R.id.lb_1, "field 'mLb1'");
    target.mLb1 = finder.castView(view, R.id.lb_1, "field 'mLb1'");
    view = finder.findRequiredView(source, R.id.cell_1, "field 'mCell1'");
    target.mCell1 = finder.castView(view, R.id.cell_1, "field 'mCell1'");
    // The description names both the field and onClickSeats because this single view supplies the
    // field and triggers the handler.
    view = finder.findRequiredView(source, R.id.cell_2, "field 'mCell2' and method 'onClickSeats'");
    target.mCell2 = finder.castView(view, R.id.cell_2, "field 'mCell2'");
    // A debouncing listener drops a click that arrives while a previous one is still pending. A
    // quick double tap therefore opens the seat picker once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The clicked view p0 is ignored, because the handler takes no arguments.
          target.onClickSeats();
        }
      });
    view = finder.findRequiredView(source, R.id.cell_3, "field 'mCell3' and method 'onClickArea'");
    target.mCell3 = finder.castView(view, R.id.cell_3, "field 'mCell3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickArea();
        }
      });
    view = finder.findRequiredView(source, R.id.cell_4, "field 'mCell4'");
    target.mCell4 = finder.castView(view, R.id.cell_4, "field 'mCell4'");
    view = finder.findRequiredView(source, R.id.lb_2, "field 'mLb2'");
    target.mLb2 = finder.castView(view, R.id.lb_2, "field 'mLb2'");
    view = finder.findRequiredView(source, R.id.v_bg, "field 'mVBg'");
    // mVBg, mVLine1 and mVLine2 are plain View fields, so they are stored without a cast.
    target.mVBg = view;
    view = finder.findRequiredView(source, R.id.vLine1, "field 'mVLine1'");
    target.mVLine1 = view;
    view = finder.findRequiredView(source, R.id.vLine2, "field 'mVLine2'");
    target.mVLine2 = view;
    view = finder.findRequiredView(source, R.id.iv_jia_shi_zheng, "field 'mIvJiaShiZheng' and method 'onClickJiaShiZheng'");
    target.mIvJiaShiZheng = finder.castView(view, R.id.iv_jia_shi_zheng, "field 'mIvJiaShiZheng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickJiaShiZheng();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_xin_che_zheng, "field 'mIvXinCheZheng' and method 'onClickXinCheZheng'");
    target.mIvXinCheZheng = finder.castView(view, R.id.iv_xin_che_zheng, "field 'mIvXinCheZheng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickXinCheZheng();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_shen_feng_zheng, "field 'mIvShenFengZheng' and method 'onClickShenFengZheng'");
    target.mIvShenFengZheng = finder.castView(view, R.id.iv_shen_feng_zheng, "field 'mIvShenFengZheng'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickShenFengZheng();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_jiao_qiang_xian, "field 'mIvJiaoQiangXian' and method 'onClickJiaoQiangXian'");
    target.mIvJiaoQiangXian = finder.castView(view, R.id.iv_jiao_qiang_xian, "field 'mIvJiaoQiangXian'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickJiaoQiangXian();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_more_1, "field 'mIvMore1'");
    target.mIvMore1 = finder.castView(view, R.id.iv_more_1, "field 'mIvMore1'");
    view = finder.findRequiredView(source, R.id.iv_more_2, "field 'mIvMore2'");
    target.mIvMore2 = finder.castView(view, R.id.iv_more_2, "field 'mIvMore2'");
    view = finder.findRequiredView(source, R.id.iv_more_3, "field 'mIvMore3'");
    target.mIvMore3 = finder.castView(view, R.id.iv_more_3, "field 'mIvMore3'");
    view = finder.findRequiredView(source, R.id.iv_more_4, "field 'mIvMore4'");
    target.mIvMore4 = finder.castView(view, R.id.iv_more_4, "field 'mIvMore4'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClickSave'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickSave();
        }
      });
    view = finder.findRequiredView(source, R.id.tf_car_number, "field 'mCarNumber'");
    target.mCarNumber = finder.castView(view, R.id.tf_car_number, "field 'mCarNumber'");
    // The click for picking a plate prefix is taken by this background image, not by the text
    // field bound just above.
    view = finder.findRequiredView(source, R.id.iv_car_number_bg, "field 'mIvCarNumberBg' and method 'onClickSelectNumber'");
    target.mIvCarNumberBg = finder.castView(view, R.id.iv_car_number_bg, "field 'mIvCarNumberBg'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickSelectNumber();
        }
      });
    view = finder.findRequiredView(source, R.id.lb_car_number_prefix, "field 'mCarNumberPrefix'");
    target.mCarNumberPrefix = finder.castView(view, R.id.lb_car_number_prefix, "field 'mCarNumberPrefix'");
  }

  @Override
  public void unbind(T target) {
    target.mIvLeft = null;
    target.mLbNavTitle = null;
    target.mIvRight = null;
    target.mLb1 = null;
    target.mCell1 = null;
    target.mCell2 = null;
    target.mCell3 = null;
    target.mCell4 = null;
    target.mLb2 = null;
    target.mVBg = null;
    target.mVLine1 = null;
    target.mVLine2 = null;
    target.mIvJiaShiZheng = null;
    target.mIvXinCheZheng = null;
    target.mIvShenFengZheng = null;
    target.mIvJiaoQiangXian = null;
    target.mIvMore1 = null;
    target.mIvMore2 = null;
    target.mIvMore3 = null;
    target.mIvMore4 = null;
    target.mBtnNext = null;
    target.mCarNumber = null;
    target.mIvCarNumberBg = null;
    target.mCarNumberPrefix = null;
  }
}

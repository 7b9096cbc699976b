/*
 * Connects the views of RegisterThreeActivity's layout to that activity's fields and forwards taps
 * to its handlers. bind looks up each of the sixteen views by id and stores it in the matching
 * field. It attaches click listeners to four of them, which call onClickBack, onClickSelectCity,
 * onClickSelectNumber and onClickNext. bind can only succeed once the layout is in the activity,
 * and unbind clears the same sixteen fields afterwards.
 */
package org.pelvavo.driver.activity.register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import org.pelvavo.driver.R;

public class RegisterThreeActivity$$ViewBinder<T extends RegisterThreeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is absent, and castView throws if the view has the wrong
   * type; the quoted text names the field or method for that error. Because the lookups run in
   * order, one failure stops binding and leaves every later field unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single variable is reused for each lookup, so each listener has to be attached right
    // after its own lookup and before the variable is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field '_IvLeft' and method 'onClickBack'");
    target._IvLeft = finder.castView(view, R.id.iv_left, "field '_IvLeft'");
    // The debouncing listener drops taps that arrive before the main thread has run again, so a
    // quick double tap on the back arrow calls onClickBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_nav_title, "field '_LbNavTitle'");
    target._LbNavTitle = finder.castView(view, R.id.lb_nav_title, "field '_LbNavTitle'");
    view = finder.findRequiredView(source, R.id.iv_right, "field '_IvRight'");
    target._IvRight = finder.castView(view, R.id.iv_right, "field '_IvRight'");
    view = finder.findRequiredView(source, R.id.iv_line_center, "field '_IvLineCenter'");
    target._IvLineCenter = finder.castView(view, R.id.iv_line_center, "field '_IvLineCenter'");
    view = finder.findRequiredView(source, R.id.iv_step_2, "field '_IvStep2'");
    target._IvStep2 = finder.castView(view, R.id.iv_step_2, "field '_IvStep2'");
    view = finder.findRequiredView(source, R.id.iv_line_left, "field '_IvLineLeft'");
    target._IvLineLeft = finder.castView(view, R.id.iv_line_left, "field '_IvLineLeft'");
    view = finder.findRequiredView(source, R.id.iv_step_1, "field '_IvStep1'");
    target._IvStep1 = finder.castView(view, R.id.iv_step_1, "field '_IvStep1'");
    view = finder.findRequiredView(source, R.id.iv_step_3, "field '_IvStep3'");
    target._IvStep3 = finder.castView(view, R.id.iv_step_3, "field '_IvStep3'");
    view = finder.findRequiredView(source, R.id.iv_line_right, "field '_IvLineRight'");
    target._IvLineRight = finder.castView(view, R.id.iv_line_right, "field '_IvLineRight'");
    view = finder.findRequiredView(source, R.id.iv_step_4, "field '_IvStep4'");
    target._IvStep4 = finder.castView(view, R.id.iv_step_4, "field '_IvStep4'");
    view = finder.findRequiredView(source, R.id.tf_name, "field '_TfName'");
    target._TfName = finder.castView(view, R.id.tf_name, "field '_TfName'");
    // _TfArea gets a click listener rather than key input, so tapping it opens the city picker
    // through onClickSelectCity.
    view = finder.findRequiredView(source, R.id.tf_area, "field '_TfArea' and method 'onClickSelectCity'");
    target._TfArea = finder.castView(view, R.id.tf_area, "field '_TfArea'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSelectCity();
      }
    });
    view = finder.findRequiredView(source, R.id.tf_car_number, "field '_TfCarNumber'");
    target._TfCarNumber = finder.castView(view, R.id.tf_car_number, "field '_TfCarNumber'");
    // The background image behind the plate field, not the field itself, is the tap target that
    // opens the prefix picker.
    view = finder.findRequiredView(source, R.id.iv_car_number_bg, "field '_IvCarNumberBg' and method 'onClickSelectNumber'");
    target._IvCarNumberBg = finder.castView(view, R.id.iv_car_number_bg, "field '_IvCarNumberBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSelectNumber();
      }
    });
    view = finder.findRequiredView(source, R.id.lb_car_number_prefix, "field '_LbCarNumberPrefix'");
    target._LbCarNumberPrefix = finder.castView(view, R.id.lb_car_number_prefix, "field '_LbCarNumberPrefix'");
    view = finder.findRequiredView(source, R.id.btn_next, "field '_BtnNext' and method 'onClickNext'");
    target._BtnNext = finder.castView(view, R.id.btn_next, "field '_BtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickNext();
      }
    });
  }

  /**
   * Only the field references are cleared. The listeners set in bind stay on the views, and the
   * views keep their references to the target.
   */
  @Override public void unbind(T target) {
    target._IvLeft = null;
    target._LbNavTitle = null;
    target._IvRight = null;
    target._IvLineCenter = null;
    target._IvStep2 = null;
    target._IvLineLeft = null;
    target._IvStep1 = null;
    target._IvStep3 = null;
    target._IvLineRight = null;
    target._IvStep4 = null;
    target._TfName = null;
    target._TfArea = null;
    target._TfCarNumber = null;
    target._IvCarNumberBg = null;
    target._LbCarNumberPrefix = null;
    target._BtnNext = null;
  }
}

/*
 * Wraps a one-column OptionsPickerView in a fluent builder. The constructor creates the picker,
 * title and dataSource configure it, and onConfirm installs a listener that maps the chosen index
 * back to the list item. pickView then sets non-cyclic scrolling with the first item preselected
 * and returns the view to show.
 */
package org.pelvavo.driver.builder;

import android.app.Activity;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;

public class PickViewBuilder {

    OptionsPickerView pickerView;
    ArrayList arrayList;
    Activity ctx;


    public PickViewBuilder(Activity ctx) {
        this.ctx = ctx;
        pickerView = new OptionsPickerView(ctx);
    }

    public static PickViewBuilder builder(Activity ctx) {
        return new PickViewBuilder(ctx);
    }

    public PickViewBuilder title(String title) {
        pickerView.setTitle(title);
        return this;
    }

    public PickViewBuilder dataSource(ArrayList arrayList) {
        this.arrayList = arrayList;
        pickerView.setPicker(arrayList);
        return this;
    }

    /**
     * The listener reads arrayList only when the user confirms, so dataSource must have been
     * called before the picker is shown.
     */
    public PickViewBuilder onConfirm(final PickViewBuilderCallback callback) {
        pickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Only the first column index is used. For example, index 2 of [A, B, C] passes C
                // to the callback.
                Object currObject = arrayList.get(options1);
                callback.onConfirm(currObject);
                pickerView.dismiss();
            }
        });
        return this;
    }

    public OptionsPickerView pickView() {
        pickerView.setCyclic(false, false, false);
        pickerView.setSelectOptions(0, 0, 0);
        return pickerView;
    }

}

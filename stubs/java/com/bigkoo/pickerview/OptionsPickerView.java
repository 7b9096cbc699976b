// Stand-in for the bigkoo pickerview OptionsPickerView (not served): own small implementation. Up to
// two wheels (the second one linked to the first one's current item), a title, and 确定/取消:
// 确定 reports the wheels' current items to the listener and closes the picker.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;

/**
 * Unlike the bigkoo OptionsPickerView, whose setPicker can also take a third list and link a third
 * wheel to the second, this stub never gives the third wheel any items and keeps it hidden;
 * setCyclic and setSelectOptions still change that wheel's state, and onOptionsSelect still passes
 * its current item.
 */
public class OptionsPickerView extends BasePickerView implements View.OnClickListener {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final TextView tvTitle;
    private final View btnSubmit;
    private final WheelView wvOption1;
    private final WheelView wvOption2;
    private final WheelView wvOption3;
    private ArrayList<ArrayList<String>> options2Items;
    private OnOptionsSelectListener optionsSelectListener;

    public OptionsPickerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_options, contentContainer);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        btnSubmit = findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        wvOption1 = (WheelView) findViewById(R.id.options1);
        wvOption2 = (WheelView) findViewById(R.id.options2);
        wvOption3 = (WheelView) findViewById(R.id.options3);
        wvOption2.setVisibility(View.GONE);
        wvOption3.setVisibility(View.GONE);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setPicker(ArrayList<?> optionsItems) {
        setPicker(optionsItems, null, false);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setPicker(ArrayList<?> options1Items, ArrayList<ArrayList<String>> options2Items, boolean linkage) {
        this.options2Items = options2Items;
        wvOption1.setAdapter(new ArrayWheelAdapter(options1Items));
        wvOption1.setCurrentItem(0);
        if (options2Items == null) {
            wvOption2.setVisibility(View.GONE);
            wvOption1.setOnItemSelectedListener(null);
            return;
        }
        wvOption2.setVisibility(View.VISIBLE);
        showOptions2(0, 0);
        if (linkage) {
            wvOption1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    showOptions2(index, 0);
                }
            });
        } else {
            wvOption1.setOnItemSelectedListener(null);
        }
    }

    private void showOptions2(int option1, int option2) {
        if (options2Items != null && option1 < options2Items.size()) {
            wvOption2.setAdapter(new ArrayWheelAdapter<String>(options2Items.get(option1)));
        }
        wvOption2.setCurrentItem(option2);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wvOption1.setCyclic(cyclic1);
        wvOption2.setCyclic(cyclic2);
        wvOption3.setCyclic(cyclic3);
    }

    public void setSelectOptions(int option1, int option2) {
        wvOption1.setCurrentItem(option1);
        showOptions2(wvOption1.getCurrentItem(), option2);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        setSelectOptions(option1, option2);
        wvOption3.setCurrentItem(option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (v == btnSubmit && optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(wvOption1.getCurrentItem(), wvOption2.getCurrentItem(),
                    wvOption3.getCurrentItem());
        }
        dismiss();
    }
}

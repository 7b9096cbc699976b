/*
 * Shows a picker with up to three wheel columns, built from a list of string arrays with one array
 * per column. The constructor inflates the options layout into the base view's container and hides
 * wheels beyond the number of arrays supplied. It also wires each wheel to report scroll changes
 * to the callback, tagged with its column index. The submit button reports all three wheels'
 * current positions through didConfirm and then dismisses, while cancel only dismisses.
 */
package com.bigkoo.pickerview.ios;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;

public class IOSPickView extends BasePickerView implements
		View.OnClickListener {

	WheelView mOption1;
	WheelView mOption2;
	WheelView mOption3;

	ArrayWheelAdapter mAdapter1;
	ArrayWheelAdapter mAdapter2;
	ArrayWheelAdapter mAdapter3;

	private static final String TAG_SUBMIT = "submit";
	private static final String TAG_CANCEL = "cancel";

	private View btnSubmit, btnCancel;
	private TextView tvTitle;

	private int mComponentCount;
	private IOSPickViewCallback mCallback;
	
	@SuppressWarnings("unchecked")
	public IOSPickView(Context context, String title, ArrayList dataSources, IOSPickViewCallback callback) {
		super(context);
		// The count is the full list size, so four or more arrays leave all three wheels visible
		// while only the first three are loaded.
		mComponentCount = dataSources.size();
		mCallback = callback;

		LayoutInflater
				.from(context)
				.inflate(R.layout.pickerview_options, contentContainer);
		// -----确定和取消按钮
		btnSubmit = findViewById(R.id.btnSubmit);
		// The tags let the shared onClick tell the buttons apart; any view whose tag is not the
		// cancel tag is handled as submit.
		btnSubmit.setTag(TAG_SUBMIT);
		btnCancel = findViewById(R.id.btnCancel);
		btnCancel.setTag(TAG_CANCEL);
		btnSubmit.setOnClickListener(this);
		btnCancel.setOnClickListener(this);
		// ----转轮
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(title);

		mOption1 = (WheelView)findViewById(R.id.options1);
		mOption2 = (WheelView)findViewById(R.id.options2);
		mOption3 = (WheelView)findViewById(R.id.options3);
		// 不循环
		mOption1.setCyclic(false);
		mOption2.setCyclic(false);
		mOption3.setCyclic(false);
		// 默认祖0
		mOption1.setCurrentItem(0);
		mOption2.setCurrentItem(0);
		mOption3.setCurrentItem(0);
		// 设置字体
		mOption1.setTextSize(20);
		mOption2.setTextSize(20);
		mOption3.setTextSize(20);
 
		// One array hides wheels two and three, and two arrays hide only wheel three; zero or
		// three-plus arrays keep all three visible.
		if (mComponentCount == 1) {
			mOption2.setVisibility(View.GONE);
			mOption3.setVisibility(View.GONE);
		} else if (mComponentCount == 2) {
			mOption3.setVisibility(View.GONE);
		}
		// Each listener sends its fixed column index (0, 1 or 2) with the new row, so mCallback
		// must be non-null by the time a wheel scrolls.
		mOption1.setOnItemSelectedListener(new OnItemSelectedListener(){

			@Override
			public void onItemSelected(int index) {
				mCallback.didSelectedOn(0, index);
			}});
		mOption2.setOnItemSelectedListener(new OnItemSelectedListener(){

			@Override
			public void onItemSelected(int index) {
				mCallback.didSelectedOn(1, index);
			}});
		mOption3.setOnItemSelectedListener(new OnItemSelectedListener(){

			@Override
			public void onItemSelected(int index) {
				mCallback.didSelectedOn(2, index);
			}});
		
		for (int i = 0; i < dataSources.size(); i++) {
			// only support upto three components
			if (i < 3) {
				// Each element must be a String[], or the cast throws ClassCastException; its
				// items are copied into a list for the adapter, e.g. {"A","B"} gives a two-item
				// list.
				String[] titles = (String[])dataSources.get(i);
				ArrayList tmp = new ArrayList();
				for (int j = 0; j < titles.length; j++) {
					tmp.add(titles[j]);
				}
				ArrayWheelAdapter ad = new ArrayWheelAdapter(tmp, tmp.size());
				if (i == 0) {
					mAdapter1 = ad;
					mOption1.setAdapter(mAdapter1);
				} else if (i == 1) {
					mAdapter2 = ad;
					mOption2.setAdapter(mAdapter2);
				} else if (i == 2) {
					mAdapter3 = ad;
					mOption3.setAdapter(mAdapter3);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		String tag = (String) v.getTag();
		if (tag.equals(TAG_CANCEL)) {
			dismiss();
			return;
		} else {
			// Hidden wheels are still read here, so callers using fewer columns should ignore the
			// trailing values.
			mCallback.didConfirm(mOption1.getCurrentItem(), mOption2.getCurrentItem(), mOption3.getCurrentItem());
			dismiss();
			return;
		}
	}
}

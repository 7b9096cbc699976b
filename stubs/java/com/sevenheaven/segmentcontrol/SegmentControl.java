// Stand-in for the sevenheaven SegmentControl (not served): own small implementation. A row of
// segments whose texts come from the layout's android:text split on "|" (e.g. "乘客|司机"); the
// selected one (index 0 at start) is highlighted and a tap selects a segment and tells the listener.
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SegmentControl extends LinearLayout {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private static final int COLOR_SELECTED = 0xFF1E7CE6;
    private static final int COLOR_NORMAL = 0xFFFFFFFF;

    private OnSegmentControlClickListener onSegmentControlClickListener;

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(COLOR_SELECTED);
        setPadding(2, 2, 2, 2);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence texts = a.getText(0);
        a.recycle();
        if (texts == null) {
            return;
        }
        for (String text : texts.toString().split("\\|")) {
            final int index = getChildCount();
            TextView segment = new TextView(context);
            segment.setText(text);
            segment.setGravity(Gravity.CENTER);
            segment.setPadding(0, 12, 0, 12);
            segment.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (onSegmentControlClickListener != null) {
                        onSegmentControlClickListener.onSegmentControlClick(index);
                    }
                }
            });
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(0);
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            segment.setBackgroundColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
            segment.setTextColor(i == index ? COLOR_NORMAL : COLOR_SELECTED);
        }
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener onSegmentControlClickListener) {
        this.onSegmentControlClickListener = onSegmentControlClickListener;
    }
}

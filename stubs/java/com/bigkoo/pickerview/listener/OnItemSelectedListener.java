// Stand-in for the bigkoo pickerview OnItemSelectedListener (not served): own small implementation,
// told the new index when the user turns a WheelView.
package com.bigkoo.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

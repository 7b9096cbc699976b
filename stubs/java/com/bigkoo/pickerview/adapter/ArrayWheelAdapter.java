// Stand-in for the bigkoo pickerview ArrayWheelAdapter (not served): own small implementation,
// hands the items of a list to a WheelView.
package com.bigkoo.pickerview.adapter;

import java.util.ArrayList;

public class ArrayWheelAdapter<T> {

    private final ArrayList<T> items;

    public ArrayWheelAdapter(ArrayList<T> items) {
        this.items = items;
    }

    /** maxLength is a text-width hint; this wheel measures its own text, so it is not kept. */
    public ArrayWheelAdapter(ArrayList<T> items, int maxLength) {
        this(items);
    }

    public int getItemsCount() {
        return items.size();
    }

    public Object getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }
}

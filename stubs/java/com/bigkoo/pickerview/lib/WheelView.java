// Stand-in for the bigkoo pickerview WheelView (not served): own small implementation. It draws the
// current item in the middle with two neighbours above and below; a vertical drag or fling turns it
// and a tap on a neighbour selects that one. The listener hears only the user's changes.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.bean.ProvinceBean;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

/**
 * Unlike the bigkoo WheelView, which takes any WheelAdapter and eases each drag, fling or tap to
 * rest with timed scroll animations, this stub takes only an ArrayWheelAdapter and redraws at once
 * at whole-item positions.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private boolean cyclic;
    private OnItemSelectedListener onItemSelectedListener;

    private VelocityTracker velocityTracker;
    private int touchSlop;
    private float downY;
    private int downItem;
    private boolean dragging;
    private float dragOffset;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        paint.setTextAlign(Paint.Align.CENTER);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setTextSize(16);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = normalize(currentItem);
        requestLayout();
        invalidate();
    }

    public void setTextSize(float size) {
        if (size > 0) {
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                    getResources().getDisplayMetrics()));
            requestLayout();
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = normalize(currentItem);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String itemText(int index) {
        Object item = adapter.getItem(index);
        return item instanceof ProvinceBean ? ((ProvinceBean) item).getName() : String.valueOf(item);
    }

    private int normalize(int index) {
        int count = itemsCount();
        if (count == 0) {
            return index < 0 ? 0 : index;
        }
        if (cyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private float itemHeight() {
        return paint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = paint.getTextSize() * 2;
        for (int i = 0; i < itemsCount(); i++) {
            textWidth = Math.max(textWidth, paint.measureText(itemText(i)));
        }
        int width = (int) (textWidth + paint.getTextSize() * 2) + getPaddingLeft() + getPaddingRight();
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemH = itemHeight();
        float centerY = getHeight() / 2f;
        paint.setColor(0xFFCCCCCC);
        canvas.drawLine(0, centerY - itemH / 2, getWidth(), centerY - itemH / 2, paint);
        canvas.drawLine(0, centerY + itemH / 2, getWidth(), centerY + itemH / 2, paint);

        int count = itemsCount();
        if (count == 0) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2;
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                index = normalize(index);
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(offset == 0 ? 0xFF222222 : 0xFF9A9A9A);
            canvas.drawText(itemText(index), getWidth() / 2f, centerY + offset * itemH - dragOffset + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (itemsCount() == 0) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float moved = downY - event.getY();
                if (!dragging && Math.abs(moved) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    turn(moved);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // After the finger lifts, the wheel jumps straight to its final item in one
                // redraw, where the bigkoo wheel keeps scrolling and slows down.
                if (dragging) {
                    velocityTracker.computeCurrentVelocity(1000);
                    // a fling goes on as far as the finger would move in another tenth of a second
                    turn(downY - event.getY() - velocityTracker.getYVelocity() * 0.1f);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    currentItem = normalize(downItem + Math.round((event.getY() - getHeight() / 2f) / itemHeight()));
                }
                dragOffset = 0;
                velocityTracker.recycle();
                velocityTracker = null;
                invalidate();
                if (currentItem != downItem && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                break;
        }
        return true;
    }

    private void turn(float moved) {
        float itemH = itemHeight();
        int steps = Math.round(moved / itemH);
        currentItem = normalize(downItem + steps);
        dragOffset = (cyclic || currentItem == downItem + steps) ? moved - steps * itemH : 0;
        invalidate();
    }
}

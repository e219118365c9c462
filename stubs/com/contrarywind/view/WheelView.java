// Stand-in for Android-PickerView's WheelView (com.contrarywind.view.WheelView): a vertical wheel showing its
// adapter's items, the one on the centre line being the current item. It scrolls by drag, fling or a tap on a row,
// settles on an item and then tells its OnItemSelectedListener if the item changed. Cyclic (wrapping) by default.
package com.contrarywind.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    /**
     * Fixed at seven rows in this stub, while the library's WheelView draws 11 rows by default and
     * lets setItemsVisibleCount change the number.
     */
    private static final int VISIBLE_ITEMS = 7;
    private static final float FLING_SECONDS = 0.3f;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean cyclic = true;

    /** Scroll position in items: the item on the centre line is round(position), wrapped when cyclic. */
    private float position;
    private int itemAtGestureStart;

    private final float itemHeight;
    private final int touchSlop;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();

    private VelocityTracker velocityTracker;
    private float downY;
    private float lastY;
    private boolean moved;
    private ValueAnimator settleAnimator;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemHeight = textSize * 2.2f;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF2A2A2A);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize);
        outerPaint.setColor(0xFFA8A8A8);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(textSize);
        labelPaint.setColor(0xFF2A2A2A);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public final void setAdapter(WheelAdapter adapter) {
        stopSettling();
        this.adapter = adapter;
        position = validIndex(Math.round(position));
        requestLayout();
        invalidate();
    }

    public final WheelAdapter getAdapter() {
        return adapter;
    }

    /** Shows the item at once, without telling the listener. */
    public final void setCurrentItem(int currentItem) {
        stopSettling();
        position = validIndex(currentItem);
        invalidate();
    }

    public final int getCurrentItem() {
        return validIndex(Math.round(position));
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Text drawn right after the current item, e.g. a unit. */
    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    /** Whether scrolling past the last item goes on with the first one (and back), rather than stopping. */
    public final void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        position = validIndex(Math.round(position));
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /** The index wrapped (cyclic) or clamped into the adapter's range; unchanged while there are no items. */
    private int validIndex(int index) {
        int count = count();
        if (count == 0) {
            return index;
        }
        if (cyclic) {
            return Math.floorMod(index, count);
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private String textOf(Object item) {
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredWidth = (int) (centerPaint.getTextSize() * 6) + getPaddingLeft() + getPaddingRight();
        int desiredHeight = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        int count = count();
        if (count == 0) {
            return;
        }
        int base = Math.round(position);
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = base + i;
            if (!cyclic && (index < 0 || index >= count)) {
                continue;
            }
            float offset = (index - position) * itemHeight;
            String text = textOf(adapter.getItem(Math.floorMod(index, count)));
            Paint paint = i == 0 ? centerPaint : outerPaint;
            if (i != 0) {
                float fade = Math.min(1f, Math.abs(offset) / (itemHeight * (half + 1)));
                paint.setAlpha((int) (255 * (1f - fade)));
            }
            float baseline = centerY + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(text, centerX, baseline, paint);
            if (i == 0 && label != null) {
                canvas.drawText(label, centerX + paint.measureText(text) / 2 + paint.getTextSize() / 4, baseline, labelPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettling();
                itemAtGestureStart = getCurrentItem();
                downY = lastY = event.getY();
                moved = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                float y = event.getY();
                if (!moved && Math.abs(y - downY) > touchSlop) {
                    moved = true;
                }
                if (moved) {
                    position -= (y - lastY) / itemHeight;
                    if (!cyclic) {
                        position = Math.max(0, Math.min(count() - 1, position));
                    }
                    invalidate();
                }
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP: {
                int target;
                if (!moved) {
                    // A tap on a row brings that row to the centre.
                    target = Math.round(position) + Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                } else {
                    velocityTracker.computeCurrentVelocity(1000);
                    target = Math.round(position - velocityTracker.getYVelocity() * FLING_SECONDS / itemHeight);
                }
                releaseTracker();
                settleTo(target);
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                releaseTracker();
                settleTo(Math.round(position));
                return true;
            default:
                return true;
        }
    }

    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    private void stopSettling() {
        ValueAnimator running = settleAnimator;
        settleAnimator = null;
        if (running != null) {
            running.cancel();
        }
    }

    /** Scrolls to the item at target (unwrapped), then reports it if it differs from where the gesture began. */
    private void settleTo(int target) {
        stopSettling();
        if (!cyclic) {
            target = Math.max(0, Math.min(count() - 1, target));
        }
        final int end = target;
        final float start = position;
        float distance = Math.abs(end - start);
        if (distance == 0f) {
            onSettled(end);
            return;
        }
        final ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration((long) Math.max(120, Math.min(600, 120 * distance)));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (settleAnimator == animator) {
                    settleAnimator = null;
                }
                if (!canceled) {
                    onSettled(end);
                }
            }
        });
        settleAnimator = animator;
        animator.start();
    }

    private void onSettled(int target) {
        position = validIndex(target);
        invalidate();
        int current = getCurrentItem();
        if (current != itemAtGestureStart && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(current);
        }
    }
}

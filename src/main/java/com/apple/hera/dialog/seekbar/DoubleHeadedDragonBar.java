/*
 * Custom view that holds a range minValue..maxValue inside 0..max and draws it as a grey track
 * with a coloured span between two round thumbs. Every setter and touch step clamps the values,
 * then report() pushes the callback texts into the bubble views and redraws. The bubbles are
 * measured by hand and painted straight onto the canvas rather than added as children. A touch
 * down picks the nearer thumb, moves drag it, and lifting clears the drag and tells the callback
 * where the thumbs stopped.
 */
package com.apple.hera.dialog.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Price range bar with two thumbs over 0..max. While a thumb is dragged its value shows in a
 * bubble above it (one bubble for both when the thumbs meet); the callback names each value and
 * hears when the finger is lifted.
 */
public class DoubleHeadedDragonBar extends View {
    private static final int TRACK_COLOR = Color.parseColor("#E8E8E8");
    private static final int RANGE_COLOR = Color.parseColor("#7357E8");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float thumbRadius;
    /**
     * Every setter and touch step keeps 0 <= minValue <= maxValue <= max.
     */
    private int max = 100, minValue = 0, maxValue = 100;
    /** 0 nothing, 1 the min thumb, 2 the max thumb. */
    private int dragging = 0;
    /**
     * Never null: setCallBack swaps a null for this default, which shows plain numbers and ignores
     * the end of a drag.
     */
    private DhdBarCallBack callBack = new DhdBarCallBack();
    /** Bubbles: min value, max value, both values. */
    private View toastView, toastView1, toastView2;

    public DoubleHeadedDragonBar(Context context) {
        this(context, null);
    }

    public DoubleHeadedDragonBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
    }

    /**
     * Shrinking max pulls both values down to it, so values 30..80 with SetMax(50) become 30..50.
     * A negative max becomes 0.
     */
    public void SetMax(int max) {
        this.max = Math.max(0, max);
        minValue = Math.min(minValue, this.max);
        maxValue = Math.min(maxValue, this.max);
        report();
    }

    /**
     * Clamped into 0..max. Passing the max thumb drags maxValue along, so setMinValue(90) on
     * 20..60 gives 90..90.
     */
    public void setMinValue(int value) {
        minValue = Math.max(0, Math.min(value, max));
        if (maxValue < minValue) maxValue = minValue;
        report();
    }

    /**
     * Mirror of setMinValue: a value below the min thumb pulls minValue down with it.
     */
    public void setMaxValue(int value) {
        maxValue = Math.max(0, Math.min(value, max));
        if (minValue > maxValue) minValue = maxValue;
        report();
    }

    public void setCallBack(DhdBarCallBack callBack) {
        this.callBack = callBack == null ? new DhdBarCallBack() : callBack;
        report();
    }

    /**
     * requestLayout is needed because the bar's measured height includes the tallest bubble.
     */
    public void setToastView(View view) {
        toastView = view;
        report();
        requestLayout();
    }

    public void setToastView1(View view) {
        toastView1 = view;
        report();
        requestLayout();
    }

    public void setToastView2(View view) {
        toastView2 = view;
        report();
        requestLayout();
    }

    /** Hands the current values to the callback and the bubbles. */
    private void report() {
        setBubbleText(toastView, callBack.getMinString(minValue));
        setBubbleText(toastView1, callBack.getMaxString(maxValue));
        setBubbleText(toastView2, callBack.getMinMaxString(minValue, maxValue));
        invalidate();
    }

    /**
     * Bubbles are never attached to a parent, so this sets the text and then measures and lays the
     * view out at its natural size by hand. drawBubble and the meeting test rely on the width and
     * height this produces.
     */
    private static void setBubbleText(View bubble, String text) {
        if (bubble == null) return;
        // A bubble is inflated without a parent, and a laid-out TextView needs params to take new text.
        if (bubble.getLayoutParams() == null) {
            bubble.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView textView = findText(bubble);
        if (textView != null) textView.setText(text);
        bubble.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        bubble.layout(0, 0, bubble.getMeasuredWidth(), bubble.getMeasuredHeight());
    }

    /**
     * Depth-first search that returns the first TextView found, starting with the view itself. It
     * returns null when there is none, and then only the bubble's size is refreshed.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private int bubbleHeight() {
        int height = 0;
        for (View bubble : new View[]{toastView, toastView1, toastView2}) {
            if (bubble != null) height = Math.max(height, bubble.getMeasuredHeight());
        }
        return height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: with density 2, no padding and a 40px bubble, the height is 40 + (8 + 40) =
        // 88px. resolveSize may cut this to the parent's limit.
        int height = getPaddingTop() + bubbleHeight() + (int) (4 * density + 2 * thumbRadius) + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float left() {
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    /**
     * Maps a value to a thumb's centre x. With width 300, no padding and density 2, the radius is
     * 20 and the track runs 20..280, so value 50 of max 100 lands at 150. With max 0 the division
     * is skipped: the min thumb sits at the start and the max thumb at the end.
     */
    private float xOf(int value, boolean isMax) {
        float fraction = max == 0 ? (isMax ? 1f : 0f) : (float) value / max;
        return left() + (right() - left()) * fraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Thumb centres sit one radius above the bottom padding, leaving the space above for the
        // bubbles.
        float y = getHeight() - getPaddingBottom() - thumbRadius;
        float xMin = xOf(minValue, false), xMax = xOf(maxValue, true);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(4 * density);
        paint.setColor(TRACK_COLOR);
        canvas.drawLine(left(), y, right(), y, paint);
        paint.setColor(RANGE_COLOR);
        canvas.drawLine(xMin, y, xMax, y, paint);
        for (float x : new float[]{xMin, xMax}) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(x, y, thumbRadius, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(RANGE_COLOR);
            canvas.drawCircle(x, y, thumbRadius - density, paint);
        }
        if (dragging == 0) return;
        float top = y - thumbRadius - 4 * density;
        // The thumbs count as meeting when their gap is under half the summed widths of the two
        // single bubbles, which is when bubbles centred on each thumb would overlap. All three
        // bubbles must be set for the combined bubble to be used.
        boolean meet = toastView2 != null && toastView != null && toastView1 != null
                && xMax - xMin < (toastView.getWidth() + toastView1.getWidth()) / 2f;
        if (meet) {
            drawBubble(canvas, toastView2, (xMin + xMax) / 2, top);
        } else {
            drawBubble(canvas, toastView, xMin, top);
            drawBubble(canvas, toastView1, xMax, top);
        }
    }

    private void drawBubble(Canvas canvas, View bubble, float centerX, float bottom) {
        if (bubble == null) return;
        // Centres the bubble on centerX but clamps its left edge into 0..getWidth()-bubbleWidth,
        // so it stays inside the view near either end.
        float x = Math.max(0, Math.min(centerX - bubble.getWidth() / 2f, getWidth() - bubble.getWidth()));
        canvas.save();
        canvas.translate(x, bottom - bubble.getHeight());
        bubble.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dMin = Math.abs(x - xOf(minValue, false)), dMax = Math.abs(x - xOf(maxValue, true));
                // Picks the nearer thumb. On a tie, as when the thumbs are stacked, a touch left
                // of the min thumb takes it and any other touch takes the max thumb, so stacked
                // thumbs can still be pulled apart either way.
                dragging = dMin < dMax || (dMin == dMax && x < xOf(minValue, false)) ? 1 : 2;
                // Keeps a scrolling parent from taking the gesture over mid-drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                // The touch x becomes a fraction of the track, clamped to 0..1 and rounded to a
                // value. On the 20..280 track, x 150 gives 0.5 and value 50. A zero-width track
                // yields 0.
                float fraction = right() > left() ? (x - left()) / (right() - left()) : 0f;
                int value = Math.round(Math.max(0f, Math.min(1f, fraction)) * max);
                // The dragged thumb stops at the other one, so the thumbs never cross.
                if (dragging == 1) {
                    minValue = Math.min(value, maxValue);
                } else if (dragging == 2) {
                    maxValue = Math.max(value, minValue);
                }
                report();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                invalidate();
                // Passes pixel offsets from the track start, not values. On the example track,
                // values 20 and 80 give 52 and 208.
                callBack.onEndTouch(xOf(minValue, false) - left(), xOf(maxValue, true) - left());
                return true;
            default:
                return true;
        }
    }

    /**
     * Hooks of the bar: the texts shown for the values, and the end of a drag (the two thumbs'
     * distances from the start of the track, in pixels).
     */
    public static class DhdBarCallBack {
        public String getMinString(int value) {
            return String.valueOf(value);
        }

        public String getMaxString(int value) {
            return String.valueOf(value);
        }

        public String getMinMaxString(int minValue, int maxValue) {
            return minValue + "-" + maxValue;
        }

        public void onEndTouch(float leftThumb, float rightThumb) {
        }
    }
}

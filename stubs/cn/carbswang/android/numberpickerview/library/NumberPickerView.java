// Stand-in for the NumberPickerView library, which no registry serves here: only the members this app calls.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A vertical wheel of texts: the picked one in the middle, its neighbours above and below; dragging moves the pick. */
public class NumberPickerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private String[] values = new String[0];
    private int value;
    private int minValue;
    private float dragStartY;
    private int dragStartValue;
    private widget.ValueChangeListener listener;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rowHeight = 40 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * density);
    }

    /** Shows values to pick from, the first one picked. */
    public void p(String[] values) {
        this.values = values == null ? new String[0] : values;
        minValue = 0;
        value = 0;
        invalidate();
    }

    /** Same as p: the texts to pick from, the first one picked. */
    public void refreshByNewDisplayedValues(String[] values) {
        p(values);
    }

    /** The picked value: minValue for the first text, minValue + 1 for the next, and so on. */
    public int getValue() {
        return minValue + value;
    }

    public void setValue(int value) {
        this.value = Math.max(0, Math.min(values.length - 1, value - minValue));
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    /** With setMaxValue: the picker shows the numbers minValue..maxValue. */
    public void setMinValue(int minValue) {
        int max = getMaxValue();
        this.minValue = minValue;
        showNumbers(max);
    }

    public int getMaxValue() {
        return minValue + values.length - 1;
    }

    public void setMaxValue(int maxValue) {
        showNumbers(maxValue);
    }

    /** The text of the picked value ("" when there is none). */
    public String getContentByCurrValue() {
        return value < values.length ? values[value] : "";
    }

    private void showNumbers(int maxValue) {
        int count = Math.max(0, maxValue - minValue + 1);
        values = new String[count];
        for (int i = 0; i < count; i++) values[i] = String.valueOf(minValue + i);
        value = Math.max(0, Math.min(count - 1, value));
        invalidate();
    }

    /** Told when a drag moves the pick (old and new value). */
    public void setOnValueChangedListener(widget.ValueChangeListener listener) {
        this.listener = listener;
    }

    public String[] getDisplayedValues() {
        return values;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight * 3), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int offset = -1; offset <= 1; offset++) {
            int index = value + offset;
            if (index < 0 || index >= values.length) continue;
            paint.setColor(offset == 0 ? Color.BLACK : Color.GRAY);
            canvas.drawText(values[index], getWidth() / 2f, centerY + offset * rowHeight + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragStartY = event.getY();
                dragStartValue = value;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int moved = Math.round((dragStartY - event.getY()) / rowHeight);
                int next = Math.max(0, Math.min(values.length - 1, dragStartValue + moved));
                if (next != value) {
                    int old = getValue();
                    value = next;
                    invalidate();
                    if (listener != null) listener.onValueChanged(old, getValue());
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}

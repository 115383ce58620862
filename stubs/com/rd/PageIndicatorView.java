// Stand-in for the PageIndicatorView library (com.rd), which no registry here serves.
package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/** A row of count dots; the dot at the selection is drawn in the theme's accent colour. */
public class PageIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private final int selectedColor;
    private final int unselectedColor = Color.parseColor("#BDBDBD");
    private int count;
    private int selection;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        // Only the base View attributes are read here, unlike the PageIndicatorView library, which
        // also applies its own piv_ layout attributes such as count and colours; in this stub
        // those come only from setters.
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        spacing = 8 * density;
        TypedValue value = new TypedValue();
        selectedColor = context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : Color.parseColor("#FF5722");
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        if (selection >= this.count) {
            selection = Math.max(0, this.count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        if (selection < 0 || selection >= count) {
            return;
        }
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(count * 2 * radius + Math.max(0, count - 1) * spacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = count * 2 * radius + Math.max(0, count - 1) * spacing;
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float x = getPaddingLeft() + (contentWidth - rowWidth) / 2 + radius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + spacing;
        }
    }
}

/*
 * Draws 27 index labels evenly spaced down its padded height and maps a touch's y position to one
 * of them. onDraw sizes the text to each cell and highlights the entry in choose. onTouchEvent
 * turns y into an index, reports it through the callback only when it changes, and resets choose
 * to -1 on release so nothing stays highlighted.
 */
package com.dorvivia.esh.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 通讯录右侧的 A-Z、# 索引条；按住或滑动时回调所选字母。
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private ISideBarSelectCallBack callBack;
    /**
     * -1 means nothing is pressed; otherwise it is an index into LETTERS.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnStrSelectCallBack(ISideBarSelectCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return;
        }
        // Each letter gets an equal slice of the padded height.
        float cell = height / (float) LETTERS.length;
        float maxSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        // Text is 80% of a cell, capped at 12sp; for example, 540px over 27 cells gives 20px cells
        // and 16px text unless 12sp is smaller.
        paint.setTextSize(Math.min(cell * 0.8f, maxSize));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            boolean selected = i == choose;
            paint.setColor(selected ? Color.parseColor("#5396FF") : Color.parseColor("#666666"));
            paint.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            float centerY = getPaddingTop() + cell * i + cell / 2f;
            // Shifting by half of ascent+descent puts the glyph's vertical middle, not its
            // baseline, on centerY.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (height <= 0) {
            return false;
        }
        // Example: with 540px content height and no top padding, y=100 gives 100/540×27 = 5, the
        // letter F.
        int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        // Clamping keeps a finger dragged past either end on the first or last entry.
        if (index < 0) {
            index = 0;
        } else if (index >= LETTERS.length) {
            index = LETTERS.length - 1;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setBackgroundColor(Color.parseColor("#22000000"));
                    // Stops a scrolling parent from taking over the moves that follow.
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Callbacks fire only when the index changes, so holding still does not repeat
                // them.
                if (index != choose) {
                    choose = index;
                    if (callBack != null) {
                        callBack.onSelectStr(index, LETTERS[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                break;
        }
        // Returning true for every action keeps the move and up events coming to this view.
        return true;
    }

    public interface ISideBarSelectCallBack {
        /**
         * @param index     字母序号（A=0 … Z=25，#=26）
         * @param selectStr 所选字母，"A"…"Z" 或 "#"
         */
        void onSelectStr(int index, String selectStr);
    }
}

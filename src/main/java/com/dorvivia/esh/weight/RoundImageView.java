/*
 * Clips the image to a circle by drawing the normal ImageView output into an offscreen layer and
 * then clearing every pixel outside an inscribed circle before the layer is composited back.
 */
package com.dorvivia.esh.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：按 ImageView 正常绘制（任何 Drawable，包括 Glide 设置的），再把圆外部分擦掉。
 */
public class RoundImageView extends ImageView {

    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Without a drawable or a size there is nothing to mask, so the layer is skipped.
        if (getDrawable() == null || w == 0 || h == 0) {
            super.onDraw(canvas);
            return;
        }
        // The offscreen layer makes CLEAR erase only the image's own pixels, not what was already
        // drawn beneath the view.
        int saveCount = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        mPath.reset();
        // Radius is half the shorter side; for example, 100×60 gives centre (50, 30) and radius
        // 30.
        mPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        // Inverse fill makes drawPath cover everything outside the circle.
        mPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(mPath, mClearPaint);
        canvas.restoreToCount(saveCount);
    }
}

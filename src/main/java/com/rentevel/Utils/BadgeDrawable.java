/*
 * A Drawable that setCount and draw share through two fields. setCount stores the text, decides
 * whether anything shows and asks for a redraw. draw then works out the circle and text size from
 * the current bounds on every call, so the badge scales with whatever size its host gives it.
 * Alpha and color filters are accepted but have no effect.
 */
package com.rentevel.Utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.rentevel.R;

/**
 * Draws a count in a small circle at the top right of its bounds (cart badge on a menu icon);
 * a count of "0" draws nothing.
 */
public class BadgeDrawable extends Drawable {

    private final Paint mBadgePaint;
    private final Paint mTextPaint;
    private final Rect mTxtRect = new Rect();
    private String mCount = "";
    /**
     * Starts false, so a badge whose count was never set draws nothing.
     */
    private boolean mWillDraw = false;

    public BadgeDrawable(Context context) {
        mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBadgePaint.setColor(ContextCompat.getColor(context, R.color.colorDanger));
        mBadgePaint.setStyle(Paint.Style.FILL);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mWillDraw) {
            return;
        }
        Rect bounds = getBounds();
        // The radius is a quarter of the shorter side, and the circle touches the top and right
        // edges. For example, 48x48 bounds give radius 12, centred 12px in from the right and top.
        float radius = Math.min(bounds.width(), bounds.height()) / 4f;
        float centerX = bounds.right - radius;
        float centerY = bounds.top + radius;
        canvas.drawCircle(centerX, centerY, radius, mBadgePaint);

        // The text size follows the radius (12 gives 15.6). Adding half the measured glyph height
        // to centerY lowers the baseline so the digits sit roughly centred in the circle.
        mTextPaint.setTextSize(radius * 1.3f);
        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
        canvas.drawText(mCount, centerX, centerY + mTxtRect.height() / 2f, mTextPaint);
    }

    public void setCount(String count) {
        mCount = count;
        // Only the string "0" hides the badge; any other text, including an empty string, draws a
        // circle. count must not be null here.
        mWillDraw = !count.equalsIgnoreCase("0");
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

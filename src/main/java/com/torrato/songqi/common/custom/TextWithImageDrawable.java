/*
 * The drawable sizes itself from its parts. Its width is the larger of the image width and the
 * text's measured width. Its height is the scaled image height, plus the padding, plus one text
 * line. draw centres that block vertically in the bounds, with the image on top and the text
 * below, both centred horizontally. The setters change the intrinsic size, which takes effect at
 * the next measure.
 */
package com.torrato.songqi.common.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

/**
 * A placeholder drawable: an image with a line of text beside it (above it, for Position.TOP, the
 * image is on top), drawn centred in its bounds.
 */
public class TextWithImageDrawable extends Drawable {

    public enum Position {
        TOP
    }

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private Drawable image;
    private int imageWidth;
    private int imagePadding;

    public TextWithImageDrawable(Context context) {
        this.context = context;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(float sp) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * Takes a colour resource id.
     */
    public void setTextColor(int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    public void setImagePosition(Position position) {
    }

    public void setImagePadding(int padding) {
        this.imagePadding = padding;
    }

    public void setImageRes(int resId, int width) {
        this.image = ContextCompat.getDrawable(context, resId);
        this.imageWidth = width;
    }

    private int getImageHeight() {
        if (image == null || image.getIntrinsicWidth() <= 0) {
            return imageWidth;
        }
        // Keeps the image's aspect ratio at the requested width, with integer division: a 100x50
        // image at width 40 is 40*50/100 = 20 high. With no image, or no intrinsic width, it falls
        // back to a square.
        return imageWidth * image.getIntrinsicHeight() / image.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicWidth() {
        // Wide text widens the drawable beyond the image width.
        return Math.max(imageWidth, (int) paint.measureText(text));
    }

    @Override
    public int getIntrinsicHeight() {
        // One text line is descent minus ascent; ascent is negative, so the difference is the full
        // line height.
        return getImageHeight() + imagePadding + (int) (paint.descent() - paint.ascent());
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Top of the whole block, placed so that the block's middle lands on the bounds' centre.
        int top = bounds.centerY() - getIntrinsicHeight() / 2;
        if (image != null) {
            int left = bounds.centerX() - imageWidth / 2;
            image.setBounds(left, top, left + imageWidth, top + getImageHeight());
            image.draw(canvas);
        }
        // Because ascent is negative, subtracting it drops the baseline far enough that the text's
        // top sits just under the image and its padding.
        float baseline = top + getImageHeight() + imagePadding - paint.ascent();
        canvas.drawText(text, bounds.centerX(), baseline, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}

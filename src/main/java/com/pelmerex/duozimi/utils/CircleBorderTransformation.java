/*
 * Glide transformation that cuts a centered square from the source bitmap, paints it as a circle
 * onto a bitmap taken from Glide's pool, and can stroke a colored ring inside the circle's edge.
 * The single-argument constructor leaves the border paint null and the width 0, so no ring is
 * drawn.
 */
package com.pelmerex.duozimi.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import java.security.MessageDigest;

/**
 * Transforms a square or rectangle bitmap to a circle and adds a border.
 */
public class CircleBorderTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {
    private Paint borderPaint;
    private float borderWidth;

    public CircleBorderTransformation(Context context) {
        super();
    }

    public CircleBorderTransformation(Context context, int borderWidthDp, int borderColor) {
        super();

        float density = Resources.getSystem().getDisplayMetrics().density;
        // Converts dp to pixels with the system density: 2 dp at density 3.0 gives 6 px.
        borderWidth = borderWidthDp * density;
        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropCircle(pool, toTransform);
    }

    private Bitmap cropCircle(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // For a 200×300 source with a 6 px border, size is 200 − 3 = 197 and the crop starts at x
        // = 1, y = 51, which centers it. outWidth and outHeight are not used.
        final float radius =  Math.min(source.getWidth(), source.getHeight()) - borderWidth/2;

        final int size = (int) (radius);
        final int x = (source.getWidth() - size) / 2;
        final int y = (source.getHeight() - size) / 2;

        final Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the cropped square's pixels, so drawing a circle with it masks the
        // corners away.
        BitmapShader bitmapShader = new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(bitmapShader);
        paint.setAntiAlias(true);
        canvas.drawCircle(size/2f, size/2f, size/2f, paint);
        if (borderPaint != null) {
            // A stroke straddles its path, so shrinking the radius by half the width keeps the
            // ring's outer edge at the bitmap edge.
            canvas.drawCircle(size/2f,size/2f, size/2f - borderWidth/2, borderPaint);
        }
        return result;
    }

    public String getTransformationId() {
        return getClass().getName();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}

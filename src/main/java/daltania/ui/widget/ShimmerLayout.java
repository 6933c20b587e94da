/*
 * Constraint layout that sweeps a tilted highlight band over its own children's pixels.
 * onSizeChanged sizes a band about a quarter of the view wide. It then allocates an alpha-only
 * mask bitmap of that size, builds a paint that combines a colour gradient with the mask, and
 * starts an endlessly repeating ValueAnimator. Each dispatchDraw first draws the children. While
 * the animator runs, it redraws them into the mask shifted by shimmerOffset and paints the band at
 * that offset, so the highlight shows only where children drew something. Detaching releases the
 * animator, paint and mask, and attaching rebuilds them.
 */
package daltania.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import colors.ColorResolver;

import app.ui.animation.ValueUpdateListener;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ShimmerLayout extends ConstraintLayout {
    public static final float[] GRADIENT_STOPS;
    public static final float SIN_TILT;
    public static final float TAN_TILT;
    public static final float COS_TILT;
    public ValueAnimator animator;
    public Bitmap maskBitmap;
    public Rect maskRect;
    public Paint shimmerPaint;
    /**
     * Horizontal band position in pixels, read by dispatchDraw; the animator's value range runs
     * from minus the band width to the view width.
     */
    public int shimmerOffset;
    public final Lazy shimmerColorHolder;

    static {
        // A 3 degree tilt gives cos ≈ 0.9986, sin ≈ 0.0523 and tan ≈ 0.0524.
        double tilt = Math.toRadians(3.0d);
        COS_TILT = (float) Math.cos(tilt);
        SIN_TILT = (float) Math.sin(tilt);
        TAN_TILT = (float) Math.tan(tilt);
        // The gradient is transparent at both ends and full colour only between 45% and 55% of its
        // length.
        GRADIENT_STOPS = new float[]{0.0f, 0.45f, 0.55f, 1.0f};
    }

    private final int getShimmerColor() {
        return ((Number) shimmerColorHolder.getValue()).intValue();
    }

    public ShimmerLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        shimmerColorHolder = LazyKt.lazy(new ColorResolver(10, context));
        setWillNotDraw(false);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        Bitmap bitmap;
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.dispatchDraw(canvas);
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null) {
            if (valueAnimator.isRunning() && (bitmap = maskBitmap) != null) {
                // The mask is cleared every frame. The children are then drawn into it shifted
                // left by the offset, so the slice under the band lands at the mask's origin.
                Canvas canvas3 = new Canvas(bitmap);
                canvas3.drawColor(0, PorterDuff.Mode.CLEAR);
                float f = (float) shimmerOffset;
                int save = canvas3.save();
                canvas3.translate(-f, 0.0f);
                try {
                    super.dispatchDraw(canvas3);
                    canvas3.restoreToCount(save);
                    float f2 = (float) shimmerOffset;
                    int save2 = canvas.save();
                    // Shifting the real canvas right by the same offset puts the band rectangle
                    // back over that slice. DST_IN keeps the gradient only where the mask has
                    // alpha.
                    canvas.translate(f2, 0.0f);
                    try {
                        if (shimmerPaint != null) {
                            Rect rect = maskRect;
                            if (rect == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("maskRect");
                                throw null;
                            }
                            // maskRect.left is always 0, so the rectangle spans the band width
                            // from the offset and covers the full view height.
                            canvas.drawRect((float) rect.left, 0.0f, (float) rect.width(), (float) rect.height(), shimmerPaint);
                        }
                    } finally {
                        canvas.restoreToCount(save2);
                    }
                } catch (Throwable th) {
                    canvas3.restoreToCount(save);
                    throw th;
                }
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching released the animator, paint and mask; a view reattached at its old size gets
        // no size change, so they are rebuilt here.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }

    @Override
    public final void onDetachedFromWindow() {
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null) {
            // Ending the animator before dropping the reference stops its repeat loop. The bitmap
            // is recycled at once rather than left for garbage collection.
            valueAnimator.end();
        }
        animator = null;
        shimmerPaint = null;
        Bitmap bitmap = maskBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        maskBitmap = null;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        ValueAnimator valueAnimator = animator;
        if (valueAnimator != null) {
            valueAnimator.end();
        }
        animator = null;
        shimmerPaint = null;
        Bitmap bitmap = maskBitmap;
        if (bitmap != null) {
            bitmap.recycle();
        }
        maskBitmap = null;
        // A zero width or height leaves everything released, so dispatchDraw then draws only the
        // children.
        if (i > 0 && i2 > 0) {
            float width = (((float) getWidth()) / 2.0f) * 0.5f;
            // For example, for a 400×100 view: 400 / 2 × 0.5 = 100, then 100 / 0.9986 + 0.0524 ×
            // 100 ≈ 105.4, which is truncated to a 105×100 mask.
            float height = (width / COS_TILT) + (TAN_TILT * ((float) getHeight()));
            Rect rect = new Rect(0, 0, (int) height, getHeight());
            maskRect = rect;
            // ALPHA_8 stores one byte per pixel, holding only alpha, which is all the DST_IN mask
            // needs.
            this.maskBitmap = Bitmap.createBitmap(rect.width(), getHeight(), Bitmap.Config.ALPHA_8);
            if (shimmerPaint == null) {
                int shimmerColor = getShimmerColor();
                int argb = Color.argb(0, Color.red(shimmerColor), Color.green(shimmerColor), Color.blue(shimmerColor));
                int shimmerColor2 = getShimmerColor();
                float width2 = (((float) getWidth()) / 2.0f) * 0.5f;
                // The gradient runs along the 3 degree tilt from the bottom-left corner over the
                // unadjusted band width. For the 400×100 case it goes from (0, 100) to about
                // (99.9, 105.2).
                LinearGradient linearGradient = new LinearGradient(0.0f, (float) getHeight(), COS_TILT * width2, ((float) getHeight()) + (SIN_TILT * width2), new int[]{argb, shimmerColor2, shimmerColor2, argb}, GRADIENT_STOPS, Shader.TileMode.CLAMP);
                Bitmap bitmap2 = maskBitmap;
                Intrinsics.checkNotNull(bitmap2);
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                // 7 is ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG | DITHER_FLAG.
                shimmerPaint = new Paint(7);
                shimmerPaint.setShader(new ComposeShader(linearGradient, new BitmapShader(bitmap2, tileMode, tileMode), PorterDuff.Mode.DST_IN));
            }
            // Running from minus the band width to the view width, the band starts fully off the
            // left edge and ends at the right edge. A repeat count of -1 is
            // ValueAnimator.INFINITE.
            ValueAnimator ofInt = ValueAnimator.ofInt(new int[]{-this.maskRect.width(), getWidth()});
            ofInt.setStartDelay(500);
            ofInt.setDuration(1500);
            ofInt.setRepeatCount(-1);
            ofInt.addUpdateListener(new ValueUpdateListener(0, this));
            ofInt.start();
            animator = ofInt;
        }
    }
}

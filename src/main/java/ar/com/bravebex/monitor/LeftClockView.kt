/*
 * Draws a gauge whose stroked arc and rotated needle both grow with a tps value clamped to 0..100.
 * onSizeChanged derives paints and rectangles from fixed ratios of the view size, and onDraw reads
 * them, so drawing depends on a size change having happened first. Setting tps clamps the value
 * and triggers a redraw. inAlertMode swaps the arc paint for a flat alert color, but changing it
 * alone does not call invalidate.
 */
package ar.com.bravebex.monitor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat

class LeftClockView: View {
    companion object {
        /**
         * This is the sweep the arc and the needle both reach at MAX_TPS. The arc and the needle
         * scale it by the same fraction, so they move together.
         */
        private const val ARC_COMPLETE_DEG = 38.0f
        private const val ARC_OFFSET_RATIO = 0.063560f
        private const val ARC_ORIGIN_DEG = 167.0f

        private const val CIRCLE_HEIGHT_OFFSET_RATIO = 0.055650f

        private const val MAX_TPS = 100.0f

        private const val NEEDLE_0_TPS_DEG = -15.0f
        private const val NEEDLE_HEIGHT_RATIO = 0.020580f
        private const val NEEDLE_WIDTH_RATIO = 0.112590f
        private const val NEEDLE_Y_OFFSET_RATIO = 0.03180f

        private const val OUTER_ARC_OFFSET_RATIO = 0.01f

        private const val STROKE_WIDTH_RATIO = 0.106460f
    }

    private lateinit var arcAlertPaint: Paint
    private lateinit var arcPaint: Paint
    private lateinit var outerArcPaint: Paint
    /**
     * The vector form is used from LOLLIPOP on; every other case casts the drawable as a
     * BitmapDrawable.
     */
    private val needle: Drawable = if((Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            && ResourcesCompat.getDrawable(resources, R.drawable.ic_left_needle_2, null) is VectorDrawable) {
        ResourcesCompat.getDrawable(resources, R.drawable.ic_left_needle_2, null) as VectorDrawable
    } else {
        ResourcesCompat.getDrawable(resources, R.drawable.ic_left_needle_2, null) as BitmapDrawable
    }
    private val needleMatrix = Matrix()
    private lateinit var arcRectF: RectF
    private lateinit var outerArcRectF: RectF

    /**
     * This has no setter, so a change is only seen on the next redraw, such as one caused by
     * setting tps.
     */
    var inAlertMode: Boolean = false
    var tps: Float = 0f
        set(value) {
            // Out-of-range input is pinned rather than rejected. For example, 130 becomes 100 and
            // -5 becomes 0.
            field = if(value < 0.0f) {
                0.0f
            } else if(value > MAX_TPS) {
                MAX_TPS
            } else {
                value
            }
            invalidate()
        }

    /**
     * Each constructor gives the view a transparent background, so only the arc and the needle are
     * painted.
     */
    constructor(context: Context) : super(context) {
        background = ColorDrawable(ResourcesCompat.getColor(resources , android.R.color.transparent, null))
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        background = ColorDrawable(ResourcesCompat.getColor(resources , android.R.color.transparent, null))
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        background = ColorDrawable(ResourcesCompat.getColor(resources , android.R.color.transparent, null))
    }

    private fun getArcCurrentDegrees(): Float {
        // The sweep is linear in tps. For example, tps 25 gives 0.25 * 38 = 9.5 degrees, drawn
        // from ARC_ORIGIN_DEG.
        return (tps / MAX_TPS) * ARC_COMPLETE_DEG
    }

    private fun getNeedleCurrentRotation(): Float {
        // The needle starts at -15 degrees for tps 0 and reaches -15 + 38 = 23 degrees at tps 100.
        // At tps 50 it sits at 4 degrees.
        return NEEDLE_0_TPS_DEG + (tps / MAX_TPS) * ARC_COMPLETE_DEG
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The vertical size also subtracts an inset based on width. For w = 1000 the inset is
        // 63.56, so the arc diameter is 872.88.
        val arcDiameter = w.toFloat() - (2 * arcOffset(w))
        val circleHeight = h.toFloat() - (2 * arcOffset(w))
        val outerArcWidth = w.toFloat() - (2 * outerArcOffset(w))
        val outerArcHeight = h.toFloat() - (2 * outerArcOffset(w))

        //Paints
        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The gradient radius is half the arc diameter. CLAMP keeps the end color for any
            // point outside that radius.
            shader = RadialGradient(
                arcDiameter / 2, circleHeight / 2, arcDiameter / 2,
                ResourcesCompat.getColor(resources, R.color.clockGradientStart, null),
                ResourcesCompat.getColor(resources, R.color.clockGradientEnd, null),
                Shader.TileMode.CLAMP
            )
            style = Paint.Style.STROKE
            strokeWidth = strokeWidth(w)
            strokeCap = Paint.Cap.BUTT
        }

        arcAlertPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // Both gradient stops use the same color, so the alert arc is one uniform color.
            shader = RadialGradient(
                arcDiameter / 2, circleHeight / 2, arcDiameter / 2,
                ResourcesCompat.getColor(resources, R.color.alertLight, null),
                ResourcesCompat.getColor(resources, R.color.alertLight, null),
                Shader.TileMode.CLAMP
            )
            style = Paint.Style.STROKE
            strokeWidth = strokeWidth(w)
            strokeCap = Paint.Cap.BUTT
        }

        outerArcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = 1.dpToPxF()
            strokeCap = Paint.Cap.BUTT
        }

        //Rects
        arcRectF = RectF(
            arcOffset(w),
            arcOffset(w) + circleHeightOffset(h),
            arcDiameter + arcOffset(w),
            circleHeight + arcOffset(w) + circleHeightOffset(h)
        )

        // The needle's left position and its rotation pivot both come from this rectangle.
        outerArcRectF = RectF(
            outerArcOffset(w),
            outerArcOffset(w) + circleHeightOffset(h),
            outerArcWidth + outerArcOffset(w),
            outerArcHeight + outerArcOffset(w) + circleHeightOffset(h)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val arcCurrentDegrees = getArcCurrentDegrees()
        // A new bitmap is made from the drawable on every draw, sized by the width and height
        // ratios. The cast in the else branch matches the two cases chosen when needle was set up.
        val needleBitmap = if(needle is BitmapDrawable) {
             needle.bitmap.scaledBitmap(needleWidth(width).toInt(), needleHeight(height).toInt())
        } else {
            (needle as VectorDrawable).bitmap(needleWidth(width).toInt(), needleHeight(height).toInt())
        }

        // The arc starts at ARC_ORIGIN_DEG and sweeps clockwise by the current degrees, without
        // lines to the center.
        canvas.drawArc(
            /* oval */ arcRectF,
            /* startAngle */ ARC_ORIGIN_DEG,
            /* sweepAngle */ arcCurrentDegrees,
            /* useCenter */ false,
            /* paint */ if(inAlertMode) { arcAlertPaint } else { arcPaint }
        )

        //Draw Needle
        needleMatrix.setTranslate(
            outerArcRectF.left ,
            height.toFloat() / 2 + needleYOffset(height)
        )

        // The rotation is applied after the translation, so the needle turns about the center of
        // the outer rectangle and not about the bitmap's own origin. Swapping the order would
        // pivot it at the wrong point.
        val needleCurrentRotation = getNeedleCurrentRotation()
        needleMatrix.postRotate(
            needleCurrentRotation,
            outerArcRectF.centerX(),
            outerArcRectF.centerY()
        )
        // No paint is given, so the bitmap is drawn without any extra shader or alpha.
        canvas.drawBitmap(
            /* bitmap */ needleBitmap,
            /* matrix */ needleMatrix,
            /* paint */ null
        )
    }

    /**
     * Each helper below multiplies a fixed ratio by a view dimension, so the whole gauge scales
     * with the view.
     */
    private fun arcOffset(viewWidth: Int): Float {
        return ARC_OFFSET_RATIO * viewWidth
    }

    private fun circleHeightOffset(viewHeight: Int): Float {
        return CIRCLE_HEIGHT_OFFSET_RATIO * viewHeight
    }

    private fun needleHeight(viewHeight: Int): Float {
        return NEEDLE_HEIGHT_RATIO * viewHeight
    }

    private fun needleWidth(viewWidth: Int): Float {
        return NEEDLE_WIDTH_RATIO * viewWidth
    }

    private fun needleYOffset(viewHeight: Int): Float {
        return NEEDLE_Y_OFFSET_RATIO * viewHeight
    }

    private fun outerArcOffset(viewWidth: Int): Float {
        return OUTER_ARC_OFFSET_RATIO * viewWidth
    }

    /**
     * The stroke width scales with width only. For example, w = 1000 gives a stroke of 106.46 px.
     */
    private fun strokeWidth(viewWidth: Int): Float {
        return STROKE_WIDTH_RATIO * viewWidth
    }
}

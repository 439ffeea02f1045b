/*
 * Draws a gauge made of a gradient-stroked arc and a needle image, both driven by rpmBy100, which
 * is clamped to 0..100. That value maps linearly onto 227 degrees of arc sweep and the same amount
 * of needle rotation. onSizeChanged builds every paint and rectangle from the view size, and
 * onDraw reads them, so the view must be laid out before it draws. Setting rpmBy100 calls
 * invalidate, which schedules onDraw. Each draw then sizes the needle to the view and places it
 * with a translate-then-rotate matrix.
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
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat

class MainClockView : View {

    private lateinit var arcPaint: Paint
    private lateinit var arcRectF: RectF
    private lateinit var outerArcPaint: Paint
    private lateinit var outerArcRectF: RectF
    /**
     * Resolved once at construction: the resource is kept as a VectorDrawable if it inflates to
     * one, and is otherwise cast to BitmapDrawable, so any other drawable type makes construction
     * throw ClassCastException.
     */
    private val needle = if (ResourcesCompat.getDrawable(resources, R.drawable.ic_needle, null) is VectorDrawable) {
        ResourcesCompat.getDrawable(resources, R.drawable.ic_needle, null) as VectorDrawable
    } else {
        ResourcesCompat.getDrawable(resources, R.drawable.ic_needle, null) as BitmapDrawable
    }

    /**
     * Reused on every draw; setTranslate in onDraw replaces its contents, so no transform carries
     * over from the previous frame.
     */
    private val needleMatrix: Matrix = Matrix()

    companion object {
        // Ratios are multiplied by the view width or height in the helpers at the end of the
        // class, so the drawing scales with the view; angles are in degrees, as Canvas and Matrix
        // expect.
        private const val ARC_COMPLETE_DEG = 227f
        private const val CIRCLE_HEIGHT_OFFSET_RATIO = 0.0774f
        private const val MAX_RPM_BY_100 = 100f
        private const val NEEDLE_0_RPM_DEG = -202f
        private const val NEEDLE_HEIGHT_RATIO = 0.071f
        private const val NEEDLE_WIDTH_RATIO = 0.271f
        private const val NEEDLE_X_OFFSET_RATIO = 0.21875f
        private const val NEEDLE_Y_OFFSET_RATIO = 0.04423f
        private const val OUTER_ARC_OFFSET_RATIO = 0.013f
        private const val STROKE_WIDTH_RATIO = 0.1326f
        private const val ARC_ORIGIN_DEG = 157f
        private const val ARC_OFFSET_RATIO = 0.1326f
    }


    /**
     * Sweep of the value arc: rpmBy100 = 50 gives 50 / 100 × 227 = 113.5 degrees, measured from
     * ARC_ORIGIN_DEG.
     */
    private val arcCurrentDegrees: Float
        get() = (rpmBy100 / MAX_RPM_BY_100) * ARC_COMPLETE_DEG

    /**
     * Moves by exactly the arc sweep from a base of -202: rpmBy100 = 50 gives -202 + 113.5 =
     * -88.5, and 100 gives 25.
     */
    private val needleCurrentRotation: Float
        get() = NEEDLE_0_RPM_DEG + (rpmBy100 / MAX_RPM_BY_100) * ARC_COMPLETE_DEG

    /**
     * Out-of-range input is clamped, not rejected: 130 stores 100 and -5 stores 0. NaN fails both
     * tests and is stored as is. Every set redraws, even when the value is unchanged.
     */
    var rpmBy100: Float = 0.0f
        set(rpmTo) {
            field = when {
                rpmTo < 0 -> 0f
                rpmTo > MAX_RPM_BY_100 -> MAX_RPM_BY_100
                else -> rpmTo
            }

            invalidate()
        }

    constructor(context: Context?) : super(context) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        background = ColorDrawable(ResourcesCompat.getColor(resources, android.R.color.transparent, null))
    }

    /**
     * The paints and rectangles are lateinit and assigned only here, so onDraw before the first
     * size change would throw.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        super.onSizeChanged(w, h, oldw, oldh)

        // Both insets come from the width, even for the height. For w = h = 1000, arcOffset is
        // 132.6, so the arc box is 734.8 on each side.
        val arcWidth = w.toFloat() - arcOffset(w) * 2
        val arcHeight = h.toFloat() - arcOffset(w) * 2

        val outerArcWidth = w.toFloat() - outerArcOffset(w) * 2
        val outerArcHeight = h.toFloat() - outerArcOffset(w) * 2


        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {

            // The gradient is defined in canvas coordinates, centred at half the arc box size with
            // a radius of half its width.
            shader = RadialGradient(
                    arcWidth / 2,
                    arcHeight / 2,
                    arcWidth / 2,
                    ResourcesCompat.getColor(resources, R.color.clockGradientStart, null),
                    ResourcesCompat.getColor(resources, R.color.clockGradientEnd, null),
                    Shader.TileMode.CLAMP)

            style = Paint.Style.STROKE
            strokeWidth = strokeWidth(w)

            strokeCap = Paint.Cap.BUTT
        }


        outerArcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = 1.dpToPxF()
        }


        // The inset box is shifted down by circleHeightOffset(h); for w = h = 1000 that gives left
        // 132.6, top 210, right 867.4 and bottom 944.8.
        arcRectF = RectF(
                arcOffset(w),
                circleHeightOffset(h) + arcOffset(w),
                arcWidth + arcOffset(w),
                arcHeight + arcOffset(w) + circleHeightOffset(h)
        )

        // Its centre works out to (w / 2, h / 2 + circleHeightOffset(h)), and onDraw uses that
        // point as the needle's rotation pivot.
        outerArcRectF = RectF(
                outerArcOffset(w),
                circleHeightOffset(h) + outerArcOffset(w),
                outerArcWidth + outerArcOffset(w),
                outerArcHeight + outerArcOffset(w) + circleHeightOffset(h)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With useCenter false, only the stroked curve is drawn, with no wedge back to the centre.
        canvas.drawArc(arcRectF, ARC_ORIGIN_DEG, arcCurrentDegrees, false, arcPaint)

        // Target size is proportional to the view, truncated by toInt; for a 1000 × 1000 view that
        // is 271 × 71 pixels.
        val needleBitmap: Bitmap = if (needle is BitmapDrawable) {
            needle.bitmap.scaledBitmap(
                    needleWidth(width).toInt(),
                    needleHeight(height).toInt()
            )
        } else {
            (needle as VectorDrawable).bitmap(
                    needleWidth(width).toInt(),
                    needleHeight(height).toInt()
            )
        }


        // The translation is set first and the rotation is post-applied, so the needle is placed
        // at the centre plus offsets and then swung about the pivot; for 1000 × 1000 it is placed
        // at (718.75, 544.23).
        needleMatrix.setTranslate(width / 2.0f + needleXOffset(width), height / 2.0f + needleYOffset(height))
        needleMatrix.postRotate(needleCurrentRotation, outerArcRectF.centerX(), outerArcRectF.centerY())


        canvas.drawBitmap(needleBitmap, needleMatrix, null)

    }


    /**
     * Each helper is a single multiply; pass width or height as the parameter name says, because
     * swapping them shifts the layout on non-square views.
     */
    private fun arcOffset(viewWidth: Int) = viewWidth * ARC_OFFSET_RATIO
    private fun circleHeightOffset(viewHeight: Int) = viewHeight * CIRCLE_HEIGHT_OFFSET_RATIO
    private fun needleHeight(viewHeight: Int) = viewHeight * NEEDLE_HEIGHT_RATIO
    private fun needleWidth(viewWidth: Int) = viewWidth * NEEDLE_WIDTH_RATIO
    private fun needleXOffset(viewWidth: Int) = viewWidth * NEEDLE_X_OFFSET_RATIO
    private fun needleYOffset(viewHeight: Int) = viewHeight * NEEDLE_Y_OFFSET_RATIO
    private fun outerArcOffset(viewWidth: Int) = viewWidth * OUTER_ARC_OFFSET_RATIO
    private fun strokeWidth(viewWidth: Int) = viewWidth * STROKE_WIDTH_RATIO


}

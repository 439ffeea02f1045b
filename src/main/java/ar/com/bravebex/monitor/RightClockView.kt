/*
 * Draws a gauge made of an arc and a needle, driven by turbo, which is clamped to -1..6 and mapped
 * linearly onto -33 degrees of sweep and needle turn. onSizeChanged builds a gradient paint, a
 * flat alert paint and the bounding rectangles from the view size. onDraw picks between the two
 * paints with inAlertMode, so the view must be laid out before drawing. Setting turbo clamps the
 * value and invalidates the view. Each draw sizes the needle to the view, anchors it near the
 * right edge of the outer rectangle, and rotates it about that rectangle's centre.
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
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat

class RightClockView : View {

    private lateinit var arcPaint: Paint
    private lateinit var arcRectF: RectF
    private lateinit var outerArcPaint: Paint
    private lateinit var outerArcRectF: RectF
    /**
     * Stroke paint used instead of arcPaint while inAlertMode is true; it has the same stroke
     * width and cap and differs only in colour.
     */
    private lateinit var arcAlertPaint: Paint

    /**
     * A VectorDrawable is used only from LOLLIPOP on. Otherwise the resource must be a
     * BitmapDrawable, or construction throws ClassCastException.
     */
    private val needle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ResourcesCompat.getDrawable(resources, R.drawable.ic_right_needle_2, null) is VectorDrawable) {
        ResourcesCompat.getDrawable(resources, R.drawable.ic_right_needle_2, null) as VectorDrawable
    } else {
        ResourcesCompat.getDrawable(resources, R.drawable.ic_right_needle_2, null) as BitmapDrawable
    }

    /**
     * Reused on every draw; setTranslate replaces its contents each frame.
     */
    private val needleMatrix: Matrix = Matrix()

    companion object {
        // Because ARC_COMPLETE_DEG is negative, both the arc sweep and the needle angle decrease
        // as turbo rises.
        const val ARC_COMPLETE_DEG = -33f
        const val CIRCLE_HEIGHT_OFFSET_RATIO = 0.05565f
        const val MAX_TURBO = 6f
        const val MIN_TURBO = -1f
        const val NEEDLE_0_TURBO_DEG = 14f
        private const val NEEDLE_HEIGHT_RATIO = 0.0188f
        private const val NEEDLE_WIDTH_RATIO = 0.11259f
        const val NEEDLE_X_OFFSET_RATIO = 0.1128f
        const val NEEDLE_Y_OFFSET_RATIO = 0.0318f
        const val OUTER_ARC_OFFSET_RATIO = 0.01f
        private const val STROKE_WIDTH_RATIO = 0.11f
        const val ARC_ORIGIN_DEG = 12.5f
        const val ARC_OFFSET_RATIO = 0.06197f
    }


    /**
     * Normalises turbo over the 7-unit span from MIN_TURBO to MAX_TURBO: turbo 2.5 gives (3.5 / 7)
     * × -33 = -16.5 degrees, -1 gives 0 and 6 gives -33.
     */
    private val arcCurrentDegrees: Float
        get() = ((turbo - MIN_TURBO) / (MAX_TURBO - MIN_TURBO)) * ARC_COMPLETE_DEG

    /**
     * Starts at 14 degrees and follows the arc sweep: turbo 2.5 gives 14 - 16.5 = -2.5, and 6
     * gives -19.
     */
    private val needleCurrentRotation: Float
        get() = NEEDLE_0_TURBO_DEG + ((turbo - MIN_TURBO) / (MAX_TURBO - MIN_TURBO)) * ARC_COMPLETE_DEG

    /**
     * Starting at MIN_TURBO gives an empty arc and a needle at 14 degrees before any update. The
     * setter clamps 8 to 6 and -3 to -1, stores NaN unchanged, and invalidates on every set.
     */
    var turbo: Float = -1.0f
        set(turboTo) {
            field = when {
                turboTo < MIN_TURBO -> MIN_TURBO
                turboTo > MAX_TURBO -> MAX_TURBO
                else -> turboTo
            }

            invalidate()
        }

    /**
     * Setting this does not call invalidate, so the paint change appears only on the next redraw,
     * such as after the next turbo update.
     */
    var inAlertMode: Boolean = false

    /**
     * Each constructor sets the same transparent background directly.
     */
    constructor(context: Context?) : super(context) {
        background = ColorDrawable(ResourcesCompat.getColor(resources, android.R.color.transparent, null))
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        background = ColorDrawable(ResourcesCompat.getColor(resources, android.R.color.transparent, null))
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        background = ColorDrawable(ResourcesCompat.getColor(resources, android.R.color.transparent, null))
    }

    /**
     * The paints and rectangles are lateinit and assigned only here, so onDraw before the first
     * size change would throw.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        super.onSizeChanged(w, h, oldw, oldh)

        // Both insets are width-based: for w = h = 1000, arcOffset is 61.97, so the arc box is
        // 876.06 on each side.
        val arcWidth = w.toFloat() - arcOffset(w) * 2
        val arcHeight = h.toFloat() - arcOffset(w) * 2

        val outerArcWidth = w.toFloat() - outerArcOffset(w) * 2
        val outerArcHeight = h.toFloat() - outerArcOffset(w) * 2


        arcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {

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

        // Both gradient stops use alertLight, so this paint strokes one flat colour.
        arcAlertPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {

            shader = RadialGradient(
                    arcWidth / 2,
                    arcHeight / 2,
                    arcWidth / 2,
                    ResourcesCompat.getColor(resources, R.color.alertLight, null),
                    ResourcesCompat.getColor(resources, R.color.alertLight, null),
                    Shader.TileMode.CLAMP)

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


        // For w = h = 1000, the arc box runs from left 61.97 and top 117.62 to right 938.03 and
        // bottom 993.68, shifted down by circleHeightOffset(h) = 55.65.
        arcRectF = RectF(
                arcOffset(w),
                circleHeightOffset(h) + arcOffset(w),
                arcWidth + arcOffset(w),
                arcHeight + arcOffset(w) + circleHeightOffset(h)
        )

        // Its centre is (w / 2, h / 2 + circleHeightOffset(h)), which is (500, 555.65) for a 1000
        // × 1000 view. onDraw reads its right edge and centre to place and pivot the needle.
        outerArcRectF = RectF(
                outerArcOffset(w),
                circleHeightOffset(h) + outerArcOffset(w),
                outerArcWidth + outerArcOffset(w),
                outerArcHeight + outerArcOffset(w) + circleHeightOffset(h)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The paint is chosen on each draw, so the arc follows whatever inAlertMode holds at draw
        // time.
        canvas.drawArc(
                arcRectF,
                ARC_ORIGIN_DEG,
                arcCurrentDegrees,
                false,
                if (inAlertMode) arcAlertPaint else arcPaint
        )

        // Target size is truncated by toInt; for a 1000 × 1000 view, 112.59 × 18.8 becomes 112 ×
        // 18 pixels.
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

        // The needle is anchored from the outer rectangle's right edge: for w = h = 1000, x is 990
        // - 112.8 = 877.2 and y is 500 + 31.8 = 531.8.
        needleMatrix.setTranslate(
                outerArcRectF.right - needleXOffset(width),
                (height / 2f) + needleYOffset(height)
        )

        // Post-applied after the translation, so the already placed needle swings about the
        // rectangle centre.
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

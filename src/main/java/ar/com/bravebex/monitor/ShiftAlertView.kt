/*
 * Draws a "SHIFT" badge: an oval filled with a radial gradient, a black outline, and the word
 * drawn twice, first filled white and then stroked black on top as an outline. onSizeChanged works
 * out every shape and paint from the new width and height and keeps them in lateinit fields.
 * onDraw only reads those fields, so it relies on onSizeChanged having run first. Horizontal
 * insets scale with the width, and the downward shift scales with the height.
 */
package ar.com.bravebex.monitor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.res.ResourcesCompat

class ShiftAlertView : View {

    companion object {
        /**
         * Multiplied by the view width to get the oval's inset from the left, top and right; at w
         * = 1000 the inset is 13 px.
         */
        private const val OUTER_ARC_OFFSET_RATIO = 0.0130F
        /**
         * Multiplied by the view width; it only sets the gradient's radius, and its centre works
         * out to w / 2 whatever the ratio.
         */
        private const val ARC_OFFSET_RATIO = 0.1326F
        /**
         * Multiplied by the view height to push both the oval and the gradient centre downwards;
         * at h = 500 the shift is 38.7 px.
         */
        private const val CIRCLE_HEIGHT_OFFSET_RATIO = 0.0774F
    }

    private lateinit var outerArcRectF: RectF
    private lateinit var outerArcPaint: Paint
    private lateinit var outerArcStrokePaint: Paint
    private lateinit var textPaint: TextPaint
    private lateinit var strokeTextPaint: TextPaint

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Rebuilds every field here, so the badge keeps its proportions on any resize. For w = 1000
     * and h = 500 the oval spans 13 to 987 horizontally and starts at 51.7 vertically.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        val arcWidth = w.toFloat() - arcOffset(w) * 2
        val arcHeight = h.toFloat() - arcOffset(w) * 2

        val outerArcWidth = w.toFloat() - outerArcOffset(w) * 2
        val outerArcHeight = h.toFloat() - outerArcOffset(w) * 2

        // A paint with a shader takes its colours from the shader, so RED is not what gets filled.
        // The gradient is centred at (w / 2, h / 2 + circleHeightOffset). Its radius is w - 2 *
        // arcOffset (734.8 at w = 1000), and it runs from shiftGradientEnd at the centre to
        // shiftGradientStart at the edge. CLAMP holds the edge colour past that radius.
        outerArcPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.RED
            style = Paint.Style.FILL
            shader = RadialGradient(
                arcOffset(w) + arcWidth / 2,
                arcHeight / 2 + arcOffset(w) + circleHeightOffset(h),
                arcWidth,
                ResourcesCompat.getColor(resources, R.color.shiftGradientEnd, null),
                ResourcesCompat.getColor(resources, R.color.shiftGradientStart, null),
                Shader.TileMode.CLAMP,
            )
        }

        outerArcRectF = RectF(
            outerArcOffset(w),
            circleHeightOffset(h) + outerArcOffset(w),
            outerArcWidth + outerArcOffset(w),
            outerArcHeight + outerArcOffset(w) + circleHeightOffset(h)
        )

        outerArcStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = 8.dpToPxF()
        }

        // Text size is a quarter of the view height (125 px at h = 500). It shares the font and
        // size with strokeTextPaint so the two drawings of the word line up exactly.
        textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            typeface = ResourcesCompat.getFont(context, R.font.bravebex_best_in_class)
            textSize = h / 4f
        }

        strokeTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            strokeWidth = 4.dpToPxF()
            typeface = ResourcesCompat.getFont(context, R.font.bravebex_best_in_class)
            textSize = h / 4f
        }
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The fill is drawn before the outline so the black stroke stays visible over the gradient
        // edge.
        canvas.drawOval(outerArcRectF, outerArcPaint)
        canvas.drawOval(outerArcRectF, outerArcStrokePaint)

        // The baseline sits at the oval's vertical centre, so the letters rise above it. The x
        // position is a ninth of the oval width (108.2 px at w = 1000), measured from the view's
        // left edge.
        canvas.drawText(
            "SHIFT",
            (outerArcRectF.width() / 9),
            outerArcRectF.centerY(),
            textPaint
        )

        // Drawn after the filled text so the black stroke outlines the white letters instead of
        // being covered by them.
        canvas.drawText(
            "SHIFT",
            (outerArcRectF.width() / 9),
            outerArcRectF.centerY(),
            strokeTextPaint
        )
    }

    private fun arcOffset(viewWidth: Int): Float = viewWidth * ARC_OFFSET_RATIO
    private fun outerArcOffset(viewWidth: Int): Float = viewWidth * OUTER_ARC_OFFSET_RATIO
    private fun circleHeightOffset(viewHeight: Int): Float = viewHeight * CIRCLE_HEIGHT_OFFSET_RATIO
}

/*
 * Gathers the shared helpers: rasterising drawables, resizing bitmaps, dp and pixel conversion,
 * unit conversions for pressure, speed, temperature and air-fuel ratio, and packing bytes into and
 * out of numbers.
 */
package ar.com.bravebex.monitor

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Sets the drawable's bounds to the full bitmap size before drawing, so it is scaled to fill the
 * whole width × height.
 */
fun VectorDrawable.bitmap(width: Int, height: Int) =
    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
        Canvas(this).apply {
            this@bitmap.setBounds(0, 0, width, height)
            draw(this)
        }
    }

fun Bitmap.scaledBitmap(width: Int, height: Int) = Bitmap.createScaledBitmap(this, width, height, false)

/**
 * Truncates toward zero: at density 2.625, 3 dp gives 7.875 and returns 7.
 */
fun Int.dpToPx() = (this * Resources.getSystem().displayMetrics.density).toInt()
fun Int.dpToPxF() = this * Resources.getSystem().displayMetrics.density
fun Int.pxToDp() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Rounds to the nearest whole psi, so 2.0 bar gives 29.
 */
fun barToPsi(bar: Float) = (bar * 14.5038).roundToInt()

fun kmhToMh(kmh: Int) = (kmh / 1.60934).roundToInt()
fun Int.mhToKmh() = (this * 1.60934).roundToInt()

// Lowest four bytes, least significant first.
fun Long.toUByteArray() = ubyteArrayOf(
    this.toUByte(),
    (this shr 8).toUByte(),
    (this shr 16).toUByte(),
    (this shr 24).toUByte())

/**
 * Reads the first two bytes as a signed short and then widens it, so [0xFF, 0xFE] gives -2, not
 * 65534.
 */
fun bigEndianConversion(bytes: UByteArray) = ByteBuffer.wrap(bytes.toByteArray()).order(
    ByteOrder.BIG_ENDIAN).short.toInt()

/**
 * Needs at least four bytes, or ByteBuffer throws BufferUnderflowException.
 */
fun UByteArray.bigEndianConversion32() = ByteBuffer.wrap(this.toByteArray()).order(
    ByteOrder.BIG_ENDIAN).int.toUInt()

// Packs the first four bytes into a big-endian UInt.
fun toCheckSum(bytes: UByteArray) = (0 until 4).fold(0u) { acc, i -> (acc shl 8) or (bytes[i] and 0xFFu).toUInt() }

/**
 * Each two-character chunk must be valid hex, or toInt throws NumberFormatException; an odd-length
 * string leaves a one-digit last byte.
 */
fun String.byteArrayFromHexString(): ByteArray {
    return this.chunked(2)
        .map { it.uppercase(Locale.getDefault()).toInt(16).toByte() }
        .toByteArray()
}

/**
 * A result of 1.0 means the air-fuel ratio equals 14.7.
 */
fun afrToLambda(afr: Float) = afr / 14.7F
fun psiToBar(psi: Float) = psi / 14.5038F
fun celsiusToFahrenheit(celsius: Float) = (celsius * 9 / 5) + 32
fun fahrenheitToCelsius(fahrenheit: Float) = ((fahrenheit - 32) * 5/9)

/*
 * Launches the app through UsbHost with the adapter plugged in, then replays the frames over an
 * Ecu in lockstep: each frame answers a request the app has already written. After the last frame,
 * the test waits for one more request, which shows the app has read that frame. It then idles the
 * main looper, prints each dashboard reading with its unit, the connection state, the shift light
 * and any alert, and draws the window into a PNG.
 */
package ar.com.bravebex.monitor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): MainActivity as a phone would run it, the stand-in FTDI adapter plugged in,
 * and the stand-in ECU answering each data request with the next frame of the file given as
 * -Dframes (hex, one frame a line). Then it prints what the dashboard shows and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UsbHost::class], qualifiers = "w780dp-h360dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DashboardStart {
    @Test
    fun run() {
        // Lines are trimmed, blank lines are dropped and each remaining line is parsed as hex. A
        // missing property fails with the message shown.
        val frames = File(System.getProperty("frames") ?: error("name the frames file: -Dframes=FILE"))
            .readLines().map { it.trim() }.filter { it.isNotEmpty() }.map { it.byteArrayFromHexString() }
        val activity = UsbHost.launch().first.get()
        val ecu = Ecu()
        // Ecu.request blocks until a full request has been written, so each answer follows a poll,
        // as the app expects.
        for (frame in frames) {
            ecu.request()
            ecu.answer(frame)
        }
        ecu.request()
        // The condition is already true, so this only idles the main looper once, letting the
        // posted readings reach the views.
        UsbHost.until { true }

        // The most recently added fragment is the dashboard on screen.
        val root = activity.supportFragmentManager.fragments.last().requireView()
        // Views that are not VISIBLE print as empty, so a hidden unit label adds nothing.
        fun text(id: Int) = root.requireViewById<TextView>(id).run { if (visibility == View.VISIBLE) text.toString() else "" }
        // Each Triple holds a label, the value's view id and the unit's view id; 0 means the
        // reading has no unit view.
        for ((label, value, unit) in listOf(
            Triple("RPM", R.id.rpm, 0), Triple("Marcha", R.id.gear, 0), Triple("Velocidad", R.id.kmh, R.id.kmhUnits),
            Triple("TPS", R.id.tps, R.id.tpsUnits), Triple("AFR", R.id.afr, R.id.lambdaUnit),
            Triple("Turbo", R.id.turbo, R.id.turboUnits), Triple("Temperatura", R.id.temperature, R.id.temperatureUnits),
            Triple("Batería", R.id.batteryLevel, R.id.batteryLevelUnits), Triple("Aceite", R.id.oil, R.id.oilUnits),
            Triple("Combustible", R.id.gas, R.id.gasUnits), Triple("Inyector", R.id.injector, R.id.injectorUnits),
            Triple("D-Logger", R.id.dLogger, R.id.dLoggerUnits))) {
            // trim drops the trailing space that a missing unit leaves behind.
            println("$label: ${text(value)} ${if (unit == 0) "" else text(unit)}".trim())
        }
        // The connection icon is identified by the resource it was created from.
        val icon = shadowOf(root.requireViewById<ImageView>(R.id.connectionStatus).drawable).createdFromResId
        println("Conexión: " + if (icon == R.drawable.ic_baseline_power_24) "conectado" else "desconectado")
        if (root.requireViewById<View>(R.id.shift).visibility == View.VISIBLE) println("SHIFT")
        if (root.requireViewById<View>(R.id.dialogAlarmLayout).visibility == View.VISIBLE) println("Alerta: " + text(R.id.alarmMessage))

        val screen = activity.window.decorView
        // The bitmap takes the decor view's size, set by the w780dp-h360dp-land qualifiers. NATIVE
        // graphics mode makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The relative path resolves against the working directory, and outputStream throws if
        // target is missing.
        val png = File("target/dashboard.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Pantalla: ${png.absolutePath}")
    }
}

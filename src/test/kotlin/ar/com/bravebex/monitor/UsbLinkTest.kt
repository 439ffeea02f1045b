/*
 * End-to-end tests through UsbHost: the real SerialService is bound, the activity opens the
 * adapter, and an Ecu reads the app's polling requests off the shadowed connection and answers
 * them with frames. The app polls in lockstep, and every answer, valid or not, is followed by the
 * next request, so exchange uses that request as proof the frame was consumed. The tests cover
 * field display, the permission grant, reconnecting, alert dialogs, thresholds, and three ways of
 * losing the link. All three end in the state that assertDisconnected checks.
 */
package ar.com.bravebex.monitor

import android.content.Intent
import android.graphics.drawable.Drawable
import android.hardware.usb.UsbManager
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UsbHost::class])
class UsbLinkTest {
    private lateinit var activity: MainActivity
    private lateinit var service: SerialService
    private lateinit var ecu: Ecu

    private fun start() {
        val (controller, serialService) = UsbHost.launch()
        activity = controller.get()
        service = serialService
        ecu = Ecu()
        // The app polls right after connecting, so the first thing on the line is the request
        // bytes.
        assertArrayEquals(dataUByteArray.toByteArray(), ecu.request())
    }

    /** Answers the pending request with the frame and waits for the request that follows it. */
    private fun exchange(frame: ByteArray) {
        // The answer goes to the request already pending; waiting for the next one shows the app
        // has read this frame.
        ecu.answer(frame)
        ecu.request()
    }

    private fun <T : View> view(id: Int) = activity.findViewById<T>(id)!!

    private fun text(id: Int) = view<TextView>(id).text.toString()

    private fun resId(drawable: Drawable) = shadowOf(drawable).createdFromResId

    private fun color(id: Int) = view<TextView>(id).currentTextColor

    /**
     * The alert color is read from resources each time, to compare with text colors.
     */
    private val alert get() = ResourcesCompat.getColor(activity.resources, R.color.alert, null)

    private val dialog get() = view<View>(R.id.dialogAlarmLayout)

    @Test
    fun aFrameShowsOnTheDashboardAndGaugesAndTheNextRequestFollows() {
        start()
        assertEquals(R.drawable.ic_baseline_power_24, resId(view<ImageView>(R.id.connectionStatus).drawable))
        exchange(frame {
            put16(18, 3500); this[20] = 147u; put16(22, 125); put16(24, 450); put16(28, 904)
            put16(32, 1380); this[34] = 35u; this[35] = 30u; this[36] = 40u; put16(40, 11)
            put16(58, 100); put16(62, 104); put16(86, 480)
        })
        // The UI updates are posted, so the test waits for rpm. The other fields come from the
        // same frame and are checked once it shows.
        UsbHost.until { text(R.id.rpm) == "3500" }
        assertEquals("14.7", text(R.id.afr))
        assertEquals("1.25", text(R.id.turbo))
        assertEquals("45", text(R.id.tps))
        assertEquals("90", text(R.id.temperature))
        assertEquals("13.8", text(R.id.batteryLevel))
        assertEquals("51", text(R.id.oil))
        assertEquals("44", text(R.id.gas))
        assertEquals("40", text(R.id.injector))
        assertEquals("3", text(R.id.gear))
        assertEquals("102", text(R.id.kmh))
        assertEquals("25", text(R.id.dLogger))
        // 3500 rpm divided by 100 gives 35.
        assertEquals(35f, view<MainClockView>(R.id.clockView).rpmBy100)
        assertEquals(45f, view<LeftClockView>(R.id.leftClockView).tps)
        assertEquals(1.25f, view<RightClockView>(R.id.rightClockView).turbo)
        assertEquals(40, view<ProgressBar>(R.id.injectorProgress).progress)

        // A frame that fails its checksum is not shown, and still drives the next request.
        val corrupted = frame { put16(18, 4200) }.also { it[18] = 0x20 }
        exchange(corrupted)
        // Idling once lets any update that was posted run, so the unchanged rpm proves the frame
        // was rejected.
        UsbHost.until { true }
        assertEquals("3500", text(R.id.rpm))
    }

    @Test
    fun withoutPermissionAtTheStartTheGrantUsbAnswerConnects() {
        // With permitted = false, openDevice returns null and nothing is opened.
        activity = UsbHost.launch(permitted = false).first.get()
        UsbHost.until { true }
        assertTrue(UsbHost.opened.isEmpty())
        assertEquals(MainActivity.Connected.False, activity.connected)

        // The user allows the adapter in the system's dialog, which answers the app's request.
        shadowOf(activity.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(UsbHost.ftdiAdapter(), true)
        activity.sendBroadcast(Intent(INTENT_ACTION_GRANT_USB).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true))
        UsbHost.until { UsbHost.opened.size == 1 }
        assertEquals(MainActivity.Connected.True, activity.connected)
        ecu = Ecu()
        // Consumes the app's first request on the new connection, so exchange answers a pending
        // poll.
        ecu.request()
        exchange(frame { put16(18, 2000) })
        UsbHost.until { text(R.id.rpm) == "2000" }
    }

    @Test
    fun theGrantUsbAnswerConnectsAgainAfterADisconnect() {
        start()
        // Action 0 is the notification's disconnect action; sending it fires the disconnect
        // broadcast.
        shadowOf(service).lastForegroundNotification.actions[0].actionIntent.send()
        UsbHost.until { activity.connected == MainActivity.Connected.False }
        UsbHost.until { true }
        // Only the first connection exists so far; the grant below opens a second one.
        assertEquals(1, UsbHost.opened.size)

        activity.sendBroadcast(Intent(INTENT_ACTION_GRANT_USB).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true))
        UsbHost.until { UsbHost.opened.size == 2 }
        assertEquals(MainActivity.Connected.True, activity.connected)
        // A new Ecu attaches to the second connection. The wait on rpm below confirms that the
        // frame arrived.
        ecu = Ecu()
        exchange(frame { put16(18, 2000) })
        UsbHost.until { text(R.id.rpm) == "2000" }
    }

    @Test
    fun anAlertStateShowsTheDialogOncePerExcursionAndLostSyncShowsItsAlert() {
        start()
        // A value of 1 in byte 14 is expected to show the high oil pressure alert, and 2 the low
        // one.
        exchange(frame { this[14] = 1u })
        UsbHost.until { dialog.visibility == View.VISIBLE }
        assertEquals("Presión de aceite Alta", text(R.id.alarmMessage))
        view<Button>(R.id.alarmOk).performClick()
        assertEquals(View.GONE, dialog.visibility)

        // The same state again raises no dialog. It must return to 0 before a new excursion, here
        // state 2, shows the dialog again.
        exchange(frame { this[14] = 1u })
        exchange(frame { this[14] = 0u })
        UsbHost.until { true }
        assertEquals(View.GONE, dialog.visibility)
        exchange(frame { this[14] = 2u })
        UsbHost.until { dialog.visibility == View.VISIBLE }
        assertEquals("Presión de aceite Baja", text(R.id.alarmMessage))
        view<Button>(R.id.alarmOk).performClick()

        // Counter 1 and then counter 2, both at 1000 rpm, which is above 500, set lost sync as in
        // DataTest.
        exchange(frame { this[14] = 0u; put16(18, 1000); this[57] = 1u })
        exchange(frame { put16(18, 1000); this[57] = 2u })
        UsbHost.until { dialog.visibility == View.VISIBLE }
        assertEquals("Sincronismo de datos perdido", text(R.id.alarmMessage))
    }

    @Test
    fun lostSyncStaysQuietWhenTheSettingTurnsItOff() {
        // The setting is saved before launch, so the activity reads it from the start.
        Settings(UsbHost.context).saveSyncLostAlert(false)
        start()
        exchange(frame { put16(18, 1000); this[57] = 1u })
        exchange(frame { put16(18, 1000); this[57] = 2u })
        // Waiting for rpm shows the second frame was handled, after which the dialog must still be
        // GONE.
        UsbHost.until { text(R.id.rpm) == "1000" }
        assertEquals(View.GONE, dialog.visibility)
    }

    @Test
    fun readingsPastTheThresholdsTurnRedAndBack() {
        // The red zones are stored before launch, so the first frame is judged against TPS 50 and
        // rpm 4000.
        Settings(UsbHost.context).apply { saveTpsRedZone(50); saveRpmRedZone(4000) }
        start()
        // A raw 600 in this field is expected to display as TPS 60, past 50. An rpm of 3950 is
        // below 4000, yet the shift light is expected on, and injector 95 is expected to turn red.
        exchange(frame { put16(24, 600); put16(18, 3950); this[36] = 95u })
        UsbHost.until { text(R.id.rpm) == "3950" }
        assertEquals(alert, color(R.id.tps))
        assertTrue(view<LeftClockView>(R.id.leftClockView).inAlertMode)
        assertEquals(View.VISIBLE, view<View>(R.id.shift).visibility)
        assertEquals(alert, color(R.id.injector))
        assertEquals(R.drawable.alert_progress_bar, resId(view<ProgressBar>(R.id.injectorProgress).progressDrawable))

        // All three readings drop back below their thresholds, so each alert state clears.
        exchange(frame { put16(24, 400); put16(18, 3000); this[36] = 50u })
        UsbHost.until { text(R.id.rpm) == "3000" }
        assertFalse(alert == color(R.id.tps))
        assertFalse(view<LeftClockView>(R.id.leftClockView).inAlertMode)
        assertEquals(View.INVISIBLE, view<View>(R.id.shift).visibility)
        assertEquals(R.drawable.progress_bar, resId(view<ProgressBar>(R.id.injectorProgress).progressDrawable))
    }

    /**
     * Three tests end here after losing the link in different ways.
     */
    private fun assertDisconnected() {
        UsbHost.until { activity.connected == MainActivity.Connected.False }
        UsbHost.until { true }
        // Each disconnect puts a new MainFragment, at rest, in place of the old one.
        assertEquals(1, activity.supportFragmentManager.fragments.size)
        assertEquals("0", text(R.id.rpm))
        assertEquals(R.drawable.ic_baseline_power_off_24, resId(view<ImageView>(R.id.connectionStatus).drawable))
        // The service holds no socket any more, so write throws.
        assertThrows(IOException::class.java) { service.write(dataUByteArray, DEFAULT_WRITE_WAIT_TIME_MILLIS) }
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun aReadErrorEndsInTheDisconnectedDashboard() {
        start()
        exchange(frame { put16(18, 2500) })
        UsbHost.until { text(R.id.rpm) == "2500" }
        // The ECU's side of the line goes away after an empty transfer: the next read fails.
        thread { ecu.answer(byteArrayOf()) }.join()
        assertDisconnected()
    }

    @Test
    fun theNotificationsDisconnectActionEndsInTheDisconnectedDashboard() {
        start()
        exchange(frame { put16(18, 2500) })
        UsbHost.until { text(R.id.rpm) == "2500" }
        shadowOf(service).lastForegroundNotification.actions[0].actionIntent.send()
        assertDisconnected()
    }

    @Test
    fun aFailedWriteEndsInTheDisconnectedDashboard() {
        start()
        // The adapter goes away mid-poll: the request after this frame cannot be written.
        val connection = UsbHost.opened.last()
        // Releasing the interface makes the app's next request write fail after it reads this
        // frame.
        connection.releaseInterface(UsbHost.ftdiAdapter().getInterface(0))
        ecu.answer(frame { put16(18, 2500) })
        assertDisconnected()
    }
}

package ar.com.bravebex.monitor

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.hardware.usb.IUsbSerialReader
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowUsbManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The host's part, as a phone would play it under Robolectric: the stand-in FTDI adapter, the
 * SerialService bound for MainActivity, and the ECU at the other end of the USB line.
 */
@Implements(UsbManager::class)
class UsbHost : ShadowUsbManager() {

    /**
     * Keeps each connection the app opens, so that the ECU can talk over it. As on a phone, a
     * device without permission gives no connection.
     */
    @Implementation
    override fun openDevice(device: UsbDevice): UsbDeviceConnection? =
        if (hasPermission(device)) super.openDevice(device).also { opened.add(it) } else null

    companion object {
        val opened = CopyOnWriteArrayList<UsbDeviceConnection>()

        val context: Context get() = RuntimeEnvironment.getApplication()

        fun ftdiAdapter(): UsbDevice {
            val usbInterface = UsbInterface(0, 0, "FT232R", 0xFF, 0xFF, 0xFF)
            usbInterface.setEndpoints(arrayOf(
                UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
                UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))
            val configuration = UsbConfiguration(1, "", 0, 0)
            configuration.setInterfaces(arrayOf(usbInterface))
            return UsbDevice.Builder("/dev/bus/usb/001/002", 0x0403, 0x6001, 0, 0, 0, "FTDI",
                "FT232R USB UART", "1.0", arrayOf(configuration), "A1", false, false, false, false, false)
                .build(IUsbSerialReader.Default())
        }

        /** Binds a real SerialService, plugs the adapter in and starts MainActivity. */
        fun launch(plugged: Boolean = true, permitted: Boolean = true): Pair<ActivityController<MainActivity>, SerialService> {
            opened.clear()
            val service = Robolectric.setupService(SerialService::class.java)
            shadowOf(context as android.app.Application).setComponentNameAndServiceForBindService(
                ComponentName(context, SerialService::class.java), service.onBind(Intent()))
            if (plugged) {
                shadowOf(context.getSystemService(UsbManager::class.java)).addOrUpdateUsbDevice(ftdiAdapter(), permitted)
            }
            return Robolectric.buildActivity(MainActivity::class.java).setup() to service
        }

        /** Runs the main thread's work until the condition holds, or fails after five seconds. */
        fun until(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 5000
            while (true) {
                shadowOf(Looper.getMainLooper()).idle()
                if (condition()) return
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(5)
            }
        }
    }
}

/** The ECU on the other end of the USB line: reads the app's requests and answers with frames. */
class Ecu(private val connection: UsbDeviceConnection = UsbHost.opened.last()) {
    private val requests = shadowOf(connection).outgoingDataStream

    /** The next request the app writes. */
    fun request(): ByteArray {
        UsbHost.until { requests.available() >= dataUByteArray.size }
        return ByteArray(dataUByteArray.size).also { requests.read(it) }
    }

    /** Sends the frame as one USB transfer: a count byte, then the bytes. */
    fun answer(frame: ByteArray) = shadowOf(connection).writeIncomingData(byteArrayOf(frame.size.toByte()) + frame)
}

/**
 * A valid frame: start FF F7, length byte at 9 = size - 2, big-endian checksum at 4..7 = the sum of
 * every other byte, end 7F FF. fill writes the fields at their offsets (Data.fromUBytes).
 */
fun frame(size: Int = 90, fill: UByteArray.() -> Unit = {}): ByteArray {
    val bytes = UByteArray(size)
    bytes.fill()
    bytes[0] = 0xFFu; bytes[1] = 0xF7u; bytes[9] = (size - 2).toUByte()
    bytes[size - 2] = 0x7Fu; bytes[size - 1] = 0xFFu
    val sum = bytes.indices.filter { it !in 4..7 }.sumOf { bytes[it].toUInt() }
    for (i in 0..3) bytes[4 + i] = (sum shr (24 - 8 * i)).toUByte()
    return bytes.toByteArray()
}

fun UByteArray.put16(index: Int, value: Int) {
    this[index] = (value shr 8).toUByte()
    this[index + 1] = value.toUByte()
}

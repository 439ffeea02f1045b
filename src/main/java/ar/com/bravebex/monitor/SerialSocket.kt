/*
 * Drives an open USB port and its connection. connect stores the listener, registers a receiver
 * for the disconnect broadcast and starts a thread that runs the read loop. That loop forwards
 * each non-empty chunk and ends at its first exception with a single onSerialIoError. disconnect
 * clears the listener before closing anything, so the error raised by closing the port reaches no
 * one. It must follow connect, since unregistering a receiver that was never registered throws.
 */
package ar.com.bravebex.monitor

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDeviceConnection
import android.os.Build
import com.hoho.android.usbserial.driver.UsbSerialPort
import java.io.IOException

/**
 * Owns an opened USB serial port. Its own thread reads the port and hands each chunk read to the
 * listener; a failed read, like the notification's Disconnect action, is reported as an I/O error.
 * Disconnecting closes the port.
 */
internal class SerialSocket(
    private val context: Context,
    private val usbConnection: UsbDeviceConnection,
    private val serialPort: UsbSerialPort?
) : Runnable {

    @Volatile
    private var listener: SerialListener? = null

    private val disconnectReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            listener?.onSerialIoError(IOException("background disconnect"))
        }
    }

    fun connect(listener: SerialListener) {
        this.listener = listener
        val filter = IntentFilter(INTENT_ACTION_DISCONNECT)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(disconnectReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(disconnectReceiver, filter)
        }
        // Each connect starts a new reader thread.
        Thread(this, "SerialSocket").start()
    }

    fun disconnect() {
        listener = null
        context.unregisterReceiver(disconnectReceiver)
        // An IOException while closing the port is ignored, so the USB connection below still gets
        // closed.
        try {
            serialPort?.close()
        } catch (ignored: IOException) {
        }
        usbConnection.close()
    }

    @Throws(IOException::class)
    fun write(data: ByteArray, timeout: Int) {
        (serialPort ?: throw IOException("not connected")).write(data, timeout)
    }

    override fun run() {
        val buffer = ByteArray(READ_BUFFER_SIZE)
        try {
            while (true) {
                // A timeout of 0 blocks until data arrives. If serialPort is null, `!!` throws,
                // and that exception is caught below and reported as an I/O error.
                val length = serialPort!!.read(buffer, 0)
                if (length > 0) {
                    // The buffer is reused on every pass, so each chunk goes out as its own copy
                    // of exactly `length` bytes.
                    listener?.onSerialRead(buffer.copyOf(length))
                }
            }
        } catch (e: Exception) {
            listener?.onSerialIoError(e)
        }
    }

    private companion object {
        const val READ_BUFFER_SIZE = 4096
    }
}

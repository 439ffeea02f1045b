/*
 * Keeps one SerialSocket for the app and relays its callbacks to a single listener. connect passes
 * this service to the socket as its listener, stores the socket, and enters the foreground with a
 * notification whose action broadcasts the disconnect intent. disconnect closes the socket, clears
 * the reference and leaves the foreground. The socket's callbacks come in on its reader thread and
 * are posted to the main looper, where they are dropped if the socket has been cleared by then.
 * write throws IOException while no socket is held.
 */
package ar.com.bravebex.monitor

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import java.io.IOException

/**
 * The bound service that keeps the USB serial link. It passes the socket's callbacks to the
 * attached listener on the main thread, and runs in the foreground while connected.
 */
class SerialService : Service(), SerialListener {

    /**
     * onBind returns this binder, so a client in the same process can cast the IBinder and call
     * getService to reach this instance directly.
     */
    inner class SerialBinder : Binder() {
        fun getService(): SerialService = this@SerialService
    }

    /**
     * Every callback to the listener is posted through this handler, so listener code runs on the
     * main thread whichever thread the socket calls from.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val binder = SerialBinder()
    @Volatile
    private var socket: SerialSocket? = null
    /**
     * Only one listener is kept: attach replaces the previous one, and nothing here clears it.
     */
    private var listener: SerialListener? = null

    override fun onBind(intent: Intent): IBinder = binder

    override fun onDestroy() {
        // Disconnecting first closes the port and unregisters the socket's receiver before the
        // service goes away.
        disconnect()
        super.onDestroy()
    }

    internal fun attach(listener: SerialListener) {
        this.listener = listener
    }

    internal fun connect(socket: SerialSocket) {
        // When connect runs on the main thread, a callback that the reader thread posts before the
        // socket is stored still reaches the listener, because the post cannot run until connect
        // returns.
        socket.connect(this)
        this.socket = socket
        startForeground(NOTIFY_MANAGER_START_FOREGROUND_SERVICE, createNotification())
    }

    fun disconnect() {
        // With no socket held, only the stopForeground step has an effect. Clearing the field also
        // silences any callbacks that are already queued.
        socket?.disconnect()
        socket = null
        // Passing true also removes the notification. The deprecated Boolean overload is kept,
        // with its warning suppressed.
        @Suppress("DEPRECATION")
        stopForeground(true)
    }

    /**
     * Converts the unsigned bytes to a ByteArray. The socket's own write can also throw.
     */
    @Throws(IOException::class)
    fun write(data: UByteArray, timeout: Int) {
        (socket ?: throw IOException("not connected")).write(data.toByteArray(), timeout)
    }

    private fun createNotification(): android.app.Notification {
        // Notification channels exist only from Android O, and the channel must be registered
        // before the notification is posted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(NOTIFICATION_CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW)
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // FLAG_IMMUTABLE exists from API 23; older versions get no flags.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        val openIntent = Intent().setClassName(this, INTENT_CLASS_MAIN_ACTIVITY)
            .setAction(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // setPackage limits the broadcast to this app, which is where SerialSocket registers its
        // receiver.
        val disconnectIntent = Intent(INTENT_ACTION_DISCONNECT).setPackage(packageName)
        return NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(getString(R.string.app_name))
            .setContentText(getString(R.string.connected))
            .setContentIntent(PendingIntent.getActivity(this, 1, openIntent, flags))
            .addAction(0, "Desconectar", PendingIntent.getBroadcast(this, 1, disconnectIntent, flags))
            .setOngoing(true)
            .build()
    }

    // The socket calls these on its reader thread; the listener gets them on the main thread, and
    // only while connected.
    override fun onSerialConnect() {
        // The socket is read when the post runs, not when it is queued. A disconnect in between
        // therefore suppresses delivery.
        mainHandler.post { if (socket != null) listener?.onSerialConnect() }
    }

    override fun onSerialConnectError(e: Exception) {
        mainHandler.post { if (socket != null) listener?.onSerialConnectError(e) }
    }

    override fun onSerialRead(data: ByteArray) {
        // The array is passed on as it is. SerialSocket hands over a fresh copy for each chunk, so
        // later reads do not overwrite it.
        mainHandler.post { if (socket != null) listener?.onSerialRead(data) }
    }

    override fun onSerialIoError(e: Exception) {
        mainHandler.post { if (socket != null) listener?.onSerialIoError(e) }
    }
}

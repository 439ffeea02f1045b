/*
 * Finds a USB serial device that matches fixed vendor and product ids, asks for permission if
 * needed, opens the port and hands a SerialSocket to a bound SerialService. It then works as a
 * poll loop: each request written through the service is answered by bytes that receive() gathers
 * into frames, and each end marker sends the next request. Complete frames are checked and decoded
 * by Data, then drawn on MainFragment on the main thread. Any read error, connect error or failed
 * write calls disconnect(), which resets the screen and runs initUSB() again.
 */
package ar.com.bravebex.monitor

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.Window
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.hoho.android.usbserial.driver.UsbSerialDriver
import com.hoho.android.usbserial.driver.UsbSerialPort
import com.hoho.android.usbserial.driver.UsbSerialProber

import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

import kotlin.system.exitProcess

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity(R.layout.activity_main), SerialListener {
    /**
     * Pending is set just before the port is opened, True only in onSerialConnect, and False at
     * the start of every disconnect.
     */
    enum class Connected { False, Pending, True }

    private var usbSerialPort: UsbSerialPort? = null
    private var service: SerialService? = null
    private var broadcastReceiver: BroadcastReceiver? = null
    /**
     * Frame being built across calls to receive(). It keeps bytes between reads so a frame split
     * over several reads still completes, and it is cleared at each start or end marker.
     */
    private var dataReceived : MutableList<UByte> = mutableListOf()
    /**
     * Stays null until the first packet is shown. After that it holds that packet's syncLost,
     * which is passed into the next Data.fromUBytes call.
     */
    private var lastSyncLost : UShort? = null
    private lateinit var mainFragment: MainFragment
    var connected: Connected = Connected.False
    /**
     * Stays true until the first service bind, so that bind is the only one that starts the
     * automatic connect.
     */
    private val initialStart = AtomicBoolean(true)

    /**
     * Holds what searchUSBDevices() found: the device, the index of the port to open and its
     * driver.
     */
    data class UsbItem(val device: UsbDevice, val port: Int, val driver: UsbSerialDriver)

    // INICIO MÉTODOS PRINCIPALES
    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)       //Workaround para quitar la barra superior
        super.onCreate(savedInstanceState)

        //Captura error de IO
        val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
        // Only an IOException with exactly this message is logged and dropped. Any other throwable
        // goes to the previous default handler, and if there was none the process exits with
        // status 2.
        Thread.setDefaultUncaughtExceptionHandler { t: Thread, e: Throwable ->
            if (e is IOException && e.localizedMessage == "Queueing USB request failed") {
                Log.d("MainActivity", "Disconnected from USB")
            } else {
                defaultUncaughtExceptionHandler?.uncaughtException(t, e) ?: exitProcess(2)
            }
        }
        
        // This call must come before registerReceiver because it assigns broadcastReceiver. The
        // registered object is the one created by this first call, and later initUSB calls only
        // reassign the field.
        initUSB()
        // Registered once here: initUSB runs again after each disconnect.
        val grantUsbFilter = IntentFilter(INTENT_ACTION_GRANT_USB)
        // From API 33 a receiver registered at runtime must state whether it is exported. Here it
        // is not, and the broadcast it waits for comes from this app's own PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(broadcastReceiver, grantUsbFilter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(broadcastReceiver, grantUsbFilter)
        }
    }

    private fun initUSB() {
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == INTENT_ACTION_GRANT_USB) {
                    // The permission answer is passed to connect as non-null, so connect reports a
                    // refusal with a toast instead of asking again.
                    val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                    val usbItem = searchUSBDevices()
                    if(usbItem != null) {
                        connect(granted, usbItem)
                    }
                }
            }
        }
        val usbItem = searchUSBDevices()
        // Bound once: after a disconnect the service stays bound with this activity attached.
        if(usbItem != null && service == null) {
            bindService(
                Intent(this, SerialService::class.java), object: ServiceConnection {
                    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                        service = (binder as SerialService.SerialBinder).getService()
                        service?.attach(this@MainActivity)
                        // The automatic connect runs only on the first service bind.
                        if(initialStart.get()) {
                            initialStart.set(false)
                            // A null permission argument lets connect request permission the first
                            // time. The result comes back through the broadcast receiver.
                            runOnUiThread { connect(null, usbItem) }
                        }
                    }
                    override fun onServiceDisconnected(name: ComponentName?) {
                        service = null
                    }
                },
                Context.BIND_AUTO_CREATE
           )
        }
        // A new fragment is created on each call and replaces whatever is in the container. From
        // then on, the visibility checks and screen updates go to this new instance.
        mainFragment = MainFragment()

        supportFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.fragment_container_view, mainFragment, null)
            .commit()
    }

    /**
     * The back stack entry makes Back bring the previous fragment back. While settings are shown,
     * mainFragment.isVisible is false, so incoming data is not drawn.
     */
    public fun goToSettings() {
        supportFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.fragment_container_view, SettingsFragment::class.java, null)
            .addToBackStack(null)       //retira el último fragment para volver a mostrar el fragment anterior
            .commit()
    }

    /**
     * Returns the first device whose vendor id is 0x0403 and whose product id is one of the two
     * listed, always with port index 0. Every device is probed before its ids are checked, and the
     * result is null when nothing matches.
     */
    private fun searchUSBDevices() : UsbItem? {
        val usbDefaultProber = UsbSerialProber.getDefaultProber()
        val usbManager = getSystemService(USB_SERVICE) as UsbManager
        for (v in usbManager.deviceList.values) {
            val driver = usbDefaultProber.probeDevice(v)
            if (v.vendorId == 0x0403 && listOf(24577, 24597).contains(v.productId)) {
                return UsbItem(v, driver.ports.indices.first, driver)
            }
        }
        return null
    }

    /**
     * * * * SerialService * * *
     */
    private fun connect(permissionGranted: Boolean?, usbItem: UsbItem) {
        // Looks the device up again by deviceId in the current device list, so a device unplugged
        // since the search ends here with a toast.
        val usbManager = getSystemService(Context.USB_SERVICE) as UsbManager
        var device: UsbDevice? = null
        for (v in usbManager.deviceList.values) {
            if (v.deviceId == usbItem.device.deviceId) {
                device = v
            }
        }

        if (device == null) {
            Toast.makeText(this, "No se encontró el dispositivo", Toast.LENGTH_LONG).show()
            return
        }
        val driver = UsbSerialProber.getDefaultProber().probeDevice(device)
        if (driver == null) {
            Toast.makeText(this, "No se encontró driver para el dispositivo", Toast.LENGTH_LONG).show()
            return
        }
        if (driver.ports.size <= usbItem.port) {
            Toast.makeText(this, "No hay puertos disponibles en el dispositivo", Toast.LENGTH_LONG).show()
            return
        }
        usbSerialPort = driver.ports[usbItem.port]
        val usbConnection = usbManager.openDevice(driver.device)
        // Permission is asked for only when opening failed, no answer has come yet and permission
        // is not held. The method then returns, and the broadcast receiver calls it again once the
        // user answers.
        if (usbConnection == null && permissionGranted == null && !usbManager.hasPermission(driver.device)) {
            // FLAG_IMMUTABLE exists from API 23. FLAG_UPDATE_CURRENT with request code 0 reuses
            // the same PendingIntent on repeated requests.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            val usbPermissionIntent = PendingIntent.getBroadcast(this, 0, Intent(INTENT_ACTION_GRANT_USB), flags)
            usbManager.requestPermission(driver.device, usbPermissionIntent)
            return
        }
        if (usbConnection == null) {
            if (!usbManager.hasPermission(driver.device)) {
                Toast.makeText(this, "Falló la conexión: permiso denegado", Toast.LENGTH_LONG).show()
            } else {
                Toast.makeText(this, "Falló la conexión: falló la apertura", Toast.LENGTH_LONG).show()
            }
            return
        }

        connected = Connected.Pending
        try {
            usbSerialPort?.open(usbConnection)
            // Sets 8 data bits, one stop bit and no parity.
            usbSerialPort?.setParameters(BAUD_RATE, 8, UsbSerialPort.STOPBITS_1, UsbSerialPort.PARITY_NONE)
            val socket = SerialSocket(applicationContext, usbConnection, usbSerialPort)
            service?.connect(socket)
            // Marks the link True and sends the first request, which starts the request and answer
            // loop.
            onSerialConnect()
        } catch (e: Exception) {
            // On any failure while opening or configuring, the connection is closed and the error
            // path calls disconnect.
            usbConnection.close()
            onSerialConnectError(e)
        }
    }

    private fun disconnect() {
        connected = Connected.False
        service!!.disconnect()
        usbSerialPort = null

        // resetValuesOnScreen is called only while the fragment is shown. Otherwise the values are
        // cleared anyway when initUSB swaps in a new fragment.
        if(mainFragment.isVisible) {
            mainFragment.resetValuesOnScreen()
        }

        // initUSB searches again, and puts a new MainFragment in place of the old one.
        initUSB()
    }

    @Synchronized
    private fun receive(data: ByteArray) {
        // Reinterprets the signed bytes as unsigned without changing their bits, so the
        // comparisons with 0xFF, 0xF7 and 0x7F work.
        val receivedBytes = data.copyOf().asUByteArray()
        receivedBytes.forEachIndexed  { i, x ->
            if(x == 0xFFu.toUByte() && i < receivedBytes.lastIndex && receivedBytes[i + 1] == 0xf7.toUByte()) {   // (byte) inicio = ff f7
                if(dataReceived.isNotEmpty()) {
                    // Bytes gathered before a start marker, such as a partial frame, are discarded
                    // here.
                    dataReceived.clear()
                }
                dataReceived.add(x)
            }
            else if(x == 0xFFu.toUByte() && i > 0 && receivedBytes[i - 1] == 0x7fu.toUByte()) { // (byte) fin = 7f ff
                dataReceived.add(x)
                if(isDataReceivedValid()) {
                    val packetReceived = Data.fromUBytes(dataReceived.toUByteArray(), lastSyncLost)
                    if(packetReceived != null) {
                        showDataOnScreen(packetReceived)
                    }
                }
                dataReceived.clear()
                // The next request is sent after every end marker, even when the frame failed the
                // check, so polling goes on.
                getData()
            } else {
                dataReceived.add(x)
            }
        }
    }

    // FIN MÉTODOS PRINCIPALES
    // INICIO MÉTODOS PRIVADOS AUXILIARES
    private fun isDataReceivedValid() : Boolean {
        return Data.isValidData(dataReceived.toUByteArray())
    }

    private fun showDataOnScreen(packetToShow : Data) {
        // Drawing is posted to the main thread. lastSyncLost is updated at once on the calling
        // thread, so the next decode sees it even before the drawing runs.
        GlobalScope.launch(Dispatchers.Main) {
            if(mainFragment.isVisible) {
                mainFragment.showDataOnScreen(packetToShow)
            }
        }
        lastSyncLost = packetToShow.syncLost
    }

    private fun getData() {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // Writes a copy of dataUByteArray, waiting up to DEFAULT_WRITE_WAIT_TIME_MILLIS,
                // on the IO dispatcher so the reading thread is not blocked.
                service?.write(dataUByteArray.copyOf(), DEFAULT_WRITE_WAIT_TIME_MILLIS)
            } catch (e: IOException) {
                // A failed write is treated as a lost connection, ended on the main thread, which
                // alone may touch the views.
                runOnUiThread {
                    disconnect()
                    if(mainFragment.isVisible) {
                        mainFragment.showDisconnected()
                    }
                }
            }
        }
    }

    /**
     * * * * SerialListener * * *
     */
    override fun onSerialConnect() {
        connected = Connected.True
        // Called directly from connect, so this already runs on the main thread.
        mainFragment.showConnected()
        getData()
    }

    override fun onSerialConnectError(e: Exception) {
        if(mainFragment.isVisible) {
            mainFragment.showDisconnected()
        }
        // The screen is marked disconnected before disconnect replaces the fragment through
        // initUSB.
        disconnect()
    }

    override fun onSerialRead(data: ByteArray) {
        if (data != null) {
            receive(data)
        }
    }

    /**
     * A read error ends the link in the same way as a connect error: the screen is marked
     * disconnected, then disconnect resets and searches again.
     */
    override fun onSerialIoError(e: Exception) {
        if(mainFragment.isVisible) {
            mainFragment.showDisconnected()
        }
        disconnect()
    }
    // FIN MÉTODOS PRIVADOS AUXILIARES
}

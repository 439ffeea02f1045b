/*
 * Displays live engine readings from Data on a dashboard and flags values that cross user-set
 * thresholds. onStart reloads the thresholds and unit choices from Settings into fields.
 * showDataOnScreen then formats each reading in the chosen unit, feeds the gauges and progress
 * bars, and runs processAlerts. Each alert recolors a value and its unit label between the alert
 * color and white, toggles a gauge's alert mode, or raises the shared alarm dialog, with
 * per-sensor latches that limit a dialog to once per fault episode. showDisconnected zeroes the
 * screen through resetValuesOnScreen, which also runs every alert with neutral inputs so colors
 * and latches return to rest.
 */
package ar.com.bravebex.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import ar.com.bravebex.monitor.databinding.FragmentMainBinding
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt

class MainFragment : Fragment() {

    /**
     * Set in onCreateView and read by every method that touches the screen; because it is
     * lateinit, calling showDataOnScreen or resetValuesOnScreen before the view is inflated
     * throws.
     */
    private lateinit var binding: FragmentMainBinding

    /**
     * Thresholds are loaded from Settings in onStart. While one is null, its check in the matching
     * alert method is skipped and that value's color is left as it was.
     */
    private var rpmAlarm: Int? = null

    private var oilAlarm: Float? = null
    private var fuelAlarm: Float? = null
    private var tempAlarm: Float? = null
    private var batteryAlarm: Float? = null

    private var tpsAlarm: Int? = null

    private var turboAlarm: Float? = null

    /**
     * These default to true and are overwritten in onStart. showDataOnScreen and the alert methods
     * read them to pick both the displayed unit and how a reading is compared with its threshold.
     */
    private var pressureUnitPsi: Boolean = true
    private var temperatureUnitC: Boolean = true
    private var speedUnitKmh: Boolean = true
    private var oxygenUnitAfr: Boolean = true
    private var syncLostAlertEnabled: Boolean = true

    /**
     * Latches for the dialog alerts. Each is set when a dialog is shown for a nonzero state and
     * cleared only when that state returns to zero, so a lasting fault raises the dialog once
     * rather than on every frame.
     */
    private val isOilAlertShown = AtomicBoolean(false)
    private val isFuelAlertShown = AtomicBoolean(false)
    private val isTempAlertShown = AtomicBoolean(false)
    private val isBatteryAlertShown = AtomicBoolean(false)
    private val isProbeAlertShown = AtomicBoolean(false)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tapping the clock background applies full-screen mode again.
        binding.mainClockBackground.setOnClickListener { showFullScreen() }

        // Navigation is handed to MainActivity; the cast throws if the fragment is hosted by any
        // other activity type.
        binding.settings.setOnClickListener {
            (requireActivity() as MainActivity).goToSettings()
        }
    }

    /**
     * A null Data is ignored, leaving the previous readings on screen. Text is written first, then
     * the clock views and progress bars are updated, and processAlerts runs last so the alert
     * colors apply to the freshly written values.
     */
    fun showDataOnScreen(data: Data?) {
        data?.let {
            binding.apply {
                injector.text = it.injectorValue.toString()
                dLogger.text = it.dLoggerValue.toString()
                // AFR is shown with one decimal; otherwise the value goes through afrToLambda and
                // is shown with two decimals, and onStart makes lambdaUnit visible in that mode.
                afr.text = if (oxygenUnitAfr) {
                    "%.1f".format(it.afrValue)
                } else {
                    "%.2f".format(afrToLambda(it.afrValue))
                }
                turbo.text = "%.2f".format(it.turboValue)

                tps.text = it.tpsValue.toString()
                kmh.text = if (speedUnitKmh) {
                    it.kmhValue.toString()
                } else {
                    kmhToMh(it.kmhValue).toString()
                }
                rpm.text = it.rpmValue.toString()

                gear.text = it.gearValue.toString()

                // With psi selected, the reading goes through barToPsi and is shown by its default
                // toString; otherwise it is shown with one decimal.
                gas.text = if (pressureUnitPsi) barToPsi(it.gasValue).toString() else "%.1f".format(it.gasValue)
                oil.text = if (pressureUnitPsi) barToPsi(it.oilValue).toString() else "%.1f".format(it.oilValue)

                batteryLevel.text = it.batteryValue.toString()

                // The reading is rounded to a whole number, after celsiusToFahrenheit when Celsius
                // is not selected; for example, 89.6 shows as 90.
                temperature.text = if (temperatureUnitC) it.temperatureValue.roundToInt().toString() else celsiusToFahrenheit(it.temperatureValue).roundToInt().toString()

                // The tachometer takes hundreds of rpm, so 6500 rpm becomes 65.0.
                clockView.rpmBy100 = it.rpmValue / 100f
                injectorProgress.progress = it.injectorValue
                dLoggerProgress.progress = it.dLoggerValue

                leftClockView.tps = it.tpsValue.toFloat()
                rightClockView.turbo = it.turboValue
            }

            processAlerts(it)
        }
    }

    fun resetValuesOnScreen() {
        binding.apply {
            injector.text = "0"
            dLogger.text = "0"
            afr.text = "0.0"
            turbo.text = "0.00"

            tps.text = "0"
            kmh.text = "0"
            rpm.text = "0"

            gear.text = "0"

            gas.text = "0"
            oil.text = "0"

            batteryLevel.text = "0"

            temperature.text = "0.0"

            clockView.rpmBy100 = 0f
            injectorProgress.progress = 0
            dLoggerProgress.progress = 0

            leftClockView.tps = 0f
            rightClockView.turbo = -1f
        }

        // Running every alert with zero readings and zero state clears the dialog latches,
        // re-evaluates the colors as if each value were zero, and raises nothing from syncAlert.
        // rpmAlert(0) hides the shift indicator unless the rpm threshold is 100 or less.
        oilPressureAlert(0f, 0U.toUByte())
        fuelPressureAlert(0f, 0U.toUByte())
        temperatureAlert(0f, 0U.toUByte())
        batteryLevelAlert(0f, 0U.toUByte())
        probeAlert(0U.toUByte())
        tpsAlert(0)
        turboAlert(0f)
        rpmAlert(0)
        injectorAlert(0)
        dLoggerAlert(0)
        syncAlert(false)
    }

    fun showConnected() {
        binding.connectionStatus.setImageResource(R.drawable.ic_baseline_power_24)
    }

    fun showDisconnected() {
        // The display is zeroed first so stale readings and alert colors do not linger while
        // disconnected.
        resetValuesOnScreen()
        binding.connectionStatus.setImageResource(R.drawable.ic_baseline_power_off_24)
    }

    /**
     * Called once per frame. Oil, fuel, temperature, battery, probe and sync can raise the dialog;
     * the other alerts only recolor text or toggle gauge modes.
     */
    private fun processAlerts(result: Data) {
        oilPressureAlert(result.oilValue, result.alerts.oilPressureState)
        fuelPressureAlert(result.gasValue, result.alerts.fuelPressureState)
        temperatureAlert(result.temperatureValue, result.alerts.temperatureState)
        batteryLevelAlert(result.batteryValue, result.alerts.batteryState)
        probeAlert(result.alerts.oxygenState)
        tpsAlert(result.tpsValue)
        turboAlert(result.turboValue)
        rpmAlert(result.rpmValue)
        injectorAlert(result.injectorValue)
        dLoggerAlert(result.dLoggerValue)
        syncAlert(result.alerts.syncLost)
    }

    /**
     * The shift indicator shows once rpm is within 100 of the threshold. Any rpm that fails the
     * first test also passes the second, so otherwise it hides. With a threshold of 6000, a
     * reading of 5900 shows it and 5899 hides it.
     */
    private fun rpmAlert(rpm: Int) {
        rpmAlarm?.let { localRpmAlarm ->
            if (rpm + 100 >= localRpmAlarm) {
                if (binding.shift.visibility != View.VISIBLE) {
                    binding.shift.visibility = View.VISIBLE
                }
            } else if (rpm - 100 <= localRpmAlarm) {
                if (binding.shift.visibility == View.VISIBLE) {
                    binding.shift.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun oilPressureAlert(oilValue: Float, state: UByte) {
        // State 1 selects the high-pressure message and any other nonzero state the low-pressure
        // one. The latch blocks repeats until the state drops back to zero.
        if (state > 0U) {
            if (!isOilAlertShown.get()) {
                showAlert(if (state == 1U.toUByte()) "Presión de aceite Alta" else "Presión de aceite Baja")
                isOilAlertShown.set(true)
            }
        } else {
            if (isOilAlertShown.get()) isOilAlertShown.set(false)
        }

        // In psi mode, both the converted reading and the raw bar reading are compared with the
        // threshold, and either one exceeding it selects the alert color. In bar mode only the raw
        // reading counts.
        oilAlarm?.let { localOilAlarm ->
            if ((pressureUnitPsi && barToPsi(oilValue) > localOilAlarm) || oilValue > localOilAlarm) {
                binding.apply {
                    oil.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                    oilUnits.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                }
            } else {
                binding.apply {
                    oil.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                    oilUnits.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                }
            }
        }
    }

    /**
     * Uses the same latch, state-to-message mapping and psi-or-raw comparison as the oil alert,
     * applied to fuelAlarm and the gas text.
     */
    private fun fuelPressureAlert(fuelValue: Float, state: UByte) {
        if (state > 0U) {
            if (!isFuelAlertShown.get()) {
                showAlert(if (state == 1U.toUByte()) "Presión de Combustible Alta" else "Presión de Combustible Baja")
                isFuelAlertShown.set(true)
            }
        } else {
            if (isFuelAlertShown.get()) isFuelAlertShown.set(false)
        }

        fuelAlarm?.let { localFuelAlarm ->
            if ((pressureUnitPsi && barToPsi(fuelValue) > localFuelAlarm) || fuelValue > localFuelAlarm) {
                binding.apply {
                    gas.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                    gasUnits.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                }
            } else {
                binding.apply {
                    gas.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                    gasUnits.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                }
            }
        }
    }

    /**
     * Uses the same latch scheme. In Fahrenheit mode the converted value is compared with the
     * threshold, and in either mode the raw reading is compared as well.
     */
    private fun temperatureAlert(tempValue: Float, state: UByte) {
        if (state > 0U) {
            if (!isTempAlertShown.get()) {
                showAlert(if (state == 1U.toUByte()) "Temperatura de Motor Alta" else "Temperatura de Motor Baja")
                isTempAlertShown.set(true)
            }
        } else {
            if (isTempAlertShown.get()) isTempAlertShown.set(false)
        }

        tempAlarm?.let { localTempAlarm ->
            if ((!temperatureUnitC && celsiusToFahrenheit(tempValue) > localTempAlarm) || tempValue > localTempAlarm) {
                binding.apply {
                    temperature.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                    temperatureUnits.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                }
            } else {
                binding.apply {
                    temperature.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                    temperatureUnits.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                }
            }
        }
    }

    /**
     * Uses the same latch scheme; the raw reading is compared with the threshold without any unit
     * conversion.
     */
    private fun batteryLevelAlert(batteryValue: Float, state: UByte) {
        if (state > 0U) {
            if (!isBatteryAlertShown.get()) {
                showAlert(if (state == 1U.toUByte()) "Batería Alta" else "Batería Baja")
                isBatteryAlertShown.set(true)
            }
        } else {
            if (isBatteryAlertShown.get()) isBatteryAlertShown.set(false)
        }
        batteryAlarm?.let { localBatteryAlarm ->
            if (batteryValue > localBatteryAlarm) {
                binding.apply {
                    batteryLevel.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                    batteryLevelUnits.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                }
            } else {
                binding.apply {
                    batteryLevel.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                    batteryLevelUnits.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                }
            }
        }
    }

    /**
     * Dialog only: state 1 selects one probe message and any other nonzero state the other; there
     * is no threshold or recoloring.
     */
    private fun probeAlert(state: UByte) {
        if (state > 0U) {
            if (!isProbeAlertShown.get()) {
                showAlert(if (state == 1U.toUByte()) "Sonda Pobre" else "Sonda Rica")
                isProbeAlertShown.set(true)
            }
        } else {
            if (isProbeAlertShown.get()) isProbeAlertShown.set(false)
        }
    }

    /**
     * Besides recoloring, this switches the left gauge into alert mode. The test is strictly
     * greater, so a reading equal to the threshold stays white.
     */
    private fun tpsAlert(tps: Int) {
        tpsAlarm?.let { localTpsAlarm ->
            if (tps > localTpsAlarm) {
                binding.apply {
                    this.tps.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                    tpsUnits.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                    leftClockView.inAlertMode = true
                }
            } else {
                binding.apply {
                    this.tps.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                    tpsUnits.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                    leftClockView.inAlertMode = false
                }
            }
        }
    }

    /**
     * Follows the same pattern for the right gauge, comparing the raw value with no unit
     * conversion.
     */
    private fun turboAlert(turbo: Float) {
        turboAlarm?.let { localTurboAlarm ->
            if (turbo > localTurboAlarm) {
                binding.apply {
                    this.turbo.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                    turboUnits.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                    rightClockView.inAlertMode = true
                }
            } else {
                binding.apply {
                    this.turbo.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                    turboUnits.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                    rightClockView.inAlertMode = false
                }
            }
        }
    }

    /**
     * The threshold is the fixed DEFAULT_INJECTOR_RED_ZONE and is not read from settings. Above
     * it, the progress bar also switches to the alert drawable.
     */
    private fun injectorAlert(injector: Int) {
        // The test is strictly greater, so a reading equal to the red zone keeps the normal
        // colors. The drawable is fetched from resources again on every call.
        if (injector > DEFAULT_INJECTOR_RED_ZONE) {
            binding.apply {
                this.injector.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                injectorUnits.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                injectorProgress.progressDrawable = ResourcesCompat.getDrawable(resources, R.drawable.alert_progress_bar, null)
            }
        } else {
            binding.apply {
                this.injector.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                injectorUnits.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                injectorProgress.progressDrawable = ResourcesCompat.getDrawable(resources, R.drawable.progress_bar, null)
            }
        }
    }

    /**
     * Same fixed threshold, DEFAULT_D_LOGGER_RED_ZONE, and drawable swap as the injector.
     */
    private fun dLoggerAlert(dLogger: Int) {
        if (dLogger > DEFAULT_D_LOGGER_RED_ZONE) {
            binding.apply {
                this.dLogger.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                dLoggerUnits.setTextColor(ResourcesCompat.getColor(resources, R.color.alert, null))
                dLoggerProgress.progressDrawable = ResourcesCompat.getDrawable(resources, R.drawable.alert_progress_bar, null)
            }
        } else {
            binding.apply {
                this.dLogger.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                dLoggerUnits.setTextColor(ResourcesCompat.getColor(resources, android.R.color.white, null))
                dLoggerProgress.progressDrawable = ResourcesCompat.getDrawable(resources, R.drawable.progress_bar, null)
            }
        }
    }

    /**
     * Not latched: while syncLost stays true and the alert is enabled, every frame calls showAlert
     * again, so the dialog reappears even after it is dismissed.
     */
    private fun syncAlert(syncLost: Boolean) {
        if (syncLostAlertEnabled && syncLost) {
            showAlert("Sincronismo de datos perdido")
        }
    }

    /**
     * Runs on each return to this screen, so threshold and unit changes made in settings take
     * effect when coming back. The shift indicator starts hidden, and the connected icon is set
     * only if the activity already reports a connection.
     */
    override fun onStart() {
        super.onStart()

        binding.shift.visibility = View.INVISIBLE
        // A new Settings is built from the context on each start; its values are copied into the
        // fields that the per-frame methods read.
        val localSettings = Settings(requireContext())

        rpmAlarm = localSettings.getRpmRedZone()

        oilAlarm = localSettings.getOilRedZone()
        fuelAlarm = localSettings.getFuelRedZone()
        tempAlarm = localSettings.getTempRedZone()
        batteryAlarm = localSettings.getBatteryRedZone()

        tpsAlarm = localSettings.getTpsRedZone()
        turboAlarm = localSettings.getTurboRedZone()

        pressureUnitPsi = localSettings.isPressureUnitPsi()
        if (pressureUnitPsi) {
            binding.oilUnits.text = getString(R.string.psi)
            binding.gasUnits.text = getString(R.string.psi)
        } else {
            binding.oilUnits.text = getString(R.string.bar)
            binding.gasUnits.text = getString(R.string.bar)
        }
        temperatureUnitC = localSettings.isTemperatureUnitCelsius()
        binding.temperatureUnits.text = if (temperatureUnitC) {
            getString(R.string.c)
        } else {
            getString(R.string.f)
        }
        speedUnitKmh = localSettings.isSpeedUnitKmh()
        binding.kmhUnits.text = if (speedUnitKmh) {
            getString(R.string.km_h)
        } else {
            getString(R.string.m_h)
        }
        oxygenUnitAfr = localSettings.isOxygenUnitAfr()
        // The lambda label appears only when AFR is not selected, matching the two-decimal lambda
        // formatting in showDataOnScreen.
        binding.lambdaUnit.visibility = if (oxygenUnitAfr) View.GONE else View.VISIBLE

        syncLostAlertEnabled = localSettings.isSyncLostAlertEnabled()

        showFullScreen()

        if ((requireActivity() as MainActivity).connected == MainActivity.Connected.True) {
            showConnected()
        }
    }

    /**
     * Hides the status and navigation bars while keeping the layout stable. It is called from
     * onStart and from taps on the clock background, so a tap hides the bars again once the system
     * has shown them.
     */
    private fun showFullScreen() {
        requireActivity().window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    /**
     * All dialog alerts share one layout, so a new alert replaces the message of one still open,
     * and within one frame the last alert called wins. OK only hides the layout and leaves the
     * latches alone, so a latched fault does not reappear until its state clears and rises again.
     */
    private fun showAlert(message: String) {
        binding.dialogAlarmLayout.apply {
            alarmMessage.text = message
            alarmOk.setOnClickListener { root.visibility = View.GONE }
            root.visibility = View.VISIBLE
        }
    }

}

/*
 * Shows the monitor's unit choices and alert thresholds and saves them from a toolbar menu. When
 * the view is created it reads each stored value from a Settings object, checks the matching radio
 * buttons and fills each threshold spinner with whole numbers in the current unit. The temperature
 * and pressure radio buttons rebuild their spinner lists in place and convert the selected value.
 * The unit label text records which unit is currently listed. Nothing is written until the save
 * item is tapped, which stores every choice and leaves the screen, and the system bars are hidden
 * on resume and on a tap on the container.
 */
package ar.com.bravebex.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import ar.com.bravebex.monitor.databinding.FragmentSettingsBinding
import kotlin.math.roundToInt

class SettingsFragment : Fragment() {

    /**
     * Assigned in onCreateView; every later method reaches the views through it.
     */
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Assigned in onViewCreated; the save branch of onOptionsItemSelected reads it, so it must be
     * set before that item can be tapped.
     */
    private lateinit var settings: Settings

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // invoked, so neither the save item nor the up arrow would respond.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.settings, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow enabled in onViewCreated arrives with this id, and it leaves without
            // saving anything.
            android.R.id.home -> {
                requireActivity().onBackPressed()
                true
            }
            R.id.menu_save -> {
                // Save temperature unit
                val newTempUnitIsCelsius = binding.tempOptions.checkedRadioButtonId == binding.tempCelsius.id
                // The flag is true only when the Celsius button is checked and false in any other
                // state, including none checked; each unit below follows the same rule.
                settings.saveTemperatureUnit(newTempUnitIsCelsius)

                // Save pressure unit
                settings.savePressureUnits(binding.pressureOptions.checkedRadioButtonId == binding.pressurePsi.id)

                // Save speed unit
                settings.saveSpeedUnits(binding.speedUnitOptions.checkedRadioButtonId == binding.speedUnitKmh.id)

                // Save oxygen unit
                settings.saveOxygenUnits(binding.oxygenUnitOptions.checkedRadioButtonId == binding.oxygenUnitAfr.id)

                // Save alert values
                val newRpm = binding.rpmSpinner.selectedItem as? Int
                // as? Int gives null when the spinner has no selection, so that threshold keeps
                // its stored value. Each value is in the unit shown on screen, which matches the
                // unit saved just above.
                newRpm?.let { settings.saveRpmRedZone(it) }
                val newOilPressure = binding.oilPressureSpinner.selectedItem as? Int
                newOilPressure?.let { settings.saveOilRedZone(it) }
                val newFuelPressure = binding.fuelPressureSpinner.selectedItem as? Int
                newFuelPressure?.let { settings.saveFuelRedZone(it) }
                val newTemp = binding.temperatureSpinner.selectedItem as? Int
                // Temperature, battery and turbo thresholds are stored as floats; the other
                // thresholds are stored as integers.
                newTemp?.let { settings.saveTempRedZone(it.toFloat()) }
                val newBattery = binding.batteryLevelSpinner.selectedItem as? Int
                newBattery?.let { settings.saveBatteryRedZone(it.toFloat()) }
                val newTps = binding.tpsSpinner.selectedItem as? Int
                newTps?.let { settings.saveTpsRedZone(it) }
                val newTurbo = binding.turboSpinner.selectedItem as? Int
                newTurbo?.let { settings.saveTurboRedZone(it.toFloat()) }

                // Save sync lost alert
                val newSyncLostAlertState = binding.syncLostOptions.checkedRadioButtonId == binding.syncLostEnabled.id
                settings.saveSyncLostAlert(newSyncLostAlertState)

                // The screen is left only after every value above has been written.
                requireActivity().onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new Settings is built each time the view is created, so the screen starts from the
        // stored values.
        settings = Settings(requireContext())
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayShowTitleEnabled(false)
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Update adapters
        if (settings.isPressureUnitPsi()) binding.oilPressureUnit.setText(R.string.psi) else binding.oilPressureUnit.setText(R.string.bar)
        // The list starts in the stored pressure unit, either 0 to barToPsi(25f) in psi or 0 to 25
        // in bar, with one entry per whole unit. The adapters are built before the click listeners
        // below, which capture and refill them.
        var oilPressureList = if (settings.isPressureUnitPsi()) (0..barToPsi(25f)).toList() else (0..25).toList()
        val oilPressureAdapter = ArrayAdapter(requireContext(), R.layout.list_item_spinner_drop_down, oilPressureList)
        oilPressureAdapter.setDropDownViewResource(R.layout.list_item_spinner)

        if (settings.isPressureUnitPsi()) binding.fuelPressureUnit.setText(R.string.psi) else binding.fuelPressureUnit.setText(R.string.bar)
        var fuelPressureList = if (settings.isPressureUnitPsi()) (0..barToPsi(25f)).toList() else (0..25).toList()
        val fuelPressureAdapter = ArrayAdapter(requireContext(), R.layout.list_item_spinner_drop_down, fuelPressureList)
        fuelPressureAdapter.setDropDownViewResource(R.layout.list_item_spinner)

        if (settings.isTemperatureUnitCelsius()) binding.temperatureUnit.setText(R.string.c) else binding.temperatureUnit.setText(R.string.f)
        // The Fahrenheit bounds are 0 and 120 degrees Celsius converted and rounded to the nearest
        // integer, so both lists cover the same span.
        var temperatureList = if (settings.isTemperatureUnitCelsius()) (0..120).toList() else ((celsiusToFahrenheit(0f).roundToInt())..(celsiusToFahrenheit(120f).roundToInt())).toList()
        val temperatureAdapter = ArrayAdapter(requireContext(), R.layout.list_item_spinner_drop_down, temperatureList)
        temperatureAdapter.setDropDownViewResource(R.layout.list_item_spinner)

        // Select active settings
        binding.tempCelsius.isChecked = settings.isTemperatureUnitCelsius()
        // The label, not the radio state, tells which list is loaded. Tapping the other unit
        // clears the adapter, refills it and maps the old selection into the new list.
        binding.tempCelsius.setOnClickListener {
            // A tap on the unit already shown leaves the value as it is.
            if (binding.temperatureUnit.text.toString() == getString(R.string.c)) return@setOnClickListener
            binding.temperatureUnit.setText(R.string.c)
            // The cast assumes the spinner has a selection, and the value is in Fahrenheit because
            // the label said so.
            val currentValue = binding.temperatureSpinner.selectedItem as Int
            temperatureAdapter.clear()
            temperatureAdapter.addAll((0..120).toList())
            // The converted value is rounded and then located with indexOf; in the Celsius list
            // each value equals its index, so 25 lands at position 25.
            binding.temperatureSpinner.setSelection((0..120).toList().indexOf(fahrenheitToCelsius(currentValue.toFloat()).roundToInt()))
        }
        binding.tempFahrenheit.isChecked = !settings.isTemperatureUnitCelsius()
        binding.tempFahrenheit.setOnClickListener {
            if (binding.temperatureUnit.text.toString() == getString(R.string.f)) return@setOnClickListener
            binding.temperatureUnit.setText(R.string.f)
            val currentValue = binding.temperatureSpinner.selectedItem as Int
            temperatureAdapter.clear()
            temperatureAdapter.addAll(((celsiusToFahrenheit(0f).roundToInt())..(celsiusToFahrenheit(120f).roundToInt())).toList())
            // This is the same mapping in the other direction: the Celsius value is converted,
            // rounded and looked up in the Fahrenheit range.
            binding.temperatureSpinner.setSelection((celsiusToFahrenheit(0f).roundToInt()..celsiusToFahrenheit(120f).roundToInt()).toList().indexOf(celsiusToFahrenheit(currentValue.toFloat()).roundToInt()))
        }

        binding.pressureBar.isChecked = !settings.isPressureUnitPsi()
        binding.pressureBar.setOnClickListener {
            // Only the oil label is checked, but oil and fuel are switched together, so both
            // labels always name the same unit.
            if (binding.oilPressureUnit.text.toString() == getString(R.string.bar)) return@setOnClickListener
            binding.oilPressureUnit.setText(R.string.bar)
            // A missing selection falls back to 0. toInt drops the fraction instead of rounding,
            // so a value that converts to 2.9 bar selects 2.
            val currentOilVal = binding.oilPressureSpinner.selectedItem as? Int ?: 0
            oilPressureAdapter.clear()
            oilPressureAdapter.addAll((0..25).toList())
            binding.oilPressureSpinner.setSelection((0..25).toList().indexOf(psiToBar(currentOilVal.toFloat()).toInt()))
            binding.fuelPressureUnit.setText(R.string.bar)
            val currentFuelVal = binding.fuelPressureSpinner.selectedItem as? Int ?: 0
            fuelPressureAdapter.clear()
            fuelPressureAdapter.addAll((0..25).toList())
            binding.fuelPressureSpinner.setSelection((0..25).toList().indexOf(psiToBar(currentFuelVal.toFloat()).toInt()))
        }
        binding.pressurePsi.isChecked = settings.isPressureUnitPsi()
        binding.pressurePsi.setOnClickListener {
            if (binding.oilPressureUnit.text.toString() == getString(R.string.psi)) return@setOnClickListener
            binding.oilPressureUnit.setText(R.string.psi)
            val currentOilVal = binding.oilPressureSpinner.selectedItem as? Int ?: 0
            oilPressureAdapter.clear()
            oilPressureAdapter.addAll((0..barToPsi(25f)).toList())
            // The converted psi value is truncated by toInt; the list starts at 0, so each number
            // equals its position.
            binding.oilPressureSpinner.setSelection((0..barToPsi(25f)).toList().indexOf(barToPsi(currentOilVal.toFloat()).toInt()))
            binding.fuelPressureUnit.setText(R.string.psi)
            val currentFuelVal = binding.fuelPressureSpinner.selectedItem as? Int ?: 0
            fuelPressureAdapter.clear()
            fuelPressureAdapter.addAll((0..barToPsi(25f)).toList())
            binding.fuelPressureSpinner.setSelection((0..barToPsi(25f)).toList().indexOf(barToPsi(currentFuelVal.toFloat()).toInt()))
        }

        // Speed and oxygen units have no spinner list to rebuild, so only their radio state is
        // set.
        binding.speedUnitKmh.isChecked = settings.isSpeedUnitKmh()
        binding.speedUnitMph.isChecked = !settings.isSpeedUnitKmh()

        binding.oxygenUnitAfr.isChecked = settings.isOxygenUnitAfr()
        binding.oxygenUnitLambda.isChecked = !settings.isOxygenUnitAfr()

        // Create list of alert values
        val rpmList = (0..10_000).step(100).toList()
        val rpmAdapter = ArrayAdapter(requireContext(), R.layout.list_item_spinner_drop_down, rpmList)
        rpmAdapter.setDropDownViewResource(R.layout.list_item_spinner)
        binding.rpmSpinner.adapter = rpmAdapter
        binding.rpmSpinner.setSelection(rpmList.indexOf(settings.getRpmRedZone()))
        binding.oilPressureSpinner.adapter = oilPressureAdapter
        // Stored pressures are truncated by toInt before the lookup, so 3.7 selects 3.
        binding.oilPressureSpinner.setSelection(oilPressureList.indexOf(settings.getOilRedZone().toInt()))
        binding.fuelPressureSpinner.adapter = fuelPressureAdapter
        binding.fuelPressureSpinner.setSelection(fuelPressureList.indexOf(settings.getFuelRedZone().toInt()))
        binding.temperatureSpinner.adapter = temperatureAdapter
        binding.temperatureSpinner.setSelection(temperatureList.indexOf(settings.getTempRedZone().toInt()))
        // The battery, TPS and turbo lists are plain ranges starting at 0, so each value sits at
        // its own index.
        val batteryList = (0..50).toList()
        val batteryAdapter = ArrayAdapter(requireContext(), R.layout.list_item_spinner_drop_down, batteryList)
        batteryAdapter.setDropDownViewResource(R.layout.list_item_spinner)
        binding.batteryLevelSpinner.adapter = batteryAdapter
        binding.batteryLevelSpinner.setSelection(batteryList.indexOf(settings.getBatteryRedZone().toInt()))
        val tpsList = (0..100).toList()
        val tpsAdapter = ArrayAdapter(requireContext(), R.layout.list_item_spinner_drop_down, tpsList)
        tpsAdapter.setDropDownViewResource(R.layout.list_item_spinner)
        binding.tpsSpinner.adapter = tpsAdapter
        binding.tpsSpinner.setSelection(tpsList.indexOf(settings.getTpsRedZone()))
        val turboList = (0..10).toList()
        val turboAdapter = ArrayAdapter(requireContext(), R.layout.list_item_spinner_drop_down, turboList)
        turboAdapter.setDropDownViewResource(R.layout.list_item_spinner)
        binding.turboSpinner.adapter = turboAdapter
        binding.turboSpinner.setSelection(turboList.indexOf(settings.getTurboRedZone().toInt()))

        // A tap on the container hides the system bars again after the user has brought them back.
        binding.settingsContainer.setOnClickListener {
            showFullScreen()
        }

        // Sync lost alert
        binding.syncLostEnabled.isChecked = settings.isSyncLostAlertEnabled()
        binding.syncLostDisabled.isChecked = !settings.isSyncLostAlertEnabled()
    }

    override fun onResume() {
        super.onResume()
        // The bars are hidden on every resume, so returning to this screen restores full screen.
        showFullScreen()
    }

    private fun showFullScreen() {
        // The LAYOUT flags keep the content laid out under the bars while they are hidden.
        // IMMERSIVE is ORed in afterwards so the bars stay hidden during interaction until a swipe
        // from the edge reveals them.
        requireActivity().window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_STABLE or
                SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                SYSTEM_UI_FLAG_FULLSCREEN
        requireActivity().window.decorView.systemUiVisibility = requireActivity().window.decorView.systemUiVisibility or SYSTEM_UI_FLAG_IMMERSIVE
    }
}

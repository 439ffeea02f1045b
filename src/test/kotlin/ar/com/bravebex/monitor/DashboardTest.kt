/*
 * Robolectric tests of the dashboard at rest and of the settings screen, with no adapter plugged
 * in, so no serial data arrives. JUnit builds a new instance for each test, so every test starts
 * with a fresh activity. The Settings field reads the same stored preferences the screen writes.
 * openSettings taps the settings icon and waits for the screen to appear. Both the save item and
 * the home arrow lead back to mainLayout, where the tests compare the stored values and the unit
 * labels.
 */
package ar.com.bravebex.monitor

import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [UsbHost::class])
class DashboardTest {
    /**
     * With plugged = false the adapter is never added, so every reading stays at its resting
     * value.
     */
    private val activity = UsbHost.launch(plugged = false).first.get()
    private val settings = Settings(activity)

    /**
     * The `!!` fails the test at once if the id is not in the layout currently shown.
     */
    private fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()

    private fun openSettings() {
        activity.findViewById<ImageView>(R.id.settings)!!.performClick()
        // The fragment change may be posted, so the test idles the main looper until the container
        // exists.
        UsbHost.until { activity.findViewById<View>(R.id.settingsContainer) != null }
    }

    private fun click(id: Int) = activity.findViewById<RadioButton>(id)!!.performClick()

    private fun spinner(id: Int) = activity.findViewById<Spinner>(id)!!

    @Test
    fun startsAtRestAndTapOnClockHidesSystemBarsAgain() {
        // These views all show "0" at rest.
        for (id in listOf(R.id.rpm, R.id.tps, R.id.kmh, R.id.gear, R.id.oil, R.id.gas, R.id.injector, R.id.dLogger)) {
            assertEquals("0", text(id))
        }
        assertEquals("0.0", text(R.id.afr))
        assertEquals("0.00", text(R.id.turbo))
        assertEquals(0f, activity.findViewById<MainClockView>(R.id.clockView)!!.rpmBy100)
        assertEquals(0f, activity.findViewById<LeftClockView>(R.id.leftClockView)!!.tps)
        assertEquals(-1f, activity.findViewById<RightClockView>(R.id.rightClockView)!!.turbo)
        val icon = activity.findViewById<ImageView>(R.id.connectionStatus)!!.drawable
        assertEquals(R.drawable.ic_baseline_power_off_24, shadowOf(icon).createdFromResId)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.shift)!!.visibility)

        val decor = activity.window.decorView
        // The flags are cleared first, so the check after the tap proves that the tap set them.
        decor.systemUiVisibility = 0
        activity.findViewById<View>(R.id.mainClockBackground)!!.performClick()
        // Only the two flags are masked in, so other visibility bits do not matter.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
            decor.systemUiVisibility and (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION))
    }

    @Test
    fun saveStoresTheChoicesAndTheDashboardShowsThem() {
        openSettings()
        click(R.id.tempFahrenheit)
        click(R.id.pressureBar)
        click(R.id.speedUnitMph)
        click(R.id.oxygenUnitLambda)
        // Selects position 60, which the save is expected to store as 6000 rpm.
        spinner(R.id.rpmSpinner).setSelection(60)
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        UsbHost.until { activity.findViewById<View>(R.id.mainLayout) != null }

        assertFalse(settings.isTemperatureUnitCelsius())
        assertFalse(settings.isPressureUnitPsi())
        assertFalse(settings.isSpeedUnitKmh())
        assertFalse(settings.isOxygenUnitAfr())
        assertEquals(6000, settings.getRpmRedZone())
        // The temperature red zone was never set, yet it reads 212: the 100 °C default expressed
        // in Fahrenheit.
        assertEquals(212f, settings.getTempRedZone())
        assertEquals("°F", text(R.id.temperatureUnits))
        assertEquals("BAR", text(R.id.oilUnits))
        assertEquals("BAR", text(R.id.gasUnits))
        assertEquals("m/h", text(R.id.kmhUnits))
        // The lambda unit label is shown only when lambda is chosen; under the default AFR it is
        // GONE.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.lambdaUnit)!!.visibility)
    }

    @Test
    fun homeArrowLeavesWithoutStoring() {
        openSettings()
        click(R.id.tempFahrenheit)
        spinner(R.id.rpmSpinner).setSelection(60)
        // android.R.id.home is the up arrow, which leaves without saving.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        UsbHost.until { activity.findViewById<View>(R.id.mainLayout) != null }

        assertTrue(settings.isTemperatureUnitCelsius())
        // 7500 is the unchanged default, so the selection of position 60 was discarded.
        assertEquals(7500, settings.getRpmRedZone())
        assertEquals("°C", text(R.id.temperatureUnits))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lambdaUnit)!!.visibility)
    }

    @Test
    fun switchingAUnitConvertsTheSelectedThreshold() {
        openSettings()
        assertEquals(100, spinner(R.id.temperatureSpinner).selectedItem)
        click(R.id.tempFahrenheit)
        // Switching to Fahrenheit turns the selected 100 into 212.
        assertEquals(212, spinner(R.id.temperatureSpinner).selectedItem)
        assertEquals("°F", text(R.id.temperatureUnit))
        click(R.id.tempCelsius)
        assertEquals(100, spinner(R.id.temperatureSpinner).selectedItem)
        // A tap on the unit already chosen converts nothing.
        click(R.id.tempCelsius)
        assertEquals(100, spinner(R.id.temperatureSpinner).selectedItem)

        click(R.id.pressureBar)
        // Position 4 is chosen while BAR is active, and switching to PSI is expected to show 58.
        spinner(R.id.oilPressureSpinner).setSelection(4)
        click(R.id.pressurePsi)
        assertEquals(58, spinner(R.id.oilPressureSpinner).selectedItem)
        assertEquals("PSI", text(R.id.oilPressureUnit))
        // A repeated tap on PSI converts nothing, so the selection stays at 58.
        click(R.id.pressurePsi)
        assertEquals(58, spinner(R.id.oilPressureSpinner).selectedItem)
    }
}

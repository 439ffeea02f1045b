/*
 * Checks that unsaved red zones fall back to defaults in the unit currently chosen: oil 87, fuel
 * 58 and temperature 100 in the starting units, then 6, 4 and 212 after pressure and temperature
 * are switched away from them.
 */
package ar.com.bravebex.monitor

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val settings = Settings(RuntimeEnvironment.getApplication())

    @Test
    fun unsavedRedZonesDefaultToTheirValuesInTheChosenUnit() {
        assertEquals(87f, settings.getOilRedZone())
        assertEquals(58f, settings.getFuelRedZone())
        assertEquals(100f, settings.getTempRedZone())
        // The red zones are still unsaved, so the getters below convert their defaults into the
        // new units.
        settings.savePressureUnits(false)
        settings.saveTemperatureUnit(false)
        assertEquals(6f, settings.getOilRedZone())
        assertEquals(4f, settings.getFuelRedZone())
        assertEquals(212f, settings.getTempRedZone())
    }
}

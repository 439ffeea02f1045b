/*
 * Persists the user's display units, red-zone thresholds, a sync-loss alert flag and a write wait
 * time in a private SharedPreferences file. Each setting is a save/get pair over its own key.
 * Saves use apply, so the in-memory value changes at once and the disk write happens in the
 * background. Red-zone values are stored exactly as given, and every unit flag defaults to true.
 */
package ar.com.bravebex.monitor

import android.content.Context
import android.content.SharedPreferences

class Settings(context: Context) {
    /**
     * Every instance opens the same named file, so a value saved through one Settings is seen by
     * any other.
     */
    private val sharedPref: SharedPreferences =
        context.getSharedPreferences(USER_PREFERENCES, Context.MODE_PRIVATE)

    // Temperature
    fun saveTemperatureUnit(isCelsius: Boolean) {
        sharedPref.edit().putBoolean(IS_CELSIUS, isCelsius).apply()
    }

    fun isTemperatureUnitCelsius(): Boolean {
        return sharedPref.getBoolean(IS_CELSIUS, true)
    }

    // Pressures
    fun savePressureUnits(isPsi: Boolean) {
        sharedPref.edit().putBoolean(IS_PSI, isPsi).apply()
    }

    fun isPressureUnitPsi(): Boolean {
        return sharedPref.getBoolean(IS_PSI, true)
    }

    // Speed
    fun saveSpeedUnits(isKmh: Boolean) {
        sharedPref.edit().putBoolean(IS_KMH, isKmh).apply()
    }

    fun isSpeedUnitKmh(): Boolean {
        return sharedPref.getBoolean(IS_KMH, true)
    }
    // Oxygen
    fun saveOxygenUnits(isAfr: Boolean) {
        sharedPref.edit().putBoolean(IS_AFR, isAfr).apply()
    }
    fun isOxygenUnitAfr(): Boolean {
        return sharedPref.getBoolean(IS_AFR, true)
    }
    // Red lines
    fun saveRpmRedZone(redZone: Int) {
        sharedPref.edit().putInt(RPM_RED_ZONE, redZone).apply()
    }
    fun getRpmRedZone(): Int {
        return sharedPref.getInt(RPM_RED_ZONE, DEFAULT_RPM_RED_ZONE)
    }
    fun saveTempRedZone(temp: Float) {
        sharedPref.edit().putFloat(TEMP_RED_ZONE, temp).apply()
    }
    fun getTempRedZone(): Float {
        // If nothing is stored, the default follows the current unit flag: with Celsius off,
        // DEFAULT_TEMP_RED_ZONE goes through celsiusToFahrenheit. A stored value comes back
        // unchanged, so switching the unit later does not convert it.
        return sharedPref.getFloat(TEMP_RED_ZONE, if(!isTemperatureUnitCelsius()) celsiusToFahrenheit(DEFAULT_TEMP_RED_ZONE) else DEFAULT_TEMP_RED_ZONE)
    }
    fun saveOilRedZone(oilValue: Int) {
        // The Int is widened to Float because getOilRedZone reads this key with getFloat, and
        // SharedPreferences will not read an int entry as a float.
        sharedPref.edit().putFloat(OIL_PRESSURE_RED_ZONE, oilValue.toFloat()).apply()
    }

    fun getOilRedZone(): Float {
        // The default is taken as bar and goes through barToPsi only while the psi flag is on. The
        // result is then narrowed back to Float.
        return sharedPref.getFloat(OIL_PRESSURE_RED_ZONE, if(isPressureUnitPsi()) barToPsi(DEFAULT_OIL_RED_ZONE.toFloat()).toFloat() else DEFAULT_OIL_RED_ZONE.toFloat())
    }
    fun saveFuelRedZone(fuelValue: Int) {
        sharedPref.edit().putFloat(FUEL_PRESSURE_RED_ZONE, fuelValue.toFloat()).apply()
    }
    fun getFuelRedZone(): Float {
        // This uses the same default rule as oil pressure, with DEFAULT_FUEL_RED_ZONE.
        return sharedPref.getFloat(FUEL_PRESSURE_RED_ZONE, if(isPressureUnitPsi()) barToPsi(DEFAULT_FUEL_RED_ZONE.toFloat()).toFloat() else DEFAULT_FUEL_RED_ZONE.toFloat())
    }
    fun saveBatteryRedZone(batteryLevelValue: Float) {
        sharedPref.edit().putFloat(BATTERY_LEVEL_RED_ZONE, batteryLevelValue).apply()
    }
    fun getBatteryRedZone(): Float {
        return sharedPref.getFloat(BATTERY_LEVEL_RED_ZONE, DEFAULT_BATTERY_RED_ZONE)
    }
    fun saveTpsRedZone(tps: Int) {
        sharedPref.edit().putInt(TPS_RED_ZONE, tps).apply()
    }
    fun getTpsRedZone(): Int {
        return sharedPref.getInt(TPS_RED_ZONE, DEFAULT_TPS_RED_ZONE)
    }
    fun saveTurboRedZone(turbo: Float) {
        sharedPref.edit().putFloat(TURBO_RED_ZONE, turbo).apply()
    }
    fun getTurboRedZone(): Float {
        return sharedPref.getFloat(TURBO_RED_ZONE, DEFAULT_TURBO_RED_ZONE)
    }
    fun saveSyncLostAlert(enabled: Boolean) {
        sharedPref.edit().putBoolean(SYNC_LOST_ALERT_ENABLED, enabled).apply()
    }
    fun isSyncLostAlertEnabled(): Boolean {
        return sharedPref.getBoolean(SYNC_LOST_ALERT_ENABLED, true)
    }
    fun saveWriteWaitTimeMillis(millis: Int) {
        sharedPref.edit().putInt(WRITE_WAIT_TIME_MILLIS, millis).apply()
    }
    fun getWriteWaitTimeMillis(): Int {
        return sharedPref.getInt(WRITE_WAIT_TIME_MILLIS, DEFAULT_WRITE_WAIT_TIME_MILLIS)
    }
    /**
     * These strings are the stored keys. Renaming one leaves existing saved values unreachable,
     * and its getter then falls back to the default.
     */
    companion object {
        private const val USER_PREFERENCES = "userPreferences"
        private const val IS_CELSIUS = "isCelsiusPref"
        private const val IS_PSI = "isPsiPref"
        private const val IS_KMH = "isKmhPref"
        private const val IS_AFR = "isAfrPref"
        private const val RPM_RED_ZONE = "rpmRedZonePref"
        private const val TEMP_RED_ZONE = "temperatureRedZonePref"
        private const val OIL_PRESSURE_RED_ZONE = "oilPressureRedZonePref"
        private const val FUEL_PRESSURE_RED_ZONE = "fuelPressureRedZone"
        private const val TPS_RED_ZONE = "tpsRedZone"
        private const val TURBO_RED_ZONE = "turboRedZone"
        private const val BATTERY_LEVEL_RED_ZONE = "batteryLevelRedZone"
        private const val SYNC_LOST_ALERT_ENABLED = "syncLostAlertEnabledPref"
        private const val WRITE_WAIT_TIME_MILLIS = "writeWaitTimeMillisPref"
    }
}

/*
 * Holds app-wide constants: default red-zone thresholds per reading, version identifiers, alert
 * timing, notification and intent strings, and serial link settings.
 */
package ar.com.bravebex.monitor

/**
 * Some thresholds are Float and others Int, so each comparison must use that constant's type.
 */
const val DEFAULT_BATTERY_RED_ZONE = 15f
const val DEFAULT_INJECTOR_RED_ZONE = 90
const val DEFAULT_TEMP_RED_ZONE = 100f
const val DEFAULT_RPM_RED_ZONE = 7500
const val DEFAULT_D_LOGGER_RED_ZONE = 90
const val DEFAULT_TPS_RED_ZONE = 90
const val DEFAULT_OIL_RED_ZONE = 6
const val DEFAULT_FUEL_RED_ZONE = 4
const val DEFAULT_TURBO_RED_ZONE = 2f
const val CURRENT_VERSION_INT_VALUE = 0
const val CURRENT_VERSION_FLOAT_VALUE = 65
const val CURRENT_VERSION_NAME = "R1000"
const val ALERT_MESSAGE_ARG = "alertMessageArg"
const val ALERT_DELAY = 2000L //in milliseconds

//Notification Handler
const val NOTIFICATION_CHANNEL = "ar.com.bravebex.monitor.Channel"
const val NOTIFY_MANAGER_START_FOREGROUND_SERVICE = 1001
const val INTENT_CLASS_MAIN_ACTIVITY = "ar.com.bravebex.monitor.MainActivity"

//Tab
const val INTENT_ACTION_GRANT_USB = "ar.com.bravebex.monitor.GRANT_USB"

//Service
const val INTENT_ACTION_DISCONNECT = "ar.com.bravebex.monitor.Disconnect"

// baudrate of USB serial console
const val BAUD_RATE = 115200

/**
 * Named in milliseconds but typed Int, whereas ALERT_DELAY is a Long.
 */
const val DEFAULT_WRITE_WAIT_TIME_MILLIS = 33

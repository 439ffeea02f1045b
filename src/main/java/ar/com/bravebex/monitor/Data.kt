/*
 * Decodes one fixed-layout frame of unsigned bytes into scaled readings and alert states.
 * isValidData checks a frame's checksum and length field, and fromUBytes builds a Data from it
 * without calling isValidData itself. Each multi-byte reading comes from a two-byte slice passed
 * to bigEndianConversion. The sync-lost alert compares the frame's byte 57 with the value the
 * caller kept from the previous frame, so callers must pass back each result's syncLost.
 */
package ar.com.bravebex.monitor

/**
 * originalBytes is an array, so the generated equals and hashCode compare it by reference rather
 * than by content.
 */
data class Data(
    val originalBytes: ByteArray,
    val injectorValue: Int = 0,
    val dLoggerValue: Int = 0,
    val afrValue: Float = 0.0f,
    val turboValue: Float = -1f,
    val tpsValue: Int = 0,
    val kmhValue: Int = 0,
    val rpmValue: Int = 0,
    val gearValue: Int = 0,
    val gasValue: Float = 0.0f,
    val oilValue: Float = 0.0f,
    val batteryValue: Float = 5.0f,
    val temperatureValue: Float = 0.0f,
    val syncLost: UShort,
    val alerts: Alerts
) {

    companion object {

        /**
         * Returns null for frames under 88 bytes, and a null previousSyncLost never raises the
         * sync-lost alert.
         */
        fun fromUBytes(bytes: UByteArray, previousSyncLost: UShort?): Data? {

            // Bytes up to index 87 are read below
            if(bytes.size < 88) return null

            val injector: Int = bytes[36].toUShort().toInt()
            val rawDLogger = bigEndianConversion(bytes.sliceArray(86..87)).toFloat()
            // rawDLogger 320 gives 320/640*100 = 50, so dLogger is 50, while 0 gives 100.
            val dLogger: Int = 100 - (rawDLogger/640 * 100.0f).toInt()
            val afr: Float = bytes[20].toFloat() / 10f
            val turbo = bigEndianConversion(bytes.sliceArray(22..23))/100f
            val tps: Int = bigEndianConversion(bytes.sliceArray(24..25))/10
            val individualKmh1 = bigEndianConversion(bytes.sliceArray(58..59))
            val individualKmh2 = bigEndianConversion(bytes.sliceArray(60..61))
            val individualKmh3 = bigEndianConversion(bytes.sliceArray(62..63))
            var totalKmh = 0
            var divisor = 0

            // Zero slots are skipped, so 30, 0 and 34 give 64/2 = 32 rather than 64/3.
            if (individualKmh1 > 0) {
                totalKmh += individualKmh1
                divisor += 1
            }
            if (individualKmh2 > 0) {
                totalKmh += individualKmh2
                divisor += 1
            }
            if (individualKmh3 > 0) {
                totalKmh += individualKmh3
                divisor += 1
            }
            val averageKmh: Int = if (divisor > 0) {
                totalKmh / divisor
            } else {
                totalKmh // This should be 0 if no values are greater than 0
            }

            val rpm: Int = bigEndianConversion(bytes.sliceArray(18..19))
            // Keeping the low three bits limits gear to 0..7.
            val gear = bigEndianConversion(bytes.sliceArray(40..41)) and 7
            val gas: Float = bytes[35].toFloat() / 10.0f
            val oil: Float = bytes[34].toFloat() / 10.0f
            val battery = bigEndianConversion(bytes.sliceArray(32..33))/100f
            val temp = bigEndianConversion(bytes.sliceArray(28..29))/10f
            val syncLost = bytes[57].toUShort()
            // The alert fires only when a previous value exists, byte 57 has changed and rpm is
            // above 500.
            val alerts = extractAlerts(bytes, previousSyncLost != null && syncLost != previousSyncLost && rpm > 500)

            return Data(
                bytes.toByteArray(),
                injectorValue = injector,
                dLoggerValue = dLogger,
                afrValue = afr,
                turboValue = turbo,
                tpsValue = tps,
                kmhValue = averageKmh,
                rpmValue = rpm,
                gearValue = gear,
                gasValue = gas,
                oilValue = oil,
                batteryValue = battery,
                temperatureValue = temp,
                syncLost = syncLost,
                alerts = alerts
            )

        }

        /**
         * Sums every byte except the four checksum bytes at 4..7, then compares that sum with the
         * value toCheckSum derives from those four bytes.
         */
        fun isValidData(bytes: UByteArray): Boolean {
            var sumBytes = 0u
            for ((i, b) in bytes.withIndex()) {
                if(!(i in 4..7)){
                    sumBytes += b.toUInt()
                }
            }

            // This second sum counts byte 7 once more, giving a second accepted form of the
            // checksum.
            val sumWithLastByte = bytes[7].toUInt() + sumBytes

            //These 4 bytes represent the payload check sum
            val checkSumBytes = bytes.sliceArray(4..7)


            //equal to the length, discounting 2 bytes at the end
            val len =  bytes[9].toInt()

            // The length test requires byte 9 to equal size minus 2, so a 90-byte frame needs 88
            // there.
            return (sumBytes == toCheckSum(checkSumBytes)
                    ||
                    //Also accept the sum that includes byte 7
                    (sumWithLastByte == toCheckSum(checkSumBytes)))
                    &&
                    len == bytes.size - 2
        }

        /**
         * Each state is a two-bit field: byte14 0b00100110 gives oil 2, fuel 1 and oxygen 2.
         * Battery reads bits 4..5 of byte 15, and bits 2..3 of that byte are not read.
         */
        private fun extractAlerts(bytes: UByteArray, syncLost: Boolean): Alerts {
            val byte14 = bytes[14]
            val byte15 = bytes[15]

            return Alerts(
                // Byte 14
                oilPressureState = (byte14.toInt() and 0x3).toUByte(),
                fuelPressureState = (byte14.rotateRight(2).toInt() and 0x3).toUByte(),
                oxygenState = (byte14.rotateRight(4).toInt() and 0x3).toUByte(),

                // Byte 15
                temperatureState = (byte15.toInt() and 0x3).toUByte(),
                batteryState = (byte15.rotateRight(4).toInt() and 0x3).toUByte(),

                syncLost = syncLost
            )
        }
    }

    data class Alerts(
        val oilPressureState: UByte,
        val fuelPressureState: UByte,
        val oxygenState: UByte,
        val temperatureState: UByte,
        val batteryState: UByte,

        val syncLost: Boolean
    )

}

/*
 * JUnit tests of Data's frame check and parsing, run on frames built by frame(). They cover where
 * the checksum sits, the rule for lost sync, the two-bit alert fields and the rejection of short
 * frames.
 */
package ar.com.bravebex.monitor

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DataTest {

    @Test
    fun theChecksumCoversEveryByteOutsideFourToSevenByPosition() {
        // The sum is 0x03CF, so checksum byte 6 is 03, and 03 also stands in the payload.
        val repeatsByte6 = frame { this[50] = 3u }.asUByteArray()
        assertEquals(3.toUByte(), repeatsByte6[6])
        assertTrue(Data.isValidData(repeatsByte6))

        // The sum with byte 7 added is accepted too: 0x0400 + 0x10.
        val withByte7 = frame { this[50] = 52u }.asUByteArray()
        withByte7[6] = 0x04u; withByte7[7] = 0x10u
        assertTrue(Data.isValidData(withByte7))

        // Byte 9 becomes 87 instead of 88, which lowers the sum by one. Lowering byte 7 to match
        // (0x03CC to 0x03CB) keeps the checksum right, so only the length byte is wrong.
        val wrongLength = frame().asUByteArray().also { it[9] = 87u; it[7] = (it[7] - 1u).toUByte() }
        assertFalse(Data.isValidData(wrongLength))
    }

    @Test
    fun lostSyncNeedsAPreviousReadingAChangedCounterAndMoreThan500Rpm() {
        // Writes the counter at offset 57 and a 16-bit rpm at 18, then reads syncLost against the
        // previous counter.
        fun syncLost(previous: UShort?, counter: Int, rpm: Int) =
            Data.fromUBytes(frame { this[57] = counter.toUByte(); put16(18, rpm) }.asUByteArray(), previous)!!.alerts.syncLost
        // With no previous reading, the flag is never set.
        assertFalse(syncLost(null, 2, 1000))
        // The same counter as before does not count as lost.
        assertFalse(syncLost(2u, 2, 1000))
        // Exactly 500 rpm stays quiet, and 501 sets the flag.
        assertFalse(syncLost(1u, 2, 500))
        assertTrue(syncLost(1u, 2, 501))
    }

    @Test
    fun alertStatesAreTwoBitFieldsAndShortFramesAreDropped() {
        // Read against the asserts below, byte 14 gives pairs 11, 01 and 10 from the low bits (3,
        // 1, 2). Byte 15 gives 10 (2), then skips 00, then 01 (1).
        val alerts = Data.fromUBytes(frame { this[14] = 0b10_01_11u; this[15] = 0b01_00_10u }.asUByteArray(), null)!!.alerts
        assertEquals(3.toUByte(), alerts.oilPressureState)
        assertEquals(1.toUByte(), alerts.fuelPressureState)
        assertEquals(2.toUByte(), alerts.oxygenState)
        assertEquals(2.toUByte(), alerts.temperatureState)
        assertEquals(1.toUByte(), alerts.batteryState)
        // 87 bytes is too short, so no Data is produced.
        assertNull(Data.fromUBytes(UByteArray(87), null))
    }
}

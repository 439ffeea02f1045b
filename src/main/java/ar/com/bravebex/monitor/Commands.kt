/*
 * Builds two fixed 12-byte frames, each opened by FF 7F and closed by 7F FF.
 */
package ar.com.bravebex.monitor

/**
 * Bytes five to eight are the first four bytes of 774L.toUByteArray(); the third byte is 00 here
 * and 06 in dataUByteArray.
 */
@ExperimentalUnsignedTypes
val versionUByteArray = ubyteArrayOf(0xFF.toUByte(), 0x7F.toUByte(), 0x00.toUByte(), 0x00.toUByte(), 774L.toUByteArray()[0], 774L.toUByteArray()[1], 774L.toUByteArray()[2], 774L.toUByteArray()[3], 0x00.toUByte(), 0x0A.toUByte(), 0x7F.toUByte(), 0xFF.toUByte())
@ExperimentalUnsignedTypes
val dataUByteArray = ubyteArrayOf(0xFF.toUByte(), 0x7F.toUByte(), 0x06.toUByte(), 0x00.toUByte(), 780L.toUByteArray()[0], 780L.toUByteArray()[1], 780L.toUByteArray()[2], 780L.toUByteArray()[3], 0x00.toUByte(), 0x0A.toUByte(), 0x7F.toUByte(), 0xFF.toUByte())

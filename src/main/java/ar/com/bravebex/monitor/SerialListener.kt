/*
 * Callback contract for serial connection events, received bytes and errors.
 */
package ar.com.bravebex.monitor

internal interface SerialListener {
    fun onSerialConnect()
    fun onSerialConnectError(e: Exception)
    fun onSerialRead(data: ByteArray)
    fun onSerialIoError(e: Exception)
}

/*
 * Stand-in for the USB serial driver library (package com.hoho.android.usbserial, not served by
 * the registries here): the port of an FTDI adapter, with only the members this project calls.
 * It does real transfers over the UsbDeviceConnection: line settings by control transfers, writes
 * by bulkTransfer on the OUT endpoint and reads by a UsbRequest on the IN endpoint. Each transfer
 * that the adapter sends starts with one byte that counts the data bytes after it.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbRequest;

import java.io.IOException;
import java.nio.ByteBuffer;

public class UsbSerialPort {
    public static final int STOPBITS_1 = 0;
    public static final int PARITY_NONE = 0;

    private static final int REQUEST_TYPE_OUT = UsbConstants.USB_TYPE_VENDOR | UsbConstants.USB_DIR_OUT;
    private static final int SET_BAUD_RATE = 3;
    private static final int SET_DATA = 4;
    private static final int BASE_CLOCK = 3000000;

    private final UsbDevice device;
    private UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint readEndpoint;
    private UsbEndpoint writeEndpoint;
    private UsbRequest readRequest;

    UsbSerialPort(UsbDevice device) {
        this.device = device;
    }

    public void open(UsbDeviceConnection connection) throws IOException {
        if (this.connection != null) {
            throw new IOException("Already open");
        }
        usbInterface = device.getInterface(0);
        if (!connection.claimInterface(usbInterface, true)) {
            throw new IOException("Could not claim interface 0");
        }
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) {
                continue;
            }
            if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) {
                readEndpoint = endpoint;
            } else {
                writeEndpoint = endpoint;
            }
        }
        if (readEndpoint == null || writeEndpoint == null) {
            connection.releaseInterface(usbInterface);
            throw new IOException("No bulk endpoints on interface 0");
        }
        readRequest = new UsbRequest();
        readRequest.initialize(connection, readEndpoint);
        this.connection = connection;
    }

    public void setParameters(int baudRate, int dataBits, int stopBits, int parity) throws IOException {
        if (baudRate <= 0 || baudRate > BASE_CLOCK || dataBits < 7 || dataBits > 8) {
            throw new IllegalArgumentException("Unsupported line settings");
        }
        control(SET_BAUD_RATE, BASE_CLOCK / baudRate);
        control(SET_DATA, dataBits | (parity << 8) | (stopBits << 11));
    }

    private void control(int request, int value) throws IOException {
        if (connection.controlTransfer(REQUEST_TYPE_OUT, request, value, 0, null, 0, 0) < 0) {
            throw new IOException("Control transfer " + request + " failed");
        }
    }

    /** Waits for the next transfer and copies its data bytes into dest; returns how many. */
    public int read(byte[] dest, int timeout) throws IOException {
        ByteBuffer count = ByteBuffer.allocate(1);
        receive(count, 1);
        int length = count.get(0) & 0xFF;
        ByteBuffer data = ByteBuffer.allocate(length);
        receive(data, length);
        int copied = Math.min(length, dest.length);
        System.arraycopy(data.array(), 0, dest, 0, copied);
        return copied;
    }

    private void receive(ByteBuffer buffer, int length) throws IOException {
        if (length > 0 && (!readRequest.queue(buffer, length) || connection.requestWait() != readRequest)) {
            throw new IOException("Queueing USB request failed");
        }
    }

    public void write(byte[] src, int timeout) throws IOException {
        if (connection == null) {
            throw new IOException("Port closed");
        }
        if (connection.bulkTransfer(writeEndpoint, src, src.length, timeout) != src.length) {
            throw new IOException("Error writing " + src.length + " bytes");
        }
    }

    public void close() throws IOException {
        if (connection == null) {
            throw new IOException("Already closed");
        }
        readRequest.close();
        connection.releaseInterface(usbInterface);
        connection = null;
    }
}

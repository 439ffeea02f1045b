/*
 * Stand-in for the USB serial driver library (package com.hoho.android.usbserial, not served by
 * the registries here), with only the members this project calls: it knows the FTDI adapter alone.
 */
package com.hoho.android.usbserial.driver;

import android.hardware.usb.UsbDevice;

public class UsbSerialProber {
    private static final int FTDI_VENDOR_ID = 0x0403;
    private static final int FT232R = 0x6001;
    private static final int FT231X = 0x6015;

    public static UsbSerialProber getDefaultProber() {
        return new UsbSerialProber();
    }

    /** A driver for an FTDI adapter, null for any other device. */
    public UsbSerialDriver probeDevice(UsbDevice device) {
        if (device.getVendorId() == FTDI_VENDOR_ID
                && (device.getProductId() == FT232R || device.getProductId() == FT231X)) {
            return new UsbSerialDriver(device);
        }
        return null;
    }
}

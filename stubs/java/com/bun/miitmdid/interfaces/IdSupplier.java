/*
 * Stand-in for the MSA device-id SDK: the device ids of a supported device.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    /**
     * Only the OAID getter is declared here; the MSA interface declares more.
     */
    String getOAID();
}

// Stand-in for Baidu Location SDK's com.baidu.location.LocationClientOption (device SDK not servable
// here): LocationClient uses the scan span and whether GPS is open; the other settings are ignored.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    private int scanSpan;
    private boolean openGps;

    /**
     * Ignored, unlike in the Baidu SDK.
     */
    public void setLocationMode(LocationMode mode) {
    }

    /** Ignored: the stand-in reports Android's own (WGS84) coordinates. */
    public void setCoorType(String type) {
    }

    /** Below 1000 ms: one report per start(); otherwise one report every span while started. */
    public void setScanSpan(int ms) {
        scanSpan = ms;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void setOpenGps(boolean open) {
        openGps = open;
    }

    public boolean isOpenGps() {
        return openGps;
    }

    public void setLocationNotify(boolean notify) {
    }
}

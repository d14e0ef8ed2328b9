// Stand-in for Baidu Location SDK's com.baidu.location.LocationClientOption (device SDK not servable
// here): keeps the settings; LocationClient uses the scan span and whether GPS is open.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean openGps;
    private boolean locationNotify;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** Kept only: the stand-in reports Android's own (WGS84) coordinates. */
    public void setCoorType(String type) {
        coorType = type;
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
        locationNotify = notify;
    }
}

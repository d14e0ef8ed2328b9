// Stand-in for Baidu Location SDK's com.baidu.location.BDLocation (device SDK not servable here).
// Without a fix, as with the real SDK, latitude and longitude are Double.MIN_VALUE (4.9E-324).
package com.baidu.location;

public class BDLocation {
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

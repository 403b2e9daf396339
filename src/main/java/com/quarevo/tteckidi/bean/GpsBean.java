/*
 * Holds a latitude and longitude pair as doubles, set through the constructor or setters, and
 * prints them as "lat,lon".
 */
package com.quarevo.tteckidi.bean;

public class GpsBean {
    private double wgLat;
    private double wgLon;

    public GpsBean(double latitude, double longitude) {
        setWgLat(latitude);
        setWgLon(longitude);
    }

    public double getWgLat() {
        return wgLat;
    }

    public double getWgLon() {
        return wgLon;
    }

    public void setWgLat(double wgLat) {
        this.wgLat = wgLat;
    }

    public void setWgLon(double wgLon) {
        this.wgLon = wgLon;
    }

    @Override
    public String toString() {
        // No space is added and default double formatting is used. For example, 22.5 and 113.9
        // give "22.5,113.9".
        return wgLat + "," + wgLon;
    }
}

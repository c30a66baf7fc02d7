/*
 * Latitude and longitude are doubles that start at 0.0, so an event posted without the setters
 * points at 0,0 rather than failing; mapClick starts false, which subscribers read as a point not
 * picked by a map tap.
 */
package com.allerel.ajmall.event;

/**
 * EventBus event from AddrAddMapActivity with the picked point (longitude, latitude) and whether it came from a map tap.
 */
public class LocationEvent {

    private double latitude;
    private double longitude;
    private boolean mapClick;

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

    public boolean isMapClick() {
        return mapClick;
    }

    public void setMapClick(boolean mapClick) {
        this.mapClick = mapClick;
    }
}

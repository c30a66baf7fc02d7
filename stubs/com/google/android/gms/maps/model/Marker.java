/* Stand-in for Google Maps' Marker: a small replacement written for this app. The map renderer is a
 * host the app cannot have here; a marker here is only the position the map keeps. */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}

/* Stand-in for Google Maps' MarkerOptions: a small replacement written for this app. The map renderer
 * is a host the app cannot have here; this lets the app's code run. */
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private LatLng position;

    public MarkerOptions position(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }
}

/* Stand-in for Google Maps' OnMapReadyCallback: a small replacement written for this app. The map
 * renderer is a host the app cannot have here; this lets the app's code run. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}

/* Stand-in for Google Maps' CameraUpdateFactory: a small replacement written for this app. The map
 * renderer is a host the app cannot have here; this lets the app's code run. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        if (latLng == null) {
            throw new NullPointerException("latLng");
        }
        // Needs no initialized Maps, unlike the real factory, which throws until Maps has been
        // initialized.
        return new CameraUpdate(latLng, zoom);
    }
}

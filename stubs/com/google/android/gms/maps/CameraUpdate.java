/* Stand-in for Google Maps' CameraUpdate: a small replacement written for this app. The map renderer
 * is a host the app cannot have here; this carries the camera target and zoom a move asks for. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}

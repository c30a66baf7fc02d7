/* Stand-in for Google Maps' UiSettings: a small replacement written for this app. The map renderer is
 * a host the app cannot have here; the setting is kept with the map's state. */
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean zoomControlsEnabled;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}

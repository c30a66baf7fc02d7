/* Stand-in for Google Maps' GoogleMap: a small replacement written for this app. The map renderer is a
 * host the app cannot have here (Maps is served only on androidx), so this map keeps the camera
 * (target, zoom), the markers, the padding and the listeners; SupportMapFragment's plain view draws
 * that state and turns taps into map clicks, so the app's code runs. */
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    /** Tile size of the world at zoom 0, in dp. */
    private static final double TILE_DP = 256.0;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final Context context;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private LatLng cameraTarget = new LatLng(0, 0);
    private float zoom = MIN_ZOOM;
    private final int[] padding = new int[4];
    private boolean myLocationEnabled;
    private OnMapClickListener onMapClickListener;
    private OnMyLocationButtonClickListener onMyLocationButtonClickListener;
    private Runnable changeListener;

    GoogleMap(Context context) {
        this.context = context;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        onMyLocationButtonClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        // Only the position of the options is kept; the real map also uses the title, icon and the
        // other marker options.
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        changed();
        return marker;
    }

    /** Removes every marker. */
    public void clear() {
        markers.clear();
        changed();
    }

    public void moveCamera(CameraUpdate update) {
        cameraTarget = update.target;
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom));
        changed();
    }

    /** Needs a location permission, as the real map does: without one a SecurityException is thrown. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && context != null
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("my location requires ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        // Only the flag is kept: no location is read and no dot is drawn, unlike the real map,
        // which shows the device's position.
        myLocationEnabled = enabled;
        changed();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        changed();
    }

    /* ---- state read by the stand-in map view ---- */

    LatLng cameraTarget() {
        return cameraTarget;
    }

    float zoom() {
        return zoom;
    }

    List<Marker> markers() {
        return Collections.unmodifiableList(markers);
    }

    int[] padding() {
        return padding.clone();
    }

    boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    void setChangeListener(Runnable changeListener) {
        this.changeListener = changeListener;
    }

    void changed() {
        if (changeListener != null) {
            changeListener.run();
        }
    }

    /** A tap at (x, y) in a view of the given size: the point under it, then the click listener. */
    void performMapClick(float x, float y, int width, int height, float density) {
        // Every tap reaches the click listener, even one on a marker dot, whereas the real map
        // sends a tap on a marker to its marker click listener instead.
        LatLng latLng = fromScreen(x, y, width, height, density);
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    /** The my-location button; without a listener (or when it does not consume the click) nothing moves. */
    void performMyLocationButtonClick() {
        if (onMyLocationButtonClickListener != null) {
            onMyLocationButtonClickListener.onMyLocationButtonClick();
        }
    }

    /* ---- Web Mercator projection around the camera target ---- */

    private double worldSizePx(float density) {
        return TILE_DP * density * Math.pow(2.0, zoom);
    }

    private static double mercatorX(LatLng latLng) {
        return (latLng.longitude + 180.0) / 360.0;
    }

    private static double mercatorY(LatLng latLng) {
        double lat = Math.max(-85.05112878, Math.min(85.05112878, latLng.latitude));
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private float centerX(int width) {
        return padding[0] + (width - padding[0] - padding[2]) / 2f;
    }

    private float centerY(int height) {
        return padding[1] + (height - padding[1] - padding[3]) / 2f;
    }

    /** Screen position of a point, in view pixels. */
    float[] toScreen(LatLng latLng, int width, int height, float density) {
        double world = worldSizePx(density);
        double dx = mercatorX(latLng) - mercatorX(cameraTarget);
        if (dx > 0.5) {
            dx -= 1.0;
        } else if (dx < -0.5) {
            dx += 1.0;
        }
        double dy = mercatorY(latLng) - mercatorY(cameraTarget);
        return new float[]{(float) (centerX(width) + dx * world), (float) (centerY(height) + dy * world)};
    }

    /** The point under a view position. */
    LatLng fromScreen(float x, float y, int width, int height, float density) {
        double world = worldSizePx(density);
        double mx = mercatorX(cameraTarget) + (x - centerX(width)) / world;
        double my = mercatorY(cameraTarget) + (y - centerY(height)) / world;
        my = Math.max(0.0, Math.min(1.0, my));
        double lng = mx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }
}

/* Stand-in for Google Maps' SupportMapFragment: a small replacement written for this app. The map
 * renderer is a host the app cannot have here (Maps 17+ is on androidx, whose fragment the app's
 * support FragmentManager cannot hold), so this support-library fragment shows a plain view that
 * draws the camera and markers of its GoogleMap, turns a tap into a map click, shows a "my location"
 * button once my-location is enabled, and hands the map to onMapReady. */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.Locale;

public class SupportMapFragment extends Fragment {

    private GoogleMap map;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private GoogleMap map(Context context) {
        if (map == null) {
            map = new GoogleMap(context == null ? null : context.getApplicationContext());
        }
        return map;
    }

    /** Hands the map to the callback on the main thread, after the current call returns. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // Any thread may call this here, with no check, whereas the real fragment throws
        // IllegalStateException when getMapAsync is called off the main thread.
        final GoogleMap googleMap = map(getContext());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(googleMap);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        final GoogleMap googleMap = map(context);

        FrameLayout root = new FrameLayout(context);
        final MapSurface surface = new MapSurface(context, googleMap);
        root.addView(surface, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        final Button myLocation = new Button(context);
        myLocation.setText("My location");
        myLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                googleMap.performMyLocationButtonClick();
            }
        });
        root.addView(myLocation, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));

        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                // Visibility follows only the my-location flag and UiSettings is never consulted,
                // whereas the real button also stays hidden when the UI settings turn it off.
                myLocation.setVisibility(googleMap.isMyLocationEnabled() ? View.VISIBLE : View.GONE);
                surface.invalidate();
            }
        };
        googleMap.setChangeListener(refresh);
        refresh.run();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (map != null) {
            map.setChangeListener(null);
        }
    }

    /** Plain drawing of the map state: a caption with the camera, a dot per marker. */
    private static final class MapSurface extends View {

        private final GoogleMap googleMap;
        private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float density;

        MapSurface(Context context, GoogleMap googleMap) {
            super(context);
            this.googleMap = googleMap;
            density = context.getResources().getDisplayMetrics().density;
            setBackgroundColor(Color.rgb(0xE8, 0xEA, 0xE6));
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextSize(12 * density);
            markerPaint.setColor(Color.rgb(0xEA, 0x43, 0x35));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            int width = getWidth();
            int height = getHeight();
            for (Marker marker : googleMap.markers()) {
                float[] p = googleMap.toScreen(marker.getPosition(), width, height, density);
                canvas.drawCircle(p[0], p[1], 6 * density, markerPaint);
            }
            LatLng target = googleMap.cameraTarget();
            String caption = String.format(Locale.US, "Map (no renderer here)  %.5f, %.5f  zoom %.0f  markers %d",
                    target.latitude, target.longitude, googleMap.zoom(), googleMap.markers().size());
            canvas.drawText(caption, 8 * density, height - googleMap.padding()[3] - 8 * density, textPaint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Every finger lift counts as a click, even at the end of a drag; this view has no pan
            // or zoom gestures, unlike the real map, where a drag moves the camera.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                googleMap.performMapClick(event.getX(), event.getY(), getWidth(), getHeight(), density);
            }
            return true;
        }
    }
}

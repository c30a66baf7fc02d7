/*
 * Shows a map where the user picks a location and hands the chosen coordinates back through
 * EventBus. initData reads the caller's extras and shows either the map or a location-failure
 * layout. initView builds the Google API client and requests the map asynchronously; onMapReady
 * then installs the tap and my-location handlers and calls getDeviceLocation, which fetches the
 * last known device position, marks it, and in edit mode (flag 1) adds a marker at the coordinates
 * passed in. The confirm button posts a LocationEvent carrying the tapped point when the user
 * tapped the map, otherwise the device position, and closes the screen. The client connects in
 * onStart and disconnects in onStop, and onRestart reconnects and fetches the location again.
 */
package com.allerel.ajmall.activity;

import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;
import com.allerel.ajmall.event.LocationEvent;
import com.allerel.ajmall.utils.PermissionPageUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.view.TopTitleBar;

import org.greenrobot.eventbus.EventBus;

public class AddrAddMapActivity extends BaseActivity implements OnMapReadyCallback, GoogleApiClient.OnConnectionFailedListener, OnFailureListener, GoogleApiClient.ConnectionCallbacks {
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.ll_map)
    LinearLayout llMap;
    @BindView(R.id.ll_location_fail)
    LinearLayout llLocationFail;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Comes from the caller's extras and sets only the first layout state; a later location result
     * can switch the layout either way.
     */
    private boolean isLocationPermission = false;
    /**
     * Chooses which coordinate confirm sends: set true by a map tap, reset to false by the
     * my-location button.
     */
    private boolean isMapClick = false;
    private SupportMapFragment mapFragment;
    private GoogleApiClient mGoogleApiClient;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    private GoogleMap mMap;
    private LatLng myLoaction;  //定位的经纬度
    private LatLng myLoactionNew;  //点击某一位置的经纬度
    private LatLng myLoactionEdit;  //编辑地址时传入的经纬度

    /**
     * Coordinate strings from the extras, parsed only in edit mode; isEmpty also treats a missing
     * (null) extra as absent.
     */
    private String strLongitude = "";//经度
    private String strLatitude = "";//纬度
    private String PAGE_FLAG = "page_flag";
    /**
     * Bundle.getInt yields 0 when the key is missing, so only an explicit 1 turns on the edit-mode
     * marker.
     */
    private int flag_page = 0;//页面来自 1-地址编辑

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addr_add_map;
    }

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key reads as false, so without this extra the map stays hidden and confirm
            // stays disabled until a location result arrives.
            isLocationPermission = bundle.getBoolean("isLocationPermission");
            strLongitude = bundle.getString("strLongitude");
            strLatitude = bundle.getString("strLatitude");
            flag_page = bundle.getInt(PAGE_FLAG);
        }
        setLocationViewState();
    }


    /**
     * Shows or hides the map and failure layouts and enables or disables confirm together. The
     * location callback repeats this three-way toggle, so any change should be made in both
     * places.
     */
    public void setLocationViewState() {
        if (isLocationPermission) {
            //显示布局
            llMap.setVisibility(View.VISIBLE);
            llLocationFail.setVisibility(View.GONE);
            btnConfirm.setEnabled(true);
        } else {
            llMap.setVisibility(View.GONE);
            llLocationFail.setVisibility(View.VISIBLE);
            btnConfirm.setEnabled(false);
        }
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.blank_add_address_text);
        viewTitle.showBackBtn(true);
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                //统计
                doPointForPager("0014004");
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        viewTitle.setRightTextColor(context.getResources().getColor(R.color.red_FE3824));
        // The guard builds the client at most once per activity instance, even if this method were
        // called again.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // The layout must contain a SupportMapFragment with this id; getMapAsync delivers the map
        // later through onMapReady, so mMap is null until then.
        mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_map);
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void initListeners() {
        // Opens the system permission page; when the user comes back, onRestart fetches the device
        // location again, so a newly granted permission takes effect.
        tvSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //跳转定位权限设置页面
                PermissionPageUtils.jumpPermissionPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                //统计
                doPointForPager("0014003");
                LocationEvent event = new LocationEvent();
                // For example, if the user taps the map and then confirms, the tapped point is
                // sent; if they then press the my-location button, isMapClick goes false and the
                // device fix is sent instead. With no tap and no fix, the event is posted with its
                // coordinates left unset.
                if (isMapClick) {
                    //点击地点后点击确定定位
                    event.setMapClick(true);
                    event.setLongitude(myLoactionNew.longitude);
                    event.setLatitude(myLoactionNew.latitude);
                } else {
                    event.setMapClick(false);
                    if (myLoaction != null) {
                        event.setLongitude(myLoaction.longitude);
                        event.setLatitude(myLoaction.latitude);
                    }
                }
                // Delivers the event to LocationEvent subscribers; finish runs right after, so
                // this screen does no further work with the choice.
                EventBus.getDefault().post(event);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        //点击地图
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                //统计
                doPointForPager("0014002");
                isMapClick = true;
                // Clearing removes every marker, including the device and edit-mode markers, so
                // only the tapped point stays marked.
                mMap.clear();
                // A LatLng takes latitude first, so the order here matches the tapped point.
                myLoactionNew = new LatLng(latLng.latitude, latLng.longitude);
                mMap.addMarker(new MarkerOptions().position(myLoactionNew));
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLoactionNew, 16));
            }
        });
        //定位到我的位置
        mMap.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
            @Override
            public boolean onMyLocationButtonClick() {
                // Returning false lets the map run its default my-location handling when no device
                // fix has arrived yet.
                if (myLoaction == null) {
                    return false;
                }
                // Dropping back to the device fix makes confirm send myLoaction rather than an
                // earlier tap.
                isMapClick = false;
                mMap.clear();
                mMap.addMarker(new MarkerOptions().position(myLoaction));
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLoaction, 16));
                // Returning true consumes the click, so the map's default camera move does not
                // override the zoom-16 move just made.
                return true;
            }
        });
        //是否定位
        getDeviceLocation();
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // The null check skips this when initView has not built the client.
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
            getDeviceLocation();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //统计
        doPointForPager("0014001");
        if (mGoogleApiClient != null) {
            mGoogleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disconnects only a connected client; a client that never connected is left alone.
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    private void getDeviceLocation() {
        /*
         * Get the most recent location of the device, which may be null in rare
         * cases when a location is not available.
         */
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            try {
                // Turning on the my-location layer needs a granted location permission; exceptions
                // thrown in this block are caught and printed.
                mMap.setMyLocationEnabled(true);
                mMap.getUiSettings().setZoomControlsEnabled(true);
                // Bottom padding of 200 pixels moves the map's controls and logo up so they clear
                // the bottom edge of the map area.
                mMap.setPadding(0, 0, 0, 200);

                mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
                // getLastLocation returns a cached fix, which can be null even when the task
                // succeeds; the callback handles success with a fix, success without one, and
                // failure.
                mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                    @Override
                    public void onComplete(@NonNull Task<Location> task) {
                        if (task.isSuccessful()) {
                            Location location = task.getResult();
                            if (location != null && !TextUtils.isEmpty(location.getLatitude() + "") && !TextUtils.isEmpty(location.getLongitude() + "")) {
                                //可以定位并显示，显示布局
                                llMap.setVisibility(View.VISIBLE);
                                llLocationFail.setVisibility(View.GONE);
                                btnConfirm.setEnabled(true);
                                // Stored for the confirm button and the my-location button, which
                                // both read it later.
                                myLoaction = new LatLng(location.getLatitude(), location.getLongitude());
                                mMap.addMarker(new MarkerOptions().position(myLoaction));
                                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLoaction, 16));

                                //处理地址编辑定位
                                if (flag_page == 1) {
                                    if (!TextUtils.isEmpty(strLatitude) && !TextUtils.isEmpty(strLongitude)) {
                                        myLoactionEdit = new LatLng(Double.parseDouble(strLatitude), Double.parseDouble(strLongitude));
                                        mMap.addMarker(new MarkerOptions().position(myLoactionEdit));
                                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLoactionEdit, 16));
                                    }
                                }
                            } else {
                                //不能定位:显示定位失败布局
                                llMap.setVisibility(View.GONE);
                                llLocationFail.setVisibility(View.VISIBLE);
                                btnConfirm.setEnabled(false);
                            }
                        } else {
                            //不能定位:显示定位失败布局
                            llMap.setVisibility(View.GONE);
                            llLocationFail.setVisibility(View.VISIBLE);
                            btnConfirm.setEnabled(false);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 统计
     */
    private void doPointForPager(String code) {
        // Sends a tracking record with the given event code plus a fixed page id and page name for
        // this screen.
        PointUtils.loadInPagerInfos(context, code, "1460", "addr_map");
    }

    /**
     * These listener callbacks are empty, so connection state and failures of the API client do
     * not affect the layout; location comes from the fused provider client regardless.
     */
    @Override
    public void onFailure(@NonNull Exception e) {

    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }
}

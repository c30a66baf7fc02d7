/*
 * Drives a screen that adds a new address, edits a saved one, or edits the address of an order,
 * depending on the extras read in initData. The form is filled from the server (defaults from
 * getData, or a stored address from getAddrForId or getAddrForIdEdit) and then changed by the
 * user. A bottom dialog walks country, state, city and district: whichTab is the current level,
 * mMapArea caches each level's list, mAreaIds holds each level's chosen id, and mListArea is the
 * list on screen. Choosing a country can add extra field rows to two containers. Saving runs
 * checkEditInfos, then a phone confirmation, then saveAddr, which posts EventBus events and either
 * finishes or continues into preOrder.
 */
package com.allerel.ajmall.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import ch.ielse.view.SwitchView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.AddrTitleAdapter;
import com.allerel.ajmall.adapter.CityAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.AddrDetailsBean;
import com.allerel.ajmall.bean.AddrTitleBean;
import com.allerel.ajmall.bean.ProviceBean;
import com.allerel.ajmall.event.AddressNewOne;
import com.allerel.ajmall.event.LocationEvent;
import com.allerel.ajmall.event.RefreshOrderDetailsEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.ABTestUtils;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PermissionPageUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.utils.ToastManager;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.DialogForBase;
import com.allerel.ajmall.view.widget.DialogForBaseEmpty;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Routed under "/ajmall/address_add"; also registers itself as connection callbacks for the
 * GoogleApiClient, whose three callbacks are empty, so the client's connect and disconnect calls
 * have no visible effect here.
 */
@Route(path = "/ajmall/address_add")
public class AddrAddActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks {

    /**
     * Read with Bundle.getInt in initData, so a missing extra gives 0 and the page opens in add
     * mode.
     */
    public static final String PAGE_FLAG = "page_flag";//0是新增地址，1是编辑地址
    //1是下单地址编辑
    public static final String PAGE_TYPE = "page_type";
    /**
     * Extra key for the id passed to getAddrForId, or to getAddrForIdEdit when PAGE_TYPE is 1; the
     * same value is later sent as addressId on save.
     */
    public static final String ADDR_ID = "addr_id";
    /**
     * Extra key read only when PAGE_TYPE is 1; its value is posted as orderUniqueId by saveAddr.
     */
    public static final String ORDER_ID = "order_id";
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.et_name1)
    EditText etName1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.et_name2)
    EditText etName2;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_country_left)
    TextView tvCountryLeft;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.rl_province)
    RelativeLayout rlProvince;
    @BindView(R.id.rl_city)
    RelativeLayout rlCity;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_province_left)
    TextView tvProvinceLeft;
    @BindView(R.id.rl_street)
    RelativeLayout rlStreet;
    /**
     * Hidden for order-address editing, where the country tab is blocked in the tab callback and
     * the country row is made unclickable.
     */
    @BindView(R.id.iv_country_arrow)
    ImageView iv_country_arrow;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_city_left)
    TextView tvCityLeft;
    @BindView(R.id.tv_street)
    TextView tvStreet;
    @BindView(R.id.tv_street_left)
    TextView tvStreetLeft;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.et_addr)
    EditText etAddr;
    @BindView(R.id.tv_addr2)
    TextView tvAddr2;
    @BindView(R.id.et_addr2)
    EditText etAddr2;
    @BindView(R.id.tv_landmark)
    TextView tvLandmark;
    @BindView(R.id.et_landmark)
    EditText etLandmark;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_phone2)
    EditText etPhone2;
    @BindView(R.id.tv_addr_type_left)
    TextView tvAddrTypeLeft;
    @BindView(R.id.rl_addr_type)
    RelativeLayout rlAddrType;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_addr_type)
    TextView tvAddrType;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_saveBtn)
    TextView tv_saveBtn;
    /**
     * Default-address switch; its isOpened() value is posted as defaultFlag and also chooses an
     * extra analytics point in checkEditInfos.
     */
    @BindView(R.id.switchView)
    SwitchView mSwitchView;
    /**
     * Holds rows built from the chosen country's getAddressRelated() list; each row's tag is its
     * AddressRelatedBean.
     */
    @BindView(R.id.ll_top_more)
    LinearLayout ll_top_more;
    /**
     * Holds rows built from the chosen country's getMemberRelated() list, with the same tag scheme
     * as ll_top_more.
     */
    @BindView(R.id.ll_buttom_more)
    LinearLayout ll_buttom_more;
    /**
     * Opens the system permission page so the user can grant location after refusing it.
     */
    @BindView(R.id.tv_setting)
    TextView tv_setting;
    /**
     * Location hint row: visible while location permission is missing, hidden once it is granted.
     */
    @BindView(R.id.rl_longitude_latitude)
    RelativeLayout rlLongitudeLatitude;
    @BindView(R.id.rl_switch)
    RelativeLayout rl_switch;
    /**
     * Shows the coordinates delivered by a LocationEvent in setLocation.
     */
    @BindView(R.id.tv_longitude_latitude)
    TextView tvLocation;
    /**
     * Shows the HTML bottom tip of an order address; a click runs bottomAction when one was
     * received.
     */
    @BindView(R.id.tv_call)
    TextView tv_call;
    /**
     * Required marker for the postcode, made visible only when needZipCode equals "true".
     */
    @BindView(R.id.tv_star_code)
    TextView tvStarCode;
    @BindView(R.id.rl_postcode)
    RelativeLayout rl_postcode;
    @BindView(R.id.et_postcode)
    EditText etPostcode;
    @BindView(R.id.tv_postcode)
    TextView tvPostcode;

    //0是新增，1是编辑
    private int flag_page = 0;
    /**
     * 1 marks editing an order's address; that mode blocks going back to the country tab and sends
     * the extra 1510 analytics points.
     */
    private int type_page;
    /**
     * Empty for new addresses; filled from ADDR_ID in edit modes and posted as addressId.
     */
    private String addressId = "";
    /**
     * Coordinates kept as seven-decimal strings; they stay empty until a device location, a stored
     * location or a LocationEvent arrives, and are posted as they stand.
     */
    private String strLongitude = "";
    private String strLatitude = "";
    /**
     * One of three endpoints chosen in initData by flag_page and type_page; it stays empty when
     * the activity starts without extras.
     */
    private String url_save_or_update = "";
    private boolean isMapClick = false;
    /**
     * Set in initView from the current permission check; initData reads it to decide whether the
     * location hint row is shown.
     */
    private boolean isLocationPermission = false;//是否拥有定位权限
    /**
     * Built once in initData, connected in onStart and disconnected in onStop.
     */
    private GoogleApiClient mGoogleApiClient;
    private FusedLocationProviderClient mFusedLocationProviderClient;
    /**
     * When true, a successful save continues into preOrder instead of closing, and many fields
     * send extra event points.
     */
    private boolean isFromCreateOrder = false;
    /**
     * Cart ids and coupon tab carried from the order flow; both are passed on to preOrder and to a
     * reopened copy of this page.
     */
    private String cartUniqueIds = "";
    private String couponTabType = "";

    /**
     * Parent id for the next area request: empty fetches the country level, otherwise the children
     * of the chosen country, state or city.
     */
    private String infosId = "";

    //国家id
    private String countryId = "";
    /**
     * Names of the chosen levels, joined with commas into the tvCountry summary.
     */
    private String countryName = "";
    /**
     * Kept as a string and compared with equals("true"); it comes from the chosen country or from
     * the order-address response.
     */
    private String needZipCode = "false";

    //省州id
    private String stateId = "";
    private String stateName = "";

    //城市id
    private String cityId = "";
    private String cityName = "";

    //地区id
    private String districtId = "";
    /**
     * District may hold "-100", the id of the "don't choose" entry, until saveAddr turns it into
     * an empty string.
     */
    private String districtName = "";

    //地址类型
    private String addressType = "";



    /**
     * Level index (0 country to 3 district) mapped to the chosen id, used to re-flag the chosen
     * row when the user taps back to an earlier tab.
     */
    private Map<Integer, String> mAreaIds = new HashMap<>();
    /**
     * Level index mapped to the same list objects as mListCountry to mListStreet, so refilling
     * those lists in place also changes what this map returns.
     */
    private Map<Integer, List<ProviceBean>> mMapArea;
    /**
     * Null unless the page edits an order address; it is posted as orderUniqueId in every mode.
     */
    private String orderUniqueId;

    /**
     * tab布局
     */
    private RecyclerView rv_tab;
    /**
     * List inside the picker dialog, backed by cityAdapter over mListArea.
     */
    private ListView lv_infos;

    /**
     * Placeholder tab titles for the four levels, indexed by level number.
     */
    private List<String> titleArr = new ArrayList<>();
    /**
     * One tab bean per level reached; its size is the number of tabs, which the list click handler
     * checks against whichTab.
     */
    private List<AddrTitleBean> mListAddrTitle = new ArrayList<>();
    /**
     * The list the adapter shows; the adapter holds this same instance, so code clears and refills
     * it instead of reassigning it.
     */
    private List<ProviceBean> mListArea = new ArrayList<>();

    /**
     * Per-level caches that let a tab tap restore a level without a new request.
     */
    private List<ProviceBean> mListCountry = new ArrayList<>();
    private List<ProviceBean> mListProvice = new ArrayList<>();
    private List<ProviceBean> mListCity = new ArrayList<>();
    private List<ProviceBean> mListStreet = new ArrayList<>();
    /**
     * Picker dialog built once in loadAddressPop and shown from tvCountry or rlCountry.
     */
    private DialogForBaseEmpty dialogForBaseEmpty;
    private AddrTitleAdapter addrTitleAdapter;
    private CityAdapter cityAdapter;

    /**
     * Action from the order-address response, run when tv_call is clicked; null in the other
     * modes.
     */
    private ActionPagerBean bottomAction;
    /**
     * Current picker level: 0 country, 1 state, 2 city, 3 district; responses read it when they
     * arrive, so callers set it before requesting.
     */
    private int whichTab;
    /**
     * Raw "data" object of a loaded address; loadMoreInfos reads the extra rows' values from it by
     * key in edit mode.
     */
    private JSONObject dataInfos;

    /**
     * 确认信息
     */
    private void checkEditInfos() {
        boolean is_have_country = false;
        Integer integer = 0;
        // An id passes only when it is non-empty and present in the cached list of its level; for
        // example, with cached countries "1" and "2" and countryId "3", the addr_location_select
        // toast is shown and nothing is saved.
        for (int i = 0; i < mMapArea.get(integer).size(); i++) {
            if (mMapArea.get(integer).get(i).getAddrId().equals(countryId)) {
                is_have_country = true;
            }
        }

        if (TextUtils.isEmpty(countryId) || !is_have_country) {
            ToastManager.shortToast(context, R.string.addr_location_select);
            return;
        }

        boolean is_have_state = false;
        for (int i = 0; i < mMapArea.get(1).size(); i++) {
            if (mMapArea.get(1).get(i).getAddrId().equals(stateId)) {
                is_have_state = true;
            }
        }

        if (TextUtils.isEmpty(stateId) || !is_have_state) {
            ToastManager.shortToast(context, R.string.address_no_state_text);
            return;
        }

        boolean is_have_city = false;
        for (int i = 0; i < mMapArea.get(2).size(); i++) {
            if (mMapArea.get(2).get(i).getAddrId().equals(cityId)) {
                is_have_city = true;
            }
        }

        if (TextUtils.isEmpty(cityId) || !is_have_city) {
            ToastManager.shortToast(context, R.string.address_no_city_text);
            return;
        }

        if (TextUtils.isEmpty(etAddr.getText().toString())) {
            ToastManager.shortToast(context, R.string.address_no_address_text);
            return;
        }
        if (TextUtils.isEmpty(etName1.getText())) {
            ToastManager.shortToast(context, R.string.address_no_first_name_text);
            return;
        }

        if (TextUtils.isEmpty(etPhone.getText().toString())) {
            ToastManager.shortToast(context, R.string.address_no_phone_text);
            return;
        }

        // Each row's tag, set in loadMoreInfos, tells whether it is required; for a required row
        // titled "Zip" left blank, the please_enter text is shown with "Zip" in place of "X".
        if (ll_top_more.getChildCount() != 0) {
            for (int i = 0; i < ll_top_more.getChildCount(); i++) {
                View childAt = ll_top_more.getChildAt(i);
                EditText et_item_name = (EditText) childAt.findViewById(R.id.et_info);
                ProviceBean.AddressRelatedBean addressRelatedBean = (ProviceBean.AddressRelatedBean) childAt.getTag();
                if (addressRelatedBean.getRequired().equals("true")) {
                    if (TextUtils.isEmpty(et_item_name.getText().toString())) {
                        ToastManager.shortToast(context, getText(R.string.please_enter).toString().replace("X", addressRelatedBean.getTitle()));
                        return;
                    }
                }
            }
        }

        if (ll_buttom_more.getChildCount() != 0) {
            for (int i = 0; i < ll_buttom_more.getChildCount(); i++) {
                View childAt = ll_buttom_more.getChildAt(i);
                EditText et_item_name = (EditText) childAt.findViewById(R.id.et_info);
                ProviceBean.AddressRelatedBean addressRelatedBean = (ProviceBean.AddressRelatedBean) childAt.getTag();
                if (addressRelatedBean.getRequired().equals("true")) {
                    if (TextUtils.isEmpty(et_item_name.getText().toString())) {
                        ToastManager.shortToast(context, getText(R.string.please_enter).toString().replace("X", addressRelatedBean.getTitle()));
                        return;
                    }
                }
            }
        }

        // Analytics points are sent only once every check has passed; the switch state and
        // type_page add extra ones.
        if (mSwitchView.isOpened()) {
            doPointForPager("0013019");
        }
        doPointForPager("0013020");
        if (type_page == 1) {
            doPointForPager1510("0033012");
        }
        // Saving is deferred until the user confirms the phone number in the dialog.
        loadDialogForPhone();
    }

    /**
     * Sends an analytics point under page code "1460"; the two helpers below differ only in the
     * page code they pass.
     */
    private void doPointForPager(String content) {
        PointUtils.loadInPagerInfos(context, content, "1460", "address-edit");
    }

    private void doPointForPager1510(String content) {
        PointUtils.loadInPagerInfos(context, content, "1510", "address-edit");
    }

    private void doPointForPager1580(String content) {
        PointUtils.loadInPagerInfos(context, content, "1580", "address-edit");
    }

    /**
     * 获取地址
     */
    private void getAddrForId(String id) {
        // Loads a saved address and fills the form, the selection fields, the extra rows and the
        // picker state from one response.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_ADDR_DETAILS).tag(context).headers(OtherUtils.getHeaderParams(context))
                .addParams("addressId", id)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        // An empty body leaves the form unchanged; the loading dialog is already
                        // dismissed so the screen is not blocked.
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        // Only code "000000" fills the form; any other code is ignored without a
                        // message.
                        if (code.equals("000000")) {
                            // dataInfos must be stored before loadMoreInfosFirst, because
                            // loadMoreInfos reads the saved values of the extra rows from it in
                            // edit mode.
                            dataInfos = jsonObject.getJSONObject("data");
                            AddrDetailsBean addrDetailsBean = JSON.parseObject(dataInfos.toString(), AddrDetailsBean.class);
                            etName1.setText(addrDetailsBean.getFirstName());
                            etName2.setText(addrDetailsBean.getLastName());
                            List<ProviceBean> countryList = addrDetailsBean.getCountryList();
                            // Builds the extra rows for the country whose id matches the address's
                            // country.
                            for (int i = 0; i < countryList.size(); i++) {
                                if (addrDetailsBean.getCountryId().equals(countryList.get(i).getAddrId())) {
                                    loadMoreInfosFirst(countryList.get(i));
                                }
                            }

                            // The calling code is shown in the phone label, e.g. a code of 62
                            // gives the label text followed by "(62)：".
                            tvPhone.setText(getText(R.string.tel_number_text) + "(" + addrDetailsBean.getCallingCode() + ")：");
                            tvCountry.setText(addrDetailsBean.getCountryName() + "," + addrDetailsBean.getStateName() + "," + addrDetailsBean.getCityName() + "," + addrDetailsBean.getDistrictName());
                            tvProvince.setText(addrDetailsBean.getStateName());
                            tvCity.setText(addrDetailsBean.getCityName());
                            tvStreet.setText(addrDetailsBean.getDistrictName());
                            etAddr.setText(addrDetailsBean.getAddressLine1());
                            etAddr2.setText(addrDetailsBean.getAddressLine2());
                            etPhone.setText(addrDetailsBean.getTelNumber());
                            etPhone2.setText(addrDetailsBean.getBackNumber());
                            tvAddrType.setText(addrDetailsBean.getAddrName());
                            etRemark.setText(addrDetailsBean.getRemark());
                            etLandmark.setText(addrDetailsBean.getLandMark());
                            // Boolean.valueOf gives true only for "true" in any case; any other
                            // value, null included, turns the switch off.
                            mSwitchView.setOpened(Boolean.valueOf(addrDetailsBean.getDefaultFlag()));
                            countryId = addrDetailsBean.getCountryId();
                            countryName = addrDetailsBean.getCountryName();
                            stateId = addrDetailsBean.getStateId();
                            stateName = addrDetailsBean.getStateName();
                            cityId = addrDetailsBean.getCityId();
                            cityName = addrDetailsBean.getCityName();
                            districtId = addrDetailsBean.getDistrictId();
                            districtName = addrDetailsBean.getDistrictName();

                            // The address type sent on save is taken from the detail bean's
                            // getAddrId().
                            addressType = addrDetailsBean.getAddrId();

                            // Called after the ids are assigned, since loadPopEdit copies them
                            // into mAreaIds to mark the chosen rows.
                            loadPopEdit(addrDetailsBean);

                            // Stored coordinates replace the current ones only when both are
                            // present; otherwise any device location already read is kept.
                            if (!TextUtils.isEmpty(addrDetailsBean.getLongitude()) && !TextUtils.isEmpty(addrDetailsBean.getLatitude())) {
                                strLongitude = addrDetailsBean.getLongitude();
                                strLatitude = addrDetailsBean.getLatitude();
                            }

                            // Stores the chosen country and state ids through SPUtils under
                            // "id_country" and "id_province".
                            SPUtils.put(context, "id_country", countryId);
                            SPUtils.put(context, "id_province", stateId);
                        }
                    }
                });
    }

    /**
     * 获取地址
     */
    private void getAddrForIdEdit(String id) {
        // Loads an order's address; unlike getAddrForId it also locks the country row, shows the
        // bottom tip and action, and sets the postcode marker.
        LoadingDialog.showDialog((Activity) context, false);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_ORDRE_ADDRESS_EDIT).tag(context).headers(OtherUtils.getHeaderParams(context))
                .addParams("orderAddressId", id)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")) {
                            // Locks the country row for order addresses; setOnClickListener makes
                            // a view clickable again, so this has effect only when it runs after
                            // initListeners.
                            rlCountry.setClickable(false);
                            dataInfos = jsonObject.getJSONObject("data");
                            AddrDetailsBean addrDetailsBean = JSON.parseObject(dataInfos.toString(), AddrDetailsBean.class);

                            String tip = addrDetailsBean.getBottomTip();
                            // The tip is parsed as HTML so its markup is rendered in tv_call.
                            tv_call.setText(Html.fromHtml(tip));
                            bottomAction = addrDetailsBean.getBottomAction();

                            etName1.setText(addrDetailsBean.getFirstName());
                            etName2.setText(addrDetailsBean.getLastName());
                            List<ProviceBean> countryList = addrDetailsBean.getCountryList();
                            for (int i = 0; i < countryList.size(); i++) {
                                if (addrDetailsBean.getCountryId().equals(countryList.get(i).getAddrId())) {
                                    loadMoreInfosFirst(countryList.get(i));
                                }
                            }
                            tvPhone.setText(getText(R.string.tel_number_text) + "(" + addrDetailsBean.getCallingCode() + ")：");
                            tvCountry.setText(addrDetailsBean.getCountryName() + "," + addrDetailsBean.getStateName() + "," + addrDetailsBean.getCityName() + "," + addrDetailsBean.getDistrictName());
                            tvProvince.setText(addrDetailsBean.getStateName());
                            tvCity.setText(addrDetailsBean.getCityName());
                            tvStreet.setText(addrDetailsBean.getDistrictName());
                            etAddr.setText(addrDetailsBean.getAddressLine1());
                            etAddr2.setText(addrDetailsBean.getAddressLine2());
                            etPhone.setText(addrDetailsBean.getTelNumber());
                            etPhone2.setText(addrDetailsBean.getBackNumber());
                            tvAddrType.setText(addrDetailsBean.getAddrName());
                            etRemark.setText(addrDetailsBean.getRemark());
                            etLandmark.setText(addrDetailsBean.getLandMark());
                            mSwitchView.setOpened(Boolean.valueOf(addrDetailsBean.getDefaultFlag()));
                            countryId = addrDetailsBean.getCountryId();
                            countryName = addrDetailsBean.getCountryName();
                            stateId = addrDetailsBean.getStateId();
                            stateName = addrDetailsBean.getStateName();
                            cityId = addrDetailsBean.getCityId();
                            cityName = addrDetailsBean.getCityName();
                            districtId = addrDetailsBean.getDistrictId();
                            districtName = addrDetailsBean.getDistrictName();

                            addressType = addrDetailsBean.getAddrId();

                            loadPopEdit(addrDetailsBean);

                            if (!TextUtils.isEmpty(addrDetailsBean.getLongitude()) && !TextUtils.isEmpty(addrDetailsBean.getLatitude())) {
                                strLongitude = addrDetailsBean.getLongitude();
                                strLatitude = addrDetailsBean.getLatitude();
                            }

                            SPUtils.put(context, "id_country", countryId);
                            SPUtils.put(context, "id_province", stateId);

                            // needZipCode comes from the response here; in the other modes it is
                            // set when a country is picked.
                            needZipCode = addrDetailsBean.getNeedZipCode();
                            if (needZipCode.equals("true")) {
                                tvStarCode.setVisibility(View.VISIBLE);
                            } else {
                                tvStarCode.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * 获取地区列表
     */
    private void getCityInfos(String parentId) {
        // Fetches the children of parentId and shows them as the current level; the response is
        // filed into the cache chosen by whichTab at arrival time.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_CITY)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("parentId", parentId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                        // On a failed request the list is emptied so the dialog shows nothing
                        // rather than the previous level.
                        mListArea.clear();
                        cityAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        LoadingDialog.dismiss((Activity) context);
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")) {
                            List<ProviceBean> list = JSON.parseArray(jsonObject.getJSONArray("data").toString(), ProviceBean.class);
                            // The response replaces both the current level's cache and the
                            // displayed list.
                            mListArea.clear();

                            //选择国家
                            if (whichTab == 0) {
                                doPointForPager1580("0013023");
                                mListCountry.clear();
                                mListCountry.addAll(list);
                            }

                            //选择省州
                            if (whichTab == 1) {
                                doPointForPager1580("0013025");
                                mListProvice.clear();
                                mListProvice.addAll(list);
                            }

                            //选择城市
                            if (whichTab == 2) {
                                doPointForPager1580("0013027");
                                mListCity.clear();
                                mListCity.addAll(list);
                            }

                            //选择地区
                            if (whichTab == 3) {
                                doPointForPager1580("0013029");
                                // The district level gets a leading "don't choose" entry with id
                                // "-100"; for example, 5 districts from the server become 6 rows
                                // with the entry at row 0.
                                ProviceBean proviceBean = new ProviceBean();
                                proviceBean.setAddrName(getText(R.string.addr_dont_choose).toString());
                                proviceBean.setAddrId("-100");
                                list.add(0, proviceBean);
                                mListStreet.clear();
                                mListStreet.addAll(list);
                            }
                            mListArea.addAll(list);

                            // Re-marks the row matching the level's chosen id with flag 1; the
                            // "-100" entry is never marked here.
                            for (int i = 0; i < mListArea.size(); i++) {
                                String addrId = mListArea.get(i).getAddrId();
                                if (!TextUtils.isEmpty(addrId)) {
                                    //设置国家
                                    if (whichTab == 0 && addrId.equals(countryId)) {
                                        mListArea.get(i).setFlag(1);
                                    }
                                    //设置省州
                                    if (whichTab == 1 && addrId.equals(stateId)) {
                                        mListArea.get(i).setFlag(1);
                                    }
                                    //设置城市
                                    if (whichTab == 2 && addrId.equals(cityId)) {
                                        mListArea.get(i).setFlag(1);
                                    }
                                    //设置地区
                                    if (whichTab == 3 && !addrId.equals("-100") && addrId.equals(districtId)) {
                                        mListArea.get(i).setFlag(1);
                                    }
                                }
                            }
                            cityAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 获取地区列表
     */
    private void getCityInfosNoFour(String parentId) {
        // Called only after a city is picked, with whichTab already at 3; it decides whether a
        // district level exists for that city.
        LoadingDialog.showDialog((Activity) context);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_CITY)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("parentId", parentId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                        mListArea.clear();
                        cityAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        LoadingDialog.dismiss((Activity) context);
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")) {
                            List<ProviceBean> list = JSON.parseArray(jsonObject.getJSONArray("data").toString(), ProviceBean.class);
                            // No districts means a three-level address: the district becomes
                            // "-100", the city tab is checked again, the dialog closes and the
                            // summary lists three names.
                            if (list == null || list.size() == 0) {
                                //只有三层，最后一层为空的情况
                                districtId = "-100";
                                districtName = "";
                                mListAddrTitle.get(2).setCheck(true);
                                addrTitleAdapter.notifyDataSetChanged();
                                dialogForBaseEmpty.dismiss();
                                tvCountry.setText(countryName + "," + stateName + "," + cityName);
                                if (needZipCode.equals("true")) {
                                    tvStarCode.setVisibility(View.VISIBLE);
                                } else {
                                    tvStarCode.setVisibility(View.INVISIBLE);
                                }

                                // The city list is still in mListArea, so only the chosen city
                                // keeps flag 1; empty ids and "-100" rows are skipped.
                                for (int i = 0; i < mListArea.size(); i++) {
                                    String addrId = mListArea.get(i).getAddrId();
                                    if (TextUtils.isEmpty(addrId) || addrId.equals("-100")) {
                                        continue;
                                    } else {
                                        if (addrId.equals(cityId)) {
                                            mListArea.get(i).setFlag(1);
                                        } else {
                                            mListArea.get(i).setFlag(0);
                                        }
                                    }
                                }

                                // Steps back to the city level, since no district level was
                                // opened.
                                whichTab--;
                            } else {
                                // The district tab is added only here, after districts are known
                                // to exist, so a city without districts never shows an empty
                                // district tab.
                                AddrTitleBean addrTitleBean = new AddrTitleBean();
                                addrTitleBean.setTitle(getText(R.string.district_text_dialog).toString());
                                addrTitleBean.setTitle(true);
                                addrTitleBean.setCheck(true);
                                mListAddrTitle.add(addrTitleBean);
                                addrTitleAdapter.notifyDataSetChanged();
                                //选择地区
                                if (whichTab == 3) {
                                    doPointForPager1580("0013029");
                                    ProviceBean proviceBean = new ProviceBean();
                                    proviceBean.setAddrName(getText(R.string.addr_dont_choose).toString());
                                    proviceBean.setAddrId("-100");
                                    list.add(0, proviceBean);
                                    mListStreet.clear();
                                    mListStreet.addAll(list);

                                    // Unlike getCityInfos, the displayed list is replaced only on
                                    // this branch; on the empty branch it keeps the city list.
                                    mListArea.clear();
                                    mListArea.addAll(list);
                                    for (int i = 0; i < mListArea.size(); i++) {
                                        String addrId = mListArea.get(i).getAddrId();
                                        if (!TextUtils.isEmpty(addrId)) {
                                            //设置地区
                                            if (whichTab == 3 && !addrId.equals("-100") && addrId.equals(districtId)) {
                                                mListArea.get(i).setFlag(1);
                                            }
                                        }
                                    }
                                }
                            }
                            cityAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Fetches defaults for a new address: region country id, calling code, phone number and full
     * name, each applied only when not null.
     */
    private void getData() {
        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_ADDR_PRE_NEW)
                .tag(context)
                .headers(OtherUtils.getHeaderParams(context))
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONObject region = data.getJSONObject("region");
                            String countryIdP = region.getString("addrId");
                            String countryNameP = region.getString("addrName");
                            String telNumberP = region.getString("telNumber");
                            String callingCodeP = region.getString("callingCode");
                            String fullNameP = region.getString("fullName");
                            //创建默认-本地存储
                            SPUtils.put(context, "id_country", countryIdP);
                            // The country id is set here without a country name, which stays empty
                            // until the user picks a country.
                            if (countryIdP != null) {
                                countryId = countryIdP;
                            }

                            if (callingCodeP != null) {
                                tvPhone.setText(getText(R.string.tel_number_text) + "(" + callingCodeP + "):");
                            }

                            if (telNumberP != null) {
                                etPhone.setText(telNumberP);
                            }

                            if (fullNameP != null) {
                                etName1.setText(fullNameP);
                            }
                        } else {
                            // Any code other than "000000" shows the server message.
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                    }
                });
    }

    /**
     * Reads the last known position from the fused location provider; a null result, such as when
     * no fix exists yet, leaves the coordinates unchanged.
     */
    private void getDeviceLocation() {
        try {
            mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);
            mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    if (task.isSuccessful()) {
                        Location lastKnownLocation = task.getResult();
                        if (lastKnownLocation != null && !TextUtils.isEmpty(lastKnownLocation.getLongitude() + "") && !TextUtils.isEmpty(lastKnownLocation.getLatitude() + "")) {
                            LatLng latLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
                            // The default locale is set before the DecimalFormat is built, because
                            // DecimalFormat takes its separators from the default locale at
                            // construction; this gives a '.' separator.
                            Locale.setDefault(Locale.US);
                            // The pattern keeps exactly seven fraction digits with half-even
                            // rounding and no leading zero: 106.8456 gives "106.8456000" and 0.5
                            // gives ".5000000".
                            DecimalFormat decimalFormat = new DecimalFormat("#.0000000");
                            strLongitude = decimalFormat.format(latLng.longitude);
                            strLatitude = decimalFormat.format(latLng.latitude);
                            if (isMapClick) {
                            } else {
                                isMapClick = false;
                            }
                        }
                    }
                }
            });
        } catch (SecurityException e) {
            Log.e("Exception: %s", e.getMessage());
        }
    }

    private void loadAddressPop() {
        // Inflated with rlCountry only for layout parameters and not attached to it; the view
        // becomes the dialog content.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_address_select, rlCountry, false);

        LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        rv_tab = (RecyclerView) view.findViewById(R.id.rv_tab);
        lv_infos = (ListView) view.findViewById(R.id.lv_infos);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        rv_tab.setLayoutManager(linearLayoutManager);
        // Both adapters wrap the shared lists, so every later change to mListAddrTitle or
        // mListArea must be made in place and followed by a notify call.
        addrTitleAdapter = new AddrTitleAdapter(context, mListAddrTitle);
        rv_tab.setAdapter(addrTitleAdapter);
        addrTitleAdapter.notifyDataSetChanged();

        // lv_infos and addrTitleAdapter are created here, and initListeners attaches listeners to
        // both, so they must exist before it runs.
        cityAdapter = new CityAdapter(context, mListArea);
        lv_infos.setAdapter(cityAdapter);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogForBaseEmpty.dismiss();
            }
        });

        // The dialog body is two thirds of the screen height, e.g. 1280 px on a 1920 px screen.
        ll_root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, OtherUtils.getScreenHeight(context) * 2 / 3));

        dialogForBaseEmpty = new DialogForBaseEmpty(context, view);
        // The point is sent on every dismissal: the close button, a district pick and the
        // three-level case in getCityInfosNoFour.
        dialogForBaseEmpty.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                doPointForPager1580("0013031");
            }
        });
    }

    /**
     * 加载手机号码Dialog
     */
    private void loadDialogForPhone() {
        // Shows the entered phone number for confirmation; only the OK callback continues to
        // saveAddr.
        DialogForBase dialogForBase = new DialogForBase(context, R.style.MyDialog_30);
        dialogForBase.setMsg(getText(R.string.confirm_phone) + etPhone.getText().toString());
        dialogForBase.setICallBack(new DialogForBase.ICallBack() {
            @Override
            public void okOnclick() {
                saveAddr();
            }
        });
        dialogForBase.show();
    }

    private void loadMoreInfos(List<ProviceBean.AddressRelatedBean> listInfos, LinearLayout linearLayout) {
        // An empty field list removes the rows of the previously selected country and returns.
        if (listInfos.size() == 0) {
            linearLayout.removeAllViews();
            return;
        }

        // Old rows are removed first so switching countries does not stack the rows of both.
        if (linearLayout.getChildCount() != 0) {
            linearLayout.removeAllViews();
        }

        for (int i = 0; i < listInfos.size(); i++) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_addr_more, linearLayout, false);
            TextView tv_warring = (TextView) inflate.findViewById(R.id.tv_warring);
            TextView tv_star = (TextView) inflate.findViewById(R.id.tv_star);
            TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
            EditText et_info = (EditText) inflate.findViewById(R.id.et_info);
            ProviceBean.AddressRelatedBean addressRelatedBean = listInfos.get(i);
            if (!TextUtils.isEmpty(addressRelatedBean.getDescription())) {
                tv_warring.setVisibility(View.VISIBLE);
                tv_warring.setText(addressRelatedBean.getDescription());
            } else {
                tv_warring.setVisibility(View.GONE);
            }
            //设置标题
            tv_title.setText(addressRelatedBean.getTitle() + "：");
            // Add mode shows the field's placeholder as a hint; edit mode pre-fills the value
            // stored under the field's key in dataInfos.
            if (flag_page == 0) {
                et_info.setHint(addressRelatedBean.getPlaceholder());
            } else {
                et_info.setText(dataInfos.getString(addressRelatedBean.getKey()));
            }
            // Required fields show a star; optional ones keep its space with INVISIBLE so the
            // titles stay aligned.
            if (addressRelatedBean.getRequired().equals("true")) {
                tv_star.setVisibility(View.VISIBLE);
            } else {
                tv_star.setVisibility(View.INVISIBLE);
            }
            // The tag carries the field's key and required flag for checkEditInfos and saveAddr.
            inflate.setTag(listInfos.get(i));
            linearLayout.addView(inflate);
        }
    }

    /**
     * A country with no additional data clears both containers, so rows of a previous country
     * never remain.
     */
    private void loadMoreInfosFirst(ProviceBean provinceBean) {
        //加载上面的信息
        if (provinceBean.getAdditional() != null) {
            loadMoreInfos(provinceBean.getAdditional().getAddressRelated(), ll_top_more);
        } else {
            ll_top_more.removeAllViews();
        }

        //加载下面的信息
        if (provinceBean.getAdditional() != null) {
            loadMoreInfos(provinceBean.getAdditional().getMemberRelated(), ll_buttom_more);
        } else {
            ll_buttom_more.removeAllViews();
        }
    }

    /**
     * Rebuilds the picker for a loaded address: one tab per named level, whichTab at the deepest
     * level, caches filled, and the deepest list shown with its chosen row marked and scrolled
     * into view.
     */
    private void loadPopEdit(AddrDetailsBean addrDetailsBean) {
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add(addrDetailsBean.getCountryName());
        tabTitles.add(addrDetailsBean.getStateName());
        tabTitles.add(addrDetailsBean.getCityName());

        // This local variable shadows the districtName field and holds the server's value; an
        // empty one means a three-level address, e.g. 3 tabs and whichTab 2 with the city list
        // shown.
        String districtName = addrDetailsBean.getDistrictName();
        if (!TextUtils.isEmpty(districtName)) {
            whichTab = 3;
            tabTitles.add(districtName);
        } else {
            whichTab = 2;
        }
        for (int j = 0; j < tabTitles.size(); j++) {
            AddrTitleBean titleBean = new AddrTitleBean();
            titleBean.setTitle(tabTitles.get(j));
            titleBean.setTitle(true);
            // Only the last tab, the deepest level, is marked as checked.
            if (j == tabTitles.size() - 1) {
                titleBean.setCheck(true);
            }
            mListAddrTitle.add(titleBean);
        }
        addrTitleAdapter.notifyDataSetChanged();

        List<ProviceBean> countryList = addrDetailsBean.getCountryList();
        List<ProviceBean> provinceList = addrDetailsBean.getStateList();
        List<ProviceBean> cityList = addrDetailsBean.getCityList();
        List<ProviceBean> districtList = addrDetailsBean.getDistrictList();

        // The caches are appended to, not cleared first.
        mListCountry.addAll(countryList);
        mListProvice.addAll(provinceList);
        mListCity.addAll(cityList);
        mListStreet.addAll(districtList);
        mListArea.clear();
        if (!TextUtils.isEmpty(districtName)) {
            mListArea.addAll(districtList);
        } else {
            mListArea.addAll(cityList);
        }

        // Copies the fields into mAreaIds, so the caller must assign the ids before calling.
        mAreaIds.put(0, countryId);
        mAreaIds.put(1, stateId);
        mAreaIds.put(2, cityId);
        mAreaIds.put(3, districtId);
        // Stays 0 when no row matches, so the list then opens at its top.
        int position = 0;
        for (int i = 0; i < mListArea.size(); i++) {
            String addrId = mListArea.get(i).getAddrId();
            if (!TextUtils.isEmpty(addrId)) {
                //设置地区
                if (!TextUtils.isEmpty(districtName)) {
                    if (addrId.equals(districtId)) {
                        mListArea.get(i).setFlag(1);
                        position = i;
                    }
                } else {
                    if (addrId.equals(cityId)) {
                        mListArea.get(i).setFlag(1);
                        position = i;
                    }
                }
            }
        }
        cityAdapter.notifyDataSetChanged();
        lv_infos.setSelection(position);
    }

    /**
     * 创建订单前检查
     */
    private void preOrder() {
        // After a save from order creation, checks the cart again and routes to payment, or back
        // to this page when the server reports no address.
        LoadingDialog.showDialog((Activity) context, false);
        OkHttpUtils.get().url(ConstantUrl.URL_GET_PRE_ORDER)
                .headers(OtherUtils.getHeaderParams(context))
                .addParams("cartUniqueIds", cartUniqueIds)
                .addParams("couponTabType", couponTabType + "")
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        LoadingDialog.dismiss((Activity) context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")) {
                            JSONObject dataInfos = jsonObject.getJSONObject("data");

                            String hasNotAddress = dataInfos.getString("hasNotAddress");
                            // Reopens this page in add mode with the same cart data; the current
                            // page still finishes below.
                            if (hasNotAddress != null && hasNotAddress.equals("true")) {
                                ToastManager.shortToast(context, R.string.blank_no_address_text);
                                Bundle bundle = new Bundle();
                                bundle.putInt(AddrAddActivity.PAGE_FLAG, 0);
                                bundle.putBoolean("isFromCreateOrder", true);
                                bundle.putString("cartUniqueIds", cartUniqueIds);
                                bundle.putString("couponTabType", couponTabType + "");
                                OtherUtils.openActivity(context, AddrAddActivity.class, bundle);
                            } else {
                                // Passes the cart ids and the whole "data" object to the payment
                                // step.
                                ABTestUtils.toPayPrepage(context, cartUniqueIds,dataInfos.toString());
                            }
                        } else {
                            ToastManager.shortToast(context, jsonObject.getString("message"));
                        }
                        // Finishes on every non-empty response, success or not; the error callback
                        // only dismisses the dialog.
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addr_add_new;
    }

    @Override
    protected void initData() {
        // mMapArea is wired first, since checkEditInfos and the tab callback read levels 0 to 3
        // from it.
        PointUtils.loadInPagerInfos(context, "0013034", "1940", "address-edit");
        mMapArea = new HashMap<>();
        mMapArea.put(0, mListCountry);
        mMapArea.put(1, mListProvice);
        mMapArea.put(2, mListCity);
        mMapArea.put(3, mListStreet);
        // Titles are added in level order so titleArr.get(level) matches the tab index.
        titleArr.add(getText(R.string.region_select_text).toString());
        titleArr.add(getText(R.string.state_text_dialog).toString());
        titleArr.add(getText(R.string.city_text_dialog).toString());
        titleArr.add(getText(R.string.district_text_dialog).toString());
        loadAddressPop();
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        // Without extras none of the branches run: nothing is loaded and url_save_or_update stays
        // empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            flag_page = bundle.getInt(PAGE_FLAG);
            type_page = bundle.getInt(PAGE_TYPE);
            isFromCreateOrder = bundle.getBoolean("isFromCreateOrder");
            cartUniqueIds = bundle.getString("cartUniqueIds");
            couponTabType = bundle.getString("couponTabType");
            if (flag_page == 1) {
                viewTitle.setTitle(R.string.order_edit_address);
                tv_saveBtn.setText(R.string.order_edit_confirm);
                // Order-address mode hides the country arrow, the location row and the default
                // switch, and saves to the order update endpoint.
                if (type_page == 1) {
                    doPointForPager1510("0033001");
                    iv_country_arrow.setVisibility(View.GONE);
                    rlLongitudeLatitude.setVisibility(View.GONE);
                    rl_switch.setVisibility(View.GONE);
                    orderUniqueId = bundle.getString(ORDER_ID);
                    addressId = bundle.getString(ADDR_ID);
                    getAddrForIdEdit(addressId);
                    url_save_or_update = ConstantUrl.URL_GET_ORDRE_ADDRESS_UPDATE;
                } else {
                    iv_country_arrow.setVisibility(View.VISIBLE);
                    // The location row is shown only while location permission is missing.
                    if (isLocationPermission) {
                        rlLongitudeLatitude.setVisibility(View.GONE);
                    } else {
                        rlLongitudeLatitude.setVisibility(View.VISIBLE);
                    }

                    rl_switch.setVisibility(View.VISIBLE);
                    url_save_or_update = ConstantUrl.URL_POST_ADD_EDIT;
                    addressId = bundle.getString(ADDR_ID);
                    getAddrForId(addressId);
                }
            } else {
                iv_country_arrow.setVisibility(View.VISIBLE);
                if (isLocationPermission) {
                    rlLongitudeLatitude.setVisibility(View.GONE);
                } else {
                    rlLongitudeLatitude.setVisibility(View.VISIBLE);
                }

                rl_switch.setVisibility(View.VISIBLE);
                viewTitle.setTitle(R.string.blank_add_address_text);
                tv_saveBtn.setText(R.string.save_the_address);
                url_save_or_update = ConstantUrl.URL_POST_ADD_ADDR;

                //创建默认值
                getData();

                // Add mode starts with one country tab; getCityInfos with the empty infosId then
                // loads countries while whichTab is 0.
                AddrTitleBean addrTitleBean = new AddrTitleBean();
                addrTitleBean.setTitle(titleArr.get(0));
                addrTitleBean.setTitle(true);
                addrTitleBean.setCheck(true);
                mListAddrTitle.add(addrTitleBean);
                getCityInfos(infosId);
            }
        }
        // Set after the requests start; a loaded address's response later replaces it with the
        // stored flag, so new addresses default to on.
        mSwitchView.setOpened(true);
    }

    @Override
    protected void initView() {
        // Guarded so a second registration is skipped; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewTitle.setTitle(R.string.blank_add_address_text);
        viewTitle.showBackBtn(true);
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doPointForPager("0013021");
                if (type_page == 1) {
                    doPointForPager1510("0033002");
                }
                finish();
            }
        });
        // Either fine or coarse location counts as granted here, though requestPermissionsLocation
        // asks only for fine location.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            isLocationPermission = true;
            // In edit mode the device is asked only while both coordinates are empty, so
            // coordinates loaded for the address are not replaced.
            if (flag_page == 1) {
                if (TextUtils.isEmpty(strLongitude) && TextUtils.isEmpty(strLatitude)) {
                    getDeviceLocation();
                }
            } else {
                getDeviceLocation();
            }
        } else {
            isLocationPermission = false;
            requestPermissionsLocation();
        }
    }

    @Override
    protected void initListeners() {
        tv_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PointUtils.loadInPagerInfos(context, "0013033", "1940", "address-edit");
                PermissionPageUtils.jumpPermissionPage();
            }
        });

        lv_infos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked id becomes the parent for the next request; rows with an empty id are
                // ignored.
                infosId = mListArea.get(position).getAddrId();
                if (TextUtils.isEmpty(infosId)) {
                    return;
                }

                //清除当前项的勾选状态
                ProviceBean proviceBean = mListArea.get(position);
                proviceBean.setFlag(0);

                //选择国家
                if (whichTab == 0) {
                    doPointForPager1580("0013024");
                    countryId = mListArea.get(position).getAddrId();
                    countryName = mListArea.get(position).getAddrName();
                    needZipCode = mListArea.get(position).getNeedZipCode();
                    stateId = "";
                    stateName = "";
                    cityId = "";
                    cityName = "";
                    districtId = "";
                    districtName = "";
                    tvPhone.setText(getText(R.string.tel_number_text) + "(" + mListArea.get(position).getCallingCode() + "):");
                    // A country pick also rebuilds the extra rows and updates the calling code in
                    // the phone label.
                    loadMoreInfosFirst(mListArea.get(position));
                    mAreaIds.put(0, countryId);
                }

                //选择省州
                if (whichTab == 1) {
                    doPointForPager("0013026");
                    stateId = mListArea.get(position).getAddrId();
                    stateName = mListArea.get(position).getAddrName();
                    cityId = "";
                    cityName = "";
                    districtId = "";
                    districtName = "";
                    mAreaIds.put(1, stateId);
                }

                //选择城市
                if (whichTab == 2) {
                    doPointForPager1580("0013028");
                    cityId = mListArea.get(position).getAddrId();
                    cityName = mListArea.get(position).getAddrName();
                    districtId = "";
                    districtName = "";
                    mAreaIds.put(2, cityId);
                }

                //选择地区
                if (whichTab == 3) {
                    doPointForPager1580("0013030");
                    districtId = mListArea.get(position).getAddrId();
                    districtName = mListArea.get(position).getAddrName();
                    mAreaIds.put(3, districtId);
                    // At the district level the flags are redrawn at once, since no further
                    // request follows.
                    for (int i = 0; i < mListArea.size(); i++) {
                        mListArea.get(i).setFlag(0);
                    }
                    mListArea.get(position).setFlag(1);
                }

                //加载完所有选项
                if (whichTab > 3) {
                    return;
                }

                //如果没有数据，需要特殊处理
                if (whichTab >= mListAddrTitle.size()) {
                    return;
                }

                // The tab now shows the picked name instead of the placeholder; only the district
                // tab stays checked.
                AddrTitleBean addrTitleBean = mListAddrTitle.get(whichTab);
                addrTitleBean.setName(mListArea.get(position).getAddrName());
                addrTitleBean.setTitle(false);
                if (whichTab <= 2) {
                    addrTitleBean.setCheck(false);
                } else {
                    addrTitleBean.setCheck(true);
                }

                //判断下一步
                if (whichTab <= 2) {
                    //有其他内容，需要删除
                    if (mListAddrTitle.size() - 1 != whichTab) {
                        int a = mListAddrTitle.size() - 1 - whichTab;
                        for (int i = 0; i < a; i++) {
                            mListAddrTitle.remove(mListAddrTitle.size() - 1);
                        }
                    }

                    //多次移动判断
                    if (whichTab == 2) {
                        whichTab++;
                        getCityInfosNoFour(infosId);
                    } else {
                        AddrTitleBean addrTitleBeanTmp = new AddrTitleBean();
                        addrTitleBeanTmp.setTitle(titleArr.get(whichTab + 1));
                        addrTitleBeanTmp.setTitle(true);
                        addrTitleBeanTmp.setCheck(true);
                        mListAddrTitle.add(addrTitleBeanTmp);
                        addrTitleAdapter.notifyDataSetChanged();
                        // whichTab is raised before the request because the response files its
                        // list by whichTab.
                        whichTab++;
                        getCityInfos(infosId);
                    }
                } else {
                    //选择地区，需要关闭弹窗
                    if (whichTab == 3) {
                        addrTitleAdapter.notifyDataSetChanged();
                        dialogForBaseEmpty.dismiss();
                        // The "-100" entry means no district, so its name is left out of the
                        // summary.
                        if (districtId.equals("-100")) {
                            tvCountry.setText(countryName + "," + stateName + "," + cityName);
                        } else {
                            tvCountry.setText(countryName + "," + stateName + "," + cityName + "," + districtName);
                        }

                        if (needZipCode.equals("true")) {
                            tvStarCode.setVisibility(View.VISIBLE);
                        } else {
                            tvStarCode.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        });

        // Tapping a tab restores that level from the cache without a new request.
        addrTitleAdapter.setiCallBack(new AddrTitleAdapter.ICallBack() {
            @Override
            public void onClick(int position) {
                // Order-address mode cannot return to the country level.
                if (type_page == 1) {
                    if (position == 0) {
                        return;
                    }
                }

                if (whichTab == position) {
                    return;
                }

                whichTab = position;

                // infosId is set to the parent of the tapped level, empty for countries, so a
                // later list pick requests the right children.
                if (position == 0) {
                    infosId = "";
                }
                if (position == 1) {
                    infosId = countryId;
                }
                if (position == 2) {
                    infosId = stateId;
                }
                if (position == 3) {
                    infosId = cityId;
                }


                List<ProviceBean> listArea = mMapArea.get(position);
                mListArea.clear();
                mListArea.addAll(listArea);

                // Holds the row index to scroll to; stays 0 when the level has no stored id, as
                // then no row matches.
                int addrId = 0;
                for (int i = 0; i < mListArea.size(); i++) {
                    if (mListArea.get(i).getAddrId().equals(mAreaIds.get(position))) {
                        mListArea.get(i).setFlag(1);
                        addrId = i;
                    } else {
                        mListArea.get(i).setFlag(0);
                    }
                }

                cityAdapter.notifyDataSetChanged();
                lv_infos.setSelection(addrId);

                // All tabs are unchecked, then only the tapped one is checked.
                for (int i = 0; i < mListAddrTitle.size(); i++) {
                    AddrTitleBean addrTitleBean = mListAddrTitle.get(i);
                    addrTitleBean.setCheck(false);
                }

                AddrTitleBean addrTitleBeanTmp = mListAddrTitle.get(position);
                addrTitleBeanTmp.setCheck(true);
                addrTitleAdapter.notifyDataSetChanged();
            }
        });

        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bottomAction is set only by the order-address response, so elsewhere the click
                // does nothing.
                if (bottomAction!=null){
                    AdverUtils.toAdverForObj(context,bottomAction);
                }
            }
        });

        tv_saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The point is sent on every tap, before validation.
                PointUtils.loadInPagerInfos(context, "0013035", "1940", "address-edit");
                checkEditInfos();
            }
        });
        etName1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Sends a point only when the field gains focus: type "2" in add mode and "1" in
                // edit mode. The same pattern repeats for the other text fields with their own
                // point ids.
                if (hasFocus) {
                    JSONObject jsonObject = new JSONObject();
                    if (flag_page == 0) {
                        jsonObject.put("type", "2");
                    }

                    if (flag_page == 1) {
                        jsonObject.put("type", "1");
                    }
                    doPointForPager("0013013", jsonObject.toString());
                    if (type_page == 1) {
                        doPointForPager1510("0033008");
                    }
                }
            }
        });
        etName2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    JSONObject jsonObject = new JSONObject();
                    if (flag_page == 0) {
                        jsonObject.put("type", "2");
                    }

                    if (flag_page == 1) {
                        jsonObject.put("type", "1");
                    }
                    doPointForPager("0013011", jsonObject.toString());
                    if (type_page == 1) {
                        doPointForPager1510("0033009");
                    }
                }
            }
        });

        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    JSONObject jsonObject = new JSONObject();
                    if (flag_page == 0) {
                        jsonObject.put("type", "2");
                    }

                    if (flag_page == 1) {
                        jsonObject.put("type", "1");
                    }
                    doPointForPager("0013015", jsonObject.toString());
                    if (type_page == 1) {
                        doPointForPager1510("0033010");
                    }
                }
            }
        });

        etPhone2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    JSONObject jsonObject = new JSONObject();
                    if (flag_page == 0) {
                        jsonObject.put("type", "2");
                    }

                    if (flag_page == 1) {
                        jsonObject.put("type", "1");
                    }
                    doPointForPager("0013017", jsonObject.toString());
                    if (type_page == 1) {
                        doPointForPager1510("0033011");
                    }
                }
            }
        });

        // The country summary opens the picker; in add mode a point is sent first.
        tvCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag_page == 0) {
                    doPointForPager1580("0013022");
                }
                dialogForBaseEmpty.show();
                if (isFromCreateOrder) {
                    OtherUtils.doPointForGoogle(context, "order_create_address_add_country", null);
                }
            }
        });


        // The state, city and street rows send event points only; they do not open the picker.
        tvProvince.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromCreateOrder) {
                    OtherUtils.doPointForGoogle(context, "order_create_address_add_state", null);
                }
            }
        });

        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromCreateOrder) {
                    OtherUtils.doPointForGoogle(context, "order_create_address_add_city", null);
                }
            }
        });

        tvStreet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromCreateOrder) {
                    OtherUtils.doPointForGoogle(context, "order_create_address_add_street", null);
                }
            }
        });

        etAddr.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    JSONObject jsonObject = new JSONObject();
                    if (flag_page == 0) {
                        jsonObject.put("type", "2");
                    }

                    if (flag_page == 1) {
                        jsonObject.put("type", "1");
                    }
                    doPointForPager("0013007", jsonObject.toString());
                    if (type_page == 1) {
                        doPointForPager1510("0033006");
                    }
                }
            }
        });

        etAddr2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    JSONObject jsonObject = new JSONObject();
                    if (flag_page == 0) {
                        jsonObject.put("type", "2");
                    }

                    if (flag_page == 1) {
                        jsonObject.put("type", "1");
                    }
                    doPointForPager("0013009", jsonObject.toString());
                    if (type_page == 1) {
                        doPointForPager1510("0033007");
                    }
                }
            }
        });

        // A click listener rather than a focus listener, so the point is sent on each tap.
        etLandmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromCreateOrder) {
                    OtherUtils.doPointForGoogle(context, "order_create_address_add_lm", null);
                }
            }
        });

        tvAddrType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromCreateOrder) {
                    OtherUtils.doPointForGoogle(context, "order_create_address_add_adtype", null);
                }
            }
        });

        etRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromCreateOrder) {
                    OtherUtils.doPointForGoogle(context, "order_create_address_add_remark", null);
                }
            }
        });

        mSwitchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromCreateOrder) {
                    OtherUtils.doPointForGoogle(context, "order_create_address_add_setdefault", null);
                }
            }
        });

        // The country row also opens the picker, unless getAddrForIdEdit has made it unclickable.
        rlCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogForBaseEmpty.show();
                doPointForPager("0013003");
            }
        });
    }

    /**
     * 申请定位权限
     */
    @SuppressLint("CheckResult")
    private void requestPermissionsLocation() {

        // Asks only for fine location; requestEach delivers one result, which shows or hides the
        // location row and reads the device position on grant.
        new RxPermissions((Activity) context)
                .requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) {
                        if (permission.granted) {
                            rlLongitudeLatitude.setVisibility(View.GONE);
                            // In edit mode the device is asked only when no coordinates are held
                            // yet.
                            if (flag_page == 1) {
                                if (TextUtils.isEmpty(strLongitude) && TextUtils.isEmpty(strLatitude)) {
                                    getDeviceLocation();
                                }
                            } else {
                                getDeviceLocation();
                            }
                        } else {
                            rlLongitudeLatitude.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * 保存地址
     */
    private void saveAddr() {
        // The "-100" entry is sent as an empty district id; the change stays in the field even if
        // the request fails.
        if (districtId.equals("-100")) {
            districtId = "";
        }

        // Each extra row is posted under its own key with its text, empty text included.
        Map<String, String> commonParams = OtherUtils.getCommonParams();
        if (ll_top_more.getChildCount() != 0) {
            for (int i = 0; i < ll_top_more.getChildCount(); i++) {
                View childAt = ll_top_more.getChildAt(i);
                EditText et_item_name = (EditText) childAt.findViewById(R.id.et_info);
                ProviceBean.AddressRelatedBean addressRelatedBean = (ProviceBean.AddressRelatedBean) childAt.getTag();
                String name = et_item_name.getText().toString();
                commonParams.put(addressRelatedBean.getKey(), name);
            }
        }

        if (ll_buttom_more.getChildCount() != 0) {
            for (int i = 0; i < ll_buttom_more.getChildCount(); i++) {
                View childAt = ll_buttom_more.getChildAt(i);
                EditText et_item_name = (EditText) childAt.findViewById(R.id.et_info);
                ProviceBean.AddressRelatedBean addressRelatedBean = (ProviceBean.AddressRelatedBean) childAt.getTag();
                String name = et_item_name.getText().toString();
                commonParams.put(addressRelatedBean.getKey(), name);
            }
        }

        LoadingDialog.showDialog((Activity) context, false);
        // Posts to the endpoint chosen in initData; the fixed fields follow the extra rows in the
        // request.
        OkHttpUtils.post().url(url_save_or_update).tag(context).headers(OtherUtils.getHeaderParams(context))
                .params(commonParams)
                .addParams("addressId", addressId)
                .addParams("fullName", etName1.getText().toString())
                .addParams("countryId", countryId)
                .addParams("stateId", stateId)
                .addParams("cityId", cityId)
                .addParams("districtId", districtId)
                .addParams("addressLine1", etAddr.getText().toString())
                .addParams("addressLine2", etAddr2.getText().toString())
                .addParams("telNumber", etPhone.getText().toString())
                .addParams("backNumber", etPhone2.getText().toString())
                .addParams("addressType", addressType)
                .addParams("remark", etRemark.getText().toString())
                .addParams("landMark", etLandmark.getText().toString())
                .addParams("defaultFlag", String.valueOf(mSwitchView.isOpened()))
                .addParams("longitude", strLongitude)
                .addParams("latitude", strLatitude)
                .addParams("orderUniqueId", orderUniqueId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LoadingDialog.dismiss((Activity) context);
                        super.onError(call, e, id);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        super.onResponse(response, id);
                        LoadingDialog.dismiss((Activity) context);
                        if (TextUtils.isEmpty(responseBody)) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(responseBody);

                        // The server message is toasted for every parsed response, success or not.
                        ToastManager.shortToast(context, jsonObject.getString("message"));
                        String code = jsonObject.getString("code");
                        if (code.equals("000000")) {
                            // On success the events are posted before closing or continuing into
                            // preOrder; on failure the page stays open.
                            AddressNewOne addressNewOne = new AddressNewOne();
                            addressNewOne.setFlag(1);
                            EventBus.getDefault().post(addressNewOne);
                            EventBus.getDefault().post(new RefreshOrderDetailsEvent());
                            if (isFromCreateOrder) {
                                OtherUtils.doPointForGoogle(context, "order_create_address_add_save", null);
                                preOrder();
                            } else {
                                finish();
                            }
                        }
                    }
                });
    }

    /**
     * 经纬度回传
     *
     * @param event
     */
    @Subscribe
    public void setLocation(LocationEvent event) {
        // Coordinates from a LocationEvent replace the current ones with the same seven-digit
        // format, e.g. 106.8456 becomes "106.8456000", and are shown in tvLocation.
        if (event != null) {
            isMapClick = event.isMapClick();
            Locale.setDefault(Locale.US);
            DecimalFormat decimalFormat = new DecimalFormat("#.0000000");
            strLongitude = decimalFormat.format(event.getLongitude());
            strLatitude = decimalFormat.format(event.getLatitude());
            tvLocation.setText(getResources().getString(R.string.text_longitude) + strLongitude + " " + getResources().getString(R.string.text_latitude) + strLatitude);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Connects each time the screen starts; onStop disconnects only while connected.
        mGoogleApiClient.connect();
        doPointForPager("0013001");
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Like the other doPointForPager, but also passes a JSON string, such as the type set by the
     * focus listeners.
     */
    private void doPointForPager(String point_id, String point_data) {
        PointUtils.loadInPagerInfosWithParam(context
                , point_id, "1460", "address-edit", point_data);
    }
}

/*
 * Shows one level of a four-level address picker as a pull-to-refresh list and returns the chosen
 * entry. initView reads the level from the intent extras and picks the tracking page key and three
 * event codes for it. initData works out the parent id from values saved in shared preferences,
 * then fetches the entries under that parent. A tap saves the chosen id for the next level, posts
 * a sticky SelectAddressEvent and finishes. Levels depend on each other in order: levels 2, 3 and
 * 4 take their parent id from the choice saved at the level before.
 */
package com.allerel.ajmall.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.CityAdapter;
import com.allerel.ajmall.bean.ProviceBean;
import com.allerel.ajmall.event.SelectAddressEvent;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.view.TopTitleBar;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地址
 */
public class SelectAddressActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.lv_infos)
    PullToRefreshListView lvInfos;


    /**
     * PAGE_TYPE is the extra that selects the level, from 1 to 4.
     */
    public static final String PAGE_ID = "page_id";
    public static final String PAGE_TYPE = "page_type";
    /**
     * Preference keys for saved choices. Level 1 saves under ID_C, which level 2 reads. Level 2
     * saves under ID_P, which level 3 reads. Level 3 saves under ID_C2, which level 4 reads.
     */
    public static final String ID_P = "id_province";
    public static final String ID_C = "id_country";
    public static final String ID_C2 = "id_city";



    /**
     * Any value outside 1 to 4 leaves parentId, the page key and the event codes empty. This
     * includes 0 when the intent has no extras. A tap at such a level saves nothing and sets no
     * flag.
     */
    private int page_type;
    /**
     * Page keys sent with every tracking call, one per level.
     */
    private String countrylist = "countrylist";
    private String statelist = "statelist";
    private String citylist = "citylist";
    private String streetlist = "streetlist";

    private CityAdapter cityAdapter;

    /**
     * The same list object is shared with cityAdapter and refilled in place, so
     * notifyDataSetChanged is enough to show new rows.
     */
    private List<ProviceBean> list = new ArrayList<>();

    /**
     * Sent as the parentId query parameter; it is empty for level 1.
     */
    private String parentId = "";

    private String pageKey = "";
    private String eventNameShow = "";
    private String eventNameCheck = "";
    private String eventNameBack = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_select;
    }

    @Override
    protected void initData() {
        setId();
        getCityInfos(parentId);
    }

    /**
     * Runs again before every fetch, including pull-to-refresh, so each request uses the latest
     * saved id. The "" + prefix turns whatever SPUtils returns into a String.
     */
    private void setId(){
        if (page_type == 1){
            parentId = "" ;
        }
        if (page_type == 2){
            parentId = "" + SPUtils.get(context, ID_C,"");
        }
        if (page_type == 3){
            parentId = "" + SPUtils.get(context, ID_P,"");
        }
        if (page_type == 4){
            parentId = "" + SPUtils.get(context, ID_C2,"");
        }
    }

    @Override
    protected void initView() {
        // With no extras, page_type keeps its default of 0 and none of the level branches below
        // apply.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            bundle.getString(PAGE_ID);
            page_type = bundle.getInt(PAGE_TYPE);

            if (page_type == 1){
                pageKey = countrylist ;

                eventNameShow = "0015001" ;
                eventNameCheck = "0015002" ;
                eventNameBack = "0015003" ;
            }

            if (page_type == 2){
                pageKey = statelist;

                eventNameShow = "0016001" ;
                eventNameCheck = "0016002" ;
                eventNameBack = "0016003" ;
            }

            if (page_type == 3){
                pageKey = citylist;

                eventNameShow = "0017001" ;
                eventNameCheck = "0017002" ;
                eventNameBack = "0017003" ;
            }

            if (page_type == 4){
                pageKey = streetlist;

                eventNameShow = "0018001" ;
                eventNameCheck = "0018002" ;
                eventNameBack = "0018003" ;
            }

        }

        viewTitle.setTitle(R.string.please_select_tip_text);
        viewTitle.showBackBtn(true);
        // The back button sends that level's back event before closing the screen.
        viewTitle.setLeftBtnOnClick(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                doPointForPager(eventNameBack);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        /********** 获取Listview下拉刷新操作 *************/
        lvInfos.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        cityAdapter = new CityAdapter(context, list);
        lvInfos.setAdapter(cityAdapter);
        // Builds a small JSON object for tracking and an event for whoever opened the picker, both
        // from the tapped row.
        lvInfos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                JSONObject jsonObject = new JSONObject();
                SelectAddressEvent addressEvent  = new SelectAddressEvent() ;

                if (page_type == 1){
                    jsonObject.put("countryid",list.get(position).getAddrId()) ;
                    addressEvent.setFlag(1);
                    addressEvent.setCallingCode(list.get(position).getCallingCode());
                    // Level 1 also passes on the calling code. Its id is saved so that level 2 can
                    // use it as the parent.
                    SPUtils.put(context,ID_C,list.get(position).getAddrId());
                }

                if (page_type == 2){
                    jsonObject.put("stateid",list.get(position).getAddrId()) ;
                    addressEvent.setFlag(2);
                    SPUtils.put(context,ID_P,list.get(position).getAddrId());
                }

                if (page_type == 3){
                    jsonObject.put("cityid",list.get(position).getAddrId()) ;
                    addressEvent.setFlag(3);
                    SPUtils.put(context,ID_C2,list.get(position).getAddrId());
                }

                if (page_type == 4){
                    jsonObject.put("streetid",list.get(position).getAddrId()) ;
                    addressEvent.setFlag(4);
                }

                // The parameter holds one key named after the level. For example, a tap at level 1
                // sends {"countryid": <id>} with the check event.
                doPointForPager(eventNameCheck,jsonObject.toString());

                addressEvent.setAddrId(list.get(position).getAddrId());
                addressEvent.setAddrName(list.get(position).getAddrName());
                // The event is sticky, so a subscriber that registers after this activity has
                // finished still gets the latest selection.
                EventBus.getDefault().postSticky(addressEvent);

                finish();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);

            }
        });
        // A pull-down re-derives the parent id and reloads the list. onRefreshComplete in both
        // callbacks ends the refresh animation.
        lvInfos.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {

                setId();
                getCityInfos(parentId);

            }
        });
        // Shown by the list whenever it has no rows, for example before the first response arrives
        // or after an empty data array.
        View view = LayoutInflater.from(context).inflate(
                R.layout.item_no_data_base, null);
        lvInfos.setEmptyView(view);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OtherUtils.doPointForGoogle(context,"select_addr");
    }

    @Override
    protected void initListeners() {

    }

    /**
     * Shows the loading dialog, then GETs the entries under parentId using the shared headers and
     * common parameters. On a success code, the list is replaced with the returned entries.
     */
    private void getCityInfos(String parentId){

        LoadingDialog.showDialog((Activity) context,false);

        OkHttpUtils
                .get()
                .url(ConstantUrl.URL_GET_CITY)
                .headers(OtherUtils.getHeaderParams(context))
                .tag(context)
                .params(OtherUtils.getCommonParams())
                .addParams("parentId",parentId)
                .build()
                .execute(new BeanCallback(context) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        super.onError(call, e, id);
                        // lvInfos is set to null when the bindings are cleared, so a callback that
                        // arrives after that stops here without touching views.
                        if (lvInfos == null) return;
                        lvInfos.onRefreshComplete();
                        LoadingDialog.dismiss((Activity) SelectAddressActivity.this.context);
                    }

                    @Override
                    public void onResponse(Response response, int id) {
                        LoadingDialog.dismiss((Activity) SelectAddressActivity.this.context);
                        super.onResponse(response, id);
                        if (lvInfos == null) return;
                        lvInfos.onRefreshComplete();

                        // responseBody is a field inherited from the callback. An empty body
                        // leaves the current rows unchanged.
                        if (TextUtils.isEmpty(responseBody)) return;

                        JSONObject jsonObject = JSON.parseObject(responseBody);
                        String code = jsonObject.getString("code");
                        // Only the code "000000" counts as success; any other code keeps the rows
                        // already shown.
                        if (code.equals("000000")) {

                            list.clear();
                            JSONArray array = jsonObject.getJSONArray("data");
                            // The data array is parsed into ProviceBean rows, which then replace
                            // the list's contents.
                            List<ProviceBean> temp = JSON.parseArray(array.toString(), ProviceBean.class);
                            if (list.size() != 0){
                                list.clear();
                            }
                            list.addAll(temp);
                            cityAdapter.notifyDataSetChanged();



                        }
                    }
                });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sent each time the screen becomes visible, using the code chosen for the current level.
        doPointForPager(eventNameShow);
    }


    /**
     * Both overloads send the fixed value "1460" and the current level's page key; the second
     * overload also attaches a JSON string parameter.
     */
    private void doPointForPager(String eventName){
        PointUtils.loadInPagerInfos(context,eventName,"1460",pageKey);


    }



    private void doPointForPager(String eventName,String param){
        PointUtils.loadInPagerInfosWithParam(context,eventName,"1460",pageKey,param);



    }

}

/*
 * Shows a two-pane category browser: second-level categories in a list on the left, and on the
 * right a three-column grid split into sections built from the server's category3List. initData
 * fetches the first page using the parentId from the arguments, fills both panes and marks the
 * first left entry. A tap on the left list, wired in loadData2, moves that mark and refetches only
 * the right pane with the tapped category's id. Both responses rebuild the grid through
 * loadRightList. Each CategorySection is either a titled grid of category tiles or a header-only
 * banner, and its tap handlers log an event and pass the item's action to AdverUtils.
 */
package com.allerel.ajmall.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.ConstantUrl;
import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.TypeLeftAdapter;
import com.allerel.ajmall.bean.ActionPagerBean;
import com.allerel.ajmall.bean.ParamsBean;
import com.allerel.ajmall.bean.TypePageBean;
import com.allerel.ajmall.okhttps.BeanCallback;
import com.allerel.ajmall.recyclegroup.SectionParameters;
import com.allerel.ajmall.recyclegroup.SectionedRecyclerViewAdapter;
import com.allerel.ajmall.recyclegroup.StatelessSection;
import com.allerel.ajmall.sectionedrecyclerview.CountHeaderViewHolder;
import com.allerel.ajmall.sectionedrecyclerview.CountItemViewHolder;
import com.allerel.ajmall.utils.AdverUtils;
import com.allerel.ajmall.utils.ImageUtils;
import com.allerel.ajmall.utils.OtherUtils;
import com.allerel.ajmall.utils.PointUtils;
import com.allerel.ajmall.view.widget.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class FragmentTypeChild extends BaseFragment {
	@BindView(R.id.lv_left)
	ListView lvLeft;
	@BindView(R.id.re_right)
	RecyclerView reRight;
	@BindView(R.id.ll_root)
	LinearLayout ll_root;

	/**
	 * Backing list shared with typeLeftAdapter; it is changed in place and the adapter notified,
	 * so the reference must not be replaced.
	 */
	private List<TypePageBean.Category1ListBean> mListLeft = new ArrayList<>();
	private TypeLeftAdapter typeLeftAdapter;
	/**
	 * Side length in pixels of each square tile, computed once in initView and read by every item
	 * bind.
	 */
	private int itemWidth;
	public static final String CATEGORY_PARENT_ID = "category_parent_id";
	private String parentId;
	private String nameForOne;
	/**
	 * Holds the sections currently shown; each successful load clears and refills it before
	 * loadRightList rebuilds the grid from it.
	 */
	private List<TypePageBean.Category3ListBean> list_right = new ArrayList<>();
	private SectionedRecyclerViewAdapter sectionAdapter;

	@Override
	protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_type_child, null);
	}

	@Override
	public void initView(View view) {
		int leftListWidth = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_40PX);
		// Three quarters of the screen minus the left list, split over three columns, minus 30 for
		// spacing; e.g. a 1080 px screen and a 40 px list give (810 - 40) / 3 - 30 = 226 with
		// integer division.
		itemWidth = ((OtherUtils.getScreenWidth(context) * 3) / 4 - leftListWidth) / 3 - 30;
		Bundle extras = getArguments();
		if (extras != null) {
			parentId = extras.getString(CATEGORY_PARENT_ID);
		}
		OtherUtils.doPointForGoogle(context, "category_level_one");
		typeLeftAdapter = new TypeLeftAdapter(context, mListLeft);
		lvLeft.setAdapter(typeLeftAdapter);
		sectionAdapter = new SectionedRecyclerViewAdapter();
		// Three spans per row, so tiles fall three to a row and a full-width header always starts
		// a new row.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {

				// Section headers span the whole row, items take one of three columns
				switch (sectionAdapter.getSectionItemViewType(position)) {
					case 0:
						return 3;
					default:
						return 1;
				}
			}
		});
		reRight.setLayoutManager(gridLayoutManager);
		reRight.setAdapter(sectionAdapter);

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	protected void initData() {
		getData();
	}

	@Override
	public void onStart() {
		super.onStart();
		// onStart runs each time the fragment starts, so the page event is logged on every return,
		// not only on first creation.
		doPointForPager("0041001");
	}

	private void getData() {
		// The first load sends only the headers and parentId, without the common params that
		// getDataChild adds.
		OkHttpUtils.get().url(ConstantUrl.URL_GET_CATEGORY_NEW).headers(OtherUtils.getHeaderParams(context))
				.addParams("parentId", parentId)
				.build().execute(new BeanCallback(context) {

			@Override
			public void onError(Call call, Exception e, int id) {
				super.onError(call, e, id);

			}


			@Override
			public void onResponse(Response response, int id) {
				super.onResponse(response, id);
				JSONObject jo;
				// The answer can arrive after the views are unbound (the screen was recreated);
				// nothing is touched then.
				if (ll_root == null || TextUtils.isEmpty(responseBody))
					return;
				jo = JSON.parseObject(responseBody);
				// Any other code leaves both panes untouched, and ll_root is only made visible
				// here.
				if (jo.getString("code").equals("000000")) {
					ll_root.setVisibility(View.VISIBLE);
					TypePageBean typePageBean = JSON.parseObject(jo.getJSONObject("data").toString(), TypePageBean.class);
					List<TypePageBean.Category1ListBean> listData = typePageBean.getCategory2List();

					// With no second-level categories nothing more is filled, so the right pane
					// stays empty too.
					if (listData == null || listData.size() == 0) {
						return;
					}
					// Same marking that onItemClick gives a tapped entry, applied to the first
					// entry on first load.
					listData.get(0).setFlag(1);
					nameForOne = listData.get(0).getName();
					mListLeft.addAll(listData);

					typeLeftAdapter.notifyDataSetChanged();

					// The first right pane comes from this same response, so no second request is
					// needed for the initially marked entry.
					List<TypePageBean.Category3ListBean> category3List = typePageBean.getCategory3List();
					list_right.clear();
					list_right.addAll(category3List);

					loadRightList(list_right);
				}
			}
		});
	}



	private void getDataChild(String id) {
		// The dialog is dismissed in both onError and onResponse before any parsing, so a failed
		// or empty answer still closes it.
		LoadingDialog.showDialog(getActivity(), false);
		OkHttpUtils.get().url(ConstantUrl.URL_GET_CATEGORY_NEW)
				.headers(OtherUtils.getHeaderParams(context))
				.params(OtherUtils.getCommonParams())
				.addParams("parentId", id)
				.build().execute(new BeanCallback(context) {


			@Override
			public void onError(Call call, Exception e, int id) {
				super.onError(call, e, id);
				LoadingDialog.dismiss(getActivity());


			}

			@Override
			public void onResponse(Response response, int id) {
				super.onResponse(response, id);
				LoadingDialog.dismiss(getActivity());
				JSONObject jo;
				if (TextUtils.isEmpty(responseBody)) {
					return;
				}
				jo = JSON.parseObject(responseBody);
				if (jo.getString("code").equals("000000")) {
					// Cleared only on a success code; on any other code the previous sections stay
					// on screen.
					list_right.clear();

					JSONObject jo1 = jo.getJSONObject("data");
					TypePageBean typePageBean = JSON.parseObject(jo1.toString(), TypePageBean.class);

					List<TypePageBean.Category3ListBean> category3List = typePageBean.getCategory3List();
					list_right.clear();
					list_right.addAll(category3List);
					loadRightList(list_right);
				}
			}
		});
	}

	/**
	 * Both overloads tag the event with the same fixed page id and the "category" page name; the
	 * second also attaches a JSON string of extra fields.
	 */
	private void doPointForPager(String eventCode) {
		PointUtils.loadInPagerInfos(context, eventCode, "1760", "category");
	}

	private void doPointForPager(String eventCode, String params) {
		PointUtils.loadInPagerInfosWithParam(context, eventCode, "1760", "category", params);
	}

	private void loadRightList(List<TypePageBean.Category3ListBean> mListRight) {
		// A response can arrive after unbind has nulled reRight; the rebuild is skipped then.
		if (reRight == null)
			return;
		// The grid is rebuilt from scratch: all sections removed, one added per Category3ListBean
		// in list order, then the whole adapter refreshed and scrolled to the top so a new
		// category does not open mid-list.
		sectionAdapter.removeAllSections();
		for (int i = 0; i < mListRight.size(); i++) {

			sectionAdapter.addSection(new CategorySection(mListRight.get(i)));
		}
		sectionAdapter.notifyDataSetChanged();
		reRight.scrollToPosition(0);
	}



	@Override
	protected void loadData2() {
		// The listener is set here in loadData2, not in initView, so taps on the left list are not
		// handled until this runs.
		lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				doPointForPager("6000003");
				JSONObject object_pager = new JSONObject();
				object_pager.put("id", mListLeft.get(position).getCategoryId());
				doPointForPager("6000004", object_pager.toString());
				// Clearing every flag before setting the tapped one leaves exactly one entry
				// marked; e.g. tapping index 2 after index 0 turns 0 off and 2 on.
				for (int i = 0; i < mListLeft.size(); i++) {
					mListLeft.get(i).setFlag(0);
				}
				mListLeft.get(position).setFlag(1);
				typeLeftAdapter.notifyDataSetChanged();
				// Only the right pane is refetched; the left list keeps its entries.
				getDataChild(mListLeft.get(position).getCategoryId());
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
			}
		});
	}

	/**
	 * Section built from one Category3ListBean: type "category" keeps the module title and tile
	 * list, "banner" keeps only the banner, and any other type keeps both null and so shows just
	 * an empty header.
	 */
	private class CategorySection extends StatelessSection {

		String type = "";
		String moduleName = "";

		List<TypePageBean.Category3ListBean.CategoryModuleBean.CategoryViewsBean> categoryViews;
		TypePageBean.Category3ListBean.BannerBean banner;

		CategorySection(TypePageBean.Category3ListBean mBean) {
			super(SectionParameters.builder()
					.itemResourceId(R.layout.item_gv_type)
					.headerResourceId(R.layout.view_count_header)
					.build());
			type = mBean.getType();
			if (type.equals("category")) {
				categoryViews = mBean.getCategoryModule().getCategoryViews();
				moduleName = mBean.getCategoryModule().getModuleName();
			}
			if (type.equals("banner")) {
				banner = mBean.getBanner();
			}
		}

		@Override
		public int getContentItemsTotal() {
			// Banner sections report zero items, so they add only their header row to the grid.
			return categoryViews != null ? categoryViews.size() : 0;
		}

		@Override
		public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
			return new CountHeaderViewHolder(view);
		}

		@Override
		public RecyclerView.ViewHolder getItemViewHolder(View view) {
			return new CountItemViewHolder(view);
		}

		@Override
		public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
			final CountHeaderViewHolder headerViewHolder = (CountHeaderViewHolder) holder;
			// Category headers never show the banner image; the title row appears only when
			// moduleName is non-empty.
			if (type.equals("category")) {
				headerViewHolder.ivBanner.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(moduleName)) {
					headerViewHolder.rl_title.setVisibility(View.VISIBLE);
					headerViewHolder.tvTitle.setText(moduleName);
				} else {
					headerViewHolder.rl_title.setVisibility(View.GONE);
				}
				return;
			}
			headerViewHolder.rl_title.setVisibility(View.GONE);
			// The banner spans the right pane, three quarters of the screen minus 40 (1080 gives
			// 770 px), and its height follows from getBannerScale through getRatioHeight.
			int bannerWidth = (OtherUtils.getScreenWidth(context) * 3) / 4 - 40;
			int bannerHeight = banner != null ? OtherUtils.getRatioHeight(bannerWidth, banner.getBannerScale()) : 0;
			// A zero height, from no banner or a zero ratio, or a missing action hides the image
			// instead of loading it.
			if (bannerHeight != 0 && banner.getAction() != null) {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) headerViewHolder.ivBanner.getLayoutParams();
				params.height = bannerHeight;
				headerViewHolder.ivBanner.setLayoutParams(params);
				ImageUtils.loadGifImageCropCorners260_160(context, banner.getAction().getPicUrl(), headerViewHolder.ivBanner);
				headerViewHolder.ivBanner.setVisibility(View.VISIBLE);
			} else {
				headerViewHolder.ivBanner.setVisibility(View.GONE);
			}
// The listener is set even when the image is hidden; with no banner a tap only reaches the
// auto-tracker.
headerViewHolder.ivBanner.setOnClickListener(new View.OnClickListener() {
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		if (banner == null) {
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			return;
		}
		ActionPagerBean action = banner.getAction();
		List<ParamsBean> params = action.getParams();
		String value = "";
		// Scans every param; if "target_id" appears more than once the last value wins, and value
		// stays "" when it is absent.
		for (int i = 0; i < params.size(); i++) {
			ParamsBean paramsBean = params.get(i);
			if (paramsBean.getName().equals("target_id")) {
				value = paramsBean.getValue();
			}
		}

		JSONObject object_pager = new JSONObject();
		object_pager.put("page", action.getPage());
		object_pager.put("value", value);
		doPointForPager("6000007", object_pager.toString());
		// Navigation uses the enclosing fragment's context, reached through getOuter.
		AdverUtils.toAdverForObj(getOuter().context, banner.getAction());
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
});

		}

		@Override
		public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
			// Guard for banner sections, whose categoryViews is null.
			if (type.equals("banner")) {
				return;
			}
			final CountItemViewHolder itemViewHolder = (CountItemViewHolder) holder;
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemViewHolder.ivPic.getLayoutParams();
			// Tiles are square with itemWidth on each side, so every column matches the width
			// computed in initView.
			params.width = itemWidth;
			params.height = itemWidth;
			itemViewHolder.ivPic.setLayoutParams(params);
			ImageUtils.loadGifImageCropCorners260_160(context, categoryViews.get(position).getLogoUrl(), itemViewHolder.ivPic);
			itemViewHolder.tvName.setText(categoryViews.get(position).getName());
			itemViewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					doPointForPager("6000005");
					// position is captured as final at bind time and used as an index into this
					// section's categoryViews.
					ActionPagerBean action = categoryViews.get(position).getAction();
					List<ParamsBean> params = action.getParams();
					String value = "";
					for (int i = 0; i < params.size(); i++) {
						ParamsBean paramsBean = params.get(i);
						if (paramsBean.getName().equals("target_id")) {
							value = paramsBean.getValue();
						}
					}

					JSONObject object_pager = new JSONObject();
					object_pager.put("page", action.getPage());
					object_pager.put("value", value);
					// Same payload shape as the banner tap, logged under the tile's own event
					// code.
					doPointForPager("6000006", object_pager.toString());

					AdverUtils.toAdverForObj(getOuter().context, categoryViews.get(position).getAction());
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			});


		}

		/**
		 * Returns the enclosing fragment so the nested click listeners can reach its context.
		 */
		final FragmentTypeChild getOuter() {
			return FragmentTypeChild.this;
		}
	}
}

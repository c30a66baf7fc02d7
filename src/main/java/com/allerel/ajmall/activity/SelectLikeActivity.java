/*
 * Shows a three-column grid filled with the placeholder strings "item+0" to "item+39" under a
 * header. initView creates the list, the adapter and the grid layout, and initData then fills that
 * same list. The skip text closes the screen.
 */
package com.allerel.ajmall.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.LikeSelectAdapter;
import com.allerel.ajmall.review_decoration.GridSpacingItemDecoration4;

import java.util.ArrayList;

public class SelectLikeActivity extends BaseActivity {
  @BindView(R.id.tv_skip) TextView tvSkip;
  @BindView(R.id.tv_sex) TextView tvSex;
  @BindView(R.id.tv_sex_tip) TextView tvSexTip;
  @BindView(R.id.ll_top) LinearLayout llTop;
  @BindView(R.id.btn_nex) Button btnNex;
  @BindView(R.id.re_view) RecyclerView reView;
  /**
   * One value drives both the item decoration and the GridLayoutManager, so the spacing always
   * matches the number of columns.
   */
  private int spanCount = 3;
  /**
   * The adapter receives this exact instance, so adding to it in place is what the grid shows.
   */
  private ArrayList<String> list;
  private LikeSelectAdapter likeSelectAdapter;

  @Override protected void initListeners() {
    tvSkip.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });
    btnNex.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {

      }
    });
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_like_select;
  }

  /**
   * Needs initView to have run first, because list and likeSelectAdapter are created there and are
   * null before that.
   */
  @Override protected void initData() {
    for (int i = 0; i < 40; i++) {
      list.add("item+" + i);
    }
    // The items were added straight into the adapter's backing list, so only a refresh is needed.
    // No new list is handed over.
    likeSelectAdapter.notifyDataSetChanged();
  }

  @Override protected void initView() {
    // Takes the same spanCount as the layout manager on the next line. The second argument is the
    // spacing value given to the decoration.
    reView.addItemDecoration(new GridSpacingItemDecoration4(spanCount, 2));
    reView.setLayoutManager(new GridLayoutManager(context, spanCount));
    // The list is created empty here and filled later in initData, so the grid starts with no
    // items.
    list = new ArrayList<>();
    likeSelectAdapter = new LikeSelectAdapter(list);
    likeSelectAdapter.bindToRecyclerView(reView);
  }
}

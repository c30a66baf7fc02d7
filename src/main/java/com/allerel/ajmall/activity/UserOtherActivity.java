/*
 * Shows a title and a list passed in through the intent extras, with the list drawn by
 * OtherAdapter. Either extra may be missing, and the screen then keeps its default title or shows
 * an empty list.
 */
package com.allerel.ajmall.activity;

import android.widget.ListView;

import butterknife.BindView;

import com.allerel.ajmall.R;
import com.allerel.ajmall.adapter.OtherAdapter;
import com.allerel.ajmall.view.TopTitleBar;

import java.util.List;

public class UserOtherActivity extends BaseActivity {

    /**
     * Extra keys: PAGER_TITLE for the title text, DATA_INFOS for a serializable List.
     */
    public static final String PAGER_TITLE = "pager_title";
    public static final String DATA_INFOS = "data_infos";
    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.lv_menu)
    ListView lvMenu;

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        viewTitle.showBackBtn(true);
        String title = getIntent().getStringExtra(PAGER_TITLE);
        if (title != null)
            viewTitle.setTitle(title);
        // Raw List cast; the element type must be what OtherAdapter expects.
        List datas = (List) getIntent().getSerializableExtra(DATA_INFOS);
        if (datas != null)
            lvMenu.setAdapter(new OtherAdapter(context, datas));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_other;
    }

    @Override
    protected void initListeners() {


    }

}

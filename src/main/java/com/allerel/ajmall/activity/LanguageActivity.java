/*
 * Offers the app's five languages as a single-choice list and switches the app to the one picked.
 * initData fills the shared list in a fixed order and flags the entry whose code equals the stored
 * language. The inner adapter draws each entry as a checked or unchecked row from that flag. A tap
 * on the flagged row only closes the screen; any other row is saved and applied, and the app
 * restarts. The list is filled once and never changes afterwards.
 */
package com.allerel.ajmall.activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.allerel.ajmall.MainActivity;
import com.allerel.ajmall.R;
import com.allerel.ajmall.bean.LanguBean;
import com.allerel.ajmall.i18n.AppLanguageUtils;
import com.allerel.ajmall.i18n.ConstantLanguages;
import com.allerel.ajmall.i18n.LanguageCheckUtils;
import com.allerel.ajmall.utils.SPUtils;
import com.allerel.ajmall.view.TopTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 语言切换: lists the app's languages with the current one checked. Picking another one stores it
 * ("language" name and "language_check" code, as LanguageCheckUtils reads them), applies it and
 * restarts the app into MainActivity so every screen is rebuilt in the new language.
 */
@Route(path = "/ajmall/language")
public class LanguageActivity extends BaseActivity {

    @BindView(R.id.view_title)
    TopTitleBar viewTitle;
    @BindView(R.id.lv_infos)
    PullToRefreshListView lvInfos;

    /**
     * Shared with the inner adapter, which reads it directly; an entry's index in this list equals
     * its row position.
     */
    private List<LanguBean> list = new ArrayList<>();
    private LanguageListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void initView() {
        viewTitle.setTitle(R.string.language_text);
        viewTitle.showBackBtn(true);
        // A fixed list: nothing to pull.
        lvInfos.setMode(PullToRefreshBase.Mode.DISABLED);
        adapter = new LanguageListAdapter();
        lvInfos.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Names are shown in their own language, in the same order as the first-run guide.
        addLanguage("English", ConstantLanguages.ENGLISH);
        addLanguage("العربية", ConstantLanguages.ARAB);
        addLanguage("中文", ConstantLanguages.SIMPLIFIED_CHINESE);
        addLanguage("Español", ConstantLanguages.ES);
        addLanguage("Português", ConstantLanguages.PT);
        // The stored code; a code that matches none of the five leaves every row unchecked.
        String current = LanguageCheckUtils.getLanguage(context);
        for (LanguBean bean : list) {
            // With distinct codes, at most one row gets flag 1. For example, a stored ES marks
            // index 3, the fourth row.
            bean.setFlag(bean.getLanguCode().equals(current) ? 1 : 0);
        }
        adapter.notifyDataSetChanged();
    }

    private void addLanguage(String name, String code) {
        LanguBean bean = new LanguBean();
        bean.setLanguType(name);
        bean.setLanguCode(code);
        list.add(bean);
    }

    @Override
    protected void initListeners() {
        lvInfos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows would shift the position; this list has none, but stay in range.
                if (position < 0 || position >= list.size()) {
                    return;
                }
                LanguBean bean = list.get(position);
                // Flag 1 is the current language, so there is nothing to change and the screen
                // only closes.
                if (bean.getFlag() == 1) {
                    finish();
                    return;
                }
                switchLanguage(bean.getLanguCode());
            }
        });
    }

    /**
     * Stores the language under both keys, updates the app resources and restarts the task on
     * MainActivity.
     */
    private void switchLanguage(String code) {
        // Both keys are written before the restart, so MainActivity starts with the new language
        // already stored.
        SPUtils.put(context, "language", languageName(code));
        SPUtils.put(context, "language_check", code);
        // Applied to the application context rather than to this activity, which is about to
        // finish.
        AppLanguageUtils.changeAppLanguage(getApplicationContext(), code);
        Intent intent = new Intent(context, MainActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every screen in the task, so none of them
        // keeps the old language's texts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * The "language" preference holds the English name of the language for each code.
     */
    private static String languageName(String code) {
        // Maps each code to its stored name. Any other code, including null, falls back to the
        // English name.
        if (ConstantLanguages.ARAB.equals(code)) {
            return ConstantLanguages.ARAB_C;
        }
        if (ConstantLanguages.SIMPLIFIED_CHINESE.equals(code)) {
            return ConstantLanguages.SIMPLIFIED_C;
        }
        if (ConstantLanguages.ES.equals(code)) {
            return ConstantLanguages.ES_C;
        }
        if (ConstantLanguages.PT.equals(code)) {
            return ConstantLanguages.PT_C;
        }
        return ConstantLanguages.ENGLISH_C;
    }

    /**
     * One checkable row per language; the checked row is the one with flag 1.
     */
    private class LanguageListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids; the list never changes after initData, so they stay stable.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused, so text and check state are set every time and a reused row never
            // shows stale state.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
            }
            // The root of the platform single-choice row layout is a CheckedTextView, so this cast
            // holds.
            CheckedTextView textView = (CheckedTextView) convertView;
            textView.setText(list.get(position).getLanguType());
            textView.setChecked(list.get(position).getFlag() == 1);
            return convertView;
        }
    }
}

/*
 * Inflates a fixed title bar layout into itself, keeps references to its child views, and offers
 * setters for text, visibility and click handlers. The right side shows at most one of a text
 * button or an image button. The last setRightText or setRightImage call picks which one and
 * records the choice in rightType, which setRightShow uses to bring that control back after hiding
 * it.
 */
package com.allerel.ajmall.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allerel.ajmall.R;

/**
 * 页面顶部标题栏：左侧返回键（和 H5 页面用的关闭键），中间标题文字或 logo 图，右侧一个文字按钮或图片按钮。
 * The child views come from R.layout.view_top_title_bar. Everything except the title text starts
 * hidden; each screen turns on what it needs.
 */
public class TopTitleBar extends RelativeLayout {

    /**
     * Kept to finish the host Activity and to resolve string resources.
     */
    private Context context;
    private ImageView iv_back;
    private ImageView iv_close;
    private TextView tv_title;
    private ImageView iv_logo;
    private TextView tv_right;
    private ImageView iv_right;

    /**
     * Which right-hand control the screen has configured, so setRightShow toggles that one:
     * 0 none, 1 text, 2 image.
     */
    private int rightType = 0;

    public TopTitleBar(Context context) {
        this(context, null);
    }

    public TopTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        // Attaching to this makes the inflated views children of the bar, so the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_top_title_bar, this, true);
        iv_back = (ImageView) findViewById(R.id.title_bar_back);
        iv_close = (ImageView) findViewById(R.id.title_bar_close);
        tv_title = (TextView) findViewById(R.id.title_bar_title);
        iv_logo = (ImageView) findViewById(R.id.title_bar_logo);
        tv_right = (TextView) findViewById(R.id.title_bar_right_text);
        iv_right = (ImageView) findViewById(R.id.title_bar_right_img);

        // The title text is never hidden here; only the optional controls start hidden.
        iv_back.setVisibility(GONE);
        iv_close.setVisibility(GONE);
        iv_logo.setVisibility(GONE);
        tv_right.setVisibility(GONE);
        iv_right.setVisibility(GONE);

        // 默认返回：关闭所在的页面；setLeftBtnOnClick 可以替换
        iv_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context is finished. With any other context the default click
                // does nothing until setLeftBtnOnClick replaces it.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        // The close button defaults to the same finish behaviour; setCloseClick replaces it.
        iv_close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    public void setTitle(int resId) {
        tv_title.setText(resId);
    }

    public void setTitle(CharSequence title) {
        tv_title.setText(title);
    }

    public void showBackBtn(boolean isShow) {
        iv_back.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setLeftBtnOnClick(OnClickListener listener) {
        iv_back.setOnClickListener(listener);
    }

    /**
     * 关闭键（H5 页面在有历史记录时显示）
     */
    public void setCloseShow(boolean isShow) {
        iv_close.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setCloseClick(OnClickListener listener) {
        iv_close.setOnClickListener(listener);
    }

    public void setTitleLongClickListener(OnLongClickListener listener) {
        tv_title.setOnLongClickListener(listener);
    }

    /**
     * 是否显示标题文字
     */
    public void isShowTitleTv(boolean isShow) {
        tv_title.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * 是否显示标题 logo 图
     */
    public void isShowTitleIv(boolean isShow) {
        iv_logo.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setRightText(int resId) {
        // Resolves the string first so the empty-text rule below also applies to resources.
        setRightText(context.getString(resId));
    }

    /**
     * An empty text hides the right-hand text button.
     */
    public void setRightText(String text) {
        tv_right.setText(text);
        // Switching to text always hides the image, so at most one right-hand control is visible.
        iv_right.setVisibility(GONE);
        if (TextUtils.isEmpty(text)) {
            tv_right.setVisibility(GONE);
            // Example: calling setRightText("") after setRightImage leaves both hidden and
            // rightType at 0, so a later setRightShow(true) shows nothing.
            rightType = 0;
        } else {
            tv_right.setVisibility(VISIBLE);
            rightType = 1;
        }
    }

    public void setRightText(String text, int color) {
        setRightText(text);
        // The colour is applied after the text, even when the text is empty and the view stays
        // hidden.
        tv_right.setTextColor(color);
    }

    public void setRightTextColor(int color) {
        tv_right.setTextColor(color);
    }

    public void setRightImage(int resId) {
        iv_right.setImageResource(resId);
        iv_right.setVisibility(VISIBLE);
        tv_right.setVisibility(GONE);
        // Unlike setRightText, an image always counts as set, whatever resId is.
        rightType = 2;
    }

    /**
     * Shows or hides whichever right-hand control was set last.
     */
    public void setRightShow(boolean isShow) {
        // Hiding keeps rightType, so a later setRightShow(true) restores the same control.
        if (!isShow) {
            tv_right.setVisibility(GONE);
            iv_right.setVisibility(GONE);
            return;
        }
        if (rightType == 1) {
            tv_right.setVisibility(VISIBLE);
        } else if (rightType == 2) {
            iv_right.setVisibility(VISIBLE);
        }
    }

    public void setRightClickListener(OnClickListener listener) {
        // One listener goes on both controls, so it works whichever one is showing.
        tv_right.setOnClickListener(listener);
        iv_right.setOnClickListener(listener);
    }
}

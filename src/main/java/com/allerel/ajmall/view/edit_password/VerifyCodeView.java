/*
 * Draws CODE_LENGTH boxed TextViews in a row and lays a transparent numeric EditText with no
 * cursor and the same height over them, so taps and typing reach the EditText while only the boxes
 * show. Every text change goes through afterTextChanged. It copies each character into its box,
 * outlines the next box to fill, then calls the listener: inputComplete at exactly CODE_LENGTH
 * characters, invalidContent otherwise. setEditContent feeds text through the same path.
 */
package com.allerel.ajmall.view.edit_password;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 短信验证码输入框：一排 CODE_LENGTH 个方格，每格显示一位数字。
 * 实际输入在一个透明的 EditText 里（盖在方格上面，接收键盘和粘贴），输满 CODE_LENGTH 位时回调
 * InputCompleteListener.inputComplete，位数不足（如删除一位）时回调 invalidContent。
 */
public class VerifyCodeView extends RelativeLayout {

    /** 验证码位数 */
    public static final int CODE_LENGTH = 6;

    /**
     * Outline colour for boxes that are not next; COLOR_BOX_CURRENT marks the next one to fill.
     */
    private static final int COLOR_BOX = Color.parseColor("#CCCCCC");
    private static final int COLOR_BOX_CURRENT = Color.parseColor("#333333");

    private EditText editText;
    private TextView[] textViews;
    private InputCompleteListener inputCompleteListener;

    public interface InputCompleteListener {
        void inputComplete();

        void invalidContent();
    }

    public VerifyCodeView(Context context) {
        this(context, null);
    }

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void initView(Context context) {
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        textViews = new TextView[CODE_LENGTH];
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            // Width 0 with weight 1 splits the row evenly among the boxes. The gap is added only
            // before the second box onward.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, dp(48), 1);
            if (i > 0) {
                params.leftMargin = dp(8);
            }
            boxes.addView(textView, params);
            textViews[i] = textView;
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter caps typed or pasted input at CODE_LENGTH characters, so a character
        // index never goes past the box array.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setLongClickable(false);
        LayoutParams editParams = new LayoutParams(LayoutParams.MATCH_PARENT, dp(48));
        // Added after the boxes, so it sits on top and receives touches. Its text is transparent,
        // so its digits never show twice.
        addView(editText, editParams);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                if (inputCompleteListener == null) {
                    return;
                }
                if (s.length() == CODE_LENGTH) {
                    inputCompleteListener.inputComplete();
                } else {
                    // Runs for any shorter text, including the empty text left after deleting
                    // everything.
                    inputCompleteListener.invalidContent();
                }
            }
        });
        // 点击输入区时也交给本 View 的点击监听（埋点用）
        editText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                VerifyCodeView.this.performClick();
            }
        });
        // Draws the empty boxes directly without the watcher, so no callback fires when the view
        // is built.
        showCode("");
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the typed length are cleared, which is how a deletion empties the last
            // filled box.
            textViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            box.setCornerRadius(dp(4));
            // 下一个要输入的格子描深色边
            box.setStroke(dp(1), i == Math.min(code.length(), CODE_LENGTH - 1) ? COLOR_BOX_CURRENT : COLOR_BOX);
            textViews[i].setBackground(box);
        }
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * 当前输入的验证码（可能不足 CODE_LENGTH 位）。
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    /**
     * 填入验证码（如自动读取短信）；超出 CODE_LENGTH 的部分丢掉。填满时同样回调 inputComplete。
     */
    public void setEditContent(String content) {
        if (content == null) {
            content = "";
        }
        if (content.length() > CODE_LENGTH) {
            // Trimming here keeps the setSelection index within the text the length filter lets
            // into the EditText.
            content = content.substring(0, CODE_LENGTH);
        }
        // setText fires afterTextChanged, so the boxes update and the listener is called. A
        // six-character code triggers inputComplete.
        editText.setText(content);
        // Puts the cursor at the end so further typing appends.
        editText.setSelection(content.length());
    }
}

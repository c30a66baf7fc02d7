/*
 * Shows a quantity picker made of a minus button, a number field and a plus button, keeping the
 * count between 1 and a stock limit. The buttons change the count and write it into the field.
 * Every text change, whether typed or set by code, then goes through afterTextChanged, which
 * parses the text, clamps it and notifies the amount listener. The isLoadListener flag is raised
 * by a button click and lowered by setNum and setGoods_storage, so values pushed in by code do not
 * reach the listener. A stock of 0 makes the field unfocusable and both buttons do nothing.
 */
package com.allerel.ajmall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.allerel.ajmall.R;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {

    private static final String TAG = "AmountView";

    /**
     * Kept from the constructor so initView can read the AmountView styled attributes. It is null
     * when the view is built from code.
     */
    private AttributeSet attrs;
    private Context context;
    private ICallBack iCallBack;
    //加减 容器
    private LinearLayout ll_view;
    private Button btnDecrease, btnIncrease;
    private EditText etAmount;
    /**
     * amount mirrors the number shown in the field. goods_storage is the upper bound, 999999 until
     * setGoods_storage is called.
     */
    private int amount = 1, goods_storage = 999999;
    private OnAmountChangeListener mListener;
    private boolean isCanClick = true;//默认可点击
    /**
     * Becomes true after a button click and stays true until setNum or setGoods_storage resets it.
     * It gates onAmountChange so text set by code stays silent.
     */
    private boolean isLoadListener;


    /**
     * rootRes is applied as a background resource, while etRes is resolved as a color through the
     * stored context.
     */
    public void setRootView(int rootRes, int etRes) {
        ll_view.setBackgroundResource(rootRes);
        etAmount.setBackgroundColor(context.getResources().getColor(etRes));
    }

    public void setBtnBg(int btnRes) {
        btnDecrease.setBackgroundColor(context.getResources().getColor(btnRes));
        btnIncrease.setBackgroundColor(context.getResources().getColor(btnRes));
    }

    public void setBtnIncreaseEnabled(boolean isFlag) {
        btnIncrease.setEnabled(isFlag);
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.mListener = onAmountChangeListener;
    }

    public interface ICallBack {
        void onClickAddorSub(boolean isadd);
    }

    public void setiCallBack(ICallBack iCallBack) {
        this.iCallBack = iCallBack;
    }

    public AmountView(Context context) {
        this(context, null);
    }

    /**
     * initView must run after super so the inflated children attach to this LinearLayout.
     */
    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    private void initView() {
        // Inflates the layout into this view itself, so the findViewById calls below search those
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        ll_view = (LinearLayout) this.findViewById(R.id.ll_root);
        etAmount = (EditText) findViewById(R.id.etAmount);
        btnDecrease = (Button) findViewById(R.id.btnDecrease);
        btnIncrease = (Button) findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        //自身作为TextWatcher监听输入框
        etAmount.addTextChangedListener(this);
        etAmount.setLongClickable(false); //禁止文本长按
        etAmount.setClickable(false);
        // Missing styled attributes fall back to defaults: the button width to WRAP_CONTENT (-2),
        // the field width to 80 px, and both text sizes to 0, which keeps the layout's own size.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.AmountView);
        int btnWidth = typedArray.getDimensionPixelSize(1,
                LayoutParams.WRAP_CONTENT);//默认值-2
        int tvWidth = typedArray.getDimensionPixelSize(3, 80);
        int tvSize = typedArray.getDimensionPixelSize(2, 0);
        int btnSize = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        // 根据xml属性设置加减号和输入框的尺寸
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) btnDecrease.getLayoutParams();
        params.height = btnWidth;
        btnDecrease.setLayoutParams(params);
        // Both buttons share one params object, so they get the same width and the full parent
        // height.
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(btnWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        btnDecrease.setLayoutParams(btnLp);
        btnIncrease.setLayoutParams(btnLp);
        if (btnSize != 0) {
            btnDecrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnSize);
            btnIncrease.setTextSize(TypedValue.COMPLEX_UNIT_PX, btnSize);
        }

        LinearLayout.LayoutParams etLp = new LinearLayout.LayoutParams(tvWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        etAmount.setLayoutParams(etLp);
        if (tvSize != 0) {
            etAmount.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty field is left as it is so the user can clear it while typing. amount keeps its
        // previous value.
        if (s.toString().equals("")) {
            return;
        }
        try {
            // Text too large for an int, such as "99999999999", throws here, and the catch then
            // uses the stock limit as the amount.
            amount = Integer.valueOf(s.toString());
        } catch (Exception e) {
            amount = goods_storage;//解析失败时取库存数
        }
        // When there is stock, a typed 0 is replaced with "1". setText re-enters this method at
        // once, so amount is already 1 again before the lines below run.
        if (amount == 0) {
            if (goods_storage == 0) {
                etAmount.setFocusable(false);
                etAmount.setFocusableInTouchMode(false);
                return;
            } else {
                etAmount.setText("1");
                etAmount.setSelection(1);
            }
        }
        etAmount.setFocusable(true);
        etAmount.setFocusableInTouchMode(true);

        //超过库存时改为库存数，不回调监听
        if (amount > goods_storage) {
            String string = goods_storage + "";
            etAmount.setText(string);
            etAmount.setSelection((string).length());
            return;
        }
        if (mListener != null) {
            if (isLoadListener)//点击加减后才会执行Listener
                mListener.onAmountChange(this, amount);
        }
    }

    /**
     * Handles both buttons. Every return path reports the click to the analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (!isCanClick) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Set before the stock check, so any later text change, typed ones included, reaches the
        // listener.
        isLoadListener = true;
        //库存为0时不可修改
        if (goods_storage == 0) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.btnDecrease:
                // Decrementing stops at 1. The new text passes through afterTextChanged before
                // iCallBack hears about the click.
                if (amount > 1) {//控制加减号的业务逻辑，当数量大于1 和小于goods_sotrage才可
                    amount = amount - 1;
                    etAmount.setText(amount + "");
                    if (iCallBack != null) {
                        iCallBack.onClickAddorSub(false);
                    }
                }
                break;
            case R.id.btnIncrease:
                if (amount < goods_storage) {
                    amount = amount + 1;
                    etAmount.setText(amount + "");
                    if (iCallBack != null) {
                        iCallBack.onClickAddorSub(true);
                    }
                } else {
                    // At the limit the text is rewritten to the stock value, and iCallBack is not
                    // called.
                    etAmount.setText(goods_storage + "");
                }
                break;
            default:
                break;
        }
        etAmount.clearFocus();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Sets the count from code. The flag is lowered first so the text change that follows does not
     * notify the listener.
     */
    public void setNum(int num) {
        amount = num;
        isLoadListener = false;
        etAmount.setText(amount + "");
    }

    public void setCanClick(boolean canClick) {
        isCanClick = canClick;
    }

    /**
     * 设置库存
     */
    public void setGoods_storage(int goods_storage) {
        // Lowered before the text is written, so a stock update resets the field to 1, or to 0
        // when out of stock, without notifying. With stock 0, afterTextChanged then makes the
        // field unfocusable.
        isLoadListener = false;
        this.goods_storage = goods_storage;
        if (goods_storage == 0) {
            etAmount.setText("0");
            etAmount.clearFocus();
        } else {
            etAmount.setText("1");
        }

    }
}

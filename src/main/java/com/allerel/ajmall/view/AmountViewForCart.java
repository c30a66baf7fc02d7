/*
 * Works like the product-page quantity picker but for cart rows: it inflates view_amount_cart and
 * turns the minus button's image grey whenever the count is 1 or less. Button clicks change the
 * count and write it into the field, and afterTextChanged parses the text, clamps it to 1 and the
 * stock limit, updates the minus image and notifies the listener. Notification happens only after
 * a button click has raised isLoadListener; setNum and setGoods_storage lower the flag, so counts
 * set by code stay silent. A stock of 0 locks the field and makes the buttons do nothing.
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

public class AmountViewForCart extends LinearLayout implements View.OnClickListener, TextWatcher {

    private static final String TAG = "AmountView";

    /**
     * Kept from the constructor for reading the AmountView styled attributes in initView. It is
     * null when the view is created from code.
     */
    private AttributeSet attrs;
    private Context context;
    //加减 容器
    private LinearLayout ll_view;
    private Button btnDecrease, btnIncrease;
    private EditText etAmount;
    private ICallBack iCallBack;
    /**
     * amount tracks the number shown in the field. goods_storage caps it and stays 999999 until
     * setGoods_storage is called.
     */
    private int amount = 1, goods_storage = 999999;
    private OnAmountChangeListener mListener;
    private boolean isCanClick = true;//默认可点击
    /**
     * Raised by onClick and lowered by setNum and setGoods_storage. Only while it is true does
     * afterTextChanged call onAmountChange.
     */
    private boolean isLoadListener;


    public void setRootView(int rootRes, int etRes) {
    }

    /**
     * decreaseRes and increaseRes are drawable backgrounds and etRes is a text color. Any later
     * text change that gets past the zero check replaces the minus background with one of the two
     * fixed images.
     */
    public void setBtnBg(int decreaseRes, int increaseRes, int etRes) {
        btnDecrease.setBackgroundResource(decreaseRes);
        btnIncrease.setBackgroundResource(increaseRes);
        etAmount.setTextColor(context.getResources().getColor(etRes));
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

    public AmountViewForCart(Context context) {
        this(context, null);
    }

    public AmountViewForCart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    private void initView() {
        // Inflates the cart layout into this view, so the lookups below find its children.
        LayoutInflater.from(context).inflate(R.layout.view_amount_cart, this);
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
        // Missing attributes fall back to defaults: the button width to WRAP_CONTENT (-2), the
        // field width to 80 px, and text sizes to 0, which keeps the sizes from the layout.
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
        // Both buttons use the same params instance, giving them equal width and full parent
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
        // An empty field is ignored so the user can delete and retype. amount keeps its last
        // value.
        if (s.toString().equals("")) {
            return;
        }
        try {
            // Text that overflows an int, such as "99999999999", makes the catch fall back to the
            // stock limit.
            amount = Integer.valueOf(s.toString());
        } catch (Exception e) {
            amount = goods_storage;//解析失败时取库存数
        }
        // With stock present, 0 becomes "1". The nested afterTextChanged from setText sets amount
        // to 1 before this call continues.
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
        // 数量不大于1时减号显示为灰色
        if (amount <= 1) {
            btnDecrease.setBackgroundResource(R.mipmap.iv_amount_l_gray);
        } else {
            btnDecrease.setBackgroundResource(R.mipmap.iv_amount_l);
        }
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
     * Every exit, including the early returns, reports the click to the analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (!isCanClick) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Raised before the stock check, so typed changes after any click also reach the listener.
        isLoadListener = true;
        //库存为0时不可修改
        if (goods_storage == 0) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.btnDecrease:
                // The count does not go below 1. The text update triggers afterTextChanged before
                // iCallBack is told.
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
                    // When the count is already at the stock limit, the text is only reset to the
                    // limit and iCallBack is not called.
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
     * The flag is lowered before setText, so the resulting afterTextChanged updates state and the
     * minus image without calling the listener.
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
        // Cleared before writing the text, so a stock change resets the field to 1, or to 0 when
        // out of stock, with no listener call. A value of 0 then makes the field unfocusable
        // through afterTextChanged.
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

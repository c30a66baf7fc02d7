/*
 * Cart quantity picker with minus and plus buttons around a number field, using the
 * view_amount_cart layout. Buttons change the count and write it into the field, and
 * afterTextChanged parses the text and forwards it to the amount listener. Unlike the other
 * pickers, typed values are not clamped to the stock limit, and pressing minus at 1 still calls
 * iCallBack with false, so the host hears about that press. The listener is called only after a
 * button click has raised isLoadListener, while setNum and setGoods_storage lower it again.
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

public class AmountViewForCart2 extends LinearLayout implements View.OnClickListener, TextWatcher {

    private static final String TAG = "AmountView";

    /**
     * Stored so initView can read the AmountView styled attributes. It is null for views created
     * in code.
     */
    private AttributeSet attrs;
    private Context context;
    //加减 容器
    private LinearLayout ll_view;
    private Button btnDecrease, btnIncrease;
    private EditText etAmount;
    private ICallBack iCallBack;
    /**
     * amount follows the field's number. goods_storage limits only the plus button here and
     * defaults to 999999.
     */
    private int amount = 1, goods_storage = 999999;
    private OnAmountChangeListener mListener;
    private boolean isCanClick = true;//默认可点击
    /**
     * True from a button click until setNum or setGoods_storage. It decides whether
     * afterTextChanged notifies mListener.
     */
    private boolean isLoadListener;


    public void setRootView(int rootRes, int etRes) {
    }

    /**
     * Sets the two button backgrounds as drawables and the field's text color from a color
     * resource. Nothing else in this class changes them.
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

    public AmountViewForCart2(Context context) {
        this(context, null);
    }

    public AmountViewForCart2(Context context, AttributeSet attrs) {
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
        // Fallbacks when an attribute is missing: button width WRAP_CONTENT (-2), field width 80
        // px, and text sizes 0, which keeps the layout's own sizes.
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
        // A single params object sizes both buttons to the same width and the full parent height.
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
        // An empty field returns early so the user can clear it. amount keeps its previous value.
        if (s.toString().equals("")) {
            return;
        }
        try {
            // If parsing fails, for instance on a number beyond int range, amount becomes the
            // stock limit.
            amount = Integer.valueOf(s.toString());
        } catch (Exception e) {
            amount = goods_storage;//解析失败时取库存数
        }
        // With stock present, 0 becomes "1", and the synchronous nested call updates amount to 1
        // before this call continues.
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
        // There is no upper clamp here. For example, with stock 10, typing "15" passes 15 to the
        // listener if a click has raised the flag. A later plus press then resets the text to
        // "10".
        if (mListener != null) {
            if (isLoadListener)//点击加减后才会执行Listener
                mListener.onAmountChange(this, amount);
        }
    }

    /**
     * All exits report the click to the analytics helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (!isCanClick) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        // Raised before the stock check, so typed edits after any click also notify.
        isLoadListener = true;
        //库存为0时不可修改
        if (goods_storage == 0) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.btnDecrease:
                // Above 1 the count drops and the new text is processed before iCallBack is
                // called. At 1 the count stays, but iCallBack still receives false.
                if (amount > 1) {//控制加减号的业务逻辑，当数量大于1 和小于goods_sotrage才可
                    amount = amount - 1;
                    etAmount.setText(amount + "");
                    if (iCallBack != null) {
                        iCallBack.onClickAddorSub(false);
                    }
                } else {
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
                    // At or above the limit, the text is set back to the stock value without an
                    // iCallBack call.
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
     * Clears the flag before writing the text, so this count does not reach the listener.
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
        // Cleared before writing the text, so the reset to 1, or to 0 when out of stock, is
        // silent. With stock 0, afterTextChanged then makes the field unfocusable.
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

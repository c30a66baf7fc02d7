/*
 * Applies a product's sale tag, described by a DecorationBean, to a card's views: it reads the
 * tag's location, transparency, text, colours, border and shape and styles the matching view. For
 * the "top" and "bottom" locations it fills a full-width line TextView and hides the corner
 * container; for the other locations it shows the corner LinearLayout, adds RelativeLayout
 * alignment rules and optionally rounds its corners. The shorter overloads pass null line views
 * and a false flag down to the six-argument version. loadTextLocation only adds alignment rules
 * and applies no styling. Every path casts the container's layout params to
 * RelativeLayout.LayoutParams and the backgrounds to GradientDrawable, so the layout must provide
 * both.
 */
package com.allerel.ajmall.utils;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allerel.ajmall.bean.DecorationBean;

public class GoodsSaleTagUtils {

    /**
     * With null line views, a "top" or "bottom" tag hides the corner container and shows nothing
     * in its place.
     */
    public static void loadSaleTagNew(DecorationBean dec, LinearLayout llTopRight, TextView tvTopRight) {
        loadSaleTagNew(dec, llTopRight, tvTopRight, null, null);
    }

    /**
     * 商品属性  设置UI位置
     */
    public static void loadTextLocation(String location, LinearLayout llTopRight) {
        // The location must be non-null, or equals throws. Rules are only added and never removed,
        // so a reused view keeps the rules from earlier calls.
        if (location.equals("top_left")) {
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_START);
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (location.equals("top_right")) {
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (location.equals("bottom_left")) {
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_START);
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        if (location.equals("bottom_right")) {
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // "top" and "bottom" set only the vertical edge; the horizontal position comes from
        // whatever rules the view already has.
        if (location.equals("top")) {
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (location.equals("bottom")) {
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        if (location.equals("left")) {
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_START);
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        }
        if (location.equals("right")) {
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        }
        if (location.equals("center")) {
            ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams()).addRule(RelativeLayout.CENTER_IN_PARENT);
        }
    }

    public static void loadSaleTagNew(DecorationBean dec, LinearLayout llTopRight, TextView tvTopRight, TextView tvTopLine1, TextView tvBottomLine1) {
        // Passes from = false, so a "top_left" corner tag rounds only its bottom-right corner.
        loadSaleTagNew(dec, llTopRight, tvTopRight, tvTopLine1, tvBottomLine1, false);
    }

    /**
     * 商品属性  设置UI属样式和位置
     * tvTopRight://右上角，左上角，左下角，右下角
     * tvTopLine1://上方可以一行展示
     * tvBottomLine1：//下方可以一行展示
     */
    public static void loadSaleTagNew(DecorationBean dec, LinearLayout llTopRight, TextView tvTopRight, TextView tvTopLine1, TextView tvBottomLine1, boolean from) {
        // A null decoration takes the else branch, which hides the corner and both line views.
        if (dec != null) {
            String location = dec.getLocation();
            String trans = dec.getTransparency();
            float alpha;
            int alp;
            if (!TextUtils.isEmpty(trans)) {
                // Transparency is a percentage string, so "60" gives 0.6 and an alpha of 153 out
                // of 255. Non-numeric text makes parseFloat throw NumberFormatException.
                alpha = Float.parseFloat(trans) / 100;
                alp = (int) (alpha * 255);
            } else {
                //默认80%
                alpha = 0.8f;
                // 0.8 × 255 = 204.
                alp = (int) (alpha * 255);
            }
            // The location must be non-null here as well; any value other than "top" or "bottom"
            // goes to the corner branch.
            if (location.equals("top")) {
                llTopRight.setVisibility(View.GONE);
                if (tvTopLine1 != null) {
                    tvTopLine1.setText(dec.getTitle());
                    tvTopLine1.setTextColor(OtherUtils.parseColor(dec.getForeground()));
                    // The line view's background must be a GradientDrawable. The fill is set
                    // first, then a 2-pixel stroke only when a border colour is given.
                    GradientDrawable rightDrawable = (GradientDrawable) tvTopLine1.getBackground();
                    rightDrawable.setColor(OtherUtils.parseColor(dec.getBackground()));
                    if (!TextUtils.isEmpty(dec.getBorderColor())) {
                        rightDrawable.setStroke(2, OtherUtils.parseColor(dec.getBorderColor()));
                    }
                    // The alpha is applied to the whole background, covering both its fill and its
                    // stroke.
                    tvTopLine1.getBackground().mutate().setAlpha(alp);
                    tvTopLine1.setVisibility(View.VISIBLE);
                }
            } else if (location.equals("bottom")) {
                llTopRight.setVisibility(View.GONE);
                if (tvBottomLine1 != null) {
                    tvBottomLine1.setText(dec.getTitle());
                    tvBottomLine1.setTextColor(OtherUtils.parseColor(dec.getForeground()));
                    GradientDrawable rightDrawable = (GradientDrawable) tvBottomLine1.getBackground();
                    rightDrawable.setColor(OtherUtils.parseColor(dec.getBackground()));
                    if (!TextUtils.isEmpty(dec.getBorderColor())) {
                        rightDrawable.setStroke(2, OtherUtils.parseColor(dec.getBorderColor()));
                    }
                    tvBottomLine1.getBackground().mutate().setAlpha(alp);
                    tvBottomLine1.setVisibility(View.VISIBLE);
                }
            } else {
                //右上角，左上角，左下角，右下角

                //如果文字为空，并且折扣没有，则不显示角标
                if (TextUtils.isEmpty(dec.getLabel())) {
                    // The corner is shown when either the label or the discount has text, and
                    // hidden only when both are empty.
                    if (TextUtils.isEmpty(dec.getDiscount())) {
                        llTopRight.setVisibility(View.GONE);
                    } else {
                        llTopRight.setVisibility(View.VISIBLE);
                    }
                } else {
                    llTopRight.setVisibility(View.VISIBLE);
                }

                // This is the same LayoutParams object the view holds, so the added rules take
                // effect on the next layout pass.
                RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) llTopRight.getLayoutParams());
                // 背景圆角半径，仅在圆形样式时使用
                float[] crnew = new float[]{};
                if (location.equals("top_left")) {
                    // Only the horizontal rule is added; RelativeLayout places a child without a
                    // vertical rule at the top.
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    if (from) {
                        // Radii come in x,y pairs in the order top-left, top-right, bottom-right,
                        // bottom-left. from = true rounds top-left and bottom-right; otherwise
                        // only the inner bottom-right corner is rounded.
                        crnew = new float[]{20, 20, 0, 0, 20, 20, 0, 0};
                    } else {
                        crnew = new float[]{0, 0, 0, 0, 20, 20, 0, 0};
                    }
                }
                if (location.equals("top_right")) {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    // Rounds top-left and bottom-left, the two corners facing into the card.
                    crnew = new float[]{20, 20, 0, 0, 0, 0, 20, 20};
                }
                if (location.equals("bottom_left")) {
                    // Rounds top-right and bottom-right.
                    crnew = new float[]{0, 0, 20, 20, 20, 20, 0, 0};
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                if (location.equals("bottom_right")) {
                    // Uses the same radii as top_right: top-left and bottom-left.
                    crnew = new float[]{20, 20, 0, 0, 0, 0, 20, 20};
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }
                // The label takes priority; the discount is shown only when the label is empty.
                if (!TextUtils.isEmpty(dec.getLabel())) {
                    tvTopRight.setText(dec.getLabel());
                } else {
                    tvTopRight.setText(dec.getDiscount());
                }
                tvTopRight.setTextColor(OtherUtils.parseColor(dec.getForeground()));
                // Unlike the line views, the styling here goes on the LinearLayout's background,
                // not on the TextView.
                GradientDrawable rightDrawable = (GradientDrawable) llTopRight.getBackground();
                rightDrawable.setColor(OtherUtils.parseColor(dec.getBackground()));
                if (!TextUtils.isEmpty(dec.getBorderColor())) {
                    rightDrawable.setStroke(2, OtherUtils.parseColor(dec.getBorderColor()));
                }
                String shape = dec.getShape();

                // The shape must be non-null. Any other shape keeps whatever corner radii the
                // drawable already has.
                if (shape.equals("circle") && crnew.length == 8) {
                    rightDrawable.setCornerRadii(crnew);
                }
                // The alpha is set after the colour, stroke and radii, so it applies on top of all
                // of them.
                llTopRight.getBackground().mutate().setAlpha(alp);
            }
        } else {
            // This clears any tag left on the views from an earlier call.
            llTopRight.setVisibility(View.GONE);
            if (tvTopLine1 != null)
                tvTopLine1.setVisibility(View.GONE);
            if (tvBottomLine1 != null)
                tvBottomLine1.setVisibility(View.GONE);
        }
    }
}

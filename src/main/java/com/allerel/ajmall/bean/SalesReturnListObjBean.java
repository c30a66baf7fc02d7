/*
 * Wraps a list of return orders together with a bottom tip text and a bottom action; the tip and
 * the order list fall back to empty values, but the action does not.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

public class SalesReturnListObjBean {

    private ActionPagerBean bottomAction;
    private String bottomTip;
    private List<SalesReturnListBean> returnOrders;

    public ActionPagerBean getBottomAction() {
        // Unlike the other getters, this returns the field as is, so it is null when no action was
        // set.
        return bottomAction;
    }

    public String getBottomTip() {
        return bottomTip == null ? "" : bottomTip;
    }

    public List<SalesReturnListBean> getReturnOrders() {
        return returnOrders == null ? new ArrayList<>() : returnOrders;
    }

    public void setBottomAction(ActionPagerBean bottomAction) {
        this.bottomAction = bottomAction;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public void setReturnOrders(List<SalesReturnListBean> returnOrders) {
        this.returnOrders = returnOrders;
    }

}

/*
 * Pairs an int flag, 0 by default, with an ActionPagerBean. The bean getter returns the stored
 * reference as it is, so receivers must handle null.
 */
package com.allerel.ajmall.event;

import com.allerel.ajmall.bean.ActionPagerBean;

public class CartGiftRefreshEvent {

    private int flag;
    private ActionPagerBean actionPagerBean;

    public ActionPagerBean getActionPagerBean() {
        return actionPagerBean;
    }

    public int getFlag() {
        return flag;
    }

    public void setActionPagerBean(ActionPagerBean actionPagerBean) {
        this.actionPagerBean = actionPagerBean;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}

/*
 * Holds one banner's two picture strings, mPic and sPic, accessed through getmPic and getsPic;
 * both read back as "" when unset.
 */
package com.allerel.ajmall.bean;

public class GoodsBannerBean {

    private String mPic;
    private String sPic;

    public String getmPic() {
        return mPic == null ? "" : mPic;
    }

    public String getsPic() {
        return sPic == null ? "" : sPic;
    }

    public void setmPic(String mPic) {
        this.mPic = mPic;
    }

    public void setsPic(String sPic) {
        this.sPic = sPic;
    }
}

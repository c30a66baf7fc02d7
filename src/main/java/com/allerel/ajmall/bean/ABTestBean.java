/*
 * Holds A/B test assignments as strings, both as flat fields and inside a nested ABMap object. The
 * two sets of getters treat absent values differently: the flat getters return "" while the ABMap
 * getters return "0". getAbMap itself returns null until a map is set.
 */
package com.allerel.ajmall.bean;

/**
 * ab测试数据
 */

public class ABTestBean {


    /**
     * abMap : {"checkout":"0","mainVenue":"0","cancelOrder":"0","login":"0","address":"0","userInfo":"2"}
     * checkout : 0
     * mainVenue : 0
     * cancelOrder : 0
     * login : 0
     * address : 0
     */

    private ABMap abMap;
    /**
     * These flat fields repeat five of ABMap's keys but not userInfo, so getUserInfo exists only
     * on ABMap.
     */
    private String checkout;
    private String mainVenue;
    private String cancelOrder;
    private String login;
    private String address;

    /**
     * Unlike the string getters, this applies no default, so callers must check for null before
     * reading a key.
     */
    public ABMap getAbMap() {
        return abMap;
    }

    public String getAddress() {
        return address == null ? "" : address;
    }

    public String getCancelOrder() {
        return cancelOrder == null ? "" : cancelOrder;
    }

    public String getCheckout() {
        return checkout == null ? "" : checkout;
    }

    public String getLogin() {
        return login == null ? "" : login;
    }

    public String getMainVenue() {
        return mainVenue == null ? "" : mainVenue;
    }

    public void setAbMap(ABMap abMap) {
        this.abMap = abMap;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCancelOrder(String cancelOrder) {
        this.cancelOrder = cancelOrder;
    }

    public void setCheckout(String checkout) {
        this.checkout = checkout;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setMainVenue(String mainVenue) {
        this.mainVenue = mainVenue;
    }

    /**
     * Each getter here maps an unset key to "0", so a missing key reads the same as one sent as
     * "0". For example, with only userInfo set to "2", getLogin() returns "0" and getUserInfo()
     * returns "2".
     */
    public static class ABMap {
        /**
         * checkout : 0
         * mainVenue : 0
         * cancelOrder : 0
         * login : 0
         * address : 0
         * userInfo : 2
         */

        private String checkout;
        private String mainVenue;
        private String cancelOrder;
        private String login;
        private String address;
        private String userInfo;

        public String getAddress() {
            return address == null ? "0" : address;
        }

        public String getCancelOrder() {
            return cancelOrder == null ? "0" : cancelOrder;
        }

        public String getCheckout() {
            return checkout == null ? "0" : checkout;
        }

        public String getLogin() {
            return login == null ? "0" : login;
        }

        public String getMainVenue() {
            return mainVenue == null ? "0" : mainVenue;
        }

        public String getUserInfo() {
            return userInfo == null ? "0" : userInfo;
        }

        /**
         * Setters store the value as given, including null, which the getters then turn back into
         * "0".
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public void setCancelOrder(String cancelOrder) {
            this.cancelOrder = cancelOrder;
        }

        public void setCheckout(String checkout) {
            this.checkout = checkout;
        }

        public void setLogin(String login) {
            this.login = login;
        }

        public void setMainVenue(String mainVenue) {
            this.mainVenue = mainVenue;
        }

        public void setUserInfo(String userInfo) {
            this.userInfo = userInfo;
        }
    }
}

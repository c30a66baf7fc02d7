/*
 * Describes one region record with an int flag and five text fields; each String getter returns an
 * empty string instead of null.
 */
package com.allerel.ajmall.bean;

public class AreaBean {

    /**
     * A primitive int, so it reads 0 until setFlag is called; no value range is checked.
     */
    private int flag;
    /**
     * Held as a String rather than a boolean, so callers compare text; an unset value reads as an
     * empty string, not as false.
     */
    private String isDefault;
    private String regionCode;
    private String regionId;
    private String regionName;
    private String regionPhoneCode;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getIsDefault() {
        return isDefault == null ? "" : isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getRegionCode() {
        return regionCode == null ? "" : regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getRegionId() {
        return regionId == null ? "" : regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getRegionName() {
        return regionName == null ? "" : regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getRegionPhoneCode() {
        return regionPhoneCode == null ? "" : regionPhoneCode;
    }

    public void setRegionPhoneCode(String regionPhoneCode) {
        this.regionPhoneCode = regionPhoneCode;
    }
}

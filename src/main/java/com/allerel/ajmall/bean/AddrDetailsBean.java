package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one address form's values: names, address lines, phone parts, coordinates and flags, all
 * as strings. For each of country, state, city and district it also keeps an id, a name and a list
 * of ProviceBean choices. Every String getter returns "" for null and every list getter returns a
 * new empty ArrayList, so forms can bind without null checks; only getBottomAction can return
 * null. The id, name and list of a level are independent fields, and nothing here keeps them
 * consistent.
 */
public class AddrDetailsBean {

    private String addrId;
    private String addrName;
    private String addressLine1;
    private String addressLine2;
    private String backNumber;
    /**
     * This is the only field whose getter passes null through, so callers must check it before
     * use.
     */
    private ActionPagerBean bottomAction;
    private String bottomTip;
    /**
     * The calling code and telNumber are stored separately; nothing here joins or formats them.
     */
    private String callingCode;
    private String cityId;
    /**
     * Choices for the city level. The getter replaces null with a new list that is not stored, so
     * adding to that result has no effect until setCityList is called.
     */
    private List<ProviceBean> cityList;
    private String cityName;
    private String countryId;
    private List<ProviceBean> countryList;
    private String countryName;
    /**
     * Kept as a string; nothing here interprets its values, and an unset flag reads as "".
     */
    private String defaultFlag;
    private String districtId;
    private List<ProviceBean> districtList;
    private String districtName;
    private String firstName;
    private String landMark;
    private String lastName;
    /**
     * Coordinates are strings. An address without them reads as "", so Double.parseDouble on the
     * getter result throws NumberFormatException.
     */
    private String latitude;
    private String longitude;
    private String needZipCode;
    private String remark;
    private String stateId;
    private List<ProviceBean> stateList;
    private String stateName;
    private String telNumber;

    /**
     * Like every String getter here, this returns "" for both unset and empty values, so the two
     * cannot be told apart.
     */
    public String getAddrId() {
        return addrId == null ? "" : addrId;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public String getAddrName() {
        return addrName == null ? "" : addrName;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public String getAddressLine1() {
        return addressLine1 == null ? "" : addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2 == null ? "" : addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getBackNumber() {
        return backNumber == null ? "" : backNumber;
    }

    public void setBackNumber(String backNumber) {
        this.backNumber = backNumber;
    }

    public ActionPagerBean getBottomAction() {
        return bottomAction;
    }

    public void setBottomAction(ActionPagerBean bottomAction) {
        this.bottomAction = bottomAction;
    }

    public String getBottomTip() {
        return bottomTip == null ? "" : bottomTip;
    }

    public void setBottomTip(String bottomTip) {
        this.bottomTip = bottomTip;
    }

    public String getCallingCode() {
        return callingCode == null ? "" : callingCode;
    }

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
    }

    public String getCityId() {
        return cityId == null ? "" : cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns a fresh empty list while cityList is null. Once the list is set, the stored list
     * itself comes back.
     */
    public List<ProviceBean> getCityList() {
        return cityList == null ? new ArrayList<>() : cityList;
    }

    public void setCityList(List<ProviceBean> cityList) {
        this.cityList = cityList;
    }

    public String getCityName() {
        return cityName == null ? "" : cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountryId() {
        return countryId == null ? "" : countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public List<ProviceBean> getCountryList() {
        return countryList == null ? new ArrayList<>() : countryList;
    }

    public void setCountryList(List<ProviceBean> countryList) {
        this.countryList = countryList;
    }

    public String getCountryName() {
        return countryName == null ? "" : countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getDefaultFlag() {
        return defaultFlag == null ? "" : defaultFlag;
    }

    public void setDefaultFlag(String defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public String getDistrictId() {
        return districtId == null ? "" : districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    /**
     * Same null fallback as the other level lists: a new empty ArrayList, not kept in the bean.
     */
    public List<ProviceBean> getDistrictList() {
        return districtList == null ? new ArrayList<>() : districtList;
    }

    public void setDistrictList(List<ProviceBean> districtList) {
        this.districtList = districtList;
    }

    public String getDistrictName() {
        return districtName == null ? "" : districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * The first and last names are separate fields; no full name is built here.
     */
    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLandMark() {
        return landMark == null ? "" : landMark;
    }

    public void setLandMark(String landMark) {
        this.landMark = landMark;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * A string, so converting it to a number is the caller's job and must handle "".
     */
    public String getLatitude() {
        return latitude == null ? "" : latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude == null ? "" : longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getNeedZipCode() {
        return needZipCode == null ? "" : needZipCode;
    }

    public void setNeedZipCode(String needZipCode) {
        this.needZipCode = needZipCode;
    }

    public String getRemark() {
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getStateId() {
        return stateId == null ? "" : stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    /**
     * Same null fallback as the other level lists; setStateList must be called for changes to
     * stick.
     */
    public List<ProviceBean> getStateList() {
        return stateList == null ? new ArrayList<>() : stateList;
    }

    public void setStateList(List<ProviceBean> stateList) {
        this.stateList = stateList;
    }

    public String getStateName() {
        return stateName == null ? "" : stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public String getTelNumber() {
        return telNumber == null ? "" : telNumber;
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }
}

/*
 * Describes one province-level address option: its id and name, a calling code, a zip-code
 * requirement, an int flag, and extra field definitions. AdditionalBean holds two lists of field
 * definitions, one for address fields and one for member fields. Both lists use
 * AddressRelatedBean, each giving a key, title, description, placeholder and required marker. Most
 * getters default null to "" or an empty list, but getAddrName and getAdditional return what was
 * stored.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 省级
 */

public class ProviceBean {

    private String addrId;
    private String addrName;
    private String callingCode;
    /**
     * A primitive, so it reads 0 when never set.
     */
    private int flag;
    /**
     * Held as text; an unset value reads as "" through the getter.
     */
    private String needZipCode;
    private AdditionalBean additional;

    public AdditionalBean getAdditional() {
        return additional;
    }

    public String getAddrId() {
        return addrId == null ? "" : addrId;
    }

    /**
     * Unlike the other string getters here, this one returns null for an unset name.
     */
    public String getAddrName() {
        return addrName;
    }

    public String getCallingCode() {
        return callingCode == null ? "" : callingCode;
    }

    public int getFlag() {
        return flag;
    }

    public String getNeedZipCode() {
        return needZipCode == null ? "" : needZipCode;
    }

    public void setAdditional(AdditionalBean additional) {
        this.additional = additional;
    }

    public void setAddrId(String addrId) {
        this.addrId = addrId;
    }

    public void setAddrName(String addrName) {
        this.addrName = addrName;
    }

    public void setCallingCode(String callingCode) {
        this.callingCode = callingCode;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setNeedZipCode(String needZipCode) {
        this.needZipCode = needZipCode;
    }

    public static class AdditionalBean {
        private List<AddressRelatedBean> addressRelated;
        /**
         * Uses AddressRelatedBean just as addressRelated does, so both lists hold the same kind of
         * field definition.
         */
        private List<AddressRelatedBean> memberRelated;

        /**
         * When the field is null, each call returns a new empty list, so changes to it are not
         * kept; store lists through the setter.
         */
        public List<AddressRelatedBean> getAddressRelated() {
            return addressRelated == null ? new ArrayList<AddressRelatedBean>() : addressRelated;
        }

        public List<AddressRelatedBean> getMemberRelated() {
            return memberRelated == null ? new ArrayList<AddressRelatedBean>() : memberRelated;
        }

        public void setAddressRelated(List<AddressRelatedBean> addressRelated) {
            this.addressRelated = addressRelated;
        }

        public void setMemberRelated(List<AddressRelatedBean> memberRelated) {
            this.memberRelated = memberRelated;
        }
    }

    public static class AddressRelatedBean {
        /**
         * Five strings that define one form field; required is text, not a boolean, and reads ""
         * when unset.
         */
        private String description, key, placeholder, required, title;

        public String getDescription() {
            return description == null ? "" : description;
        }

        public String getKey() {
            return key == null ? "" : key;
        }

        public String getPlaceholder() {
            return placeholder == null ? "" : placeholder;
        }

        public String getRequired() {
            return required == null ? "" : required;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public void setRequired(String required) {
            this.required = required;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}

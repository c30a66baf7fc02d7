/*
 * Holds one record of names, an id, an id number and an int flag; the String getters return an
 * empty string for null.
 */
package com.allerel.ajmall.bean;

public class AuthInfoListBean {

    private String firstName;
    /**
     * A primitive int, so a bean that never had setFlag called reports 0.
     */
    private int flag;
    private String id;
    /**
     * No format check is made on this value; it is stored and returned as given.
     */
    private String idNumber;
    private String lastName;

    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdNumber() {
        return idNumber == null ? "" : idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}

/*
 * Holds one account's values, with balances kept as strings in both a raw and a display form.
 * Every String getter turns a null field into the empty string, so callers can use the result
 * without a null check. flag is an int and reads 0 when never set. toString prints raw field
 * values, so an unset field shows there as null, not as the empty string the getters return.
 */
package com.allerel.ajmall.bean;

public class AccountBean {


    /**
     * A plain int, so an absent value cannot be told apart from an explicit 0.
     */
    private int flag;
    private String balanceAdd;
    /**
     * Kept as text; a caller that needs a number must parse it and also handle the empty string
     * the getter returns when it is unset.
     */
    private String balance;
    private String cur;
    private String displayBalance;
    private String displayCashBalance;
    private String displayGiftBalance;
    private String name;
    private String uniqueId;
    private String displayGiftFreezeBalance;
    private String giftFreezeBalance;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getBalanceAdd() {
        // Null and empty collapse into the same result here, so a caller cannot tell an unset
        // value from one set to the empty string.
        return (balanceAdd == null) ? "" : balanceAdd;
    }

    public void setBalanceAdd(String balanceAdd) {
        this.balanceAdd = balanceAdd;
    }

    public String getBalance() {
        return (balance == null) ? "" : balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getCur() {
        return (cur == null) ? "" : cur;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public String getDisplayBalance() {
        // The display form is held separately from balance, so setting one does not update the
        // other.
        return (displayBalance == null) ? "" : displayBalance;
    }

    public void setDisplayBalance(String displayBalance) {
        this.displayBalance = displayBalance;
    }

    public String getDisplayCashBalance() {
        return (displayCashBalance == null) ? "" : displayCashBalance;
    }

    public void setDisplayCashBalance(String displayCashBalance) {
        this.displayCashBalance = displayCashBalance;
    }

    public String getDisplayGiftBalance() {
        return (displayGiftBalance == null) ? "" : displayGiftBalance;
    }

    public void setDisplayGiftBalance(String displayGiftBalance) {
        this.displayGiftBalance = displayGiftBalance;
    }

    public String getName() {
        return (name == null) ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUniqueId() {
        return (uniqueId == null) ? "" : uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getDisplayGiftFreezeBalance() {
        // Like the other getters this returns the empty string for null, and balance values need
        // the same care before being parsed.
        return (displayGiftFreezeBalance == null) ? "" : displayGiftFreezeBalance;
    }

    public void setDisplayGiftFreezeBalance(String displayGiftFreezeBalance) {
        this.displayGiftFreezeBalance = displayGiftFreezeBalance;
    }

    public String getGiftFreezeBalance() {
        return (giftFreezeBalance == null) ? "" : giftFreezeBalance;
    }

    public void setGiftFreezeBalance(String giftFreezeBalance) {
        this.giftFreezeBalance = giftFreezeBalance;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the getters, so nulls appear as the word
        // null here.
        return "AccountBean{" +
                "flag=" + flag +
                ", balanceAdd='" + balanceAdd + '\'' +
                ", balance='" + balance + '\'' +
                ", cur='" + cur + '\'' +
                ", displayBalance='" + displayBalance + '\'' +
                ", displayCashBalance='" + displayCashBalance + '\'' +
                ", displayGiftBalance='" + displayGiftBalance + '\'' +
                ", name='" + name + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                '}';
    }
}

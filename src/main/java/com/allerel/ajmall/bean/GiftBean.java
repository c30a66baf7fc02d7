/*
 * Holds balance figures as strings: a balance and its id, cash and gift balances, a gift amount, a
 * value named cur, and display variants of the balance, cash balance, gift amount and gift
 * balance. Every getter returns "" when the field is null, so an unset figure cannot be told apart
 * from an empty one. The class does no arithmetic and keeps no link between a raw value and its
 * display twin; each is set and read on its own, so updating one leaves the other unchanged.
 */
package com.allerel.ajmall.bean;

public class GiftBean {

    /**
     * Amounts are stored as text, so any sum or comparison must parse them, and parsing the ""
     * that an unset field returns throws NumberFormatException in Integer.parseInt or new
     * BigDecimal.
     */
    private String balance;
    private String balanceId;
    private String cashBalance;
    private String cur;
    private String displayBalance;
    private String displayCashBalance;
    private String displayGiftAmount;
    private String displayGiftBalance;
    private String giftAmount;
    private String giftBalance;

    public String getBalance() {
        return balance == null ? "" : balance;
    }

    public String getBalanceId() {
        return balanceId == null ? "" : balanceId;
    }

    public String getCashBalance() {
        return cashBalance == null ? "" : cashBalance;
    }

    public String getCur() {
        return cur == null ? "" : cur;
    }

    public String getDisplayBalance() {
        return displayBalance == null ? "" : displayBalance;
    }

    public String getDisplayCashBalance() {
        return displayCashBalance == null ? "" : displayCashBalance;
    }

    public String getDisplayGiftAmount() {
        return displayGiftAmount == null ? "" : displayGiftAmount;
    }

    public String getDisplayGiftBalance() {
        return displayGiftBalance == null ? "" : displayGiftBalance;
    }

    public String getGiftAmount() {
        return giftAmount == null ? "" : giftAmount;
    }

    public String getGiftBalance() {
        return giftBalance == null ? "" : giftBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBalanceId(String balanceId) {
        this.balanceId = balanceId;
    }

    public void setCashBalance(String cashBalance) {
        this.cashBalance = cashBalance;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setDisplayBalance(String displayBalance) {
        this.displayBalance = displayBalance;
    }

    public void setDisplayCashBalance(String displayCashBalance) {
        this.displayCashBalance = displayCashBalance;
    }

    public void setDisplayGiftAmount(String displayGiftAmount) {
        this.displayGiftAmount = displayGiftAmount;
    }

    public void setDisplayGiftBalance(String displayGiftBalance) {
        this.displayGiftBalance = displayGiftBalance;
    }

    public void setGiftAmount(String giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setGiftBalance(String giftBalance) {
        this.giftBalance = giftBalance;
    }
}

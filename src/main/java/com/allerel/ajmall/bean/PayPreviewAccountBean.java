/*
 * Groups the two account balances shown when previewing a payment: a cash balance and a gift
 * balance. Each balance is its own nested bean of display strings (amount, currency, title, tip
 * and warning texts, and a selected marker) whose getters turn null into "". The gift balance adds
 * a dialog tip text, a tip text and a list of further gift balances, each of which also carries
 * the amount as a long and an int flag. The two top-level getters return null when a balance was
 * never set, so callers must check before reading into it.
 */
package com.allerel.ajmall.bean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 积分
 */

public class PayPreviewAccountBean {

    private CashBalanceBean cashBalance;
    private GiftBalanceBean giftBalance;

    public CashBalanceBean getCashBalance() {
        return cashBalance;
    }

    public GiftBalanceBean getGiftBalance() {
        return giftBalance;
    }

    public void setCashBalance(CashBalanceBean cashBalance) {
        this.cashBalance = cashBalance;
    }

    public void setGiftBalance(GiftBalanceBean giftBalance) {
        this.giftBalance = giftBalance;
    }

    /**
     * Every getter returns "" for a null field, so a caller cannot tell an unset amount from an
     * empty one.
     */
    public static class CashBalanceBean {
        private String amount;
        private String currency;
        private String questionTip;
        /**
         * Held as text rather than a boolean; an unset value reads back as "".
         */
        private String selected;
        private String title;
        private String warningText;

        public String getAmount() {
            return amount == null ? "" : amount;
        }

        public String getCurrency() {
            return currency == null ? "" : currency;
        }

        public String getQuestionTip() {
            return questionTip == null ? "" : questionTip;
        }

        public String getSelected() {
            return selected == null ? "" : selected;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getWarningText() {
            return warningText == null ? "" : warningText;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setQuestionTip(String questionTip) {
            this.questionTip = questionTip;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWarningText(String warningText) {
            this.warningText = warningText;
        }
    }

    /**
     * Has the same display fields as CashBalanceBean plus diaLogTipText, tipText and the
     * moreGiftBalances list; the two classes share no supertype, so code that reads both must
     * handle each one separately.
     */
    public static class GiftBalanceBean {

        private String amount;
        private String currency;
        private String diaLogTipText;
        private String questionTip;
        private String selected;
        private String tipText;
        private String title;
        private String warningText;
        private List<MoreGiftBalancesBean> moreGiftBalances;


        /**
         * A null list gives a new empty ArrayList on every call; items added to that result are
         * lost, so store lists through setMoreGiftBalances.
         */
        public List<MoreGiftBalancesBean> getMoreGiftBalances() {
            return moreGiftBalances == null ? new ArrayList<MoreGiftBalancesBean>() : moreGiftBalances;
        }

        public String getAmount() {
            return amount == null ? "" : amount;
        }

        public String getCurrency() {
            return currency == null ? "" : currency;
        }

        public String getDiaLogTipText() {
            return diaLogTipText == null ? "" : diaLogTipText;
        }

        public String getQuestionTip() {
            return questionTip == null ? "" : questionTip;
        }

        public String getSelected() {
            return selected == null ? "" : selected;
        }

        public String getTipText() {
            return tipText == null ? "" : tipText;
        }

        public String getTitle() {
            return title == null ? "" : title;
        }

        public String getWarningText() {
            return warningText == null ? "" : warningText;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDiaLogTipText(String diaLogTipText) {
            this.diaLogTipText = diaLogTipText;
        }

        public void setMoreGiftBalances(List<MoreGiftBalancesBean> moreGiftBalances) {
            this.moreGiftBalances = moreGiftBalances;
        }

        public void setQuestionTip(String questionTip) {
            this.questionTip = questionTip;
        }

        public void setSelected(String selected) {
            this.selected = selected;
        }

        public void setTipText(String tipText) {
            this.tipText = tipText;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setWarningText(String warningText) {
            this.warningText = warningText;
        }

        /**
         * One further gift balance entry; its string getters default to "", while amountLong and
         * flag are primitives that read 0 when never set.
         */
        public static class MoreGiftBalancesBean {


            /**
             * amount :
             USD2.54
             * amountLong : 254
             * currency : USD
             * flag : 0
             * warningText :
             */

            private String amount;
            /**
             * In the sample above, "USD2.54" pairs with 254, which is the amount times 100 as a
             * whole number; keeping it as a long lets callers compare or add amounts without
             * parsing the display string.
             */
            private long amountLong;
            private String currency;
            /**
             * Defaults to 0 when absent, which is also the value in the sample, so an unset flag
             * and a zero flag look the same.
             */
            private int flag;
            private String warningText;

            public String getAmount() {
                return amount == null ? "" : amount;
            }

            public long getAmountLong() {
                return amountLong;
            }

            public String getCurrency() {
                return currency == null ? "" : currency;
            }

            public int getFlag() {
                return flag;
            }

            public String getWarningText() {
                return warningText == null ? "" : warningText;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public void setAmountLong(long amountLong) {
                this.amountLong = amountLong;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public void setFlag(int flag) {
                this.flag = flag;
            }

            public void setWarningText(String warningText) {
                this.warningText = warningText;
            }
        }

    }
}

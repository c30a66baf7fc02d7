/*
 * Carries the content for a dialog: a new-register text, six tip lines, two button labels and an
 * int flag. Every String getter turns null into "", so a receiver can fill each text slot
 * directly. The flag is a primitive int that defaults to 0, so a value of 0 cannot be told apart
 * from "never set".
 */
package com.allerel.ajmall.event;

public class ActionShowDialogEvent {

    private String newRegister;
    /**
     * tip1 through tip6 are independent slots; none is required, and any slot left unset reads
     * back as "".
     */
    private String tip1;
    private String tip2;
    private String tip3;
    private String tip4;
    private String tip5;
    private String tip6;
    private String btnText;
    private String btnText2;
    /**
     * The meaning of each flag value is decided by the code that creates and handles this event;
     * nothing here checks its range.
     */
    private int flag;

    public String getBtnText() {
        return btnText==null?"":btnText;
    }

    public String getBtnText2() {
        return btnText2==null?"":btnText2;
    }

    public int getFlag() {
        return flag;
    }

    public String getNewRegister() {
        return newRegister==null?"":newRegister;
    }

    public String getTip1() {
        return tip1==null?"":tip1;
    }

    public String getTip2() {
        return tip2==null?"":tip2;
    }

    public String getTip3() {
        return tip3==null?"":tip3;
    }

    public String getTip4() {
        return tip4==null?"":tip4;
    }

    public String getTip5() {
        return tip5==null?"":tip5;
    }

    public String getTip6() {
        return tip6==null?"":tip6;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setBtnText2(String btnText2) {
        this.btnText2 = btnText2;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setNewRegister(String newRegister) {
        this.newRegister = newRegister;
    }

    public void setTip1(String tip1) {
        this.tip1 = tip1;
    }

    public void setTip2(String tip2) {
        this.tip2 = tip2;
    }

    public void setTip3(String tip3) {
        this.tip3 = tip3;
    }

    public void setTip4(String tip4) {
        this.tip4 = tip4;
    }

    public void setTip5(String tip5) {
        this.tip5 = tip5;
    }

    public void setTip6(String tip6) {
        this.tip6 = tip6;
    }
}

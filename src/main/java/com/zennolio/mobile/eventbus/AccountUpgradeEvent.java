/*
 * Event holding one user name string, set by the constructor and replaceable through the setter.
 */
package com.zennolio.mobile.eventbus;

public class AccountUpgradeEvent {
    private String uName;
    public AccountUpgradeEvent(String str){
        uName = str;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

}

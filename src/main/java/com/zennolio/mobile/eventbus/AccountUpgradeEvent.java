/*
 * Event holding one user name string, set by the constructor and replaceable through the setter.
 */
package com.zennolio.mobile.eventbus;

public class AccountUpgradeEvent {
    private String uNmae;
    public AccountUpgradeEvent(String str){
        uNmae = str;
    }

    public String getuNmae() {
        return uNmae;
    }

    public void setuNmae(String uNmae) {
        this.uNmae = uNmae;
    }

}

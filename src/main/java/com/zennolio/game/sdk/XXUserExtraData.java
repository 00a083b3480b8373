/*
 * A plain holder for the role data a game reports: one int type and six strings, which stay 0 or
 * null until set. No setter checks its value, so a dataType outside 1 to 5 is stored as is.
 */
package com.zennolio.game.sdk;

/**
 * 上报的角色信息，dataType 1~5 为有效类型
 */
public class XXUserExtraData {

    private int dataType;
    private String serverID;
    private String serverName;
    private String roleID;
    private String roleName;
    /**
     * Level and money are strings, not numbers, so a value such as "12" is kept in whatever form
     * the game passes it.
     */
    private String roleLevel;
    private String moneyNum;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getServerID() {
        return serverID;
    }

    public void setServerID(String serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getMoneyNum() {
        return moneyNum;
    }

    public void setMoneyNum(String moneyNum) {
        this.moneyNum = moneyNum;
    }
}

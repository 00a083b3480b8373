/*
 * Reports a role's data as a submit action to the base URL, sending each argument as a parameter
 * of the same name.
 */
package com.zennolio.gamesdk.submitdata;

import com.zennolio.gamesdk.net.http.XxHttpUtils;

/**
 * 角色数据上报
 */
public class SubmitData {

    public static void submit(String dataType, String serverID, String serverName, String reserved, String roleID,
                              String roleName, String roleLevel, String moneyNum) {
        // Built and executed in a single chain; nothing is returned, so callers receive no success
        // or failure signal from here.
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("submit")
                .addParams("dataType", dataType)
                .addParams("serverID", serverID)
                .addParams("serverName", serverName)
                .addParams("reserved", reserved)
                .addParams("roleID", roleID)
                .addParams("roleName", roleName)
                .addParams("roleLevel", roleLevel)
                .addParams("moneyNum", moneyNum)
                .build()
                .execute();
    }
}

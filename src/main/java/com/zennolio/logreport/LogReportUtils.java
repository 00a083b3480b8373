/*
 * Turns role data into a submit_extend_data tracking point sent through PointUtils.
 */
package com.zennolio.logreport;

import com.zennolio.game.sdk.XXUserExtraData;

/**
 * 日志上报
 */
public class LogReportUtils {

    private static LogReportUtils instance;

    public static LogReportUtils getDefault() {
        if (instance == null) {
            instance = new LogReportUtils();
        }
        return instance;
    }

    public void onSubmitExtendDataReport(XXUserExtraData data) {
        // The value is type|server|role|level, for example 2|s1|r9|30; a null field appears as the
        // text null.
        PointUtils.getBurialPoint("submit_extend_data", data.getDataType() + "|" + data.getServerID()
                + "|" + data.getRoleID() + "|" + data.getRoleLevel());
    }
}

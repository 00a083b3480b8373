/*
 * Posts an event name and its value as a report action to the base URL.
 */
package com.zennolio.logreport;

import com.zennolio.gamesdk.net.http.XxHttpUtils;

/**
 * 埋点上报
 */
public class PointUtils {

    public static void getBurialPoint(String event, String value) {
        // Nothing is returned, so callers cannot tell whether the report arrived.
        XxHttpUtils.getInstance().postBASE_URL()
                .addDo("report")
                .addParams("event", event)
                .addParams("value", value)
                .build()
                .execute();
    }
}

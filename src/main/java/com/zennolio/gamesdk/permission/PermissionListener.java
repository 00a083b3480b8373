/*
 * Callback that fires once no listed permission is still denied.
 */
package com.zennolio.gamesdk.permission;

public interface PermissionListener {

    void onAllPermissionGranted();
}

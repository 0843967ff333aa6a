/*
 * Abstract base of eight permission getters, each returning true, so a subclass reports every
 * permission as allowed until it overrides a getter to return false.
 */
package com.tradplus.ads.baidu;

public abstract class CustomController {

    /**
     * The getters take no input and read no state, so each answer is fixed per subclass.
     */
    public boolean getPermissionReadDeviceID() {
        return true;
    }

    public boolean getPermissionLocation() {
        return true;
    }

    public boolean getPermissionStorage() {
        return true;
    }

    public boolean getPermissionAppList() {
        return true;
    }

    public boolean getPermissionOAID() {
        return true;
    }

    public boolean getPermissionDeviceInfo() {
        return true;
    }

    public boolean getPermissionAppUpdate() {
        return true;
    }

    public boolean getPermissionRunningApp() {
        return true;
    }

}

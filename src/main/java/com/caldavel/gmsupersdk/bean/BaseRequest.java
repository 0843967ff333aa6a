/*
 * Holds the user, role and device fields in a plain holder that has setters and no getters, so it
 * is only filled and serialized. Under gson the field names become the JSON keys, including the
 * upper-case MD5.
 */
package com.caldavel.gmsupersdk.bean;

/**
 * The user, role and device fields the group chat page asks for (getSuperUserInfo), sent as JSON.
 */
public class BaseRequest {
    /**
     * gameId and platformId are ints, so an unset one is sent as 0. An unset String is null, and
     * gson's defaults leave it out.
     */
    private int gameId;
    private int platformId;
    private String serviceId;
    private String serviceName;
    private String userId;
    private String roleIdPublish;
    private String roleId;
    private String roleName;
    private String packageName;
    private String devicesInfo;
    private String sdkVersion;
    private String deviceName;
    private String osType;
    private String systemVersion;
    /**
     * Named upper-case, so its key is "MD5" and not "md5".
     */
    private String MD5;
    private String token;

    public void setGameId(int gameId) { this.gameId = gameId; }
    public void setPlatformId(int platformId) { this.platformId = platformId; }
    public void setServiceId(String serviceId) { this.serviceId = serviceId; }
    public void setServiceName(String serviceName) { this.serviceName = serviceName; }
    public void setUserId(String userId) { this.userId = userId; }
    public void setRoleIdPublish(String roleIdPublish) { this.roleIdPublish = roleIdPublish; }
    public void setRoleId(String roleId) { this.roleId = roleId; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public void setDevicesInfo(String devicesInfo) { this.devicesInfo = devicesInfo; }
    public void setSdkVersion(String sdkVersion) { this.sdkVersion = sdkVersion; }
    public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    public void setOsType(String osType) { this.osType = osType; }
    public void setSystemVersion(String systemVersion) { this.systemVersion = systemVersion; }
    public void setMD5(String MD5) { this.MD5 = MD5; }
    public void setToken(String token) { this.token = token; }
}

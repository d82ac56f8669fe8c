/*
 * One shared instance holds two kinds of state: the SDK settings (app id, secret key, channel, log
 * flag) and the current user and role. Every caller reaches it through getInstance. Logger reads
 * the log flag from here on every call, so setLogShow applies from the next log line.
 * clearUserInfo resets only the user and role and leaves the settings in place.
 */
package com.norbetro.analysis.config;

/**
 * The SDK's settings and the current role, in one instance.
 */
public class AppConfig {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same fields.
     */
    private static final AppConfig instance = new AppConfig();

    /**
     * Stays 0 until setAppId is called.
     */
    private int appId;
    private String secretKey;
    private String channel;
    /**
     * false by default, so Logger drops info and warn lines until this is set true.
     */
    private boolean logShow;
    private String userId;
    private String roleId;
    private String roleName;
    /**
     * The level is kept as text; nothing converts it to a number.
     */
    private String roleLevel;
    private String areaServerId;
    private String areaServerName;

    public static AppConfig getInstance() {
        return instance;
    }

    //清除用户信息
    public static void clearUserInfo() {
        // Only the six user and role fields go back to null; appId, secretKey, channel and logShow
        // keep their values.
        instance.userId = null;
        instance.roleId = null;
        instance.roleName = null;
        instance.roleLevel = null;
        instance.areaServerId = null;
        instance.areaServerName = null;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isLogShow() {
        return logShow;
    }

    public void setLogShow(boolean logShow) {
        this.logShow = logShow;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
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

    public String getAreaServerId() {
        return areaServerId;
    }

    public void setAreaServerId(String areaServerId) {
        this.areaServerId = areaServerId;
    }

    public String getAreaServerName() {
        return areaServerName;
    }

    public void setAreaServerName(String areaServerName) {
        this.areaServerName = areaServerName;
    }
}

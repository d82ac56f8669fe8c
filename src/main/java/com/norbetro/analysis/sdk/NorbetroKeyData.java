/*
 * Public entry point of the analytics SDK: it resolves and validates the channel, keeps app
 * settings and role fields in the AppConfig singleton, and sends device, role-login and logout
 * reports. InitSDK must succeed first. reportEvent rechecks the channel stored in AppConfig and
 * refuses to send when it is not on the whitelist, and DeviceInfo.buildRequestParams reads the app
 * id, secret and channel stored there. Each report builds its parameter string synchronously, then
 * queues an asynchronous GET whose outcome is only logged.
 */
package com.norbetro.analysis.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.norbetro.analysis.config.AppConfig;
import com.norbetro.analysis.util.ApiUtil;
import com.norbetro.analysis.util.AppHelper;
import com.norbetro.analysis.util.DeviceInfo;
import com.norbetro.analysis.util.Logger;
import com.norbetro.analysis.util.Validator;

import com.obrotor.net.DefaultRetryPolicy;
import com.obrotor.net.RequestQueue;
import com.obrotor.net.Response;
import com.obrotor.net.VolleyError;
import com.obrotor.net.toolbox.StringRequest;
import com.obrotor.net.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NorbetroKeyData {
    static String TAG = NorbetroKeyData.class.getSimpleName();

    //初始化sdk
    public static void InitSDK(Context context, int appId, String appSecret, String channel) {
        // The manifest meta-data NORBETRO_CHANNEL takes precedence over the channel argument. The
        // argument is used only when the meta-data is missing or empty.
        String this_channel = getChannelFromManifest(context, channel); //从manifest读取channel
        // When the channel is rejected, nothing is stored and no device report is sent, so later
        // report calls also refuse unless an earlier init succeeded.
        if(!AppHelper.isValidChannel(this_channel)) {
            Logger.error(TAG, "( -_- )....Init NorbetroKeyData SDK failed,please check if channel is right!");
        } else {
            Logger.info(TAG, "==================   Init NorbetroKeyData SDK  Success    ==================");

            // Context and settings are stored before the upload because the MAC lookup reads
            // AppHelper's context, and the parameters and signature read the app id, channel and
            // secret from AppConfig.
            AppHelper.setContext(context); //设置context
            AppConfig.getInstance().setAppId(appId); //设置appid
            AppConfig.getInstance().setSecretKey(appSecret); //设置appSecret
            AppConfig.getInstance().setChannel(this_channel); //设置channel
            UpLoadDeviceInfo(context); //上传设备信息
        }

    }

    /**
     * Sends whatever role fields AppConfig holds at the time; any that have no text go out as
     * empty values.
     */
    public static void UpLoadDeviceInfo(Context context) {
        int event_id = 1; //设备上报
        String url = "https://collector.example/android/device";
        String log_prefix = "Device Report  ";
        String user_agent = DeviceInfo.buildRequestParams(context);
        reportEvent(context, url, log_prefix, user_agent, event_id);
    }

    public static void UpLoadLogoutInfo(Context context) {
        int event_id = 3; //退出角色
        String url = "https://collector.example/android/logout";
        String log_prefix = "Role Logout Report  ";
        String user_agent = DeviceInfo.buildRequestParams(context);
        // The parameter string was built on the line above, so clearing the user info afterwards
        // does not strip the role fields from this logout report; only later reports see them
        // cleared.
        reportEvent(context, url, log_prefix, user_agent, event_id);
        //清除userinfo
        AppConfig.clearUserInfo();
    }

    //从manifest读取channel
    private static String getChannelFromManifest(Context context, String channel) {
        Context app_context = context.getApplicationContext();
        String pkgName = app_context.getPackageName();
        ApplicationInfo info = null;

        try {
            PackageManager pm = app_context.getPackageManager();
            // Without GET_META_DATA, metaData is not filled in.
            info = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String this_channel;
        try {
            // If the package lookup failed, info is null and the resulting NullPointerException
            // lands in this catch, as it does when the app has no meta-data; the argument is then
            // used. Bundle.getString returns null for an absent key or a non-string value, so a
            // purely numeric value such as 360 is not read here.
            this_channel = info.metaData.getString("NORBETRO_CHANNEL");
        } catch (Exception e) {
            Logger.warn(TAG, "No NORBETRO_CHANNEL in Manifest.xml:\n" + e.toString());
            this_channel = channel;
        }

        if(Validator.isEmpty(this_channel)) {
            Logger.info(TAG, "This Channel is:" + channel);
        } else {
            Logger.info(TAG, "This Channel is:" + this_channel);
            channel = this_channel;
        }

        return channel;
    }
    //upload设置角色信息
    private static void reportRoleLogin(Context context) {
        int event_id = 2;
        String url = "https://collector.example/android/role";
        String log_prefix = "Role Login Report  ";
        String user_agent = DeviceInfo.buildRequestParams(context);
        reportEvent(context, url, log_prefix, user_agent, event_id);
    }
    //上报数据
    private static void reportEvent(Context context, final String url, final String log_prefix, final String user_agent, int event_id) {
        RequestQueue queue = Volley.newRequestQueue(context);
        // This repeats the init check so that reports requested before a successful InitSDK are
        // dropped with an error log instead of being sent.
        if(!AppHelper.isValidChannel(AppConfig.getInstance().getChannel())) {
            Logger.error(TAG, "( -_- )....Init NorbetroKeyData SDK failed,please check if channel is right!");
        } else {
            StringRequest request = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        //解析数据。进行打印。
                        JSONObject result = ApiUtil.parseResponse("0", 0, response);
                        //logger
                        Logger.info(NorbetroKeyData.TAG, log_prefix + result.toString());
                    } catch (Exception e) {
                        Logger.error(NorbetroKeyData.TAG, log_prefix + "Parse Result error :" + e.toString());
                        Logger.info(NorbetroKeyData.TAG, log_prefix + "Return Result :" + response.toString());
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Logger.error(NorbetroKeyData.TAG, log_prefix + error.toString());
                }
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    HashMap<String, String> headers = new HashMap<>();
                    // The whole encoded parameter string travels in this header named User-Agent1;
                    // the URL carries no query, so the server receives the fields only here.
                    headers.put("User-Agent1", user_agent);
                    return headers;
                }
            };
            // With caching off, every report reaches the network instead of being answered from a
            // stored response.
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
            queue.add(request);
        }
    }
    //获取channel
    public static String getChannel() {
        Logger.info(TAG, "What channel you get is" + AppConfig.getInstance().getChannel());
        return AppConfig.getInstance().getChannel();
    }

    public static void setLogShow(boolean show) {
        AppConfig.getInstance().setLogShow(show);
    }
    //登陆时候设置角色信息
    public static void setUserInfo(Context context, String userId, String roleId, String roleName, int roleLevel, String serverId, String serverName) {
        AppConfig.getInstance().setUserId(userId);
        AppConfig.getInstance().setRoleId(roleId);
        AppConfig.getInstance().setRoleName(roleName);
        AppConfig.getInstance().setRoleLevel(String.valueOf(roleLevel));
        AppConfig.getInstance().setAreaServerId(serverId);
        AppConfig.getInstance().setAreaServerName(serverName);
        reportRoleLogin(context);
    }
}

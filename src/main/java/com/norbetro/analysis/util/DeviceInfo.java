/*
 * Collects device, network and role data and turns it into the signed key=value string that every
 * report carries. buildRequestParams reads app settings and role fields from AppConfig, the MAC
 * address from AppHelper and a device id from getDeviceId. getDeviceId tries a stored random UUID
 * first, then the system serial number, then an id derived from Build field lengths. The UUID
 * persists across runs through StorageHelper and is stored encrypted via StringCodec.
 */
package com.norbetro.analysis.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.norbetro.analysis.config.AppConfig;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class DeviceInfo { //获取设备信息
    public static String getTimestamp() {
        // Yields 17 digits: four for the year, two each for month, day, hour, minute and second,
        // and three for milliseconds.
        return formatDate(new Date(), "yyyyMMddHHmmssSSS");
    }
    //建立请求参数
    public static String buildRequestParams(Context context) {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // The timestamp is taken once so that the timestamp field and the signature input carry
        // the same value.
        String timestamp = getTimestamp();
        // net is "0" with no active network, "1" when the active type name equals wifi ignoring
        // case, and "2" otherwise. Server and role fields without text become empty. safety signs
        // the app id, channel, MAC, device id, timestamp and secret key concatenated with no
        // separators; the secret appears only in that signature input.
        String format = "app_id=" + AppConfig.getInstance().getAppId() +
                '&' + "channel=" + AppConfig.getInstance().getChannel() +
                '&' + "mac=" + AppHelper.getMacAddress() +
                '&' + "sid=" + getDeviceId(context) +
                '&' + "sdk_ver=" + "1.1.0.9" +
                '&' + "os_ver=" + Build.VERSION.RELEASE +
                '&' + "device_model=" + Build.MODEL +
                '&' + "device_type=" + getDeviceType(context) +
                '&' + "lang=" + getLanguage(context) +
                '&' + "net=" + (info != null?("wifi".equalsIgnoreCase(info.getTypeName())?"1":"2"):"0") +
                '&' + "area_server_id=" + (Validator.hasText(AppConfig.getInstance().getAreaServerId())? AppConfig.getInstance().getAreaServerId():"") +
                '&' + "area_server_name=" + (Validator.hasText(AppConfig.getInstance().getAreaServerName())? AppConfig.getInstance().getAreaServerName():"") +
                '&' + "user_id=" + (Validator.hasText(AppConfig.getInstance().getUserId())? AppConfig.getInstance().getUserId():"") +
                '&' + "role_id=" + (Validator.hasText(AppConfig.getInstance().getRoleId())? AppConfig.getInstance().getRoleId():"") +
                '&' + "role_name=" + (Validator.hasText(AppConfig.getInstance().getRoleName())? AppConfig.getInstance().getRoleName():"") +
                '&' + "role_level=" + (Validator.hasText(AppConfig.getInstance().getRoleLevel())? AppConfig.getInstance().getRoleLevel():"") +
                '&' + "timestamp=" + timestamp +
                '&' + "safety=" + Signer.sign(AppConfig.getInstance().getAppId() + AppConfig.getInstance().getChannel() + AppHelper.getMacAddress() + getDeviceId(context) + timestamp + AppConfig.getInstance().getSecretKey());

        format = ApiUtil.encodeParams(format);
        return format;
    }
    //格式化date
    public static String formatDate(Date date, String dateFormat) {
        String value = "";

        // An invalid pattern yields an empty string, because the exception is swallowed.
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.US);
            value = formatter.format(date);
        } catch (Exception ignored) {
        }

        return value;
    }

    public static String getUuid() {
        String stored = StringCodec.decrypt(StorageHelper.read(StorageHelper.getStoragePrefix().concat("norbetro_ua_uuid_ul")));
        String key;

        try {
            // When nothing was stored, a fresh random UUID is generated and saved encrypted, so
            // later runs read back the same id.
            if(Validator.isEmpty(stored)) {
                key = UUID.randomUUID().toString();
                StorageHelper.write(StringCodec.encrypt(key), StorageHelper.getStoragePrefix(), "norbetro_ua_uuid_ul");
            } else {
                key = stored;
            }
        } catch (Exception e) {
            e.printStackTrace();
            key = stored;
        }

        if(!Validator.isNotEmpty(key)) {
            key = "";
        }

        return key;
    }


    public static String getDeviceId(Context context) {
        String deviceId = "";
        if (Validator.isEmpty(deviceId)) {
            deviceId = getUuid();
        }

        if (Validator.isEmpty(deviceId)) {
            deviceId = getSerialNumber();
        }

        if (Validator.isEmpty(deviceId)) {
            deviceId = getBuildDeviceId();
        }

        return deviceId;
    }

    public static String getSerialNumber() {
        String serialnumber = null;

        try {
            Class c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // SystemProperties.get is static, so the class object passed as the receiver is
            // ignored; any reflection failure leaves null.
            serialnumber = (String)get.invoke(c, "ro.serialno");
        } catch (Exception ignored) {
        }

        return serialnumber;
    }

    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getBuildDeviceId() {
        // Builds "35" followed by 13 digits, each the last digit of one Build field's length, for
        // 15 characters in all; a BOARD of length 12 adds 2. Concatenation runs left to right, so
        // each remainder is appended as a digit rather than summed.
        return "35" + Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
    }

    public static String getDeviceType(Context context) {
        return isTablet(context)?"2":"1";
    }

    public static boolean isTablet(Context context) {
        // Screen sizes large and above count as a tablet.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}

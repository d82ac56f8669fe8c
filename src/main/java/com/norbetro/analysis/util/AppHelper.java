/*
 * Holds the application Context for other helpers and answers channel and MAC address queries. The
 * channel whitelist is built lazily on the first isValidChannel call and kept for the life of the
 * process.
 */
package com.norbetro.analysis.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.norbetro.analysis.sdk.NorbetroChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AppHelper {
    private static Context context = null;
    private static final String TAG = AppHelper.class.getSimpleName();
    private static List<String> channels = new ArrayList();

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppHelper.context = context;
    }

    public static boolean isValidChannel(String channel) {
        return loadChannels().contains(channel);
    }

    public static String getMacAddress() {
        String macAddress = "";

        try {
            // Any failure, including a null context before InitSDK stores one, is caught and
            // yields an empty string.
            WifiManager wifiManager = (WifiManager)getContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo.getMacAddress();
        } catch (Exception e) {
            e.printStackTrace();
            macAddress = "";
        }

        return macAddress;
    }

    private static List<String> loadChannels() {
        if(channels.isEmpty()) {
            String[] channel_array = NorbetroChannel.CHANNEL_ARRAY;

            for(String channel : channel_array) {
                channels.add(channel);
            }

            // Appends the generated names ydfb1 through ydfb999, which is 999 entries after the
            // fixed channels; ydfb0 and ydfb1000 are rejected.
            for(int i = 1; i < 1000; ++i) {
                String channel = String.format(Locale.US, "ydfb%d", i);
                channels.add(channel);
            }
        }

        return channels;
    }
}

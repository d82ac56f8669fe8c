/*
 * Stand-in for the TalkingData game analytics SDK's item reports: logs each one.
 */
package com.tendcloud.tenddata;

public class TDGAItem {
    public static void onPurchase(String item, int itemNumber, double virtualCurrency) {
        TalkingDataGA.log("onPurchase", item, itemNumber, virtualCurrency);
    }

    public static void onUse(String item, int itemNumber) {
        TalkingDataGA.log("onUse", item, itemNumber);
    }
}

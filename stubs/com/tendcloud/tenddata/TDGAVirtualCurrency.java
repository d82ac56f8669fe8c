/*
 * Stand-in for the TalkingData game analytics SDK's virtual currency reports: logs each one.
 */
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {
    public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
            String currencyType, double virtualCurrencyAmount, String paymentType) {
        TalkingDataGA.log("onChargeRequest", orderId, iapId, currencyAmount, currencyType,
                virtualCurrencyAmount, paymentType);
    }

    /**
     * Only logs; TalkingData pairs this id with its onChargeRequest order.
     */
    public static void onChargeSuccess(String orderId) {
        TalkingDataGA.log("onChargeSuccess", orderId);
    }

    public static void onReward(double virtualCurrencyAmount, String reason) {
        TalkingDataGA.log("onReward", virtualCurrencyAmount, reason);
    }
}

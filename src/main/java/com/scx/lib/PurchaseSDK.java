/*
 * Adapters subclass this to wrap one payment SDK. The game fills the product, player and order
 * fields, then startPurchase reads them. The adapter reports back through the listener held by
 * SDKCenter; with no listener set, results are dropped. Fields persist between purchases, so one
 * that is not set again keeps its last value.
 */
package com.scx.lib;

/**
 * Payment SDK. The game sets the product and the player, then calls startPurchase; the adapter
 * reports the result with notifyPurchaseFinish or notifyPurchaseCancel.
 */
public abstract class PurchaseSDK extends SDKBase {
    /**
     * An int that nothing here converts or checks, so 0 or a negative value reaches the adapter as
     * given.
     */
    protected int mPrice;
    protected String mName;
    protected String mProductId;
    protected String mGameUserName;
    protected String mGameUserId;
    protected String mGameUserServer;
    protected String m_payUrl;
    protected String m_orderSerial;

    public abstract void startPurchase();

    public void setPrice(int price) {
        mPrice = price;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setProductId(String productId) {
        mProductId = productId;
    }

    public void setGameUserName(String gameUserName) {
        mGameUserName = gameUserName;
    }

    public void setGameUserId(String gameUserId) {
        mGameUserId = gameUserId;
    }

    public void setGameUserServer(String gameUserServer) {
        mGameUserServer = gameUserServer;
    }

    /**
     * The game server's address that the payment service notifies.
     */
    public void setPayUrl(String payUrl) {
        m_payUrl = payUrl;
    }

    public String getPayUrl() {
        return m_payUrl;
    }

    public void setOrderSerial(String orderSerial) {
        m_orderSerial = orderSerial;
    }

    public String getOrderSerial() {
        return m_orderSerial;
    }

    /**
     * @param error null on success, else the error code
     */
    public void notifyPurchaseFinish(String error) {
        SDKListener listener = SDKCenter.getListener();
        if (listener != null) {
            // ExtendHandler passes null on to Lua as "", which the Lua side takes as success.
            listener.onPurchaseFinished(error);
        }
    }

    public void notifyPurchaseCancel() {
        SDKListener listener = SDKCenter.getListener();
        if (listener != null) {
            listener.onPurchaseCancel();
        }
    }
}

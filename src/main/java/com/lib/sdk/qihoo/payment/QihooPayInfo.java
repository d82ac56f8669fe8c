/*
 * Holds the Qihoo payment parameters as plain strings. Each field starts null and changes only
 * through its setter. Getters return exactly what was set, with no checks or conversion.
 */
package com.lib.sdk.qihoo.payment;

/**
 * 360支付参数，QihooPurchase由它生成支付intent的各项。
 */
public class QihooPayInfo {
	private String qihooUserId;
	/**
	 * Kept as text, and nothing here parses or validates it, so its format is whatever the caller
	 * set.
	 */
	private String moneyAmount;
	private String exchangeRate;
	private String productName;
	private String productId;
	/**
	 * Stored as given; nothing checks that it is a well-formed URI.
	 */
	private String notifyUri;
	private String appName;
	private String appUserName;
	private String appUserId;
	/**
	 * No setter checks its argument, so null or "" passes through unchanged.
	 */
	private String appExt1;
	private String appExt2;
	private String appOrderId;

	public void setQihooUserId(String qihooUserId) {
		this.qihooUserId = qihooUserId;
	}

	public String getQihooUserId() {
		return qihooUserId;
	}

	public void setMoneyAmount(String moneyAmount) {
		this.moneyAmount = moneyAmount;
	}

	public String getMoneyAmount() {
		return moneyAmount;
	}

	public void setExchangeRate(String exchangeRate) {
		this.exchangeRate = exchangeRate;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}

	public void setNotifyUri(String notifyUri) {
		this.notifyUri = notifyUri;
	}

	public String getNotifyUri() {
		return notifyUri;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppUserName(String appUserName) {
		this.appUserName = appUserName;
	}

	public String getAppUserName() {
		return appUserName;
	}

	public void setAppUserId(String appUserId) {
		this.appUserId = appUserId;
	}

	public String getAppUserId() {
		return appUserId;
	}

	public void setAppExt1(String appExt1) {
		this.appExt1 = appExt1;
	}

	public String getAppExt1() {
		return appExt1;
	}

	public String getAppExt2() {
		return appExt2;
	}

	public String getAppOrderId() {
		return appOrderId;
	}
}

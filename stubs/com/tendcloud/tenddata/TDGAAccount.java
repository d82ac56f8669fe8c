/*
 * Stand-in for the TalkingData game analytics SDK's account: each change is logged with the
 * account it belongs to.
 */
package com.tendcloud.tenddata;

public class TDGAAccount {
    public enum Gender { MALE, FEMALE }

    private final String mAccountId;

    private TDGAAccount(String accountId) {
        mAccountId = accountId;
    }

    /**
     * Only logs and builds a new object; TalkingData sends account data to its servers.
     */
    public static TDGAAccount setAccount(String accountId) {
        TalkingDataGA.log("setAccount", accountId);
        return new TDGAAccount(accountId);
    }

    public void setAccountName(String name) {
        TalkingDataGA.log("setAccountName", mAccountId, name);
    }

    public void setLevel(int level) {
        TalkingDataGA.log("setLevel", mAccountId, level);
    }

    public void setGameServer(String server) {
        TalkingDataGA.log("setGameServer", mAccountId, server);
    }

    public void setGender(Gender gender) {
        TalkingDataGA.log("setGender", mAccountId, gender);
    }

    public void setAge(int age) {
        TalkingDataGA.log("setAge", mAccountId, age);
    }
}

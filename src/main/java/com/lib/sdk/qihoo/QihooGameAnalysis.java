/*
 * Reports role statistics to the 360 SDK through Matrix.statEvent, filling any absent diamond, VIP
 * level or guild value with a default. mIsLogin picks the event. The first commit after
 * construction or doLogout reports role creation when no createTime is known, and server entry
 * otherwise. Every later commit reports a level-up.
 */
package com.lib.sdk.qihoo;

import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.scx.lib.GameAnalysisSDK;

public class QihooGameAnalysis extends GameAnalysisSDK {
	// 创建角色函数码
	private static final String CreateRole = "createRole";
	// 角色上线函数码
	private static final String EnterServer = "enterServer";
	// 角色升级函数码
	private static final String LevelUp = "levelUp";
	private static final String CreateTime = "diamond";

	private boolean mIsLogin = false;

	@Override
	public void commitInMainThread() {
		String diamond = getOtherInfo("diamond");
		if (diamond == null){
			diamond = "0";
		}
		String vipLevel = getOtherInfo("vipLevel");
		if (vipLevel == null){
			vipLevel = "1";
		}
		String guild = getOtherInfo("guild");
		if (guild == null){
			guild = "无帮派";
		}
        String functionCode = LevelUp;

        // 若该角色未登录过，根据是否有创建时间调用“创建角色”或“角色上线”的统计接口，否则调用“角色升级”
        if (!mIsLogin) {
        	// createTime is used only as a presence test: a new role with no createTime sends
        	// createRole, and a returning role sends enterServer.
        	functionCode = getOtherInfo("createTime");
        	
        	if(functionCode == null){
        		functionCode = CreateRole;
        	}else{
        		functionCode = EnterServer;
        	}
        	
            mIsLogin = true;
        }

        Matrix.statEvent(functionCode, m_accountId, m_accountName, String.valueOf(m_level), m_server, m_serverName, diamond, vipLevel, guild, null);
	}

	@Override
	public void doLogout() {
		mIsLogin = false;
	}

}

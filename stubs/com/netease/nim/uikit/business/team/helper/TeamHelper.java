package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;

/**
 * Stand-in for the NIM UIKit's team-name helper. The stand-in has no teams (a server feature), so
 * no team nickname exists and members show under their own display name.
 */
public class TeamHelper {
    public static String getDisplayNameWithoutMe(String teamId, String account) {
        return UserInfoHelper.getUserDisplayName(account);
    }

    /** "我" for the logged-in account. */
    public static String getTeamMemberDisplayName(String teamId, String account) {
        return account != null && account.equals(NimUIKit.getAccount()) ? "我" : UserInfoHelper.getUserDisplayName(account);
    }
}

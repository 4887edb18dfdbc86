package com.netease.nim.avchatkit.model;

/** Stand-in for AVChatKit's team-name source (team calls only; none exist in the stand-in). */
public interface ITeamDataProvider {
    String getDisplayNameWithoutMe(String teamId, String account);

    String getTeamMemberDisplayName(String teamId, String account);
}

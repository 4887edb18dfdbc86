package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.MainThreadFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the NIM SDK's profile service: profiles per account, kept in memory. */
public class UserService {
    private final Map<String, Profile> profiles = new HashMap<>();

    /** Updates the logged-in account's own profile with the given fields. */
    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        String me = NIMClient.getAccount();
        if (me == null) return MainThreadFuture.failure(MainThreadFuture.CODE_NOT_LOGGED_IN);
        Profile old = (Profile) getUserInfo(me);
        // Only Name and AVATAR are kept; other UserInfoFieldEnum fields, which the NIM SDK saves
        // to its server, are dropped.
        String name = fields.containsKey(UserInfoFieldEnum.Name) ? (String) fields.get(UserInfoFieldEnum.Name) : old == null ? null : old.name;
        String avatar = fields.containsKey(UserInfoFieldEnum.AVATAR) ? (String) fields.get(UserInfoFieldEnum.AVATAR) : old == null ? null : old.avatar;
        saveUserInfo(me, name, avatar);
        return MainThreadFuture.success(null);
    }

    /** The profile of that account, or null when none is known. */
    public synchronized UserInfo getUserInfo(String account) {
        return profiles.get(account);
    }

    /** Stand-in: stores a profile as the server would after that user updated it (used by PeerSide). */
    public synchronized void saveUserInfo(String account, String name, String avatar) {
        profiles.put(account, new Profile(account, name, avatar));
    }

    private static final class Profile implements UserInfo {
        final String account, name, avatar;

        Profile(String account, String name, String avatar) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }
    }
}

package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

/** Stand-in for the NIM UIKit's chat-screen customisation: extra action buttons beside send and location. */
public class SessionCustomization {
    public ArrayList<BaseAction> actions = new ArrayList<>();
}

package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;

/** Stand-in for the NIM UIKit's chat action: a button of the chat screen, which binds it to its screen and peer. */
public abstract class BaseAction {
    private final String title;
    private Activity activity;
    private String account;

    protected BaseAction(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public Activity getActivity() {
        return activity;
    }

    /** The peer's account of the chat this button is on. */
    public String getAccount() {
        return account;
    }

    public void bind(Activity activity, String account) {
        this.activity = activity;
        this.account = account;
    }

    public abstract void onClick();
}

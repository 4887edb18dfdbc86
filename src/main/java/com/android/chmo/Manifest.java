/*
 * Holds the app's custom permission name strings as constants in a nested class, so other code can
 * refer to them without repeating the literals.
 */
package com.android.chmo;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.android.chmo.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.android.chmo.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.android.chmo.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.android.chmo.permission.RECEIVE_MSG";
  }
}

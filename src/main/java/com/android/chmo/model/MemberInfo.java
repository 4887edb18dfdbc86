package com.android.chmo.model;

public class MemberInfo {
    public String PK;               //主键
    public String hPhoto;           //头像
    public String Pet;              //昵称
    /**
     * Only "Y" marks a model member; any other value means an ordinary member.
     */
    public String MembType;         //普通会员、模特会员标志      Y:模特会员
}

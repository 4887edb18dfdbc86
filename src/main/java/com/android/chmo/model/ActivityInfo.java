package com.android.chmo.model;

/**
 * Unlike ActivitiesInfo it is not Serializable, so it cannot be put in an Intent extra as is.
 */
public class ActivityInfo {
    public String PK;               //主键
    public String Caption;          //标题（活动的名字）
    public String Pic;              //封面图片(路径)
    public String Beg;              //开始时间
    public String Ent;              //结束时间
    public String Intro;            //简介
    public String url;              //H5地址
    public String term;             //报名条件
    public String banner;           //banner路径
    public String SBeg;             //活动报名开始日期
    public String SEnt;             //活动报名结束日期
    /**
     * IsBanner and isTop are int flags that default to 0.
     */
    public int IsBanner;
    public int isTop;
}

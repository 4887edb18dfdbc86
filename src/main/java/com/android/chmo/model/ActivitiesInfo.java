/*
 * Serializable event record with times kept as strings. moprice and brprice are strings while
 * meprice is a float, and signcount, issign and issigndate are ints.
 */
package com.android.chmo.model;

import java.io.Serializable;

public class ActivitiesInfo implements Serializable {
    public String pk;               //ID
    public String caption;          //活动名
    public String moprice;
    public String brprice;
    public float meprice;
    public String beg;              //开始时间
    public String endt;             //结束时间
    public String pic;              //图片
    public String intro;            //描述
    public String term;             //条件
    public String sbeg;             //开始时间
    public String sendt;             //结束时间
    public int signcount;           //报名人数
    public int issign;              //是否报名
    public int issigndate;          //活动时间是否到期（已结束）
}

package com.android.chmo.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    //	brokerpk：经纪人主键
//	ec：订单标签
//	lederpk：昵称
//	linkman：联系人
//	linkphone：联系人电话
//	memberpk：用户主键
//	model_memberpk：用户模特主键
//	modelhphoto：模特头像
//	modelpet：模特呢称
//	modelpk：模特主键
//	modelstar：模特星级
//	name：用户呢称
//	odate  下单时间
//	ordernumber： 非pk 订单号
//	orderstate：订单状态 PK 已完成 NOPAY 待确认 ONPAY 待付款
//	pk：订单号
//	scount：拍片天数
//	sdate：拍片开始时间
//	skillname： 技能项目
//	skillpk： 技能类型
//	sname：服务（项目）名称
//	sprice：金钱
    public String addr;
    public String brokerpk;
    public String ec;
    public String lederpk;
    public String linkman;
    public String linkphone;
    public String memberpk;
    public String model_memberpk;
    public String modelhphoto;
    public String modelpet;
    public String modelpk;
    public String modelstar;
    public String name;
    public String odate;
    public String ordernumber;
    /**
     * As the notes above say, orderstate holds PK for completed, NOPAY for awaiting confirmation
     * and ONPAY for awaiting payment.
     */
    public String orderstate;
    /**
     * pk is the order key. ordernumber is a separate number, not the key.
     */
    public String pk;
    public String scount;
    public String sdate;
    public String skillname;
    public String skillpk;
    public String sname;
    /**
     * sprice is an amount kept as a string, so parse it before arithmetic.
     */
    public String sprice;
    public String intro;
    public String coin;
    public String hphoto;
}

/*
 * Serializable good as the server sends it. Numbers such as integral and stock stay strings and
 * are parsed where they are used.
 */
package com.android.chmo.model;

import java.io.Serializable;

/**
 * 积分商品
 */
public class MerchandiseInfo implements Serializable {
    public String pk;
    public String cover;
    public String name;
    public String integral;//所需积分
    public String stock;//库存
    public String price;//价格
    public String pics;//详情图片，';'分隔
    public String intro;
}

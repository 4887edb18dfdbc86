/*
 * Serializable record in which most fields, such as hei, wei, age, dcount and totalOrder, are
 * strings callers must parse. hair, is_a, star, isattention and fcount are ints and vprice is a
 * float.
 */
package com.android.chmo.model;

import java.io.Serializable;
import java.util.List;

public class ModelInfo implements Serializable {
    public String modelpk;
    public String hphoto;
    public String memberpk;
    public String name;
    public String sex;
    public String areaname;
    public String occupation;
    public String stage;
    public String hei;
    public String wei;
    public String shoe;
    public String bust;
    public String wai;
    public String hip;
    public int hair;
    public String eye;
    public String ratio_s;
    public String ratio_r;
    public String ratio_v;
    public String hobby;
    public String skillnames;
    public float vprice;
    public String bmemberpk;
    public String constellation;
    public String college;
    public String brokepk;
    public String addr;
    public String tel;
    public String age;
    public int is_a;
    public int star;
    /**
     * is_v is a string while is_a is an int, so the two must be compared in different ways.
     */
    public String is_v;
    public int isattention;
    public String cardpk;
    public String nominate;
    public String lname;
    public String dcount;
    public String ucount;
    public String orderRate;
    public int fcount;
    public String totalOrder;
    /**
     * ModelPhoto is Serializable too, so this list serializes along with the record.
     */
    public List<ModelPhoto> modelphoto;
}

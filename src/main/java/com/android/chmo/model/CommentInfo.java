/*
 * Serializable comment record whose seven fields are all strings, including the date idate.
 */
package com.android.chmo.model;

import java.io.Serializable;

public class CommentInfo implements Serializable {
    public String pk;
    public String memberpk;
    public String privatepk;
    public String idate;
    public String pet;
    public String hphoto;
    public String intro;
}

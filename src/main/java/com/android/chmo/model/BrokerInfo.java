/*
 * Serializable broker record whose fields are strings except photopk and modelphoto, which are
 * string lists. modelcount must be parsed before any arithmetic.
 */
package com.android.chmo.model;

import java.io.Serializable;
import java.util.List;

public class BrokerInfo implements Serializable {
	public String pet;
	public String logo;
	public String sex;
	public String linktype;
	public String outfit;
	public String brokepk;
	public String intro;
	public String name;
	public String addr;
	public String linkman;
	public String area;
	public String memberpk;
	public List<String> photopk;
	public List<String> modelphoto;
	public String modelcount;
	public String superpk;
}

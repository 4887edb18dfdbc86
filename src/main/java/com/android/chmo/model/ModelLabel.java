/*
 * Serializable record joining a label name and figurecount with a member's pet and hphoto, all
 * strings.
 */
package com.android.chmo.model;

import java.io.Serializable;

public class ModelLabel implements Serializable {
	public String pet;
	public String pk;
	public String figurepk;
	public String name;
	public String figurecount;
	public String memberpk;
	public String hphoto;
}

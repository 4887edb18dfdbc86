/*
 * Serializable skill entry whose price is a string, kept beside its unit.
 */
package com.android.chmo.model;

import java.io.Serializable;

public class ModelSkill implements Serializable {
	
	public String modelpricepk;
	public String skillpk;
	public String name;
	public String skillphoto;
	public String unit;
	public String price;
}

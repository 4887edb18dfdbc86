/*
 * Serializable order draft combining a ModelInfo and a ModelSkill with a Date range, an hour count
 * and a float totalPrice.
 */
package com.android.chmo.model;

import java.io.Serializable;
import java.util.Date;

public class ModelOrder implements Serializable {
	
	public ModelInfo model;
	public ModelSkill skill;
	public Date startTime;
	public Date endTime;
	public int hour;
	public float totalPrice;
	public String workName;

}

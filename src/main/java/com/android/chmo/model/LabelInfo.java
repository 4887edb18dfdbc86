/*
 * Serializable label pairing a string key pk with its name.
 */
package com.android.chmo.model;

import java.io.Serializable;

public class LabelInfo implements Serializable {
	
	public String pk;
	public String name;
}

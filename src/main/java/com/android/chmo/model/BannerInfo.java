/*
 * Serializable banner record holding banner, caption and pic strings.
 */
package com.android.chmo.model;

import java.io.Serializable;

public class BannerInfo implements Serializable {
	public String banner;
	public String caption;
	public String pic;
}

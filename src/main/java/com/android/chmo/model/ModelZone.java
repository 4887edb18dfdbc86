/*
 * Serializable post with like and comment counts, an islikes flag and lists of media items, likes
 * and comments.
 */
package com.android.chmo.model;

import java.io.Serializable;
import java.util.List;

public class ModelZone implements Serializable  {

	public int isditto;
	public int likeCount;
	public int commentCount;
	public String pdate;
	public String privatepk;
	public String intro;
	public int islikes;
	
	public List<ZoneItem> iteminfo;
	public List<Good> privateinfo;
	public List<Comment> recordinfo;
	
	/**
	 * ZoneItem, Good and Comment are non-static inner classes, so each instance holds a hidden
	 * reference to its enclosing ModelZone. Serializing one also writes that post, and creating
	 * one needs an outer instance.
	 */
	public class ZoneItem implements Serializable{
		public String url;
		public String ftype;
		public String iteminfopk;
	}
	
	public class Good implements Serializable{
		public String memberpk;
		public String idate;
		
	}
	
	public class Comment implements Serializable{
		public String memberpk;
		public String idate;
		public String intro;
		public String recordinfopk;
		public int isgood;
		
	}
}

/*
 * xUtils table mapping for ModelVideo rows, each holding a modelPk and a float vPrice.
 */
package com.android.chmo.model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "ModelVideo")
public class ModelVideo implements Serializable {
    @Column(name = "ID", isId = true, autoGen = true)
    private int id;
	
	@Column(name = "modelPk")
	public String modelPk;
	
	@Column(name = "vPrice")
	public float vPrice;

}

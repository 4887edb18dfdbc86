/*
 * Response shape whose data field holds a list of ModelInfo entries.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.ModelInfo;

import java.util.List;

public class ModelListRes extends Res {

    public List<ModelInfo> data;

}

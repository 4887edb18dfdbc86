/*
 * Response shape whose data field holds a list of plain strings.
 */
package com.android.chmo.http.response;

import java.util.List;

public class ModelHonorRes extends Res {

    public List<String> data;

}

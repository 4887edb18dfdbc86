/*
 * Gson target for the goods list: a success flag plus the list of goods.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.MerchandiseInfo;

import java.util.List;

public class MerchandiseRes extends Res {

    public boolean success;

    public List<MerchandiseInfo> data;

}

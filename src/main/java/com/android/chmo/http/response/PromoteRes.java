/*
 * Invitation summary response: the list of people invited, their count, the total coins earned and
 * a success flag, exposed through getters and setters.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.Promote;

import java.util.ArrayList;
import java.util.List;

public class PromoteRes extends Res {

    /**
     * The defaults make an unfilled response read as an empty list, counts of "0" and success
     * false, so the getters return null only if null is stored.
     */
    private List<Promote> introduceList = new ArrayList<Promote>();//用户本人邀请列表

    private String introduceNum = "0";//邀请数量

    private String totalCoin = "0";//邀请获得珠宝总数（所有）

    private boolean success = false;

    public List<Promote> getIntroduceList() {
        return introduceList;
    }

    public void setIntroduceList(List<Promote> introduceList) {
        this.introduceList = introduceList;
    }

    public String getIntroduceNum() {
        return introduceNum;
    }

    public void setIntroduceNum(String introduceNum) {
        this.introduceNum = introduceNum;
    }

    public String getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(String totalCoin) {
        this.totalCoin = totalCoin;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


}

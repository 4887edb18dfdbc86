package com.android.chmo.model;

import java.io.Serializable;

public class FindInfo implements Serializable {
    //privatepk:模特动态的ID,方便请求评论信息
//memberpk:用户主键
//pet：用户.昵称
//hphoto：用户头像
//area：地区
//modelpk:模特PK，若此参数不为空则认为是模特的动态信息，进入详情时需要访问模特详情接口
//img：封面图片
//likescount：点赞数
//commentcount评论数
//isattention：是否关注（0：未关注；1：已关注
//islikes：是否点赞（0：未点赞；1：已点赞

    public String memberpk;
    public String privatepk, modelpk, pet, hphoto, area, img, peivateitempk;
    /**
     * As the notes above say, isattention and islikes use 0 for no and 1 for yes. Unset ints read
     * as 0.
     */
    public int likescount, commentcount, isattention, islikes, attentioncount;
    public String pdate;
}

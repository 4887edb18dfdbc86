/*
 * Response shape whose data field lists TopActivity entries, each describing one promoted activity
 * with its run and sign-up windows.
 */
package com.android.chmo.http.response;

import java.util.List;

public class TopActivityRes extends Res{
    public List<TopActivity> data;

    /**
     * Non-static inner class, so each entry is tied to an enclosing TopActivityRes instance.
     */
    public class TopActivity{
        public String PK;//  活动主键
        public String Caption;//	主题
        public String Pic;//	活动图片
        public String Intro;	//简介
        public String banner;	//标语
        public long Beg;	//开始时间
        public long Endt;   //结束时间
        public long SBeg;	//报名开始时间
        public long SEndt;	//报名结束时间
        public String url;  //跳转地址
    }
}

/*
 * Response shape whose data field holds a list of CommentInfo entries.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.CommentInfo;

import java.util.List;

public class CommentListRes extends Res {

    public List<CommentInfo> data;

}

/*
 * Response shape whose data field holds a list of ModelSkill entries.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.ModelSkill;

import java.util.List;

public class ModelSkillRes extends Res {

    public List<ModelSkill> data;

}

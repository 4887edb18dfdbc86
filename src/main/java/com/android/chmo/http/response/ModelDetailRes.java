/*
 * Response shape for a model's detail: label groups in the nested Modelfigure, fans, honor names,
 * topParty activities and dogetprice skills.
 */
package com.android.chmo.http.response;

import com.android.chmo.model.ActivityInfo;
import com.android.chmo.model.MemberInfo;
import com.android.chmo.model.ModelLabel;
import com.android.chmo.model.ModelSkill;

import java.io.Serializable;
import java.util.List;

public class ModelDetailRes extends Res {

    public Modelfigure dogetmodelfigure;

    public List<MemberInfo> fans;

    public List<String> dogethonorname;

    public List<ActivityInfo> topParty;

    public List<ModelSkill> dogetprice;

    /**
     * Groups three ModelLabel lists; being non-static, each instance holds a reference to its
     * enclosing response.
     */
    public class Modelfigure implements Serializable {

        public List<ModelLabel> customfigure;

        public List<ModelLabel> customimage;

        public List<ModelLabel> selffigure;

    }

}

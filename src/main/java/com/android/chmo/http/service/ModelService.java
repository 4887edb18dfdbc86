/*
 * Wraps the modelInfo endpoint, which FindService also targets, to read model lists, profiles,
 * skills, labels, fans and private zone posts, and to follow and praise. Every method builds a
 * fresh RequestParams via getRequestParams, adds an action key and its arguments, and returns
 * HttpApi.GET's Cancelable, with the reply going to the given callback. Paged lists send index or
 * page as a decimal string with a fixed size of 10. Methods that send memberpk, PK or memberPk for
 * the viewer read ChmoApplication's login user and dereference it, so they require a logged-in
 * user.
 */
package com.android.chmo.http.service;

import com.android.chmo.app.ChmoApplication;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.model.LoginUser;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Model相关API
 *
 */
public class ModelService {
	/**
	 * Returns a new instance on every call, so query parameters added by one method never leak
	 * into another request.
	 */
	private static RequestParams getRequestParams() {
		return new RequestParams("http://app.example/service/modelInfo");
	}
    
    /**
	 * 获取模特粉丝榜单
	 * @param modelPK
	 * @param index
	 * @param callback
	 * @return
	 */
    public static Callback.Cancelable getFollowList(final String modelPK, final int index, final RequestCallback callback) {
        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doGetModelFan");
	    // The model key goes out as PK here, while other calls use ModelPK or modelPk; keys are
	    // sent exactly as spelled, case included. No login user is read.
	    params.addQueryStringParameter("PK", modelPK);
	    params.addQueryStringParameter("index", index+"");
	    params.addQueryStringParameter("size", "10");
	    return HttpApi.GET(params, callback);
            
    }

    /**
	 * 获取模特列表
	 * @param likeName
	 * @param index
	 * @param callback
	 * @return
	 */
    public static Callback.Cancelable getModelList(final String likeName,final int index, final RequestCallback callback) {
    		LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "dogetQueryModel");
	    // likeName is forwarded as given, alongside the current user's pk; the code does no
	    // trimming or empty check.
	    params.addQueryStringParameter("LikeName", likeName);
	    params.addQueryStringParameter("memberpk", loginuser.pk);
	    params.addQueryStringParameter("index", index+"");
	    params.addQueryStringParameter("size", "10");
	    return HttpApi.GET(params, callback);
            
    }
    /**
	 * 获取推荐模特列表
	 * @param index
	 * @param callback
	 * @return
	 */
    public static Callback.Cancelable getRecommedList(final int index, final RequestCallback callback) {
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "dogetmodel");
	    params.addQueryStringParameter("memberpk", loginuser.pk);
	    params.addQueryStringParameter("index", index+"");
	    params.addQueryStringParameter("size", "10");
	    return HttpApi.GET(params, callback);
            
    }
    /**
                      * 获取推荐的模特经纪人
     * @param callback
	 * @return
     */
    public static Callback.Cancelable getBrokerList(final int index, final RequestCallback callback) {	    

        // Needs no login user, unlike getRecommedList; only the action and paging are sent.
        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doQryBroke");
	    params.addQueryStringParameter("index", index+"");
	    params.addQueryStringParameter("size", "10");
	    return HttpApi.GET(params, callback);
            
    }
    /**
                      * 获取经纪人的模特
     * @param brokerPK
     * @param index
     * @param callback
	 * @return
     */
    public static Callback.Cancelable getBrokerModels(final String brokerPK, final int index, final RequestCallback callback) {	    

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doQryModel");
	    params.addQueryStringParameter("BrokePK", brokerPK);
	    // The login user is read inline here, so a missing user throws a NullPointerException
	    // while the params are being built.
	    params.addQueryStringParameter("memberpk", ChmoApplication.getApp().getLoginUser().pk);
	    params.addQueryStringParameter("index", index+"");
	    params.addQueryStringParameter("size", "10");
	    return HttpApi.GET(params, callback);
            
    }
    /**
                         * 获取模特信息
     * @param modelPK
     * @param callback
	 * @return
     */
    public static Callback.Cancelable getModelInfo(final String modelPK, final RequestCallback callback) {	    
    		LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    // Shares the doModelInfoByPk action with getModelInfoByMemberPK; the two differ only in
	    // identifying the model by ModelPK here versus modelMemberPK there.
	    params.addQueryStringParameter("action", "doModelInfoByPk");
	    params.addQueryStringParameter("ModelPK", modelPK);
	    params.addQueryStringParameter("memberpk", loginuser.pk);
	    return HttpApi.GET(params, callback);
            
    }
    
    public static Callback.Cancelable getModelInfoByMemberPK(final String memberPK, final RequestCallback callback) {	    
		LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

    RequestParams params = getRequestParams();
    params.addQueryStringParameter("action", "doModelInfoByPk");
    params.addQueryStringParameter("modelMemberPK", memberPK);
    params.addQueryStringParameter("memberpk", loginuser.pk);
    return HttpApi.GET(params, callback);
        
    } 
    
    public static Callback.Cancelable getModelDetailInfo(final String modelPK, final RequestCallback callback) {

        RequestParams params = getRequestParams();
	    // getModelDetailInfo, getModelHonor, getModelSkill and getModelLabel each take just a
	    // ModelPK and need no login user; only the action value differs.
	    params.addQueryStringParameter("action", "findModelAllInfo");
	    params.addQueryStringParameter("ModelPK", modelPK);
	    return HttpApi.GET(params, callback);
            
    }
    
    public static Callback.Cancelable getModelHonor(final String modelPK, final RequestCallback callback) {

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doGetHonorName");
	    params.addQueryStringParameter("ModelPK", modelPK);
	    return HttpApi.GET(params, callback);
            
    }
    
    public static Callback.Cancelable getModelSkill(final String modelPK, final RequestCallback callback) {

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doGetPrice");
	    params.addQueryStringParameter("ModelPK", modelPK);
	    return HttpApi.GET(params, callback);
            
    }
    
    public static Callback.Cancelable getModelLabel(final String modelPK, final RequestCallback callback) {

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doGetModelFigure");
	    params.addQueryStringParameter("ModelPK", modelPK);
	    return HttpApi.GET(params, callback);
            
    }
    
    public static Callback.Cancelable getLabels(final RequestCallback callback) {
        RequestParams params = getRequestParams();
	    // getLabels and getAllSkills send only an action, with no user or paging keys.
	    params.addQueryStringParameter("action", "dogetfigures");
	    return HttpApi.GET(params, callback);
            
    }

    public static Callback.Cancelable getAllSkills(final RequestCallback callback) {
        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doqryskillfigure");
	    return HttpApi.GET(params, callback);
            
    }
    
    public static Callback.Cancelable getModelByLabel(final String figurePK, final int index, final RequestCallback callback) {
    	ChmoApplication.getApp().getLoginUser();
        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doqryskillmodel");
	    // The figurePK argument is sent under the SkillPK key.
	    params.addQueryStringParameter("SkillPK", figurePK);
	    params.addQueryStringParameter("index", index+"");
	    params.addQueryStringParameter("size", "10");
	    return HttpApi.GET(params, callback);
            
    }
    public static Callback.Cancelable setFollow(final String modelPK, final int type, final RequestCallback callback) {
		LoginUser loginUser = ChmoApplication.getApp().getLoginUser();
        RequestParams params = getRequestParams();
        params.addQueryStringParameter("action", "attention");
        params.addQueryStringParameter("memberPk", loginUser.pk);
        params.addQueryStringParameter("modelPk", modelPK);
        // type goes out as its decimal string, e.g. 0 becomes "0"; it is not restricted to any
        // range here.
        params.addQueryStringParameter("type", type+"");
        return HttpApi.GET(params, callback);
            
    }

    public static Callback.Cancelable modelZone(final String modelPK, final int index, final RequestCallback callback) {
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    // Pages the given model's private posts for the current viewer, sending both ModelPK and
	    // the user's memberpk.
	    params.addQueryStringParameter("action", "doGetPrivate");
	    params.addQueryStringParameter("ModelPK", modelPK);
	    params.addQueryStringParameter("memberpk", loginuser.pk);
	    params.addQueryStringParameter("index", index+"");
	    params.addQueryStringParameter("size", "10");
	    return HttpApi.GET(params, callback);
            
    }
    
    public static Callback.Cancelable goodModelZone(final String privatePK, final RequestCallback callback) {
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    // Sends the post key as PrivatePK and the current user's pk as PK, with no type value,
	    // unlike FindService.setGood, which also sends a type.
	    params.addQueryStringParameter("action", "doPraisePrivate");
	    params.addQueryStringParameter("PrivatePK", privatePK);
	    params.addQueryStringParameter("PK", loginuser.pk);
	    return HttpApi.GET(params, callback);
            
    }
    
    public static Callback.Cancelable getModelVideoPrice(final String memberPK, final RequestCallback callback) {

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doGetModelVPrice");
	    // memberPK is passed straight through as memberpk; no login user is read.
	    params.addQueryStringParameter("memberpk", memberPK);
	    return HttpApi.GET(params, callback);
            
    }
    
    public static Callback.Cancelable modelFans(final String modelPK, final int page, final RequestCallback callback) {

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "modelfans");
	    params.addQueryStringParameter("modelpk", modelPK);
	    // Pages by page rather than index, e.g. page 3 sends "3" with size "10".
	    params.addQueryStringParameter("page", page+"");
	    params.addQueryStringParameter("size", "10");
	    return HttpApi.GET(params, callback);
    }
    
}

/*
 * Builds GET requests to the order endpoint to place, fetch, pay and cancel orders, to list orders
 * and video records, and to report video chat start, answer, end and check. Two methods instead
 * target the pay endpoint, for a recharge and for reporting its result. Each method creates its
 * own RequestParams, adds an action and its arguments, and returns HttpApi.GET's Cancelable, with
 * the outcome reported through the callback. Methods that read the login user dereference it, so
 * one must be set.
 */
package com.android.chmo.http.service;

import com.android.chmo.app.ChmoApplication;
import com.android.chmo.http.HttpApi;
import com.android.chmo.http.RequestCallback;
import com.android.chmo.model.LoginUser;
import com.android.chmo.model.ModelOrder;
import com.android.chmo.utils.DateUtils;

import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

public class OrderService {
    private static RequestParams getRequestParams() {
        return new RequestParams("http://app.example/service/order");
    }
    
    /**
     * Reads order.model and order.skill, so both must be non-null, along with the order itself and
     * the login user.
     */
    public static Callback.Cancelable submitOrder(final ModelOrder order, final String skillName,final String linkman,final String linkphone,final String addr,final String intro, final RequestCallback callback) {	    
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doPutOrder");
	    params.addQueryStringParameter("PK", loginuser.pk);
	    params.addQueryStringParameter("ModelPK", order.model.modelpk);
	    params.addQueryStringParameter("BrokerPK", order.model.brokepk);
	    params.addQueryStringParameter("LederPK", "0");
	    // startTime goes out as ODate and endTime as SDate, each formatted by
	    // DateUtils.formatHourDate.
	    params.addQueryStringParameter("ODate", DateUtils.formatHourDate(order.startTime));
	    params.addQueryStringParameter("SDate", DateUtils.formatHourDate(order.endTime));
	    // hour becomes a string by concatenation, e.g. 2 gives "2"; the fixed "0" values for
	    // LederPK and OrderState go with every new order.
	    params.addQueryStringParameter("SCount", order.hour+"");
	    params.addQueryStringParameter("SName", skillName);
	    params.addQueryStringParameter("SPrice", order.skill.price);
	    
	    // coin carries totalPrice as already held on the order; this method does not recompute it
	    // from hour and the skill price.
	    params.addQueryStringParameter("coin", order.totalPrice+"");
	    params.addQueryStringParameter("OrderState", "0");
	    params.addQueryStringParameter("intro", intro);
	    params.addQueryStringParameter("skillpk", order.skill.skillpk);
	    params.addQueryStringParameter("linkman", linkman);
	    params.addQueryStringParameter("linkphone", linkphone);
	    params.addQueryStringParameter("addr", addr);	    
	    return HttpApi.GET(params, callback);
    }
    
    /**
     * getOrder, payOrder and cancelOrder each send only the order key, as orderpk, and need no
     * login user.
     */
    public static Callback.Cancelable getOrder(final String ordertPK, final RequestCallback callback) {
        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doGetOrderInfo");
	    params.addQueryStringParameter("orderpk", ordertPK);
	    return HttpApi.GET(params, callback);
    }
    
    public static Callback.Cancelable payOrder(final String ordertPK, final RequestCallback callback) {
        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "domemberpayorder");
	    params.addQueryStringParameter("orderpk", ordertPK);
	    return HttpApi.GET(params, callback);
    }
    
    public static Callback.Cancelable cancelOrder(final String ordertPK, final RequestCallback callback) {
        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "domembercancelorder");
	    params.addQueryStringParameter("orderpk", ordertPK);
	    return HttpApi.GET(params, callback);            
    }
    
    public static Callback.Cancelable getOrderList(final String state, final int index, final RequestCallback callback) {	    
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doGetOrder");
	    params.addQueryStringParameter("pk", loginuser.pk);
	    // state is passed through as a string with no checking; paging uses index with a fixed
	    // size of 10.
	    params.addQueryStringParameter("state", state);
	    params.addQueryStringParameter("index", index+"");
	    params.addQueryStringParameter("size", "10");
	    return HttpApi.GET(params, callback);
            
    }
    
    public static Callback.Cancelable getVideoOrder(final int index, final RequestCallback callback) {	    
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "getMemberVideoRecordOrder");
	    params.addQueryStringParameter("memberpk", loginuser.pk);
	    params.addQueryStringParameter("index", index+"");
	    params.addQueryStringParameter("size", "10");
	    return HttpApi.GET(params, callback);
            
    }
    
    public static Callback.Cancelable beginVChat(final String modelPK, final RequestCallback callback) {	    
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "dobegvchat");
	    params.addQueryStringParameter("pk", loginuser.pk);
	    params.addQueryStringParameter("modelpk", modelPK);
	    // begdate is the device's current time at the moment the request is built, formatted by
	    // DateUtils.formatDateTime.
	    params.addQueryStringParameter("begdate", DateUtils.formatDateTime(new Date()));
	    params.addQueryStringParameter("hasanswer", "1");// 0；未接通 ，1接通
	    return HttpApi.GET(params, callback);           
    }
    
    public static Callback.Cancelable answerVChat(final String modelPK, final RequestCallback callback) {	    
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doansvchat");
	    // The keys match beginVChat's apart from the action and an extra fixed videopk of "0".
	    params.addQueryStringParameter("videopk", "0");
	    params.addQueryStringParameter("pk", loginuser.pk);
	    params.addQueryStringParameter("modelpk", modelPK);
	    params.addQueryStringParameter("begdate", DateUtils.formatDateTime(new Date()));
	    params.addQueryStringParameter("hasanswer", "1");// 0；未接通 ，1接通
	    return HttpApi.GET(params, callback);           
    }
    
    public static Callback.Cancelable endVChat(final String videoPK, final int duration, final RequestCallback callback) {
        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "doendvchat");
	    // endVChat and checkVChat send the same keys and differ only in action; duration goes out
	    // as a decimal string, e.g. 90 becomes "90".
	    params.addQueryStringParameter("videopk", videoPK);
	    params.addQueryStringParameter("duration", duration+"");
	    return HttpApi.GET(params, callback);           
    }
    
    public static Callback.Cancelable checkVChat(final String videoPK, final int duration, final RequestCallback callback) {
        RequestParams params = getRequestParams();
	    params.addQueryStringParameter("action", "dovchattest");
	    params.addQueryStringParameter("videopk", videoPK);
	    params.addQueryStringParameter("duration", duration+"");
	    return HttpApi.GET(params, callback);           
    }
    
    public static Callback.Cancelable alipay(final float price, final RequestCallback callback) {	    
	    LoginUser loginuser = ChmoApplication.getApp().getLoginUser();

        // Builds its params with the pay endpoint directly rather than getRequestParams, which
        // targets the order endpoint.
        RequestParams params = new RequestParams("http://app.example/service/pay");
	    params.addQueryStringParameter("action", "alipay");
	    params.addQueryStringParameter("memberpk", loginuser.pk);
	    
	    // price is a float, so its string form always has a decimal part, e.g. 50f becomes "50.0"
	    // both in totalamount and at the end of subject.
	    params.addQueryStringParameter("totalamount", price+"");
	    params.addQueryStringParameter("timeoutexpress", "3m");// 3分钟
	    params.addQueryStringParameter("body", "账户充值");//商品的标题/交易标题/订单标题/订单关键字等
	    params.addQueryStringParameter("subject", "充值金额"+price);    
	    return HttpApi.GET(params, callback);
    }

    public static Callback.Cancelable alipayResult(final String pk,final String out_trade_no, final int code, final RequestCallback callback) {
    	ChmoApplication.getApp().getLoginUser();            

        RequestParams params = new RequestParams("http://app.example/service/pay");
	    params.addQueryStringParameter("action", "alipaycallback");
	    params.addQueryStringParameter("pk", pk);
	    params.addQueryStringParameter("outtradeno", out_trade_no);
	    // Only code 1 maps to "success"; every other value, such as 0 or -1, sends "fail".
	    params.addQueryStringParameter("result", code==1?"success":"fail");
	    return HttpApi.GET(params, callback);
    }
}

/*
 * Builds and sends the app's server calls. Each static method packs its arguments, map entries or
 * fixed literals into a new RequestParams as body fields, then hands that object to
 * HttpManager.requestPost with TIMEOUT_LONG, the caller's HttpCallBack and one relative endpoint
 * path. No per-call state is kept between methods; what they share is the timeout field and the
 * path constants, and several constants serve more than one method. Results reach callers only
 * through the callback. The one exception is getPayInfo, which reads a value out of a map the
 * caller already holds. A few calls also pass a cache name as a fifth argument, and several log
 * their input map through L.
 */
package com.fenvovio.wybbzhituanbao.base;

import android.text.TextUtils;

import com.lidroid.xutils.http.RequestParams;
import com.fenvovio.wybbzhituanbao.utils.bean.ProductDataCenter;
import com.fenvovio.wybbzhituanbao.utils.http.HttpManager;
import com.fenvovio.wybbzhituanbao.view.L;

import java.util.HashMap;
import java.util.Map;

/**
 * All members are static, so callers invoke RequestCenter.someCall(..., callback) directly and no
 * instance is ever needed.
 */
public class RequestCenter {
	/**
	 * Each requestPost call in this class takes this value as its first argument. The field is
	 * static but not final, so reassigning it would change the timeout of every later request sent
	 * from here.
	 */
	private static int TIMEOUT_LONG = 90000;//超时时间：90s
	private static int TIMEOUT_SHORT = 10000;//超时时间：10s
	/**
	 * Endpoint paths in this class are relative. Some start with a slash and some do not, and each
	 * one is passed to requestPost exactly as stored, or after .trim() where a method calls it.
	 */
	public static final String LISTCARINFO_URL = "/app/member/car/listCarInfo.json";
	/**
	 * No body fields are added here. An empty RequestParams is still built because requestPost
	 * takes one as its second argument.
	 */
	public static void listCarInfo(HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,LISTCARINFO_URL);
	}
	
	
	public static final String GETMESSAGELISTBYTYPE_URL = "/app/getMessageListByType.json";
	/**
	 * Sends the one category string under "messageCategory"; a null argument is passed to
	 * addBodyParameter unchanged.
	 */
	public static void getMessageListByType(String messageCategory, HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		params.addBodyParameter("messageCategory", messageCategory);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETMESSAGELISTBYTYPE_URL);
	}
	public static final String GETMESSAGELIST_URL = "/app/getMessageList.json";
	/**
	 * Same shape as getMessageListByType but with no category field, so the server receives an
	 * empty body.
	 */
	public static void getMessageList( HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETMESSAGELIST_URL);
	}
	public static final String ADDCARINFO_URL = "app/member/car/addCarInfo.json";
	/**
	 * Reads ten keys from data; a key the caller left out makes Map.get return null, and that null
	 * is handed to addBodyParameter. The same "id" field is present whether the map holds a value
	 * for it or not.
	 */
	public static void addCarInfo(Map<String, String> data,  HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", data.get("id"));
		params.addBodyParameter("carNoArea", data.get("carNoArea"));
		params.addBodyParameter("carNo", data.get("carNo"));
		params.addBodyParameter("carVin", data.get("carVin"));
		params.addBodyParameter("engineNo", data.get("engineNo"));
		params.addBodyParameter("moldName", data.get("moldName"));
		params.addBodyParameter("recordDate", data.get("recordDate"));
		params.addBodyParameter("provinceCode", data.get("provinceCode"));
		params.addBodyParameter("cityCode", data.get("cityCode"));
		params.addBodyParameter("isDefault", data.get("isDefault"));//1代表默认车辆，0代表非默认
		
		// The request is posted before the logging loop runs. The log therefore shows the caller's
		// map, not the params object, and includes any extra keys that were never sent.
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,ADDCARINFO_URL);
		for(String key:data.keySet()){
			// The log tag reads "getCarList" even though this is addCarInfo, so searches of the
			// log for this call must use that tag.
			L.v("getCarList", "data:"+key+"="+data.get(key));
		}
	}
	
	public static final String WZQUERY_URL = "app/member/car/wzQuery.json";
	/**
	 * The car record identifier is sent under the plain field name "id".
	 */
	public static void wzQuery(String id ,HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,WZQUERY_URL);
	}
	
	
	public static final String GETCITYSJSON_URL = "app/member/car/getCitysJson.json";
	/**
	 * The "format" field is a fixed "2" on every call; callers cannot choose another format
	 * through this method.
	 */
	public static void getCitysJson(HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		params.addBodyParameter("format", "2");
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETCITYSJSON_URL);
	}
	
	public static final String DISTINGUISHLICENSE_URL = "app/member/car/distinguishLicense.json";
	/**
	 * The file argument goes through the String overload of addBodyParameter, so the body carries
	 * the caller's string itself rather than a file part.
	 */
	public static void distinguishLicense(String file ,HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		params.addBodyParameter("file", file);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,DISTINGUISHLICENSE_URL);
	}
	public static final String LOGIIN_URL = "app/loginOrReg.json";
	/**
	 * Login sends mobile and verifyCode together with two values the caller does not supply: a
	 * clientId and the fixed resource "2".
	 */
	public static void requestLogin(String mobile,String verifyCode ,HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("verifyCode", verifyCode);
		// clientId is read from the ProductDataCenter singleton at call time. A login sent before
		// that value is set carries whatever getCliecntId returns at that moment.
		params.addBodyParameter("clientId", ProductDataCenter.getInstance().getCliecntId());
		params.addBodyParameter("resource", "2");
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,LOGIIN_URL);
	}
	
	public static final String CHECKPAYSTATUS_URL = "app/pay/checkpayStatus.json";/*检验支付状态*/
	/**
	 * Sends only orderId. checkpayStatus2 below posts to this same path and adds an orderType
	 * field.
	 */
	public static void checkpayStatus(String orderId ,HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId", orderId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,CHECKPAYSTATUS_URL);
	}
	
	/*检验状态加油卡*/
	public static void checkpayStatus2(String orderId,String orderType ,HttpCallBack httpCallBack){
		// Uses the same endpoint as checkpayStatus but always adds an orderType field.
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId", orderId);
		// TextUtils.isEmpty is true for both null and "", so either one becomes "REFUEL". For
		// example, orderType null sends "REFUEL", while "INS" is sent unchanged as "INS".
		if (TextUtils.isEmpty(orderType)) {
			params.addBodyParameter("orderType", "REFUEL");
		}else {
			params.addBodyParameter("orderType", orderType);
		}
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,CHECKPAYSTATUS_URL);
	}

	public static final String GATEWAY_URL = "app/pay/gateway.json";/*网关支付获得地址*/
	/**
	 * Posts orderId and paymentName to GATEWAY_URL. gatewayGas shares the path and adds orderType.
	 */
	public static void gateway(String orderId, String paymentName,HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId", orderId);
		params.addBodyParameter("paymentName", paymentName);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GATEWAY_URL);
	}
	
	/*网关加油卡====支付获得地址*/
	public static void gatewayGas(String orderId, String paymentName,String orderType,HttpCallBack httpCallBack){
		// Same body as gateway plus orderType, using the same default as checkpayStatus2: a null
		// or empty orderType is sent as "REFUEL".
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId", orderId);
		params.addBodyParameter("paymentName", paymentName);
		if (TextUtils.isEmpty(orderType)) {
			params.addBodyParameter("orderType", "REFUEL");
		}else {
			params.addBodyParameter("orderType", orderType);
		}
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GATEWAY_URL);
	}

	/*易宝支付接口*/
	public static void yeepay(String orderId, String url, HttpCallBack httpCallBack){
		// Unlike the other methods, the endpoint comes from the caller's url argument. It must
		// therefore be in the same relative form that requestPost receives from the constants
		// here.
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId",orderId);
        HttpManager.requestPost(TIMEOUT_LONG,params,httpCallBack,url);
	}

	public static final String PAYTYPECHOOSE_URL = "app/pay/payTypeChoose.json";/*支付方式选择*/
	/**
	 * Posts the order id alone; the reply is left to the callback.
	 */
	public static void payTypeChoose(String orderId,HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId", orderId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,PAYTYPECHOOSE_URL);
	}
	
	/**
	 * PRESENDSMS_URL is declared near the end of the class. A static constant can be referenced
	 * from a method body regardless of where it is declared.
	 */
	public static void preSendSMS(String id, String orderId, HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		params.addBodyParameter("orderId", orderId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,PRESENDSMS_URL);
	}
	
	/******易宝支付********/
	public static void newPreSendSMS(Map<String, String> data,  HttpCallBack httpCallBack){
		// Posts to the same PRESENDSMS_URL as preSendSMS but carries full card and cardholder
		// details from the map instead of a stored id. custIdType is fixed at "0" here, whereas
		// newDoPay reads it from the map.
		RequestParams params = new RequestParams();
		params.addBodyParameter("cardType", data.get("cardType"));//卡的类型
		params.addBodyParameter("bankNo", data.get("bankNo"));//卡银行
		params.addBodyParameter("cardNo", data.get("cardNo"));//卡号
		params.addBodyParameter("expiredDate", data.get("expiredDate"));//有效期
		params.addBodyParameter("cvv2", data.get("cvv2"));//CVV
		params.addBodyParameter("custName", data.get("custName"));//姓名
		params.addBodyParameter("custIdNo", data.get("custIdNo"));//证件号
		params.addBodyParameter("phoneNo", data.get("phoneNo"));//手机号码
		params.addBodyParameter("orderId", data.get("orderId"));//订单Id
		params.addBodyParameter("custIdType", "0");//证件类型，默认为身份证是0
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,PRESENDSMS_URL);//app/pay/preSendSMS.json

	}
	/****刷新车辆信息****/
	public static void getCarList(Map<String, String> data,  HttpCallBack httpCallBack){
		// Six map keys are sent under their own names. Any key the map lacks is passed on as null.
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicyId", data.get("temporaryPolicyId"));//订单Id
		params.addBodyParameter("memberCarId", data.get("memberCarId"));//车牌
		params.addBodyParameter("engineNo", data.get("engineNo"));//发动机
		params.addBodyParameter("carVin", data.get("carVin"));//车架号
		params.addBodyParameter("moldName", data.get("moldName"));//品牌车型
		params.addBodyParameter("recordDate", data.get("recordDate"));//注册日期
		// As in addCarInfo, the map is logged after the post call, and the logged map can hold
		// keys that were never sent.
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETCARLIST_URL);//app/ins/getCarList.json
		for(String key:data.keySet()){
			L.v("getCarList", "data:"+key+"="+data.get(key));
		}
	}
	/****更新车辆信息****/
	public static void updateCarInfo(Map<String, String> data,  HttpCallBack httpCallBack){
		// The map key "memberCarId" is sent under the field name "id". A map built for getCarList,
		// which sends memberCarId under its own name, can therefore be reused here as long as
		// vehicleId and vehicleName are added.
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicyId", data.get("temporaryPolicyId"));//订单Id
		params.addBodyParameter("id", data.get("memberCarId"));//车辆id
		params.addBodyParameter("engineNo", data.get("engineNo"));//发动机
		params.addBodyParameter("carVin", data.get("carVin"));//车架号
		params.addBodyParameter("moldName", data.get("moldName"));//品牌车型
		params.addBodyParameter("recordDate", data.get("recordDate"));//注册日期
		params.addBodyParameter("vehicleId", data.get("vehicleId"));
		params.addBodyParameter("vehicleName", data.get("vehicleName"));
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,UPDATECARINFO_URL);//app/ins/updateCarInfo2.json
		// Logs under the "getCarList" tag, the same tag used by getCarList and addCarInfo, so the
		// three calls cannot be told apart by tag.
		for(String key:data.keySet()){
			L.v("getCarList", "data:"+key+"="+data.get(key));
		}
	}
	public static void selCompany( String productPackageId,String areaId, HttpCallBack httpCallBack){
		// Sends the package id and area id under their own names to SELCOMPANY_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("productPackageId", productPackageId);
		params.addBodyParameter("areaId", areaId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,SELCOMPANY_URL);
	}
	public static void insure(String productId, String orderId, HttpCallBack httpCallBack){
		// getJiujiuInfo builds the same two fields and posts to the same INSURE_URL, so a change
		// to this endpoint affects both methods.
		RequestParams params = new RequestParams();
		params.addBodyParameter("productId", productId);
		params.addBodyParameter("orderId", orderId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,INSURE_URL);
	}
	
	public static void paySuccess(String orderId,  HttpCallBack httpCallBack){
		// The orderId is logged before the post call, so the log line appears even if requestPost
		// throws.
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId", orderId);
		L.v("paySuccess", "orderId:"+orderId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,PAYSUCCESS_URL);
	}
	public static void checkVIN(String carVin,  HttpCallBack httpCallBack){
		// moldName, engineNo and recordDate are always sent as empty strings, so only the VIN
		// carries content. The field names match those used by getCarList and updateCarInfo.
		RequestParams params = new RequestParams();
		params.addBodyParameter("carVin", carVin);
		params.addBodyParameter("moldName", "");
		params.addBodyParameter("engineNo", "");
		params.addBodyParameter("recordDate", "");
		L.v("checkVIN", "carVin:"+carVin);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,CHECKVIN_URL );
	}	
	public static void queryBankInfo(String cardNo,  HttpCallBack httpCallBack){
		// Sends the card number alone to QUERYBANKINFO_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("cardNo", cardNo);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,QUERYBANKINFO_URL );
	}
	public static void doPay(String id,String orderId ,String phoneVerCode , String phoneToken , HttpCallBack httpCallBack){
		// Posts to DOPAY_URL with a stored id plus the SMS verification code and token. newDoPay
		// uses the same path with the full card fields instead of an id.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		params.addBodyParameter("orderId", orderId);
		params.addBodyParameter("phoneVerCode", phoneVerCode);
		params.addBodyParameter("phoneToken", phoneToken);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,DOPAY_URL );
	}
	public static void newDoPay(Map<String, String> data,  HttpCallBack httpCallBack){
		// Twelve map values are sent under the same key names. Unlike newPreSendSMS, custIdType is
		// taken from the map, so the caller must put it there or a null is sent.
		RequestParams params = new RequestParams();
		params.addBodyParameter("cardType", data.get("cardType"));//卡的类型
		params.addBodyParameter("bankNo", data.get("bankNo"));//卡银行
		params.addBodyParameter("cardNo", data.get("cardNo"));//卡号
		params.addBodyParameter("expiredDate", data.get("expiredDate"));//有效期
		params.addBodyParameter("cvv2", data.get("cvv2"));//CVV
		params.addBodyParameter("custName", data.get("custName"));//姓名
		params.addBodyParameter("custIdNo", data.get("custIdNo"));//证件号
		params.addBodyParameter("phoneNo", data.get("phoneNo"));//手机号码
		params.addBodyParameter("orderId", data.get("orderId"));//订单Id
		params.addBodyParameter("custIdType", data.get("custIdType"));//证件类型，默认为身份证是0
		params.addBodyParameter("phoneVerCode", data.get("phoneVerCode"));//支付验证码
		params.addBodyParameter("phoneToken", data.get("phoneToken"));
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,DOPAY_URL );

	}
	/*获取注册验证码*/
	public static void getVerificationCode(String number,String type,HttpCallBack httpCallBack){
		// The number argument is sent as "mobile" and resource is fixed at "2". The meaning of
		// type is left to the caller; checkVerificationCode and getMoneyCode use the same three
		// fields.
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", number);
		params.addBodyParameter("resource", "2");
		params.addBodyParameter("type", type);//验证类型，需要后台提那个给数据//type:1（注册）2（找回密码）
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETVERIFICATIONCODE_URL );
	}
	/**输入没有登录的模式的手机账号，获取到登录的验证码*/
	public static void getVerification(String mobile,String time,String mac ,HttpCallBack httpCallBack){
		// type is fixed at "14" and resource at "2". time and mac are sent exactly as the caller
		// formatted them, with no checking here.
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("time", time);
		params.addBodyParameter("mac", mac);
		params.addBodyParameter("resource", "2");
		params.addBodyParameter("type", "14");
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETVERIFICATION_URL );
		// Logging happens after the request is handed off, so it records the inputs but says
		// nothing about the outcome.
		L.v("httplog", "mobile:"+mobile+"++++++time"+time+"++++++mac"+mac);
	}	
	public static void getMoneyCode(String number,String type,String withDrawMoney ,String account,HttpCallBack httpCallBack){
		// Posts to GETVERIFICATIONCODE_URL, the same path as getVerificationCode, with two extra
		// fields, withDrawMoney and account. The server gets one endpoint with two different body
		// shapes.
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", number);
		params.addBodyParameter("resource", "2");
		params.addBodyParameter("type", type);//验证类型，需要后台提那个给数据//type:1（注册）2（找回密码）
		params.addBodyParameter("withDrawMoney", withDrawMoney);
		params.addBodyParameter("account", account);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETVERIFICATIONCODE_URL );
	}
	/*修改订单的信息*/
	public static void updateAddress(String id,String memberAddressid,String invoiceid , HttpCallBack httpCallBack){
		// The address id goes out under the dotted field name "memberAddress.id" and the invoice
		// id under "invoiceid", each spelled exactly as stored.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);//orderId , invoiceId...
		params.addBodyParameter("memberAddress.id", memberAddressid);//用户选择完地址传入的id（地址id）
		params.addBodyParameter("invoiceid", invoiceid );//用户选择保存的发票id（没有传递“”）
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,UPDATEADDRESS_URL );
	}
	/*检测验证码*/
	public static void checkVerificationCode(String number,String type,HttpCallBack httpCallBack){
		// Despite being a check, no code field is sent: only mobile, the fixed resource "2" and
		// type go to CHECKVERIFICATIONCODE_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", number);
		params.addBodyParameter("resource", "2");
		params.addBodyParameter("type", type);//验证类型，需要后台提那个给数据//type:1（注册）2（找回密码）
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,CHECKVERIFICATIONCODE_URL );
	}
	/*手机注册接口*/
	public static void register(Map<String, String> data,HttpCallBack httpCallBack){
		// Only mobile, verifyCode and code come from the map. password and confirmPassword are
		// always sent as empty strings.
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", data.get("mobile"));
		params.addBodyParameter("resource", "2");
		params.addBodyParameter("password", "");//默认密码""
		params.addBodyParameter("confirmPassword", "");//默认密码""
		params.addBodyParameter("verifyCode", data.get("verifyCode"));
		params.addBodyParameter("code", data.get("code"));
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,REGISTER_URL );
	}
	public static void saveNewUserInfo(Map<String, String> data,HttpCallBack httpCallBack){
		// productId is fixed at "1". The map keys mix two styles: the holder name is read from
		// "holderPeoplename", while mobile and cardId are read from dotted keys such as
		// "holderPeople.mobile". Callers must use exactly these spellings or the field is sent as
		// null.
		RequestParams params = new RequestParams();
		params.addBodyParameter("productId", "1");
		params.addBodyParameter("holderPeople.name", data.get("holderPeoplename"));
		params.addBodyParameter("holderPeople.mobile", data.get("holderPeople.mobile"));
		params.addBodyParameter("holderPeople.cardId", data.get("holderPeople.cardId"));
		params.addBodyParameter("holderPeopleimage1", data.get("holderPeopleimage1"));
		params.addBodyParameter("holderPeopleimage2", data.get("holderPeopleimage2"));
		params.addBodyParameter("isSame", data.get("isSame"));
		params.addBodyParameter("insuredPeople.name", data.get("insuredPeople.name"));
		params.addBodyParameter("insuredPeople.mobile", data.get("insuredPeople.mobile"));
		params.addBodyParameter("insuredPeople.cardId", data.get("insuredPeople.cardId"));
		params.addBodyParameter("insuredPeopleimage1", data.get("insuredPeopleimage1"));
		params.addBodyParameter("insuredPeopleimage2", data.get("insuredPeopleimage2"));
		params.addBodyParameter("carOwnerInvoice", data.get("carOwnerInvoice"));
		params.addBodyParameter("carOwnerCertificate", data.get("carOwnerCertificate"));
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,SAVENEWUSERINFO_URL );
	}
	/*保存地址*/
	public static void saveAddress(Map<String, String> data,HttpCallBack httpCallBack){
		// Unlike addCarInfo, this method logs every map entry before posting.
		RequestParams params = new RequestParams();
		params.addBodyParameter("consignee", data.get("consignee"));
		params.addBodyParameter("address", data.get("address"));
		params.addBodyParameter("mobile", data.get("mobile"));
		params.addBodyParameter("telephone", data.get("telephone"));
		params.addBodyParameter("sunshineAddressCode", data.get("sunshineAddressCode"));
		params.addBodyParameter("zipCode", data.get("zipCode"));
		params.addBodyParameter("isDefault", data.get("isDefault"));
		params.addBodyParameter("id", data.get("id"));
		for(String key:data.keySet()){
			L.v("saveAddress", "data:"+key+"="+data.get(key));
		}
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,SAVEADDRESS_URL );
	}
	/*保存百万住院医疗*/
	public static void saveBaiWanInsure(Map<String, String> data,HttpCallBack httpCallBack){
		// Reads the insured person's details from undotted map keys and sends them under dotted
		// field names, for example "insuredPeoplebirthday" becomes "insuredPeople.birthday". The
		// map key "relatedProductID" is sent as "product.id".
		RequestParams params = new RequestParams();
		params.addBodyParameter("sourceOrderId", data.get("sourceOrderId"));
		params.addBodyParameter("insuredPeople.birthday", data.get("insuredPeoplebirthday"));
		params.addBodyParameter("insuredPeople.gender", data.get("insuredPeoplegender"));
		params.addBodyParameter("insuredPeople.email", data.get("insuredPeopleemail"));
		params.addBodyParameter("insuredPeople.name", data.get("insuredPeoplename"));
		params.addBodyParameter("insuredPeople.cardId", data.get("insuredPeoplecardId"));
		params.addBodyParameter("insuredPeople.mobile", data.get("insuredPeoplemobile"));
		params.addBodyParameter("insurancePriceDesc", data.get("insurancePriceDesc"));
		params.addBodyParameter("insurancePrice", data.get("insurancePrice"));
		params.addBodyParameter("product.id", data.get("relatedProductID"));
		// From here on the values are fixed: quantity "1", a one-year term, a base amount of
		// "1000000" and a single payment. Only the fields above vary with the caller's map.
		params.addBodyParameter("quantity", "1");
		// The age field is a literal string written with unicode escapes and is sent exactly as
		// written.
		params.addBodyParameter("insuredAge", "18-65\u5468\u5c81");
		params.addBodyParameter("insuranceTimeLimit", "oneYear");
		params.addBodyParameter("baseInsuranceAmount", "1000000");
		params.addBodyParameter("paymentMethods", "once");
		// The map is logged before posting, so entries the server never receives also appear in
		// the log.
		for(String key:data.keySet()){
			L.v("saveBaiWanInsure", "data:"+key+"="+data.get(key));
		}
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,BAIWANSAVEINSURE_URL );
	}
	/*提交用户信息*/
	public static void userInfoSubmit(Map<String, String> data,HttpCallBack httpCallBack){
		// The map's "temporaryPolicyId" is sent under the field name "id", and "xzaby" is passed
		// through as is. The remaining keys follow the undotted-key to dotted-field pattern of
		// saveBaiWanInsure.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", data.get("temporaryPolicyId"));
		params.addBodyParameter("holderPeople.name", data.get("holderPeoplename"));
		params.addBodyParameter("holderPeople.mobile", data.get("holderPeoplemobile"));
		params.addBodyParameter("holderPeople.cardId", data.get("holderPeoplecardId"));
		params.addBodyParameter("holderPeople.email", data.get("holderPeopleemail"));
		params.addBodyParameter("holderPeopleimage1", data.get("holderPeopleimage1"));
		params.addBodyParameter("holderPeopleimage2", data.get("holderPeopleimage2"));
		params.addBodyParameter("isSame", data.get("isSame"));
		params.addBodyParameter("insuredPeople.name", data.get("insuredPeoplename"));
		params.addBodyParameter("insuredPeople.mobile", data.get("insuredPeoplemobile"));
		params.addBodyParameter("insuredPeople.email", data.get("insuredPeopleemail"));
		params.addBodyParameter("insuredPeople.cardId", data.get("insuredPeoplecardId"));
		params.addBodyParameter("insuredPeopleimage1", data.get("insuredPeopleimage1"));
		params.addBodyParameter("insuredPeopleimage2", data.get("insuredPeopleimage2"));
		params.addBodyParameter("vehicleLicenseImage1", data.get("vehicleLicenseImage1"));
		params.addBodyParameter("vehicleLicenseImage2", data.get("vehicleLicenseImage2"));
		params.addBodyParameter("productId", data.get("productId"));
		params.addBodyParameter("xzaby", data.get("xzaby"));
		for(String key:data.keySet()){
			L.v("userInfoSubmitdata", "data:"+key+"="+data.get(key));
		}
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,USERINFOSUBMIT_URL );
	}
	/*修改用户信息*/
	public static void updateUserInfo(Map<String, String> data,HttpCallBack httpCallBack){
		// Two identifiers are sent: orderId under its own name, and the map key "policyId" under
		// "id". Both people also get their own ids ("holderPeopleId" and "insuredPeopleId"), so
		// the server can update existing records rather than create new ones only if the caller
		// supplies those keys.
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId", data.get("orderId"));
		params.addBodyParameter("id", data.get("policyId"));
		params.addBodyParameter("holderPeople.id", data.get("holderPeopleId"));
		params.addBodyParameter("holderPeople.name", data.get("holderPeoplename"));
		params.addBodyParameter("holderPeople.mobile", data.get("holderPeoplemobile"));
		params.addBodyParameter("holderPeople.email", data.get("holderPeopleemail"));
		params.addBodyParameter("holderPeople.cardId", data.get("holderPeoplecardId"));
		params.addBodyParameter("holderPeopleimage1", data.get("holderPeopleimage1"));
		params.addBodyParameter("holderPeopleimage2", data.get("holderPeopleimage2"));
		params.addBodyParameter("isSame", data.get("isSame"));
		params.addBodyParameter("insuredPeople.id", data.get("insuredPeopleId"));
		params.addBodyParameter("insuredPeople.name", data.get("insuredPeoplename"));
		params.addBodyParameter("insuredPeople.mobile", data.get("insuredPeoplemobile"));
		params.addBodyParameter("insuredPeople.cardId", data.get("insuredPeoplecardId"));
		params.addBodyParameter("insuredPeople.email", data.get("insuredPeopleemail"));
		params.addBodyParameter("insuredPeopleimage1", data.get("insuredPeopleimage1"));
		params.addBodyParameter("insuredPeopleimage2", data.get("insuredPeopleimage2"));
		params.addBodyParameter("vehicleLicenseImage1", data.get("vehicleLicenseImage1"));
		params.addBodyParameter("vehicleLicenseImage2", data.get("vehicleLicenseImage2"));
		for(String key:data.keySet()){
			L.v("updateUserInfodata", "data:"+key+"="+data.get(key));
		}
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,UPDATEUSERINFO_URL );
	}
	/*找回密码*/
	public static void retrieve(Map<String, String> data,HttpCallBack httpCallBack){
		// This map-based retrieve posts to RETRIEVE_URL. The retrieve(String) overload below goes
		// to INFO_URL instead, so which endpoint is hit depends only on the argument type.
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", data.get("mobile"));
		params.addBodyParameter("resource", "2");
		params.addBodyParameter("password", data.get("password"));
		params.addBodyParameter("confirmPassword", data.get("confirmPassword"));
		params.addBodyParameter("verifyCode", data.get("verifyCode"));
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,RETRIEVE_URL );
	}
	public static void addBaseInfo(String id,String memberCarId,String insuranceAreaId,String productPackageId,
			String orgId,String bizRate,String intentInsuranceCompanyId,HttpCallBack httpCallBack){
		// Seven string arguments become nested id fields. The argument order (id, memberCarId,
		// insuranceAreaId, productPackageId, orgId, bizRate, intentInsuranceCompanyId) differs
		// from the order in which they are added, so callers must follow the signature.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		params.addBodyParameter("bizRate", bizRate);
		params.addBodyParameter("memberCar.id", memberCarId);
		params.addBodyParameter("insuranceArea.id", insuranceAreaId);
		params.addBodyParameter("productPackage.id", productPackageId);
		params.addBodyParameter("organization.id", orgId);
		params.addBodyParameter("intentInsuranceCompany.id", intentInsuranceCompanyId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,ADDBASEINFO_URL );
	}
	public static void getSelectInsurance(HttpCallBack httpCallBack){
		// Posts an empty body to INDEX_URL.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,INDEX_URL );
	}
	public static void address(HttpCallBack httpCallBack){
		// Posts an empty body to ADDRESS_URL.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,ADDRESS_URL );
	}
	public static void getBaiWanTyprId(HttpCallBack httpCallBack){
		// Posts an empty body to BAIWANTYPRID_URL.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,BAIWANTYPRID_URL );
	}
	public static void getAreas(String md5,HttpCallBack httpCallBack){
		// The md5 argument is sent under the field name "md5String".
		RequestParams params = new RequestParams();
		params.addBodyParameter("md5String", md5);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETAREAS_URL );
	}
	public static void getInvoicesByMember(HttpCallBack httpCallBack){
		// Uses GETINVOICESBYMEMBER_URL. getInvoicesByMember2 further down reaches a different path
		// whose constant name lacks the _URL suffix.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETINVOICESBYMEMBER_URL );
	}
	public static void defaultAddress(String isDefault,String id,HttpCallBack httpCallBack){
		// Sends isDefault and id to the address default path. defaultCar, requestDefaultCar and
		// setDefaultBank build similar bodies against their own paths.
		RequestParams params = new RequestParams();
		params.addBodyParameter("isDefault", isDefault);
		params.addBodyParameter("id", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,DEFAULTADDRESS_URL );
	}
	public static void removeAddress(String id,HttpCallBack httpCallBack){
		// Sends the address id alone to REMOVEADDRESS_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,REMOVEADDRESS_URL );
	}
	/**验证账号是否存在*/
	public static void retrieve(String mobileId,HttpCallBack httpCallBack){
		// This overload takes a single String and posts only "mobile" to INFO_URL, separately from
		// the map-based retrieve above.
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobileId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,INFO_URL );
	}
	public static void getCalculateInfo(String temporaryPolicyId,HttpCallBack httpCallBack){
		// Sends temporaryPolicyId alone to GETCALCULATEINFO_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicyId", temporaryPolicyId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETCALCULATEINFO_URL );
	}
	public static void editDriverInfo(String temporaryPolicyId,HttpCallBack httpCallBack){
		// Same single-field body as getCalculateInfo, but sent to EDITDRIVERINFO_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicyId", temporaryPolicyId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,EDITDRIVERINFO_URL );
	}
	public static void orderSubmitCheck(String source,String temporaryPolicyId,HttpCallBack httpCallBack){
		// The parameters come in the order (source, temporaryPolicyId), the reverse of
		// getSubmitInfo just below, even though both send the same two fields. Swapping the
		// arguments would send each value under the other's name.
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicyId", temporaryPolicyId);
		params.addBodyParameter("source", source);
		// trim() strips leading and trailing whitespace from the path before it is passed on.
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,ORDERSUBMITCHECK_URL.trim() );
	}
	public static void getSubmitInfo(String temporaryPolicyId,String source,HttpCallBack httpCallBack){
		// Parameter order is (temporaryPolicyId, source); see orderSubmitCheck for the reversed
		// order.
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicyId", temporaryPolicyId);
		params.addBodyParameter("source", source);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETSUBMITINFO_URL );
		L.v("getSubmitInfo", "temporaryPolicyId:"+temporaryPolicyId+"/nsource:"+source);
	}
	public static void calculateBHSecond(String temporaryPolicyId,String insuranceInfoCompCode,HttpCallBack httpCallBack){
		// The two values are logged after the post call, under the tag "updata".
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicyId", temporaryPolicyId);
		params.addBodyParameter("insuranceInfoCompCode", insuranceInfoCompCode);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,CALCULATEBHSECOND_URL );
		L.v("updata", "temporaryPolicyId:"+temporaryPolicyId+"/ninsuranceInfoCompCode:"+insuranceInfoCompCode);
	}
	public static void saveInsInfo(String temporaryPolicyId,String code,String packageType,HttpCallBack httpCallBack){
		// Sends the policy id, code and packageType. The log line after the post records only the
		// id and code.
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicyId", temporaryPolicyId);
		params.addBodyParameter("code", code);
		params.addBodyParameter("packageType", packageType);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,SAVEINSINFO_URL );
		L.v("getSubmitInfo", "temporaryPolicyId:"+temporaryPolicyId+"/nsource:"+code);
	}
	/**获取危险险的详情信息*/
	public static void getReInsuranceInfo(Map<String, String> data ,HttpCallBack httpCallBack){
		// Nine map keys are sent under the same names, and the whole map is logged before the
		// request.
		RequestParams params = new RequestParams();
		params.addBodyParameter("userName", data.get("userName"));
		params.addBodyParameter("carNo", data.get("carNo"));
		params.addBodyParameter("idCard", data.get("idCard"));
		params.addBodyParameter("carType", data.get("carType"));
		params.addBodyParameter("carUse", data.get("carUse"));
		params.addBodyParameter("carNoArea", data.get("carNoArea"));
		params.addBodyParameter("cityCode", data.get("cityCode"));
		params.addBodyParameter("productPackageId", data.get("productPackageId"));
		params.addBodyParameter("insuranceAreaId", data.get("insuranceAreaId"));
		for(String key:data.keySet()){
			L.v("reinsuranceinfoupdata", "data:"+key+"="+data.get(key));
		}
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETREINSINFO_URL );
	}
	/**三者险-修改联系地址*/
	public static void updateAddress2(Map<String, String> data ,HttpCallBack httpCallBack){
		// The address values come from map keys with a "memberAddress" prefix, for example
		// "memberAddressConsignee", and are sent under plain names such as "consignee". This lets
		// a single map also carry orderId, temporaryPolicyId and invoice fields without their
		// names clashing.
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId", data.get("orderId"));
		params.addBodyParameter("temporaryPolicyId", data.get("temporaryPolicyId"));
		params.addBodyParameter("xzaby", data.get("xzaby"));
		params.addBodyParameter("id", data.get("memberAddressId"));
		params.addBodyParameter("consignee", data.get("memberAddressConsignee"));
		params.addBodyParameter("address", data.get("memberAddressAddress"));
		params.addBodyParameter("mobile", data.get("memberAddressMobile"));
		params.addBodyParameter("zipCode", data.get("memberAddressZipCode"));
		params.addBodyParameter("sunshineAddressCode", data.get("memberAddressSunshineAddressCode"));
		params.addBodyParameter("isDefault", data.get("memberAddressIsDefault"));
		params.addBodyParameter("invoiceId", data.get("invoiceId"));
		params.addBodyParameter("invoiceTitle", data.get("invoiceTitle"));
		for(String key:data.keySet()){
			L.v("updateAddress2", "data:"+key+"="+data.get(key));
		}
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack, UPDATEADDRESS2_URL);
	}
	/**
	 * Sends seventeen fields. Its coverage keys overlap with RequestOffer's but are not the same
	 * set: this one has buJiMianRenYuan and buJiMianFuJia, which RequestOffer lacks, and adds type
	 * and cityCode.
	 */
	@SuppressWarnings("unchecked")
	public static void saveNewInsInfo(Map<String, String> data , HttpCallBack httpCallBack) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicyId", data.get("temporaryPolicyId"));//temporaryPolicyId
		params.addBodyParameter("type", data.get("type"));
		params.addBodyParameter("cityCode", data.get("cityCode"));//区域id
		params.addBodyParameter("cheSun", data.get("cheSun"));
		params.addBodyParameter("sanZhe", data.get("sanZhe"));
		params.addBodyParameter("daoQiang", data.get("daoQiang"));
		params.addBodyParameter("siJi", data.get("siJi"));
		params.addBodyParameter("chengKe", data.get("chengKe"));
		params.addBodyParameter("boLi", data.get("boLi"));
		params.addBodyParameter("huaHen", data.get("huaHen"));
		params.addBodyParameter("buJiMianCheSun", data.get("buJiMianCheSun"));
		params.addBodyParameter("buJiMianSanZhe", data.get("buJiMianSanZhe"));
		params.addBodyParameter("buJiMianDaoQiang", data.get("buJiMianDaoQiang"));
		params.addBodyParameter("buJiMianRenYuan", data.get("buJiMianRenYuan"));
		params.addBodyParameter("buJiMianFuJia", data.get("buJiMianFuJia"));
		params.addBodyParameter("sheShui", data.get("sheShui"));
		params.addBodyParameter("ziRan", data.get("ziRan"));
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,SAVENEWINSINFO_URL);//app/ins/saveNewInsInfo.json
	}
	
	/**
	 * step picks both the endpoint and the extra fields: 0 goes to GETINSURANCECOMPANY_URL, 1 to
	 * CALCULATEBH2_URL, and 2 to GETPRECISEPRICE2_URL. Nineteen fields are always sent, so step 1
	 * sends 20 and step 2 sends 22.
	 */
	@SuppressWarnings("unchecked")
	public static void RequestOffer(Map<String, String> data,int step,HttpCallBack httpCallBack) {
		RequestParams params = new RequestParams();
		// Only steps 0, 1 and 2 assign a path. For any other step value, this initial value is
		// what reaches requestPost.
		String RequestUrl="";
		if (step == 0) {
			RequestUrl = GETINSURANCECOMPANY_URL;//app/ins/getInsuranceCompany.json
		}
		params.addBodyParameter("temporaryPolicyId", data.get("temporaryPolicyId"));
		params.addBodyParameter("cheSun", data.get("cheSun"));
		params.addBodyParameter("sanZhe", data.get("sanZhe"));
		params.addBodyParameter("daoQiang", data.get("daoQiang"));
		params.addBodyParameter("siJi", data.get("siJi"));
		params.addBodyParameter("chengKe", data.get("chengKe"));
		params.addBodyParameter("boLi", data.get("boLi"));
		params.addBodyParameter("huaHen", data.get("huaHen"));
		params.addBodyParameter("buJiMianCheSun", data.get("buJiMianCheSun"));
		params.addBodyParameter("buJiMianSanZhe", data.get("buJiMianSanZhe"));
		params.addBodyParameter("buJiMianDaoQiang", data.get("buJiMianDaoQiang"));
		params.addBodyParameter("buJiMianChengKe", data.get("buJiMianChengKe"));
		params.addBodyParameter("buJiMianSiJi", data.get("buJiMianSiJi"));
		params.addBodyParameter("buJiMianHuaHen", data.get("buJiMianHuaHen"));
		params.addBodyParameter("buJiMianZiRan", data.get("buJiMianZiRan"));
		params.addBodyParameter("buJiMianSheShui", data.get("buJiMianSheShui"));
		params.addBodyParameter("hcSanFangTeYue", data.get("hcSanFangTeYue"));
		params.addBodyParameter("sheShui", data.get("sheShui"));
		params.addBodyParameter("ziRan", data.get("ziRan"));
		// At step 1 intentionCompany is added, because the calculation targets the company chosen
		// in the previous step.
		if (step == 1) {
			params.addBodyParameter("intentionCompany", data.get("intentionCompany"));
			RequestUrl = CALCULATEBH2_URL;//app/ins/calculateBH2.json
		}
		// At step 2 intentionCompany is added again, together with licenseNo and mobile. These are
		// not cumulative branches: the step 1 block does not also run.
		if (step == 2) {
			params.addBodyParameter("intentionCompany", data.get("intentionCompany"));
			params.addBodyParameter("licenseNo", data.get("licenseNo"));
			params.addBodyParameter("mobile", data.get("mobile"));
			RequestUrl = GETPRECISEPRICE2_URL;
		}
		
		// The log tag "updata" is shared with calculateBHSecond, and the whole map is logged after
		// the path is chosen but before the post.
		for(String key:data.keySet()){
			L.v("updata", "data:"+key+"="+data.get(key));
		}
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,RequestUrl );
	}
	/*获取用户行车信息*/
	public static void getReInsByDriver(String temporaryPolicyId ,String memberCarId,HttpCallBack httpCallBack){
		// Sends the policy id and the member car id to GETREINSBYDRIVER_URL, which sits under the
		// "api/" prefix rather than "app/".
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicyId", temporaryPolicyId);
		params.addBodyParameter("memberCarId", memberCarId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETREINSBYDRIVER_URL );//api/ins/getReInsByDriver.json
	}
	/**
	 * Sends temporaryPolicyId alone to GETCREDITLIST_URL.
	 */
	public static void getCreditList(String temporaryPolicyId ,HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicyId", temporaryPolicyId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETCREDITLIST_URL );//api/ins/getCreditList.json
	}
	
	/*入保单数据*/
	public static void saveCarInfo(String memberCar ,String mobile,String productId, HttpCallBack httpCallBack){
		// memberCar is a single string prepared by the caller and sent as one field. The
		// eight-argument saveCarInfo overload further down posts separate car fields to a
		// different path.
		RequestParams params = new RequestParams();
		params.addBodyParameter("memberCar", memberCar);
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("productId", productId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,SAVE_URL );//api/tp/save.json
	}	
	/**保存用户信息*/
	@SuppressWarnings("unchecked")
	public static void saveInsurancePeople(Map<String, String> data ,HttpCallBack httpCallBack){
		// The three people arrive as JSON strings already serialized by the caller, and this
		// method sends them unchanged alongside the three ids.
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicyId", data.get("temporaryPolicyId"));//保单id
		params.addBodyParameter("memberCarId", data.get("memberCarId"));//行车id
        params.addBodyParameter("memberId", data.get("memberId"));//会员id
		params.addBodyParameter("carOwnerPeopleJson", data.get("carOwnerPeopleJson"));//车主信息json
		params.addBodyParameter("holderPeopleJson", data.get("holderPeopleJson"));//投保人信息json
		params.addBodyParameter("insuredPeopleJson", data.get("insuredPeopleJson"));//被保险人信息json
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,SAVEINSPEOPLE_URL );//post	api/tp/saveInsPeople.json
	}	
	
	/**更新保单数据*/
	public static void updateInsCompany(String temporaryPolicy ,HttpCallBack httpCallBack){
		// The whole policy is sent as one string field named "temporaryPolicy", not as separate
		// fields.
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicy", temporaryPolicy);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,UPDATEINSCOMPANY_URL  );//post	api/tp/updateInsCompany.json
	}
	/*生成订单*/
	public static void genarateOrder(String temporaryPolicyId ,HttpCallBack httpCallBack){
		// The id is logged after the post. Note that the log tag is "getSubmitInfo", not this
		// method's name.
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicyId", temporaryPolicyId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GENARATEORDER_URL );//app/ins/genarateOrder.json
		L.v("getSubmitInfo", "temporaryPolicyId:"+temporaryPolicyId+"/n");
	}
	
	
	/**
	 * This one-argument overload loads a policy by its id from LOAD_URL.
	 */
	public static void loadTemporaryPolicy(String temporaryPolicyId ,HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		params.addBodyParameter("temporaryPolicyId", temporaryPolicyId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,LOAD_URL );//api/tp/load.json
	}
	
	/**
	 * This two-argument overload looks up the latest policy for a member and plate at
	 * GETLASTTEMPORARYINFO_URL. Which endpoint is used depends only on how many arguments the
	 * caller passes.
	 */
	public static void loadTemporaryPolicy(String memberId,String carNo, HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		params.addBodyParameter("memberId", memberId);
		params.addBodyParameter("carNo", carNo);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETLASTTEMPORARYINFO_URL  );//post	api/tp/getLastTemporaryInfo.json
	}	
	public static void saveCar(String memberCar,HttpCallBack httpCallBack){
		// Like saveCarInfo(memberCar, ...), the car goes as one caller-built string field, but
		// here to SAVECAR_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("memberCar", memberCar);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,SAVECAR_URL );//post	api/memberCar/saveCar.json
	}	
	/*获取用户车辆列表*/
	public static void getUserCarList(String memberId,String carNo,HttpCallBack httpCallBack){
		// Sends memberId and carNo to USERGETCARLIST_URL, which is a different path from
		// GETCARLIST_URL used by getCarList.
		RequestParams params = new RequestParams();
		params.addBodyParameter("memberId", memberId);
		params.addBodyParameter("carNo", carNo);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,USERGETCARLIST_URL );//post	api/memberCar/getCarList.json
	}	
	/*根据id获得车辆信息*/
	public static void getCar(String id,HttpCallBack httpCallBack){
		// Sends the car id alone to GETCAR_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETCAR_URL );//post	api/memberCar/getCar.json
	}	
	public static void defaultCar(String memberId,String id,HttpCallBack httpCallBack){
		// Sends memberId plus the car id to DEFAULTCAR_URL. requestDefaultCar posts isDefault plus
		// id to MYCARDEFAULT_URL, so the two are not interchangeable.
		RequestParams params = new RequestParams();
		params.addBodyParameter("memberId", memberId);
		params.addBodyParameter("id", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,DEFAULTCAR_URL );//post	api/memberCar/defaultCar.json
	}	
	public static void getAddressList(String memberId, HttpCallBack httpCallBack){
		// Sends memberId alone to GETADDRESSLIST_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("memberId", memberId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETADDRESSLIST_URL );//api/memberAddress/getAddressList.json
	}
	public static void getDefaultAddress( String memberId,HttpCallBack httpCallBack){
		// Same single-field body as getAddressList, sent to GETDEFAULTADDRESS_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("memberId", memberId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETDEFAULTADDRESS_URL );//api/memberAddress/getDefaultAddress.json
	}
	public static void getJiujiuInfo(String productId,String orderId,HttpCallBack httpCallBack){
		// The body and endpoint are identical to insure, so the two calls produce the same
		// request.
		RequestParams params = new RequestParams();
		params.addBodyParameter("productId", productId);
		params.addBodyParameter("orderId", orderId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,INSURE_URL );//app/product/insure.json
	}
	public static void requestJiuJiuSaveInfo(String Birthday,String gender,String Quantity,String iusuredAge,String baseinsuranceAmount,String price,HttpCallBack httpCallBack){
		// product.id is fixed at "3" and sourceOrderId is always sent empty. The single price
		// argument fills both insurancePriceDesc and insurancePrice, so the two fields always
		// carry the same value.
		RequestParams params = new RequestParams();
		params.addBodyParameter("product.id", "3");
		params.addBodyParameter("sourceOrderId", "");
		params.addBodyParameter("insuredPeople.birthday", Birthday);
		params.addBodyParameter("insuredPeople.gender", gender);
		params.addBodyParameter("quantity", Quantity);/*数量*/
		params.addBodyParameter("insuredAge", iusuredAge);/*投保年龄*/
		params.addBodyParameter("insuranceTimeLimit", "oneYear");/*年份*/
		params.addBodyParameter("baseInsuranceAmount", baseinsuranceAmount);/*基本交保保险*/
		params.addBodyParameter("insurancePriceDesc", price);/*选择保险*/
		params.addBodyParameter("insurancePrice", price);/*选择保险*/
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,JIUJIUSAVE_URL );//app/product/saveInsure.json
	}
	public static void getJiujiuChildList(String id,HttpCallBack httpCallBack){
		// Fetches the children of the given parent id from JIUJIUCHILD_URL. getJiujiuAreaChildList
		// sends the same "id" field to the area path.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,JIUJIUCHILD_URL);//api/occupationCategory/childList.json
	}
	public static void getJiujiuAreaChildList(String id,HttpCallBack httpCallBack){
		// Same body as getJiujiuChildList, but against the area child list path.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,JIUJIUCHILDAREA_URL);//api/area/childList.json
	}
	public static void postSaveInfo(String insuredpeopleId,String id,
			String insuredPeopleBirthday,String holderPeopleName,String holderPeopleCardId,
			String holderPeopleCardvalidStartdate,String holderPeopleCardvalidEnddate,String holderPeopleOccupationcategory,
			String holderPeopleEmail,String holderPeopleMobile,String holderPeopleAreaId,
			String holderPeopleAdress ,String holderPeopleZipcode, HttpCallBack httpCallBack){
		// Thirteen positional strings map one-to-one onto the dotted fields below, in signature
		// order. product.id is fixed at "3", as in the other methods that send "3".
		RequestParams params = new RequestParams();
		params.addBodyParameter("product.id","3");
		params.addBodyParameter("insuredPeople.id",insuredpeopleId);
		params.addBodyParameter("id",id);
		params.addBodyParameter("insuredPeople.birthday",insuredPeopleBirthday);
		params.addBodyParameter("holderPeople.name",holderPeopleName);
		params.addBodyParameter("holderPeople.cardId",holderPeopleCardId);
		params.addBodyParameter("holderPeople.cardValidStartDate",holderPeopleCardvalidStartdate);
		params.addBodyParameter("holderPeople.cardValidEndDate",holderPeopleCardvalidEnddate);
		params.addBodyParameter("holderPeople.occupationCategory.id",holderPeopleOccupationcategory);
		params.addBodyParameter("holderPeople.email",holderPeopleEmail);
		params.addBodyParameter("holderPeople.mobile",holderPeopleMobile);
		params.addBodyParameter("holderPeople.area.id",holderPeopleAreaId);
		params.addBodyParameter("holderPeople.address",holderPeopleAdress);
		params.addBodyParameter("holderPeople.zipCode",holderPeopleZipcode);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,JIUJIUSAVEINFO_URL );//app/product/saveUserInfo.json
	}
	public static void requestJiuJIuConfirm(String id,HttpCallBack httpCallBack){
		// The id argument is sent as "lifeInsurancePolicyId", and the product id goes under the
		// undotted name "productId" with the fixed value "3".
		RequestParams params = new RequestParams();
		params.addBodyParameter("lifeInsurancePolicyId", id);
		params.addBodyParameter("productId","3");
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,JIUJIUCONFIRM_URL );//app/product/insNotice.json
	}
	/**
	 * notifications must hold at least eight entries, because notifications[0] to notifications[7]
	 * become notify1 to notify8. A shorter array throws ArrayIndexOutOfBoundsException before
	 * anything is posted, and a null array throws NullPointerException at the first read. Entries
	 * past index 7 are ignored.
	 */
	public static void requestHealthyInfo(String id,String[] notifications,HttpCallBack httpCallBack){
		// Besides the eight notify fields, the body carries the caller's id and the fixed
		// product.id "3".
		RequestParams params = new RequestParams();
		params.addBodyParameter("id",id);
		params.addBodyParameter("product.id","3");
		params.addBodyParameter("notify1",notifications[0]);
		params.addBodyParameter("notify2",notifications[1]);
		params.addBodyParameter("notify3",notifications[2]);
		params.addBodyParameter("notify4",notifications[3]);
		params.addBodyParameter("notify5",notifications[4]);
		params.addBodyParameter("notify6",notifications[5]);
		params.addBodyParameter("notify7",notifications[6]);
		params.addBodyParameter("notify8",notifications[7]);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,HEALTHYINFO_URL );//app/product/orderInfo.json
	}
	public static void requestSaveOrder(String id,HttpCallBack httpCallBack){
		// As in requestJiuJIuConfirm, the id is sent under the field name "lifeInsurancePolicyId".
		RequestParams params = new RequestParams();
		params.addBodyParameter("lifeInsurancePolicyId", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,JIUJIUSAVEORDER_URL );//app/product/saveOrder.json
	}
	public static void getBankList(String bankId,String city,HttpCallBack httpCallBack){
		// The arguments are sent under the field names "bankID" and "areaCity", not their
		// parameter names.
		RequestParams params = new RequestParams();
		params.addBodyParameter("bankID", bankId);
		params.addBodyParameter("areaCity", city);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETBANKLIST_URL );//api/bank/branchList.json
	}
	public static void toPayAnBan(String bankNo,String custName,String cardNo,String prem,String orderId,HttpCallBack httpCallBack){
		// Posts the five payment fields, including prem, to ABANKPAY_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("bankNo", bankNo);
		params.addBodyParameter("custName", custName);
		params.addBodyParameter("cardNo", cardNo);
		params.addBodyParameter("prem", prem);
		params.addBodyParameter("orderId", orderId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,ABANKPAY_URL );//app/pay/abDoPay.json
	}
	public static void requestCheckArea(String id,HttpCallBack httpCallBack){
		// Sends the area id alone to JIUJIUCHECKAREA_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id",id );
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,JIUJIUCHECKAREA_URL);//app/product/checkArea.json
	}
	public static void requestNoLoginGetCode(String mobile , HttpCallBack httpCallBack){
		// JIUJIUNOLOGIN_URL holds the same path string as GETVERIFICATIONCODE_URL, so this is
		// getVerificationCode with type fixed at "4".
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("type", "4");//找回密码type:4  、	注册type:1
		params.addBodyParameter("resource", "2");
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,JIUJIUNOLOGIN_URL);//api/member/getVerificationCode.json
	}
	public static void requestLoginGetCode(String mobile ,String verifyCode,HttpCallBack httpCallBack){
		// password, confirmPassword and code are all sent as the fixed string "mobile". Only
		// mobile and verifyCode come from the caller.
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("verifyCode", verifyCode);
		params.addBodyParameter("password", "mobile");
		params.addBodyParameter("confirmPassword", "mobile");
		params.addBodyParameter("code", "mobile");
		params.addBodyParameter("resource", "2");
		params.addBodyParameter("flagCode", "0");//0为注册，1为登录
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,JIUJIULOGIN_URL);//app/mobileReg.json
	}
	public static void getGoldInfo(HttpCallBack httpCallBack){
		// Posts an empty body to JIUJIU_GETGOLD.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,JIUJIU_GETGOLD);//app/member/credit.json
	}
	public static void getOrderList(String key,String orderstate,String page,String size,HttpCallBack httpCallBack){
		// The search text is sent as "keyword". page and size are passed as strings already
		// formatted by the caller.
		RequestParams params = new RequestParams();
		params.addBodyParameter("keyword", key);
		params.addBodyParameter("orderstate", orderstate);
		params.addBodyParameter("page", page);
		params.addBodyParameter("size", size);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,SEARCHORDERLIST_URL);//app/member/myOrderList.json
	}
	public static void getMemberInfo(HttpCallBack httpCallBack){
		// Posts an empty body to MEMBERINFO_URL.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,MEMBERINFO_URL);//app/member.json
	}
	public static void getList(HttpCallBack httpCallBack){
		// Posts an empty body to GETLIST_URL.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETLIST_URL);//app/redProduct/getList.json
	}
	public static void getRedPacket(HttpCallBack httpCallBack){
		// Posts an empty body to GETREDPACKET_URL.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETREDPACKET_URL);//app/redProduct/getRedPacket.json
	}
	public static void getRedPackageImg(HttpCallBack httpCallBack){
		// Posts an empty body to GETREDPACKAGEIMG_URL, passed untrimmed.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETREDPACKAGEIMG_URL);//app/redProduct/getRedPackageImg.json
	}
	public static void getMyCar(String id,HttpCallBack httpCallBack){
		// The id parameter is sent under the field name "carNo".
		RequestParams params = new RequestParams();
		params.addBodyParameter("carNo", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,MYCAR_URL);//app/member/car/listCar2.json
	}
	public static void getAllCarNoAreaList(HttpCallBack httpCallBack){
		// Posts only the flag field, fixed at "0", to GETALLCARNOAREALIST_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("flag", "0");/**该值为0代表精简的城市简称基本列表，1为包含各种症状等地的全部车牌前面区域的表，目前不开放，只开放0。*/
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETALLCARNOAREALIST_URL);//app/ins/getAllCarNoAreaList.json
	}
	public  static void getByApGroup(String apGroup,HttpCallBack httpCallBack){
		// Both requests from this method and from getHomeData go to GETBYAPGROUP_URL with deviceId
		// fixed at "android". They differ in the apGroup value and in the cache name passed as the
		// fifth argument.
		RequestParams params = new RequestParams();
		params.addBodyParameter("apGroup", apGroup);
		params.addBodyParameter("deviceId", "android");
		// Four apGroup values have a cache name. "ywyShouYe" and "baoXian" share
		// "car_insurance_data_key". Any other group, including null, keeps the initial value.
		String cacheName = "";
		// Calling equals on the literal means a null apGroup simply matches no branch instead of
		// throwing NullPointerException.
		if("ywyShouYe".equals(apGroup)){
			cacheName = "car_insurance_data_key";//车险banner
		}else if("baoXian".equals(apGroup)){
			cacheName = "car_insurance_data_key";//车险
		}else if("newCarInsBanner".equals(apGroup)){
			cacheName = "car_data_banner_key";//汽车banner
		}else if("jtBanner".equals(apGroup)){
			cacheName = "guanjia_data_banner_key";//管家数据
		}
		
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETBYAPGROUP_URL,cacheName);//app/adv/getByApGroup.json
	}
	public  static void getHomeData(HttpCallBack httpCallBack){
		// Fixes apGroup at "shouYe" and uses its own cache name, "home_data_key", separate from
		// every key chosen in getByApGroup.
		RequestParams params = new RequestParams();
		params.addBodyParameter("apGroup", "shouYe");
		params.addBodyParameter("deviceId", "android");
		String cacheName = "home_data_key";
		
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETBYAPGROUP_URL,cacheName);//app/adv/getByApGroup.json
	}
	public static void confirm(String productId,String redPackageNum,String shareProduct,HttpCallBack httpCallBack){
		// Sends the three values under their own names to CONFIRM_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("productId", productId);
		params.addBodyParameter("redPackageNum", redPackageNum);
		params.addBodyParameter("shareProduct", shareProduct);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,CONFIRM_URL);
	}
	public static void requestDefaultCar(String isDefault,String id,HttpCallBack httpCallBack){
		// Posts isDefault and id to MYCARDEFAULT_URL; see defaultCar for the memberId-based
		// variant.
		RequestParams params = new RequestParams();
		params.addBodyParameter("isDefault", isDefault);
		params.addBodyParameter("id", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,MYCARDEFAULT_URL);
	}
	public static void saveCarInfo(String carNoArea,String carNo,String carVin,String engineNo,
			String moldName,String recordDate,String isDefault,String id,HttpCallBack httpCallBack){
		// This eight-argument overload sends the car as separate fields to SAVECARINFO_URL. The
		// fields match addCarInfo's, apart from provinceCode and cityCode, which are not sent
		// here.
		RequestParams params = new RequestParams();
		params.addBodyParameter("carNoArea", carNoArea);
		params.addBodyParameter("carNo",carNo);//车牌号
		params.addBodyParameter("carVin",carVin);
		params.addBodyParameter("engineNo",engineNo);//发动机
		params.addBodyParameter("moldName", moldName);
		params.addBodyParameter("recordDate",recordDate);//注册时间
		params.addBodyParameter("isDefault", isDefault);//是不是默认，1代表是，0代表不是
		params.addBodyParameter("id",id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,SAVECARINFO_URL);
	}
	public static void deleteCar(String id,HttpCallBack httpCallBack){
		// Sends the car id alone to DELETECAR_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,DELETECAR_URL);
	}
	public static void requestFirstArea(HttpCallBack httpCallBack){
		// Posts an empty body to AREAFIRST_URL. That path begins "app/", while the similar
		// INFO_URL begins "api/", so the two reach different endpoints.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,AREAFIRST_URL);
	}
	public static void saveUserInfo(String id,String email,String areaid,String realname,String avatarimage,HttpCallBack httpCallBack){
		// Parameter order is (id, email, areaid, realname, avatarimage), but areaid is added after
		// realname and under the name "area.id".
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		params.addBodyParameter("email", email);
		params.addBodyParameter("realname", realname);
		params.addBodyParameter("area.id", areaid);
		params.addBodyParameter("avatarImage", avatarimage);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,SAVEUSERINFO_URL);
	}
	public static void requestLogOut(HttpCallBack httpCallBack){
		// Posts an empty body to LOGOUT_URL.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,LOGOUT_URL);
	}
	public static void getOrderDetail(String id,HttpCallBack httpCallBack){
		// The id argument is sent as "orderId".
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,ORDERDETAIL_URL);
	}
	public static void getMyBankList(HttpCallBack httpCallBack){
		// Posts an empty body to GETMYBANKLIST_URL.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETMYBANKLIST_URL);
	}
	public static void loadBankList(String id,HttpCallBack httpCallBack){
		// LOADBANKLIST_URL holds the same path as GETBANK_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,LOADBANKLIST_URL);
	}
	public static void saveBankIfo(String accountRealName,String account,String bankId,String createdBank,String isDefault,String id,HttpCallBack httpCallBack){
		// bankId is sent as "bank.id". The other five values go under their own names.
		RequestParams params = new RequestParams();
		params.addBodyParameter("accountRealName", accountRealName);
		params.addBodyParameter("account",account);
		params.addBodyParameter("bank.id",bankId);
		params.addBodyParameter("createdBank", createdBank);
		params.addBodyParameter("isDefault",isDefault);
		params.addBodyParameter("id",id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,SAVEBANK_URL);
	}
	public static void setDefaultBank(String isDefault,String id,HttpCallBack httpCallBack){
		// Same isDefault-plus-id body as defaultAddress, sent to DEFAULTBANK_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("isDefault", isDefault);
		params.addBodyParameter("id", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,DEFAULTBANK_URL);
	}
	public static void deleteBank(String id,HttpCallBack httpCallBack){
		// Sends the bank record id alone to DELETEBANK_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("id", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,DELETEBANK_URL);
	}
	public static void requestLastVersion(HttpCallBack httpCallBack){
		// Posts an empty body to GET_VERSION_URL.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GET_VERSION_URL);
	}
	public static void goTooABPay(String id,HttpCallBack httpCallBack){
		// The id argument is sent as "orderId", as in requestCancelOrder and getOrderDetail.
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GOABPAY);
	}
	public static void requestCancelOrder(String id,HttpCallBack httpCallBack){
		// Sends the order id as "orderId" to CANCELORDER_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId", id);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,CANCELORDER_URL);
	}
	public static void getMyParenter(String mobile,String page,String size,String sort,HttpCallBack httpCallBack){
		// Sends four strings for a paged, sorted list; paging values arrive preformatted.
		RequestParams params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
		params.addBodyParameter("page", page);
		params.addBodyParameter("size", size);
		params.addBodyParameter("sort", sort);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,MYPARTNER_URL);
	}
	public static void getErweimaPic(String inviteCode,HttpCallBack httpCallBack){
		// Sends the invite code alone to ERWEIMA_URL.
		RequestParams params = new RequestParams();
		params.addBodyParameter("inviteCode", inviteCode);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,ERWEIMA_URL);
	}
	public static void getMyPurse(String page,String size,HttpCallBack httpCallBack){
		// Sends page and size as strings already formatted by the caller.
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", page);
		params.addBodyParameter("size", size);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,MY_PURSE);
	}
	public static void getAd(HttpCallBack httpCallBack){
		// Same endpoint family as getAd2 but without a cache name, so only getAd2's reply can be
		// served under "home_data_banner_key".
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,AD_URL);
	}
	public static void getAd2(HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,AD_URL1, "home_data_banner_key");
	}
	public static void getKnowledge(HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,KNOWLEDGE_URL);
	}
	public static void getMoney(String mobile,String verifyCode,String withDrawMoney,String id,String resource,HttpCallBack httpCallBack){
		// resource comes from the caller here, instead of the fixed "2" used by the verification
		// calls. The body carries verifyCode, withDrawMoney, id and resource.
		RequestParams params = new RequestParams();
		params.addBodyParameter("verifyCode", verifyCode);
		params.addBodyParameter("withDrawMoney", withDrawMoney);
		params.addBodyParameter("id", id);
		params.addBodyParameter("resource", resource);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETMONEY_URL);
	}
	public static void getFactoryList(String proviceCode,String cityCode,String countryCode,String factoryName,String companyId,HttpCallBack httpCallBack){
		// The proviceCode parameter is sent under the field name "provinceCode".
		RequestParams params = new RequestParams();
		params.addBodyParameter("provinceCode", proviceCode);
		params.addBodyParameter("cityCode", cityCode);
		params.addBodyParameter("countryCode", countryCode);
		params.addBodyParameter("factoryName", factoryName);
		params.addBodyParameter("companyId", companyId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,FACTORYLIST_URL);
	}
	public static void getAreaList(HttpCallBack httpCallBack){
		// Posts an empty body to AREALIST_URL.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,AREALIST_URL);
	}
	
	public static void shareFreeRequest(HttpCallBack httpCallBack){
		// Posts an empty body to FREESHARE_URL after trimming it.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,FREESHARE_URL.trim());
	}
	
	public static void getPurseInfo(HttpCallBack httpCallBack){
		// Posts an empty body to PURSEINFO_URL after trimming it.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,PURSEINFO_URL.trim());
	}
	
	public static void myMaintenanceCard(HttpCallBack httpCallBack){
		// Posts an empty body to MYMAINTENANCE_URL after trimming it.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,MYMAINTENANCE_URL.trim());
	}
	
	public static void getMyReceiveRedPackage(String page, String size,String type,HttpCallBack httpCallBack){
		// The three inputs are logged before the params object is built, so the log line appears
		// even if a later step throws.
		L.v("tag", "page--->"+page+"size--->"+size+"type--->"+type);
		RequestParams params = new RequestParams();
		params.addBodyParameter("page", page);
		params.addBodyParameter("size", size);
		params.addBodyParameter("type", type);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,MYRECEIVEREDPACKAGE_URL);
	}
	
	public static void shareMyRed(String orderid, String productId, String sharePeople, HttpCallBack httpCallBack){
		// orderid is sent as "orderId"; productId and sharePeople go under their own names.
		RequestParams params = new RequestParams();
		params.addBodyParameter("orderId", orderid);
		params.addBodyParameter("productId", productId);
		params.addBodyParameter("sharePeople", sharePeople);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,SHARE_RED_URL.trim());
	}
	
	public static void getGasStation(String stationid, HttpCallBack httpCallBack){
		// The stationid parameter is sent as "stationId".
		RequestParams params = new RequestParams();
		params.addBodyParameter("stationId", stationid);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETGASSTATION.trim());
	}
	
	public static void addComment(String stationId, String content, String level1, String level2, String level3, HttpCallBack httpCallBack){
		// The three level ratings are strings, so any numeric formatting is left to the caller.
		RequestParams params = new RequestParams();
		params.addBodyParameter("stationId", stationId);
		params.addBodyParameter("content", content);
		params.addBodyParameter("level1", level1);
		params.addBodyParameter("level2", level2);
		params.addBodyParameter("level3", level3);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,ADDCOMMENT.trim());
	}
	
	public static void getCommentList(String stationid,int page,int size, HttpCallBack httpCallBack){
		RequestParams params = new RequestParams();
		// The station id goes under the field name "gasSationId", spelled exactly as
		// getGasProductGun spells it.
		params.addBodyParameter("gasSationId", stationid);
		// Integers are turned into strings, for example page 2 and size 10 become "2" and "10".
		params.addBodyParameter("page", String.valueOf(page));
		params.addBodyParameter("size", String.valueOf(size));
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETCOMMENTLIST.trim());
	}
	
	/**
	 * The nine values are read from map as strings, so page and size arrive already formatted by
	 * the caller. The L.e call runs before any field is added.
	 */
	public static void getRefuelStationByLbs(Map<String, String> map, HttpCallBack httpCallBack){
		L.e("aaaaaaa", "getRefuelStationByLbs");
		RequestParams params = new RequestParams();
		params.addBodyParameter("longitude", map.get("longitude"));
		params.addBodyParameter("latitude", map.get("latitude"));
		params.addBodyParameter("cityName", map.get("cityName"));
		params.addBodyParameter("distance", map.get("distance"));
		params.addBodyParameter("isPrivilege", map.get("isPrivilege"));
		params.addBodyParameter("refuelBrandId", map.get("refuelBrandId"));
		params.addBodyParameter("sort", map.get("sort"));
		params.addBodyParameter("page", map.get("page"));
		params.addBodyParameter("size", map.get("size"));
		// The request is posted first, and the map is logged afterwards under the method's name.
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETREFUELSTATIONBYLBS_URL);
		for(String key:map.keySet()){
			L.v("getRefuelStationByLbs", "data:"+key+"="+map.get(key));
		}
	}

    public static void getCityList(HttpCallBack httpCallBack){
        RequestParams params = new RequestParams();
        // Passes "data_city_list" as the cache name, so this reply is filed separately from the
        // advertising caches.
        HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETCITYLIST.trim(),"data_city_list");
    }

	public static void getHomeGasStation(String longitude, String latitude, String cityName, HttpCallBack httpCallBack){
		// Sends the three location strings as given.
		RequestParams params = new RequestParams();
		params.addBodyParameter("longitude", longitude);
		params.addBodyParameter("latitude", latitude);
		params.addBodyParameter("cityName", cityName);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETHOMEGASSTATION_URL);
	}
	
	public static void getGasProductGun(String stationId, HttpCallBack httpCallBack){
		// Sends the station id under "gasSationId".
		RequestParams params = new RequestParams();
		params.addBodyParameter("gasSationId", stationId);
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETPRODUCTGUN.trim());
	}

    public static void getbuyCarIns(HttpCallBack httpCallBack){
        // Posts an empty body to BUYCARINS_URL.
        RequestParams params = new RequestParams();
        HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,BUYCARINS_URL);
    }

    public static void getGPSPositioning(String areaName, HttpCallBack httpCallBack){
        // Sends the area name alone to GETGPSPOSITIONING_URL.
        RequestParams params = new RequestParams();
        params.addBodyParameter("areaName", areaName);
        HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETGPSPOSITIONING_URL);
    }

    public static void getInvoicesByMember2(HttpCallBack httpCallBack){
        // Uses GETINVOICESBYMEMBER, the invoice path, not GETINVOICESBYMEMBER_URL, which
        // getInvoicesByMember sends to.
        RequestParams params = new RequestParams();
        HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETINVOICESBYMEMBER.trim());
    }

    public static void addInvoice(String title, HttpCallBack httpCallBack){
        // Sends the invoice title alone to the trimmed ADDINVOICE path.
        RequestParams params = new RequestParams();
        params.addBodyParameter("title", title);
        HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,ADDINVOICE.trim());
    }
    public static void deleteInvoice(int id, HttpCallBack httpCallBack){
        // The int id is turned into a string, for example 7 becomes "7".
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", String.valueOf(id));
        HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,DELETEINVOICE.trim());
    }
    public static void updateInvoice(int id, String title, HttpCallBack httpCallBack){
        // Sends the converted id plus the new title.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", String.valueOf(id));
        params.addBodyParameter("title", title);
        HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,UPDATEINVOICE.trim());
    }

    public static void getRefuelStationOrderDetail(String id, HttpCallBack httpCallBack){
        // Sends the order id alone to the trimmed GETREFUELSTATIONORDERDETAIL path.
        RequestParams params = new RequestParams();
        params.addBodyParameter("id", id);
        HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETREFUELSTATIONORDERDETAIL.trim());
    }

    /**
     * invoiceId -1 means no invoice, and in that case the field is left out of the body entirely.
     * invoiceState is sent in both cases.
     */
    public static void saveRefuelStationOrder(String gasCategoryId,
                                              String gasStationId,
                                              String stationGunId,
                                              String couponId,
                                              String money,
                                              int invoiceId,//-1表示没有
                                              int invoiceState,
                                              HttpCallBack httpCallBack){
        RequestParams params = new RequestParams();
        params.addBodyParameter("gasCategoryId", gasCategoryId);
        params.addBodyParameter("gasStationId", gasStationId);
        params.addBodyParameter("stationGunId", stationGunId);
        params.addBodyParameter("couponId", couponId);
        params.addBodyParameter("money", money);
        // For example, invoiceId 12 adds "invoiceId"="12", while -1 skips this field. Any other
        // negative value would still be sent.
        if (invoiceId != -1) {
            params.addBodyParameter("invoiceId", String.valueOf(invoiceId));
        }
        params.addBodyParameter("invoiceState", String.valueOf(invoiceState));
        HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,SAVEREFUELSTATIONORDER.trim());
    }
    public static void getRefuelStationOrderList(int page, int size, HttpCallBack httpCallBack){
        // page and size are converted from int, for example 1 and 20 become "1" and "20".
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", String.valueOf(page));
        params.addBodyParameter("size", String.valueOf(size));
        HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETREFUELSTATIONORDERLIST.trim());
    }

	public static void getGasStationCategoryList(HttpCallBack httpCallBack){
		// Posts an empty body to GETGASSTATIONCATEGORYLIST_URL.
		RequestParams params = new RequestParams();
		HttpManager.requestPost(TIMEOUT_LONG, params, httpCallBack,GETGASSTATIONCATEGORYLIST_URL);
	}

    /**
     * The constants from here down are used by methods above them. Java allows this because a
     * static field can be referenced from a method body regardless of declaration order.
     */
    public static final String SAVENEWINSINFO_URL = "app/ins/saveNewInsInfo.json";
	/*****************************专门为了登录****************************/
	public static final String GETVERIFICATIONCODE_URL = "api/member/getVerificationCode.json";
	/**
	 * Used only by checkVerificationCode; the sending side uses GETVERIFICATIONCODE_URL.
	 */
	public static final String CHECKVERIFICATIONCODE_URL = "api/member/checkVerificationCode.json";
	/**
	 * Both register and the map-based retrieve send resource "2" to their paths.
	 */
	public static final String REGISTER_URL = "app/member/register1.json";
	public static final String RETRIEVE_URL = "app/member/retrieve.json";
	
	/****************************专门为了接口获取**************************/
	public static final String ADDBASEINFO_URL = "app/ins/addBaseInfo.json";
	public static final String INDEX_URL = "app/ins/index.json";/*获取首页数据*/ 
	public static final String ADDRESS_URL = "app/member/address.json";/*接收联系人*/
	/**
	 * Read by getBaiWanTyprId, whose empty-body call returns data for the saveBaiWanInsure flow.
	 */
	public static final String BAIWANTYPRID_URL = "app/product/buyBW_XH.json";/*获取百万住院医疗的productID*/
	public static final String AREALIST_URL = "app/maintenance/getAreaList.json";/*地区筛选列表*/
	/**
	 * Holds the same path string as JIUJIUSAVE_URL, so saveBaiWanInsure and requestJiuJiuSaveInfo
	 * hit one endpoint with different bodies.
	 */
	public static final String BAIWANSAVEINSURE_URL = "app/product/saveInsure.json";/*保存百万住院医疗的userId，orderId，productId*/
	public static final String FACTORYLIST_URL = "app/maintenance/getFactoryList.json";
	public static final String MY_PURSE = "app/member/myPurse.json";/*我的钱包*/
	public static final String USERINFOSUBMIT_URL = "app/ins/userInfoSubmit.json";//保存用户信息
	public static final String SAVENEWUSERINFO_URL = "app/ins/saveNewUserInfo.json";
	public static final String GETAREAS_URL = "app/ins/getAreas.json";
	
	public static final String DEFAULTADDRESS_URL = "app/member/address/defaultAddress.json";/*地址管理设置默认*/
	public static final String REMOVEADDRESS_URL = "/app/member/address/removeAddress.json ";/*删除地址*/
	public static final String SAVEADDRESS_URL = "app/member/address/saveAddress.json";
	public static final String UPDATECARINFO_URL = "app/ins/updateCarInfo2.json";
	
	public static final String ORDERSUBMITCHECK_URL = "app/ins/orderSubmitCheck.json";/*检查订单属性的内容*/
	public static final String EDITDRIVERINFO_URL = "app/ins/editDriverInfo.json";/*更新保单*/
	public static final String GETSUBMITINFO_URL = "app/ins/getSubmitInfo.json";/*获取保险信息*/
	public static final String CALCULATEBHSECOND_URL = "app/ins/calculateBHSecond.json";/*保单效验*/
	public static final String GETCALCULATEINFO_URL = "app/ins/getCalculateInfo.json";
	public static final String GENARATEORDER_URL = "app/ins/genarateOrder.json";/*生成订单*/
	public static final String UPDATEADDRESS_URL = "app/member/order/updateAddress.json";
	public static final String UPDATEADDRESS2_URL = "app/member/order/updateAddress2.json";/*更新地址2*/
	public static final String GETPRECISEPRICE2_URL = "app/ins/getPrecisePrice2.json";/*获取详细信息*/
	public static final String CANCELORDER_URL = "app/ins/cancelOrder.json";/*订单取消*/
	public static final String GOABPAY = "app/pay/abLifeInsurePay.json";/*安邦支付*/
	/**
	 * Shared by preSendSMS and newPreSendSMS.
	 */
	public static final String PRESENDSMS_URL = "app/pay/preSendSMS.json"; //易宝支付
	/**
	 * Read by paySuccess, which logs the order id before posting here.
	 */
	public static final String PAYSUCCESS_URL = "app/pay/paySuccess.json"; //易宝支付
	public static final String UPDATEUSERINFO_URL = "app/ins/updateUserInfo.json";
	public static final String CHECKVIN_URL = "app/ins/checkVIN.json";
	public static final String QUERYBANKINFO_URL = "app/pay/queryBankInfo.json";
	/**
	 * Shared by doPay and newDoPay.
	 */
	public static final String DOPAY_URL = "app/pay/doPay.json";
	public static final String GETREFUELSTATIONBYLBS_URL = "/app/lbs/getRefuelStationByLbs.json";
	public static final String GETHOMEGASSTATION_URL = "/app/lbs/getHomeGasStation.json";
	/**
	 * The same path with an "app/" prefix is AREAFIRST_URL. Changing one of them does not affect
	 * the other.
	 */
	public static final String INFO_URL = "api/member/info.json";/*验证账号是否存在*/
	public static final String SELCOMPANY_URL = "app/ins/selCompany2.json";//根据订单原号获取保险公司列表2
	/**
	 * Shared by insure and getJiujiuInfo. JIUJIUINFO_URL holds the identical string.
	 */
	public static final String INSURE_URL = "app/product/insure.json";
	public static final String AREAFIRST_URL = "app/member/info.json";//获取省市县
	public static final String SAVEUSERINFO_URL = "app/member/save.json";
	public static final String LOGOUT_URL = "app/member/logout.json";/*退出*/
	public static final String ORDERDETAIL_URL = "app/member/orderDetail2.json";/*订单详情*/
	public static final String MYCAR_URL = "app/member/car/listCar2.json";/*车辆管理列表*/
	public static final String MYCARDEFAULT_URL = "app/member/car/defaultCar.json";/*设置默认车辆*/
	public static final String SAVECARINFO_URL = "app/member/car/saveCar.json";/*车辆保存*/
	public static final String DELETECAR_URL = "app/member/car/removeCar.json";/*删除车辆*/
	public static final String GETBANKLIST_URL = "api/bank/branchList.json";/*获取银行列表*/
	public static final String CONFIRM_URL = "app/redProduct/confirm.json";/*确认领取*/
	
	/**
	 * Identical to GETBANK_URL; only this constant is read by loadBankList.
	 */
	public static final String LOADBANKLIST_URL = "app/member/bank/loadBank.json";/*根据id获取银行信息*/
	public static final String SAVEBANK_URL = "app/member/bank/saveBank.json";/*保存银行卡*/
	public static final String DEFAULTBANK_URL = "app/member/bank/defaultBank.json";/*设置默认银行卡*/
	public static final String DELETEBANK_URL = "app/member/bank/removeBank.json";/*删除银行卡*/
	
	public static final String GET_VERSION_URL = "app/appVersion/latest.json";/*获取最新版本*/
	public static final String GETMYBANKLIST_URL = "app/member/bank/listBank.json";/*获取我的银行卡列表*/
	public static final String GETBANK_URL  = "app/member/bank/loadBank.json";/*获取银行卡列表*/
	public static final String GETGPSPOSITIONING_URL  = "app/ins/getGPSPositioning.json";
	public static final String GET_HOME_DATA = "app/ins/getBannerMenu.json";
	/**
	 * Shared by getByApGroup and getHomeData, which are told apart only by apGroup and the cache
	 * name.
	 */
	public static final String GETBYAPGROUP_URL = "app/adv/getByApGroup.json";
	public static final String GETALLCARNOAREALIST_URL = "app/ins/getAllCarNoAreaList.json";
	
	public static final String JIUJIULOGIN_URL = "app/mobileReg.json";/*注册接口*/
	/**
	 * Same path string as GETVERIFICATIONCODE_URL, so requestNoLoginGetCode and
	 * getVerificationCode reach one endpoint.
	 */
	public static final String JIUJIUNOLOGIN_URL = "api/member/getVerificationCode.json";/*验证码接口*/
	public static final String JIUJIUSAVEORDER_URL = "app/product/saveOrder.json";/*保存安邦合作的订单接口*/
	public static final String JIUJIUINFO_URL = "app/product/insure.json";/*订单信息接口*/
	public static final String JIUJIUCONFIRM_URL = "app/product/insNotice.json";/*安邦订单确认接口*/
	public static final String JIUJIUSAVE_URL = "app/product/saveInsure.json";/*安邦保存购买产品信息*/
	public static final String JIUJIUSAVEINFO_URL = "app/product/saveUserInfo.json";/*安邦保存用户信息*/
	public static final String JIUJIU_GETGOLD = "app/member/credit.json";/*获取用户积分*/
	public static final String JIUJIUCHILD_URL = "api/occupationCategory/childList.json";/*获取职业子类别*/
	public static final String JIUJIUCHILDAREA_URL = "api/area/childList.json";/*获取子区域*/
	public static final String JIUJIUCHECKAREA_URL = "app/product/checkArea.json";/*检查区域可行性*/
	public static final String HEALTHYINFO_URL = "app/product/orderInfo.json";/*获取健康信息*/
	
	public static final String SEARCHORDERLIST_URL = "app/member/myOrderList.json";/*用户订单列表接口*/
	public static final String MEMBERINFO_URL = "app/member.json";
	public static final String GETLIST_URL = "app/redProduct/getList.json";/*红包链接*/
	public static final String GETREDPACKET_URL = "app/redProduct/getRedPacket.json";/*红包*/
	public static final String GETREDPACKAGEIMG_URL = "app/redProduct/getRedPackageImg.json ";/*红包图片*/
	public static final String AD_URL = "app/ins/getAdvPositionInfo.json";/*获取轮询图片、安邦等*/
	public static final String AD_URL1 = "app/ins/getAdvPositionInfo1.json";/*获取轮询图片、*/
	public static final String KNOWLEDGE_URL = "app/news/appInsuranceListNews.json";/*我有保险知识、*/
	public static final String GETMONEY_URL = "app/member/withdrawComplete.json";/*提现*/
	public static final String MYMAINTENANCE_URL = "app/maintenance/myMaintenanceCard.json";/*获取维修保养地*/
	public static final String MYPARTNER_URL = "app/member/partner.json";
	public static final String ERWEIMA_URL = "app/member/clickSuprise.json";
	
	public static final String FREESHARE_URL = "app/free/freeAppShare.json";/*免费的分享*/
	public static final String PURSEINFO_URL = "app/member/getPurseInfo2.json";
	
	/**
	 * Chosen by RequestOffer when step is 1.
	 */
	public static final String CALCULATEBH2_URL = "app/ins/calculateBH2.json";/*获取详情*/
	/**
	 * Chosen by RequestOffer when step is 0.
	 */
	public static final String GETINSURANCECOMPANY_URL = "app/ins/getInsuranceCompany.json";/*获取详情*/
	public static final String GETREINSINFO_URL = "app/ins/getReInsInfo2.json";
	public static final String GETREINSBYDRIVER_URL = "api/ins/getReInsByDriver.json";//获取用户行车信息
	public static final String GETCREDITLIST_URL = "api/ins/getCreditList.json";
	
	public static final String SHARE_RED_URL = "app/redProduct/shareRedPacakge.json";//分享红包
	public static final String MYRECEIVEREDPACKAGE_URL = "app/redProduct/myRedPackage.json";/*红包*/
	
	public static final String GETGASSTATION = "app/lbs/getGasStation.json";//获取加油站详情
	public static final String ADDCOMMENT = "app/lbs/addComment.json";//添加油站点评
	public static final String GETCOMMENTLIST = "app/lbs/getCommentList.json";//获取加油站点评

	public static final String GETPRODUCTGUN = "/app/lbs/getGasProductGun.json";//获取加油站加油枪列表
	
	public static final String GETREFUELSTATIONORDERLIST = "app/refuelCard/getRefuelStationOrderList.json";
	public static final String GETREFUELSTATIONORDERDETAIL = "app/refuelCard/getRefuelStationOrderDetail.json";

    public static final String GETCITYLIST = "app/lbs/getCityList.json";
    public static final String BUYCARINS_URL = "app/ins/buyCarIns.json";
	/**
	 * Used by getInvoicesByMember. GETINVOICESBYMEMBER below is a different path used by
	 * getInvoicesByMember2.
	 */
	public static final String GETINVOICESBYMEMBER_URL = "app/ins/getInvoicesByMember.json"; //获得会员发票
	public static final String ADDINVOICE = "/app/invoice/addInvoice.json";
	public static final String GETINVOICESBYMEMBER = "/app/invoice/getInvoicesByMember.json";
	public static final String DELETEINVOICE = "/app/invoice/deleteInvoice.json";
	public static final String UPDATEINVOICE = "app/invoice/updateInvoice.json";

	public static final String SAVEREFUELSTATIONORDER = "/app/refuelCard/saveRefuelStationOrder.json";

	public static final String GETGASSTATIONCATEGORYLIST_URL = "/app/lbs/getGasStationCategoryList.json";

	/**
	 * Read by getCarList. USERGETCARLIST_URL is a separate path used by getUserCarList.
	 */
	public static final String GETCARLIST_URL = "app/ins/getCarList.json"; //刷新车辆信息

	public static final String GETVERIFICATION_URL = "app/member/getVerification.json";
	/**保存保险人信息*/
	public static final String SAVEINSINFO_URL = "app/ins/saveInsInfo.json";//post
	public static final String USERGETCARLIST_URL = "api/memberCar/getCarList.json";//post
	public static final String SAVE_URL = "api/tp/save.json";//post 车辆基本信息存储
	public static final String SAVECAR_URL = "api/memberCar/saveCar.json";//post 存储用户车辆信息
	public static final String GETCAR_URL = "api/memberCar/getCar.json";//post 获取用户车辆信息
	public static final String DEFAULTCAR_URL = "api/memberCar/defaultCar.json";//post 设置默认车辆
	public static final String GETADDRESSLIST_URL = "api/memberAddress/getAddressList.json";//post 获取用户地址列表
	public static final String GETDEFAULTADDRESS_URL = "api/memberAddress/getDefaultAddress.json";//post 获取用户默认地址
	public static final String SAVEINSPEOPLE_URL = "api/tp/saveInsPeople.json";//post 保存用户信息
	public static final String UPDATEINSCOMPANY_URL = "api/tp/updateInsCompany.json";//post 保存订单保险公司
	public static final String LOAD_URL = "api/tp/load.json";//post 获取用户预订单信息
	public static final String GETLASTTEMPORARYINFO_URL = "api/tp/getLastTemporaryInfo.json";//post 获取用户预订单信息
	public static final String ABANKPAY_URL = "app/pay/abDoPay.json";

	/**
	 * Reads "payUrl" from the caller's map and returns its toString(). If the key is absent or its
	 * value is null, get returns null and the toString call throws NullPointerException, so
	 * callers must make sure the key is present first.
	 */
	public static String getPayInfo(HashMap<String, Object> hashmap){
		return hashmap.get("payUrl").toString();
	}
}

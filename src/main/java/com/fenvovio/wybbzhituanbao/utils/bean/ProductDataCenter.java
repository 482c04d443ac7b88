/*
 * Keeps one shared store of lookup and order data: provinces, areas, insurance companies, banners,
 * quote results, member addresses, cars, cards, payment details and a few IDs and flags. Callers
 * get the store from getInstance, save data with a setter and read it back elsewhere with the
 * matching getter. Each setter stores the reference it is given as-is, without checks or copies.
 * Each getter returns that same reference, so a change made through one caller's reference is
 * visible to every other caller. Values last until a setter overwrites them.
 */
package com.fenvovio.wybbzhituanbao.utils.bean;

import com.fenvovio.wybbzhituanbao.base.rootAreaList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDataCenter {

    /**
     * The lazily created shared instance. It stays null until getInstance is first called.
     */
    private static ProductDataCenter productDataCenter;
    /**
     * Like the other object fields, provinceList is null until its setter runs, so callers that
     * read before any write must handle null.
     */
    private ArrayList<String> provinceList;

    /**
     * Returns the stored map itself, so putting entries into the result changes the shared data.
     */
    public HashMap<String, Object> getCarIdData() {
        return carIdData;
    }

    public void setCarIdData(HashMap<String, Object> carIdData) {
        this.carIdData = carIdData;
    }

    private HashMap<String,Object> carIdData;


    public HashMap<String, Object> getInvoice() {
        return Invoice;
    }

    public void setInvoice(HashMap<String, Object> invoice) {
        // No this. qualifier is needed here because the field Invoice and the parameter invoice
        // differ in case, and Java names are case-sensitive, so the parameter does not hide the
        // field.
        Invoice = invoice;
    }

    private HashMap<String, Object> Invoice;

    private HashMap<String, Object> insuranceCompansysData;
    /**
     * The class only stores this number and never increments it. A caller that counts must read it
     * with getIntNoOffer, add to it and write it back with setIntNoOffer.
     */
    private int intNoOffer;//报价失败数
    public HashMap<String, Object> getInsuranceCompansysData() {
        return insuranceCompansysData;
    }

    public void setInsuranceCompansysData(HashMap<String, Object> insuranceCompansysData) {
        this.insuranceCompansysData = insuranceCompansysData;
    }


    public int getIntNoOffer() {
        return intNoOffer;
    }

    public void setIntNoOffer(int intNoOffer) {
        this.intNoOffer = intNoOffer;
    }

    private  ArrayList<rootAreaList> buySelectlist;

    /**
     * Returns null until setBuySelectlist is called, and after that returns the exact list that
     * was passed in.
     */
    public ArrayList<rootAreaList> getBuySelectlist() {
        return buySelectlist;
    }

    private  HashMap<String,Object> notMemberCar;
    public HashMap<String, Object> getNotMemberCar() {
        return notMemberCar;
    }

    public void setNotMemberCar(HashMap<String, Object> notMemberCar) {
        this.notMemberCar = notMemberCar;
    }


    /**
     * Uses a get prefix rather than is. It returns false until setNoOffer(true) is called.
     */
    public boolean getNoOffer() {
        return noOffer;
    }

    public void setNoOffer(boolean noOffer) {
        this.noOffer = noOffer;
    }

    private boolean noOffer;//是否是无效报价

    public void setBuySelectlist(ArrayList<rootAreaList> buySelectlist) {
        this.buySelectlist = buySelectlist;
    }

    /**
     * The field and the method isAiBaoYang share one name, which Java allows because fields and
     * methods are looked up separately. The setter is named setIsAiBaoYang.
     */
    private boolean isAiBaoYang;

    public boolean isAiBaoYang() {
        return isAiBaoYang;
    }

    public void setIsAiBaoYang(boolean isAiBaoYang) {
        this.isAiBaoYang = isAiBaoYang;
    }


    private List<Map<String,Object>> basicData;
    private List<Map<String,Object>> addData;
    private HashMap<String,Object> memberAddress;
    private ArrayList<String> insuranceCompanyId;
    private ArrayList<String> insuranceCompanyName;
    /**
     * InsuranceCompanyToMap and insuranceCompanyMap are two separate fields with separate
     * accessors. The first is reached through getInsuranceCompanyToMap and the second through
     * getInsuranceCompanyMap, and writing one leaves the other unchanged.
     */
    private Map<String,String> InsuranceCompanyToMap;
    private Map<String,String> insuranceCompanyMap;
    private ArrayList<HashMap<String,Object>> bannerList;
    private ArrayList<HashMap<String,Object>> insuranceCompansysList;
    private ArrayList<HashMap<String,Object>> quoteResultMap;//报价返回
    /**
     * Despite its name, this field holds a list of maps. It is reached only through
     * getMemberAddressList and setMemberAddressList.
     */
    private ArrayList<HashMap<String,Object>> memberAddressMap;//会员地址返回

    public List<Map<String, Object>> getBasicData() {
        return basicData;
    }

    public void setBasicData(List<Map<String, Object>> basicData) {
        this.basicData = basicData;
    }

    public List<Map<String, Object>> getAddData() {
        return addData;
    }

    public void setAddData(List<Map<String, Object>> addData) {
        this.addData = addData;
    }

    public HashMap<String, Object> getMemberAddress() {
        return memberAddress;
    }

    public void setMemberAddress(HashMap<String, Object> memberAddress) {
        this.memberAddress = memberAddress;
    }

    public ArrayList<String> getInsuranceCompanyId() {
        return insuranceCompanyId;
    }

    public Map<String, String> getInsuranceCompanyToMap() {
        return InsuranceCompanyToMap;
    }

    public void setInsuranceCompanyToMap(Map<String, String> insuranceCompanyToMap) {
        InsuranceCompanyToMap = insuranceCompanyToMap;
    }

    public Map<String, String> getInsuranceCompanyMap() {
        return insuranceCompanyMap;
    }

    public void setInsuranceCompanyMap(Map<String, String> insuranceCompanyMap) {
        this.insuranceCompanyMap = insuranceCompanyMap;
    }

    public void setInsuranceCompanyId(ArrayList<String> insuranceCompanyId) {
        this.insuranceCompanyId = insuranceCompanyId;
    }

    public ArrayList<String> getInsuranceCompanyName() {
        return insuranceCompanyName;
    }

    public void setInsuranceCompanyName(ArrayList<String> insuranceCompanyName) {
        this.insuranceCompanyName = insuranceCompanyName;
    }

    public ArrayList<String> getProvinceList() {
        return provinceList;
    }

    public void setProvinceList(ArrayList<String> provinceList) {
        this.provinceList = provinceList;
    }

    public ArrayList<HashMap<String, Object>> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<HashMap<String, Object>> bannerList) {
        this.bannerList = bannerList;
    }

    public ArrayList<HashMap<String, Object>> getInsuranceCompansysList() {
        return insuranceCompansysList;
    }

    public void setInsuranceCompansysList(ArrayList<HashMap<String, Object>> insuranceCompansysList) {
        this.insuranceCompansysList = insuranceCompansysList;
    }

    private ArrayList<String> rootArea;

    public ArrayList<String> getRootArea() {
        return rootArea;
    }

    public void setRootArea(ArrayList<String> rootArea) {
        this.rootArea = rootArea;
    }

    private ArrayList<String> middleBasicList;
    public ArrayList<String> getMiddleBasicList() {
        return middleBasicList;
    }

    public void setMiddleBasicList(ArrayList<String> middleBasicList) {
        this.middleBasicList = middleBasicList;
    }

    private String insureId;//保单编号
    /**
     * phoneNum starts as an empty string, unlike the other String fields, which start as null.
     * getPhoneNum therefore returns a non-null value before any write, unless null is later passed
     * to setPhoneNum.
     */
    private String phoneNum = "";//手机号码
    private String temporaryPolicyId;

    public String getInsureId() {
        return insureId;
    }

    public void setInsureId(String insureId) {
        this.insureId = insureId;
    }

    public String getCliecntId() {
        return cliecntId;
    }

    public void setCliecntId(String cliecntId) {
        this.cliecntId = cliecntId;
    }

    private String cliecntId;//会员编号

    private String insureCarNoArea;//车牌地区
    public String getInsureCarNoArea() {
        return insureCarNoArea;
    }

    public void setInsureCarNoArea(String insureCarNoArea) {
        this.insureCarNoArea = insureCarNoArea;
    }

    /**
     * Creates the store on the first call and returns the same object on every later call. Data
     * saved through one call is therefore visible through any other.
     */
    public static ProductDataCenter getInstance()
    {
        if (productDataCenter==null)
        {
            productDataCenter = new ProductDataCenter();
        }
        return productDataCenter;
    }

    public String getInsureCity() {
        return insureCity;
    }

    public void setInsureCity(String insureCity) {
        this.insureCity = insureCity;
    }

    private String insureCity;//投保城市
    /**
     * Read and written through getNewCarData and setNewCarData, whose capitalization differs from
     * the field name.
     */
    private Map<String,String> newcarData;//新车询价
    private Map<String,String> calculateData;//计算折扣数据
    private Map<String,String> Paydata;//支付
    private HashMap<String, String> lifeInsurancePolicy;//意外险保单号
    private ArrayList<String> rightAddList;
    private ArrayList<String> rightBasicList;
    private List<Map<String,Object>> lists;
    private List<Map<String,String>> custCardlists;
    private Map<String,String> cardInfoMap;//卡券信息
    private List<Map<String,String>> carList;
    private Map<String,Object> saveQuoteMap;//保存报价
    private Map<String,Object> userInfoSubmitMap;
    /**
     * setUrlArray keeps the caller's array rather than a copy, so element changes made by either
     * side are seen by both.
     */
    private String[] urlArray;

    public Map<String, Object> getUserInfoMap() {
        return userInfoMap;
    }

    public void setUserInfoMap(Map<String, Object> userInfoMap) {
        this.userInfoMap = userInfoMap;
    }

    private Map<String, Object> userInfoMap;

    public String[] getUrlArray() {
        return urlArray;
    }

    public void setUrlArray(String[] urlArray) {
        this.urlArray = urlArray;
    }



    public List<Map<String, String>> getCarList() {
        return carList;
    }

    public void setCarList(List<Map<String, String>> carList) {
        this.carList = carList;
    }



    public ArrayList<HashMap<String, Object>> getQuoteResultMap() {
        return quoteResultMap;
    }

    public void setQuoteResultMap(
            ArrayList<HashMap<String, Object>> quoteResultMap) {
        this.quoteResultMap = quoteResultMap;
    }

    /**
     * Returns the memberAddressMap field. The accessor names say List while the field name says
     * Map, but both refer to the same single list.
     */
    public ArrayList<HashMap<String, Object>> getMemberAddressList() {
        return memberAddressMap;
    }

    public void setMemberAddressList(ArrayList<HashMap<String, Object>> memberAddressMap) {
        this.memberAddressMap = memberAddressMap;
    }

    public ArrayList<String> getRightBasicList() {
        return rightBasicList;
    }

    public void setRightBasicList(ArrayList<String> rightBasicList) {
        this.rightBasicList = rightBasicList;
    }


    public Map<String, String> getCalculateData() {
        return calculateData;
    }

    public void setCalculateData(Map<String, String> calculateData) {
        this.calculateData = calculateData;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }


    public String getTemporaryPolicyId() {
        return temporaryPolicyId;
    }

    public void setTemporaryPolicyId(String temporaryPolicyId) {
        this.temporaryPolicyId = temporaryPolicyId;
    }

    public Map<String, Object> getSaveQuoteMap() {
        return saveQuoteMap;
    }

    public void setSaveQuoteMap(Map<String, Object> saveQuoteMap) {
        this.saveQuoteMap = saveQuoteMap;
    }

    public Map<String, Object> getUserInfoSubmitMap() {
        return userInfoSubmitMap;
    }

    public void setUserInfoSubmitMap(Map<String, Object> userInfoSubmitMap) {
        this.userInfoSubmitMap = userInfoSubmitMap;
    }

    /**
     * WXPayType and WXPayTypeOrderId are two separate String fields with their own accessors. Each
     * is null until set.
     */
    public String getWXPayType() {
        return WXPayType;
    }

    public void setWXPayType(String WXPayType) {
        this.WXPayType = WXPayType;
    }

    public String getWXPayTypeOrderId() {
        return WXPayTypeOrderId;
    }

    public void setWXPayTypeOrderId(String WXPayTypeOrderId) {
        this.WXPayTypeOrderId = WXPayTypeOrderId;
    }

    private String WXPayType;
    private String WXPayTypeOrderId;

    public Map<String, String> getCardInfoMap() {
        return cardInfoMap;
    }

    public void setCardInfoMap(Map<String, String> cardInfoMap) {
        this.cardInfoMap = cardInfoMap;
    }

    public List<Map<String, String>> getCustCardlists() {
        return custCardlists;
    }

    public void setCustCardlists(List<Map<String, String>> custCardlists) {
        this.custCardlists = custCardlists;
    }

    public List<Map<String, Object>> getLists() {
        return lists;
    }

    public void setLists(List<Map<String, Object>> lists) {
        this.lists = lists;
    }

    public ArrayList<String> getRightAddList() {
        return rightAddList;
    }

    public void setRightAddList(ArrayList<String> rightAddList) {
        this.rightAddList = rightAddList;
    }

    public Map<String, String> getPaydata() {
        return Paydata;
    }

    public void setPaydata(Map<String, String> paydata) {
        // The explicit this. is not needed to avoid a clash, because the field Paydata and the
        // parameter paydata differ in case.
        this.Paydata = paydata;
    }

    public HashMap<String, String> getLifeInsurancePolicy() {
        return lifeInsurancePolicy;
    }
    public void setLifeInsurancePolicy(HashMap<String, String> lifeInsurancePolicy) {
        this.lifeInsurancePolicy = lifeInsurancePolicy;
    }

    /**
     * Returns the map stored by setNewCarData, or null if it was never set.
     */
    public Map<String, String> getNewCarData() {
        return newcarData;
    }

    public void setNewCarData(Map<String, String> newcarData) {
        this.newcarData = newcarData;
    }
}

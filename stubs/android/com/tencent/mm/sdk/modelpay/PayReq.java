/*
 * Stand-in for the old WeChat SDK's pay request (com.tencent.mm.sdk.modelpay.PayReq), which is not
 * served by any registry: the fields the app fills in.
 */
package com.tencent.mm.sdk.modelpay;

/**
 * No BaseReq parent or checkArgs here.
 */
public class PayReq {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageValue;
    public String nonceStr;
    public String timeStamp;
    public String sign;
    public String extData;
}

/*
 * Request fields for verifying a payment: order amount, order number and order type for user
 * pCustID, plus the TransType, TransKey and TrasnTimeSpan header. phoneType stays "android".
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * 支付宝支付验证支付信息Bean
 *
 */
public class ZfbPayOnBean implements Serializable {
    private static final long serialVersionUID = 5015265174027665292L;
    private String phoneType = "android";
    private String TransType;//数据方法名称
    private String TransKey;//用户公钥  首次使用传NULL值
    private long TrasnTimeSpan;//时间戳 毫秒

    private String pCustID;//用户ID
    /**
     * pOrderMoney is a String, so the amount travels as text exactly as the caller formats it,
     * with no rounding here.
     */
    private String pOrderMoney;//支付金额
    private String pOrderNo;//支付流水单号
    private String pOrderType;//订单类型(0:充值,1:互动)
    public ZfbPayOnBean(String TransType, String TransKey, long TrasnTimeSpan, String pCustID, String pOrderMoney, String pOrderNo, String pOrderType) {
        this.TransType = TransType;
        this.TransKey = TransKey;
        this.TrasnTimeSpan = TrasnTimeSpan;
        this.pCustID = pCustID;
        this.pOrderMoney = pOrderMoney;
        this.pOrderNo = pOrderNo;
        this.pOrderType = pOrderType;
    }
}

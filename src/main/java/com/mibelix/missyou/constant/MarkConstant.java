/*
 * Internal identifiers: string keys plus integer codes grouped by name prefix, for loan and order
 * states, authentication kinds, message types, guide steps and payment methods. Each is a
 * compile-time constant of the interface.
 */
package com.mibelix.missyou.constant;

/**
 * 内部标识符
 */

public interface MarkConstant {
    String RELOGIN = "relogin";
    String EXIT = "exit";
    String LIST = "list";
    String TITLE = "title";
    String TYPE = "type";
    String URL = "url";
    /**
     * A URL scheme prefix, not a key; it already ends in its slashes, so text appended to it
     * starts with the host.
     */
    String HEAD_HTTP = "http://";
    String ITEM = "item";
    String PORDER = "porder";
    String STATUS = "status";
    String LAST_REPAYMENT_DATE = "last_repayment_date";
    String DUE_NUMBER = "due_number";
    /**
     * The key text is loan_sum, not the constant's own wording, so search by value rather than by
     * name.
     */
    String LOAN_TOTAL_NUMBER = "loan_sum";
    String LOAN_NUMBER = "loan_number";
    String POSITION = "position";
    String LOGIN_SUCCEED = "login_succeed";

    /**
     * Loan states cover 0 to 7 with no gaps; their values overlap other groups such as
     * TYPE_REPAYMENT, so a number only has meaning within its group.
     */
    int LOAN_WAIT_FOR_AUDIT = 0;
    int LOAN_PASS_AUDIT = 1;
    int LOAN_UNPASS_AUDIT = 2;
    int LOAN_HAS_LOAN = 3;
    int LOAN_FAILED_LOAN = 4;
    int LOAN_HAS_REPAYMENT = 5;
    int LOAN_HAS_BROKEN = 6;
    int LOAN_HAS_CLOSE = 7;
    int TYPE_REPAYMENT = 1;
    int TYPE_CONTINUE = 2;
    int CODE_REGISTER = 1;
    int CODE_RESET_PASSWD = 2;
    int CODE_LOGIN = 3;
    int AUTHENTICATION_REAL_NAME = 1;
    int AUTHENTICATION_CARD = 2;
    int AUTHENTICATION_OPERATOR = 3;
    int AUTHENTICATION_ALIPAY = 4;
    /**
     * Message types use each value from 1 to 13 exactly once but are declared out of numeric
     * order; check the numbers before adding one.
     */
    int INFORMATION_ALIPAY_AUTHENTICATION_FAILED_RETRY = 7;
    int INFORMATION_ALIPAY_AUTHENTICATION_FAILED = 8;
    int INFORMATION_ALIPAY_AUTHENTICATION_SUCCEED = 6;
    int INFORMATION_LOAN_AUDIT_FAILED = 13;
    int INFORMATION_LOAN_AUDIT_SUCCEED = 12;
    int INFORMATION_OPERATOR_AUTHENTICATION_FAILED = 11;
    int INFORMATION_OPERATOR_AUTHENTICATION_SUCCEED = 10;
    int INFORMATION_CARD_BINDING_FAILED = 5;
    int INFORMATION_CARD_BINDING_SUCCEED = 4;
    int INFORMATION_REPAYMENT_TIP = 9;
    int INFORMATION_REAL_NAME_AUTHENTICATION_FAILED = 3;
    int INFORMATION_REAL_NAME_AUTHENTICATION_SUCCEED = 2;
    int INFORMATION_SYSTEM = 1;
    //引导步骤
    int GUIDE_ONE = 1;
    int GUIDE_TWO = 2;
    int GUIDE_THREE = 3;

    //支付方式状态
    int PAY_WAY_LIANLIANPAY = 1;//连连支付
    int PAY_WAY_ALIPAY = 2;//支付宝
    int PAY_WAY_OFFLINE = 3;//线下支付

    //订单状态
    int ORDER_APPLYING = 1;//申请中
    int ORDER_LOANING = 2;//放款中
    int ORDER_HAS_LOAN = 3;//已放款
    int ORDER_HAS_FINISH = 4;//已完成
    int ORDER_APPLY_FAILED = 5;//申请失败
    int ORDER_HAS_DUE = 6;//已逾期
}

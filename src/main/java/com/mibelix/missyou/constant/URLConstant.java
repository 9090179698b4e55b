/*
 * Server endpoint constants: a base address, request paths grouped by area (login, user, main,
 * load, mall, upload), a callback address and full page addresses. Paths start with a slash and
 * are kept apart from URL, while the callback and page entries are complete addresses and OSS_URL
 * is a bare host.
 */
package com.mibelix.missyou.constant;

/**
 * 服务器请求路径常量
 */

public interface URLConstant {
    /**
     * Base for the paths below; the complete addresses further down repeat this host, so changing
     * the host means editing them too.
     */
    String URL = "https://service.example/";
    String CHECK_CODE = "/login/verifyCode";
    String GET_CODE = "/login/getVerifyCode";
    String LOGIN = "/login/login";
    String TOKEN_LOGIN = "/login/loginBytoken";
    String LOGOUT = "/login/logout";

    String GET_USER = "/user/getCustinfo";
    /**
     * This and ALIAUTHORDER hold the same path, as do UPLOAD_EMERGENCY_CONTACT and
     * UPLOAD_ELINKMAN; each is a separate constant, so a path change must be made under both
     * names.
     */
    String GET_ALIPAY_AUTHENTICATION = "/user/getAliauthOrder";
    String ALIAUTHORDER = "/user/getAliauthOrder";
    String SUBMIT_ALIPAY_AUTHENTICATION = "/user/putAliauth";
    String GET_CARD_AUTHENTICATION = "/user/getBankbindOrder";
    String SUBMIT_CARD_AUTHENTICATION = "/user/putBankbind";
    String GET_OPERATOR_AUTHENTICATION = "/user/getCarrierOrder";
    String SUBMIT_OPERATOR_AUTHENTICATION = "/user/putCarrier";
    String GET_REAL_NAME_AUTHENTICATION = "/user/getCertifyOrder";
    String SUBMIT_REAL_NAME_AUTHENTICATION = "/user/putCertify";
    String SUBMIT_REAL_NAME_AUTHENTICATION_HAND = "/user/putCertifyOffLine";
    String UPLOAD_EMERGENCY_CONTACT = "/user/uploadElinkman";
    String UPLOAD_ELINKMAN = "/user/uploadElinkman";
    String GET_UNREAD_INFORMATION_COUNT = "/user/getNoreadMessage";
    String GET_INFORMATION = "/user/getMessageList";
    String DELETE_INFORMATION = "/user/delMessage";
    String CHANGE_PASSWD = "/user/changePassword";
    String UPLOAD_CONTACTS = "/user/uploadAddrbook";
    String SUBMIT_LOCATION = "/user/putCarrierAddr";

    String GET_RATE = "/main/getRate";
    String GET_CAROUSEL = "/main/getCarouselfigure";
    String GET_SERVICE_TELEPHONE = "/main/getService";
    String GET_PROVINCE = "/main/getProvinces";
    String GET_CITY = "/main/getCitys";
    String GET_REGION = "/main/getRegions";
    String GET_PROBLEM = "/main/getProblem";

    String CHECK_VERSION_UPDATE = "/main/getVersion";
    String MESSAGELIST = "user/getMessageList";

    /**
     * Loan paths use the /load prefix, not /loan, so match the strings exactly.
     */
    String LOAN = "/load/submitLoad";
    String LIANLIAN_PAY = "/load/payLoadLianLian";
    String PINGPLUS_PAY = "/load/payLoadAlipay";
    String GET_LOAN_ORDER_LIST = "/load/getLoad";
    String GET_REPAYMENT_ORDER_LIST = "/load/getPayLoad";
    /**
     * Same path as SUBMIT_REAL_NAME_AUTHENTICATION, and it shares its name with
     * CodeConstant.YHY_SUCCEED; a class implementing both interfaces must qualify it.
     */
    String YHY_SUCCEED = "/user/putCertify";
    String YHY_NOTIFY_URL = "https://service.example/other/udunNotify";
    String YHY_FAILED = "/user/putCertifyFail";

    String GET_ORDER_LIST = "/mall/getOrders";
    String GET_GOOD_LIST = "/mall/getGoods";
    String GET_GOOD_DETAILS = "/mall/getGoodDetail";
    /**
     * RECIRCLE and NO_RECIRCLE differ only by the no in recircle and norecircle, yet name separate
     * endpoints.
     */
    String RECIRCLE = "/mall/recircle";
    String ORDER_COMPLETED = "/mall/orderCompleted";
    String GET_ADDRESS = "/mall/getAddresses";
    String GET_VALID_DELAY_GOOD = "/mall/getValidDelayGoods";
    String CREATE_ADDRESS = "/mall/createAddress";
    String EDIT_ADDRESS = "/mall/editAddress";
    String DELETE_ADDRESS = "/mall/delAddress";
    String SET_ADDRESS_DEFAULT = "/mall/setAddressDefault";
    String CREATE_ORDER = "/mall/createOrder";
    String CREATE_DELAY_ORDER = "/mall/createDelayOrder";
    String GET_DELAY_ORDER = "/mall/getDelayOrders";
    String NO_RECIRCLE = "/mall/norecircle";
    String GET_ORDER_DETAIL = "/mall/getOrderDetail";
    String UPLOAD_IMG = "/upload/uploadImg";

    String FEE_RATE_URL = "https://service.example/static/rate.html";
    String LOAN_PROTOCOL_URL = "https://service.example/static/borrow.html";
    String PROTOCOL_URL = "https://service.example/static/user.html";
    String QUESTION_URL = "https://service.example/static/QA.html";
    /**
     * Only a host name, with no scheme or trailing slash, unlike the full addresses above.
     */
    String OSS_URL = "oss.example";

}

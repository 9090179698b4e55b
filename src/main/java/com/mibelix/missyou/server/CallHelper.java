package com.mibelix.missyou.server;

import com.mibelix.missyou.server.response.YHYResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CallHelper {


    /**
     * 获取验证码
     *
     * @param type
     * @param phone
     */
    @FormUrlEncoded
    @POST("/login/getVerifyCode")
    Call<ResponseBody> getGetCodeCall(@Field("type") int type, @Field("phone") String phone);


    /**
     * 检查验证码
     *
     * @param type
     * @param phone
     * @param code
     * @param register_password
     * @param reset_password
     */
    @FormUrlEncoded
    @POST("/login/verifyCode")
    Call<ResponseBody> getCheckCodeCall(@Field("type") int type,
                                        @Field("phone") String phone,
                                        @Field("code") String code,
                                        @Field("register_password") String register_password,
                                        @Field("reset_password") String reset_password,
                                        @Field("dev") String dev);

    /**
     * Logs in with a stored token alone. Unlike getLoginCall, it sends no dev or registrationID
     * fields. A null token sends an empty form body.
     */
    @FormUrlEncoded
    @POST("/login/loginBytoken")
    Call<ResponseBody> getTokenLoginCall(@Field("token") String token);


    /**
     * 用户登录
     *
     * @param phone
     * @param password
     */
    @FormUrlEncoded
    @POST("/login/login")
    Call<ResponseBody> getLoginCall(@Field("phone") String phone,
                                    @Field("password") String password,
                                    @Field("dev") String dev,
                                    @Field("registrationID") String registrationID);


    /**
     * 登出
     */
    @POST("/login/logout")
    Call<ResponseBody> getLogoutCall();

    /**
     * 获取用户详情
     */
    @POST("/user/getCustinfo")
    Call<ResponseBody> getGetUserCall();

    /**
     * 获取商城商品
     */
    @FormUrlEncoded
    @POST("/mall/getGoods")
    Call<ResponseBody> getGoodListCall(@Field("selected") String selected,
                                       @Field("status") String status,
                                       @Field("keyword") String keyword,
                                       @Field("type") String type,
                                       @Field("page") String page
    );

    /**
     * 获取商品详情
     */
    @FormUrlEncoded
    @POST("/mall/getGoodDetail")
    Call<ResponseBody> getGoodDetail(@Field("id") String id);

    /**
     * 创建订单
     */
    @FormUrlEncoded
    @POST("/mall/createOrder")
    Call<ResponseBody> createOrder(@Field("good_id") String good_id,
                                   @Field("number") String number,
                                   @Field("province") String province,
                                   @Field("city") String city,
                                   @Field("region") String region,
                                   @Field("address") String address,
                                   @Field("name") String name,
                                   @Field("phone") String phone);

    /**
     * 获取当前申请中的借款
     */
    @POST("/load/getLoad")
    Call<ResponseBody> getGetLoanOrderListCall();

    /**
     * 获取订单列表
     */
    @FormUrlEncoded
    @POST("/mall/getOrders")
    Call<ResponseBody> getOrderListCall(@Field("status") String status);

    /**
     * 获取订单详情
     */
    @FormUrlEncoded
    @POST("/mall/getOrderDetail")
    Call<ResponseBody> getOrderDetail(@Field("id") String id);


    /**
     * 获取可用于延期的商城商品
     */
    @FormUrlEncoded
    @POST("/mall/getValidDelayGoods")
    Call<ResponseBody> getValidDelayGoods(@Field("load_id") String load_id);


    /**
     * 创建延期订单
     */
    @FormUrlEncoded
    @POST("/mall/createDelayOrder")
    Call<ResponseBody> createDelayOrder(
            @Field("pay_way") String pay_way,
            @Field("good_id") String good_id,
            @Field("load_id") String load_id,
            @Field("number") String number,
            @Field("province") String province,
            @Field("city") String city,
            @Field("region") String region,
            @Field("address") String address,
            @Field("name") String name,
            @Field("phone") String phone);

    /**
     * 获取地址列表
     */
    @POST("/mall/getAddresses")
    Call<ResponseBody> getAddress();

    /**
     * 删除地址
     */
    @FormUrlEncoded
    @POST("/mall/delAddress")
    Call<ResponseBody> deleteAddress(@Field("id") String id);

    /**
     * 设置地址为默认地址
     */
    @FormUrlEncoded
    @POST("/mall/setAddressDefault")
    Call<ResponseBody> setAddressDefault(@Field("id") String id);

    /**
     * 创建新地址
     */
    @FormUrlEncoded
    @POST("/mall/createAddress")
    Call<ResponseBody> createAddress(
            @Field("name") String name,
            @Field("province") String province,
            @Field("city") String city,
            @Field("region") String region,
            @Field("address") String address,
            @Field("phone") String phone);

    /**
     * 编辑修改地址
     */
    @FormUrlEncoded
    @POST("/mall/editAddress")
    Call<ResponseBody> editAddress(@Field("id") String id,
                                   @Field("name") String name,
                                   @Field("province") String province,
                                   @Field("city") String city,
                                   @Field("region") String region,
                                   @Field("address") String address,
                                   @Field("phone") String phone);


    /**
     * 获取延期信息列表
     */
    @FormUrlEncoded
    @POST("/mall/getDelayOrders")
    Call<ResponseBody> getDelayOrdersCall(@Field("status") String status);

    /**
     * 支付宝支付
     */
    @FormUrlEncoded
    @POST("/load/payLoadAlipay")
    Call<ResponseBody> getPingPlusPayCall(@Field("loadid") String loadid,
                                          @Field("type") String type);

    /**
     * 连连支付
     */
    @FormUrlEncoded
    @POST("/load/payLoadLianLian")
    Call<ResponseBody> getLianLianPayCall(@Field("loadid") String loadid,
                                          @Field("type") String type);


    /**
     * 提交借款，reqMoney：申请金额
     */
    @FormUrlEncoded
    @POST("/load/submitLoad")
    Call<ResponseBody> getLoanCall(
            @Field("reqMoney") String reqMoney,
            @Field("signImage") String signImage);


    /**
     * 获取正在偿还的列表
     */
    @POST("/load/getPayLoad")
    Call<ResponseBody> getGetRepaymentOrderListCall();

    /**
     * 获取首页轮播图
     */
    @POST("/main/getCarouselfigure")
    Call<ResponseBody> getGetCarouselCall();

    /**
     * 获取联系客服电话
     */
    @POST("/main/getService")
    Call<ResponseBody> getGetServiceTelephoneCall();

    /**
     * 获取常见问题
     */
    @POST("/main/getProblem")
    Call<ResponseBody> getProblem();

    /**
     * 获取借款费率
     */
    @POST("/main/getRate")
    Call<ResponseBody> getGetRateCall();

    /**
     * 获取最新版本信息
     */
    @POST("/main/getVersion")
    Call<ResponseBody> getCheckVersionUpdateCall();

    /**
     * 上传图片：对象存储中的图片地址
     */
    @FormUrlEncoded
    @POST("/upload/uploadImg")
    Call<ResponseBody> uploadImg(@Field("img") String url);

    /**
     * 获取实名认证信息
     */
    @POST("/user/getCertifyOrder")
    Call<ResponseBody> getGetRealNameAuthenticationCall();

    /**
     * 获取运营商认证信息
     */
    @POST("/user/getCarrierOrder")
    Call<ResponseBody> getGetOperatorAuthenticationCall();

    /**
     * 获取支付宝认证信息
     */
    @POST("/user/getAliauthOrder")
    Call<ResponseBody> getGetAlipayAuthenticationCall();

    /**
     * 获取银行卡认证信息
     */
    @POST("/user/getBankbindOrder")
    Call<ResponseBody> getGetCardAuthenticationCall();

    /**
     * 提交实名认证信息
     */
    @FormUrlEncoded
    @POST("/user/putCertify")
    Call<ResponseBody> getSubmitRealNameAuthenticationCall(
            @Field("custName") String custName,
            @Field("custCard") String custCard,
            @Field("img1") String img1,
            @Field("img2") String img2,
            @Field("img3") String img3,
            @Field("regCity") String regCity,
            @Field("regAddress") String regAddress);

    /**
     * 提交线下实名认证信息
     */
    @FormUrlEncoded
    @POST("/user/putCertifyOffLine")
    Call<ResponseBody> getSubmitRealNameAuthenticationHandCall(
            @Field("id") String id,
            @Field("custName") String custName,
            @Field("custCard") String custCard,
            @Field("img1") String img1,
            @Field("img2") String img2,
            @Field("img3") String img3,
            @Field("certAddr") String certAddr);

    /**
     * 提交借款位置
     */
    @FormUrlEncoded
    @POST("/user/putCarrierAddr")
    Call<ResponseBody> getSubmitLocationCall(
            @Field("carrieraddr") String carrieraddr);

    /**
     * 提交运营商认证信息
     */
    @FormUrlEncoded
    @POST("/user/putCarrier")
    Call<ResponseBody> getSubmitOperatorAuthenticationCall(@Field("id") String id);

    /**
     * 提交支付宝认证信息
     */
    @FormUrlEncoded
    @POST("/user/putAliauth")
    Call<ResponseBody> getSubmitAlipayAuthenticationCall(
            @Field("loginname") String loginname,
            @Field("loginpassword") String loginpassword,
            @Field("id") String id);

    /**
     * 提交银行卡认证信息
     */
    @FormUrlEncoded
    @POST("/user/putBankbind")
    Call<ResponseBody> getSubmitCardAuthenticationCall(
            @Field("id") String id,
            @Field("bankName") String bankName,
            @Field("bankCard") String bankCard,
            @Field("bankPhone") String bankPhone);

    /**
     * 获取消息列表
     */
    @POST("/user/getMessageList")
    Call<ResponseBody> getGetInformationCall();

    /**
     * 获取未读消息数量
     */
    @POST("/user/getNoreadMessage")
    Call<ResponseBody> getGetUnreadInformationCountCall();

    /**
     * 消息列表页获取消息列表
     */
    @POST("user/getMessageList")
    Call<ResponseBody> getMessageList();


    /**
     * 清除消息
     */
    @FormUrlEncoded
    @POST("/user/delMessage")
    Call<ResponseBody> getDeleteInformationCall(@Field("id") String id);

    /**
     * 上传紧急联系人
     *
     * @param elinkMan 紧急联系人数组
     */
    @FormUrlEncoded
    @POST("/user/uploadElinkman")
    Call<ResponseBody> getUploadEmergencyContactsCall(@Field("elinkMan") String elinkMan);

    /**
     * 上传紧急联系人
     *
     * @param elinkMan 紧急联系人数组
     */
    @FormUrlEncoded
    @POST("/user/uploadElinkman")
    Call<ResponseBody> uploadElinkman(@Field("elinkMan") String elinkMan);


    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("/user/changePassword")
    Call<ResponseBody> getChangePasswdCall(@Field("oldpassword") String oldpassword,
                                           @Field("newpassword") String newpassword);

    /**
     * 上传通讯录
     */
    @FormUrlEncoded
    @POST("/user/uploadAddrbook")
    Call<ResponseBody> getUploadContactsCall(@Field("addrBook") String addrBook);

    /**
     * 获取省份、直辖市（provinces）
     */
    @POST("/main/getProvinces")
    Call<ResponseBody> getProvinces();

    /**
     * 获取城市（citys）
     *
     * @param parent_id
     */
    @FormUrlEncoded
    @POST("/main/getCitys")
    Call<ResponseBody> getCitys(@Field("parent_id") String parent_id);

    /**
     * 获取区县（regions）
     *
     * @param parent_id
     */
    @FormUrlEncoded
    @POST("/main/getRegions")
    Call<ResponseBody> getRegions(@Field("parent_id") String parent_id);

    /**
     * 一号云实名认证成功后提交认证信息
     *
     * @param id
     * @param be_idcard         是否身份证
     * @param result_auth       是否一致
     * @param id_name           姓名
     * @param id_no             身份证编号
     * @param state_id          身份证编号校验结果
     * @param flag_sex          性别
     * @param date_birthday     生日
     * @param start_card        身份证有效期
     * @param addr_card         身份证地址
     * @param branch_issued     身份证签发
     * @param url_frontcard     身份证正面照片
     * @param url_backcard      身份证反面照片
     * @param url_photoget      人脸照片
     * @param url_photoliving   活体照片
     * @param riskTag           风险标签
     */
    @FormUrlEncoded
    @POST("/user/putCertify")
    Call<ResponseBody> getYHYSucceedCall(@Field("id") String id,
                                         @Field("be_idcard") String be_idcard,
                                         @Field("result_auth") String result_auth,
                                         @Field("id_name") String id_name,
                                         @Field("id_no") String id_no,
                                         @Field("state_id") String state_id,
                                         @Field("flag_sex") String flag_sex,
                                         @Field("date_birthday") String date_birthday,
                                         @Field("start_card") String start_card,
                                         @Field("addr_card") String addr_card,
                                         @Field("branch_issued") String branch_issued,
                                         @Field("url_frontcard") String url_frontcard,
                                         @Field("url_backcard") String url_backcard,
                                         @Field("url_photoget") String url_photoget,
                                         @Field("url_photoliving") String url_photoliving,
                                         @Field("risk_tag") YHYResponse.RiskTag riskTag);

    /**
     * 一号云提交实名认证信息失败
     *
     * @param id
     */
    @FormUrlEncoded
    @POST("/user/putCertifyFail")
    Call<ResponseBody> getYHYFailedCall(@Field("id") String id);

    /**
     * 再次申请
     *
     * @param order_id
     */
    @FormUrlEncoded
    @POST("/mall/recircle")
    Call<ResponseBody> recircle(@Field("order_id") String order_id);

    /**
     * 不再申请
     *
     * @param order_id
     */
    @FormUrlEncoded
    @POST("/mall/norecircle")
    Call<ResponseBody> norecircle(@Field("order_id") String order_id);

    /**
     * 调用h5完成了订单
     *
     * @param order_id
     */
    @FormUrlEncoded
    @POST("/mall/orderCompleted")
    Call<ResponseBody> orderCompleted(@Field("order_id") String order_id);

    /**
     * 获取阿里授权绑定
     */
    @POST("/user/getAliauthOrder")
    Call<ResponseBody> getAliauthOrder();
}

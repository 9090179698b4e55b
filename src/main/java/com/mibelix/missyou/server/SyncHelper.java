/*
 * Issues every network request in the app and turns each reply into a Handler message. Each public
 * method picks a CallHelper call, the response class to parse into and a pair of message numbers,
 * then hands them to send. send reads the reply's code and posts the success object, a shared
 * not-logged-in message, or the failure payload. Reply subclasses decide what the success object
 * is: some convert it through EntityHelper, and some also update the cached credentials in
 * CacheUtil. Network errors are reshaped into a failed reply so they follow the same path.
 */
package com.mibelix.missyou.server;

import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.mibelix.missyou.Interface.UtilHttpCallBack;
import com.mibelix.missyou.constant.CodeConstant;
import com.mibelix.missyou.constant.HandlerConstant;
import com.mibelix.missyou.constant.MarkConstant;
import com.mibelix.missyou.entity.AddressBean;
import com.mibelix.missyou.entity.AlipayDelayOrderBean;
import com.mibelix.missyou.entity.BaseBean;
import com.mibelix.missyou.entity.DelayOrderSucceedBean;
import com.mibelix.missyou.entity.GoodBean;
import com.mibelix.missyou.entity.GoodDetailsBean;
import com.mibelix.missyou.entity.LoginBean;
import com.mibelix.missyou.entity.OrderBean;
import com.mibelix.missyou.entity.OrderDetailsBean;
import com.mibelix.missyou.entity.OrderSucceedBean;
import com.mibelix.missyou.entity.QuestionBean;
import com.mibelix.missyou.entity.RealNameAuthentication;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.filter.RequestFilter;
import com.mibelix.missyou.filter.ResponseFilter;
import com.mibelix.missyou.server.entity.Contact;
import com.mibelix.missyou.server.entity.Region;
import com.mibelix.missyou.server.response.ChangePasswdResponse;
import com.mibelix.missyou.server.response.CheckVersionUpdateResponse;
import com.mibelix.missyou.server.response.CommonResponse;
import com.mibelix.missyou.server.response.GetAlipayAuthenticationResponse;
import com.mibelix.missyou.server.response.GetCardAuthenticationResponse;
import com.mibelix.missyou.server.response.GetCarouselResponse;
import com.mibelix.missyou.server.response.GetCodeResponse;
import com.mibelix.missyou.server.response.GetOperatorAuthenticationResponse;
import com.mibelix.missyou.server.response.GetOrderListResponse;
import com.mibelix.missyou.server.response.GetRateResponse;
import com.mibelix.missyou.server.response.GetRepaymentOrderListResponse;
import com.mibelix.missyou.server.response.GetServiceTelephoneResponse;
import com.mibelix.missyou.server.response.LianLianPayResponse;
import com.mibelix.missyou.server.response.LoanResponse;
import com.mibelix.missyou.server.response.LoginResponse;
import com.mibelix.missyou.server.response.LogoutResponse;
import com.mibelix.missyou.server.response.PingPlusPayResponse;
import com.mibelix.missyou.server.response.RegisterResponse;
import com.mibelix.missyou.server.response.ResetPasswdResponse;
import com.mibelix.missyou.server.response.SubmitAlipayAuthenticationResponse;
import com.mibelix.missyou.server.response.SubmitCardAuthenticationResponse;
import com.mibelix.missyou.server.response.SubmitLocationResponse;
import com.mibelix.missyou.server.response.SubmitOperatorAuthenticationResponse;
import com.mibelix.missyou.server.response.SubmitRealNameAuthenticationResponse;
import com.mibelix.missyou.server.response.SubmitYHYFailedResponse;
import com.mibelix.missyou.server.response.SubmitYHYSucceedResponse;
import com.mibelix.missyou.server.response.TokenLoginResponse;
import com.mibelix.missyou.server.response.UploadEmergencyContactResponse;
import com.mibelix.missyou.server.response.YHYResponse;
import com.mibelix.missyou.tools.CacheUtil;
import com.mibelix.missyou.tools.RetrofitHttpUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;

/**
 * 所有网络请求：发送CallHelper请求，解析返回，并把HandlerConstant消息发给界面的handler
 */
public class SyncHelper {
    /**
     * Sent as the device argument of the register, password-reset and login calls.
     */
    private static final String DEV = "android";
    /**
     * One Gson instance is reused for every parse and for serializing contact lists; Gson is
     * thread-safe, so callbacks on any thread can share it.
     */
    private static Gson gson = new Gson();

    /**
     * 成功时交给界面的对象；默认就是解析出的返回
     */
    private static class Reply<T> {
        /**
         * By default the success payload is the parsed reply itself; overrides return its body or
         * a converted entity, and some save data to the cache first.
         */
        Object succeed(T response) {
            return response;
        }
    }

    /**
     * Reply type for the three region calls. body is private, but REGIONS can read it because both
     * are nested in this class, and Gson fills it from the key body.
     */
    private static class RegionResponse extends CommonResponse {
        private ArrayList<Region> body;
    }

    /**
     * Fetches the shared CallHelper from RetrofitHttpUtil on every request instead of keeping a
     * copy here.
     */
    private static CallHelper api() {
        return RetrofitHttpUtil.getCallHelper();
    }

    /**
     * Short form: failure carries only the message string, and success carries the parsed object
     * unchanged.
     */
    private static <T> void send(Call<ResponseBody> call, Handler handler, Class<T> type, int succeed, int failed) {
        send(call, handler, type, succeed, failed, false, new Reply<T>());
    }

    /**
     * code 0 -> succeed 与 reply 的对象；1000 -> USER_UNLOGIN；其它 -> failed 与 msg
     * （failWithBean 时失败也带解析出的对象）。网络错误按失败处理。
     */
    private static <T> void send(Call<ResponseBody> call, final Handler handler, final Class<T> type,
                                 final int succeed, final int failed, final boolean failWithBean, final Reply<T> reply) {
        // The call is wrapped in a RequestFilter together with the handler, and the reply comes
        // back through a ResponseFilter into this callback; send() starts the request.
        new RequestFilter(call, handler, new ResponseFilter(handler, new UtilHttpCallBack() {
            @Override
            public void onSucceed(String result) {
                // Parses the common part first to learn the code; the reply is parsed a second
                // time into the full type only in the branch that needs it.
                CommonResponse response = gson.fromJson(result, CommonResponse.class);
                if (response.getCode() == CodeConstant.SUCCEED) {
                    // obtainMessage with sendToTarget posts to the handler's own thread, so the
                    // screen gets the result there whatever thread this callback runs on.
                    handler.obtainMessage(succeed, reply.succeed(gson.fromJson(result, type))).sendToTarget();
                } else if (response.getCode() == CodeConstant.USER_UNLOGIN) {
                    // Uses the fixed USER_UNLOGIN number rather than this request's failed number,
                    // so one handler case covers an expired login for every request.
                    handler.obtainMessage(HandlerConstant.USER_UNLOGIN, response.getMsg()).sendToTarget();
                } else {
                    // With failWithBean the screen gets the full parsed reply, code and msg
                    // included, instead of only the message string.
                    handler.obtainMessage(failed, failWithBean ? gson.fromJson(result, type) : response.getMsg()).sendToTarget();
                }
            }

            @Override
            public void onFailed(String errorInfo) {
                // Builds the reply {code: -1, msg: errorInfo} and runs it through onSucceed. -1 is
                // neither the success code nor the not-logged-in code, so it reaches the failure
                // branch: e.g. errorInfo "timeout" posts failed with "timeout". addProperty
                // escapes any quotes in the text.
                JsonObject object = new JsonObject();
                object.addProperty("code", -1);
                object.addProperty("msg", errorInfo);
                onSucceed(object.toString());
            }
        })).send();
    }

    /*** 登录注册 ***/

    public static void getCode(int type, String phone, Handler handler) {
        // type and phone go straight into the request; nothing is checked here.
        send(api().getGetCodeCall(type, phone), handler, GetCodeResponse.class, 5, 6);
    }

    public static void register(String phone, String code, String passwd, Handler handler) {
        // Register and password reset share the check-code call. CODE_REGISTER selects
        // registration, and null fills the second-password slot that only reset uses.
        send(api().getCheckCodeCall(MarkConstant.CODE_REGISTER, phone, code, passwd, null, DEV),
                handler, RegisterResponse.class, 7, 8);
    }

    public static void resetPasswd(String phone, String code, String registerPasswd, String resetPasswd, Handler handler) {
        // Same call as register but with CODE_RESET_PASSWD, sending both the registered password
        // and the new one.
        send(api().getCheckCodeCall(MarkConstant.CODE_RESET_PASSWD, phone, code, registerPasswd, resetPasswd, DEV),
                handler, ResetPasswdResponse.class, 17, 18);
    }

    public static void login(final String phone, final String passwd, Handler handler) {
        send(api().getLoginCall(phone, passwd, DEV, null), handler, LoginResponse.class, 1, 2, false,
                new Reply<LoginResponse>() {
                    @Override
                    Object succeed(LoginResponse response) {
                        // Saves token, ACCOUNT and PASSWD to the cache inside the success branch,
                        // so they are stored before the success message is posted and only when
                        // the code is success.
                        CacheUtil.putString("token", response.getBody().getToken());
                        CacheUtil.putString("ACCOUNT", phone);
                        CacheUtil.putString("PASSWD", passwd);
                        // The screen receives only the login body, not the whole reply.
                        return response.getBody();
                    }
                });
    }

    public static void tokenLogin(String token, Handler handler) {
        send(api().getTokenLoginCall(token), handler, TokenLoginResponse.class, 19, 20, false,
                new Reply<TokenLoginResponse>() {
                    @Override
                    Object succeed(TokenLoginResponse response) {
                        // Keeps the previously cached token when the reply carries none, and
                        // replaces it only when a new one is present.
                        if (response.getBody().getToken() != null) {
                            CacheUtil.putString("token", response.getBody().getToken());
                        }
                        return response.getBody();
                    }
                });
    }

    public static void logout(Handler handler) {
        // Nothing in the cache is cleared here; logout is only the server call and messages 3 and
        // 4.
        send(api().getLogoutCall(), handler, LogoutResponse.class, 3, 4);
    }

    public static void changePasswd(String oldPasswd, final String newPasswd, Handler handler) {
        send(api().getChangePasswdCall(oldPasswd, newPasswd), handler, ChangePasswdResponse.class, 53, 54, false,
                new Reply<ChangePasswdResponse>() {
                    @Override
                    Object succeed(ChangePasswdResponse response) {
                        // The cached password is replaced only after the server confirms success,
                        // so a rejected change leaves the old one in place.
                        CacheUtil.putString("PASSWD", newPasswd);
                        return response;
                    }
                });
    }

    /*** 用户 ***/

    // 失败时也给UserItem（OrderFragment的22取getBody）
    public static void getUser(Handler handler) {
        // Failure 22 carries the whole UserItem, so its code and msg are there along with body.
        send(api().getGetUserCall(), handler, UserItem.class, 21, 22, true, new Reply<UserItem>());
    }

    public static void uploadImg(Handler handler, String url) {
        // Parsed as BaseBean, so the screen gets the common reply with no typed body.
        send(api().uploadImg(url), handler, BaseBean.class, 281, 288);
    }

    public static void getRealNameAuthentication(Handler handler) {
        send(api().getGetRealNameAuthenticationCall(), handler, RealNameAuthentication.class, 39, 40);
    }

    public static void submitRealNameAuthenticationHandCall(String id, String custName, String custCard, String img1,
                                                            String img2, String img3, String certAddr, Handler handler) {
        send(api().getSubmitRealNameAuthenticationHandCall(id, custName, custCard, img1, img2, img3, certAddr),
                handler, SubmitRealNameAuthenticationResponse.class, 99, 100);
    }

    public static void yhySucceed(String id, YHYResponse response, Handler handler) {
        // Passes the YHYResponse fields by position; their order must match getYHYSucceedCall's
        // parameters, because swapping two arguments of the same type still compiles and sends
        // wrong data.
        send(api().getYHYSucceedCall(id, response.getBe_idcard(), response.getResult_auth(), response.getId_name(), response.getId_no(),
                response.getState_id(), response.getFlag_sex(), response.getDate_birthday(), response.getStart_card(), response.getAddr_card(),
                response.getBranch_issued(), response.getUrl_frontcard(), response.getUrl_backcard(), response.getUrl_photoget(),
                response.getUrl_photoliving(), response.getRisk_tag()), handler, SubmitYHYSucceedResponse.class, 83, 84);
    }

    public static void yhyFailed(String id, Handler handler) {
        // Reports only the record id when the check fails.
        send(api().getYHYFailedCall(id), handler, SubmitYHYFailedResponse.class, 85, 86);
    }

    public static void getCardAuthentication(Handler handler) {
        send(api().getGetCardAuthenticationCall(), handler, GetCardAuthenticationResponse.class, 35, 36, false,
                new Reply<GetCardAuthenticationResponse>() {
                    @Override
                    Object succeed(GetCardAuthenticationResponse response) {
                        // The screen gets the converted card entity, not the raw reply; the other
                        // get authentication calls and the home-page calls below convert through
                        // EntityHelper in the same way.
                        return EntityHelper.Bankbind2CardAuthentication(response.getBody());
                    }
                });
    }

    public static void submitCardAuthentication(String id, String bankName, String bankCard, String bankPhone, Handler handler) {
        send(api().getSubmitCardAuthenticationCall(id, bankName, bankCard, bankPhone), handler,
                SubmitCardAuthenticationResponse.class, 33, 34);
    }

    public static void getAlipayAuthentication(Handler handler) {
        send(api().getGetAlipayAuthenticationCall(), handler, GetAlipayAuthenticationResponse.class, 25, 32, false,
                new Reply<GetAlipayAuthenticationResponse>() {
                    @Override
                    Object succeed(GetAlipayAuthenticationResponse response) {
                        return EntityHelper.Aliauth2AlipayAuthentication(response.getBody());
                    }
                });
    }

    public static void submitAlipayAuthentication(String loginname, String loginpassword, String id, Handler handler) {
        // The login name and password go straight into the request; unlike login, nothing is
        // cached here.
        send(api().getSubmitAlipayAuthenticationCall(loginname, loginpassword, id), handler,
                SubmitAlipayAuthenticationResponse.class, 23, 24);
    }

    public static void getOperatorAuthentication(Handler handler) {
        send(api().getGetOperatorAuthenticationCall(), handler, GetOperatorAuthenticationResponse.class, 89, 96, false,
                new Reply<GetOperatorAuthenticationResponse>() {
                    @Override
                    Object succeed(GetOperatorAuthenticationResponse response) {
                        return EntityHelper.Carrier2OperatorAuthentication(response.getBody());
                    }
                });
    }

    public static void submitOperatorAuthentication(String id, Handler handler) {
        send(api().getSubmitOperatorAuthenticationCall(id), handler, SubmitOperatorAuthenticationResponse.class, 87, 88);
    }

    public static void submitLocation(String location, Handler handler) {
        // The location is sent as one string, formatted by the caller.
        send(api().getSubmitLocationCall(location), handler, SubmitLocationResponse.class, 97, 98);
    }

    public static void uploadEmergencyContacts(List<Contact> list, Handler handler) {
        // Gson serializes the contact list into a JSON array string for a single request field; an
        // empty list sends [].
        send(api().getUploadEmergencyContactsCall(gson.toJson(list)), handler, UploadEmergencyContactResponse.class, 57, 64);
    }

    public static void uploadElinkman(Handler handler, String elinkMan) {
        // Takes text that is already serialized, unlike uploadEmergencyContacts, and reuses that
        // method's response class with its own message pair, 275 and 276.
        send(api().uploadElinkman(elinkMan), handler, UploadEmergencyContactResponse.class, 275, 276);
    }

    /*** 首页与设置 ***/

    public static void getCarousel(Handler handler) {
        send(api().getGetCarouselCall(), handler, GetCarouselResponse.class, 65, 66, false,
                new Reply<GetCarouselResponse>() {
                    @Override
                    Object succeed(GetCarouselResponse response) {
                        return EntityHelper.Carouselfigure2CarouselItem(response.getBody());
                    }
                });
    }

    public static void checkVersionUpdate(Handler handler) {
        send(api().getCheckVersionUpdateCall(), handler, CheckVersionUpdateResponse.class, 67, 68, false,
                new Reply<CheckVersionUpdateResponse>() {
                    @Override
                    Object succeed(CheckVersionUpdateResponse response) {
                        return EntityHelper.Version2VersionUpdateItem(response.getBody());
                    }
                });
    }

    // 公司信息（jumpUrl、版权）与版本信息同一接口，界面直接读返回
    public static void getCompanyInfo(Handler handler) {
        // Calls the version-check endpoint but skips conversion, so messages 115 and 116 carry the
        // raw response, while 67 and 68 carry the converted item.
        send(api().getCheckVersionUpdateCall(), handler, CheckVersionUpdateResponse.class, 115, 116);
    }

    public static void getRate(Handler handler) {
        send(api().getGetRateCall(), handler, GetRateResponse.class, 69, 70, false,
                new Reply<GetRateResponse>() {
                    @Override
                    Object succeed(GetRateResponse response) {
                        return EntityHelper.Rate2InterestRateItem(response.getBody());
                    }
                });
    }

    public static void getServiceTelephone(Handler handler) {
        send(api().getGetServiceTelephoneCall(), handler, GetServiceTelephoneResponse.class, 71, 72, false,
                new Reply<GetServiceTelephoneResponse>() {
                    @Override
                    Object succeed(GetServiceTelephoneResponse response) {
                        return EntityHelper.Service2ServiceItem(response.getBody());
                    }
                });
    }

    public static void getProblem(Handler handler) {
        send(api().getProblem(), handler, QuestionBean.class, 277, 278);
    }

    /*** 省市区 ***/

    private static final Reply<RegionResponse> REGIONS = new Reply<RegionResponse>() {
        @Override
        Object succeed(RegionResponse response) {
            // Shared by the three region calls; success hands over the ArrayList of Region
            // directly, and a reply with no body arrives as null.
            return response.body;
        }
    };

    public static void getProvinces(Handler handler) {
        // Provinces, cities and regions differ only in endpoint, parent id and message pair:
        // 147/148, 149/150 and 151/152.
        send(api().getProvinces(), handler, RegionResponse.class, 147, 148, false, REGIONS);
    }

    public static void getCitys(Handler handler, String parentId) {
        send(api().getCitys(parentId), handler, RegionResponse.class, 149, 150, false, REGIONS);
    }

    public static void getRegions(Handler handler, String parentId) {
        send(api().getRegions(parentId), handler, RegionResponse.class, 151, 152, false, REGIONS);
    }

    /*** 商城 ***/

    public static void getGoodList(Handler handler, String selected, String status, String keyword, String type, String page) {
        // All filters and the page number travel as strings, passed unchanged.
        send(api().getGoodListCall(selected, status, keyword, type, page), handler, GoodBean.class, 129, 130);
    }

    public static void getGoodDetails(Handler handler, String id) {
        // The detail body is a GoodBean.BodyBean, the same type the list uses.
        send(api().getGoodDetail(id), handler, GoodDetailsBean.class, 131, 132);
    }

    public static void getValidDelayGoods(Handler handler, String loadId) {
        // Reuses the product-list reply type for the goods valid for a delay on loadId.
        send(api().getValidDelayGoods(loadId), handler, GoodBean.class, 145, 146);
    }

    public static void getOrderList(Handler handler, String status) {
        // Normal and delay order lists parse into the same OrderBean; they differ only by endpoint
        // and message pair, 121/128 against 289/290.
        send(api().getOrderListCall(status), handler, OrderBean.class, 121, 128);
    }

    public static void getDelayOrders(Handler handler, String status) {
        send(api().getDelayOrdersCall(status), handler, OrderBean.class, 289, 290);
    }

    public static void getOrderDetail(Handler handler, String id) {
        // Parses into OrderDetailsBean, whose reclaim-amount key differs from the list's.
        send(api().getOrderDetail(id), handler, OrderDetailsBean.class, 279, 280);
    }

    public static void recircle(Handler handler, String orderId) {
        // recircle and norecircle post on different message pairs, 133/134 and 273/274, so a
        // screen can tell which answer came back.
        send(api().recircle(orderId), handler, BaseBean.class, 133, 134);
    }

    public static void norecircle(Handler handler, String orderId) {
        send(api().norecircle(orderId), handler, BaseBean.class, 273, 274);
    }

    public static void orderCompleted(Handler handler, String orderId) {
        send(api().orderCompleted(orderId), handler, BaseBean.class, 135, 136);
    }

    public static void getAddress(Handler handler) {
        send(api().getAddress(), handler, AddressBean.class, 137, 144);
    }

    public static void setAddressDefault(Handler handler, String id) {
        send(api().setAddressDefault(id), handler, BaseBean.class, 257, 258);
    }

    public static void deleteAddress(Handler handler, String id) {
        send(api().deleteAddress(id), handler, BaseBean.class, 261, 262);
    }

    public static void createAddress(Handler handler, String name, String province, String city, String region,
                                     String address, String phone) {
        send(api().createAddress(name, province, city, region, address, phone), handler, BaseBean.class, 153, 256);
    }

    public static void editAddress(Handler handler, String id, String name, String province, String city, String region,
                                   String address, String phone) {
        // Takes the id first, then the same fields as createAddress in the same order.
        send(api().editAddress(id, name, province, city, region, address, phone), handler, BaseBean.class, 259, 260);
    }

    // 失败时也给OrderSucceedBean（AffirmIndentActivity的264取getMsg）
    public static void createOrder(Handler handler, String goodId, String number, String province, String city,
                                   String region, String address, String name, String phone) {
        // failWithBean makes failure 264 carry the parsed OrderSucceedBean as well; on success,
        // 263 carries it with body.order holding the new order.
        send(api().createOrder(goodId, number, province, city, region, address, name, phone), handler,
                OrderSucceedBean.class, 263, 264, true, new Reply<OrderSucceedBean>());
    }

    // 连连支付返回签名订单，支付宝返回ping++ charge
    public static void createDelayOrder(Handler handler, String payWay, String goodId, String loadId, String number,
                                        String province, String city, String region, String address, String name, String phone) {
        Call<ResponseBody> call = api().createDelayOrder(payWay, goodId, loadId, number, province, city, region, address, name, phone);
        // payWay must not be null. "alipay" parses as AlipayDelayOrderBean and every other value
        // as DelayOrderSucceedBean, both on messages 265 and 272, so the receiver tells them apart
        // by the object's class.
        if (payWay.equals("alipay")) {
            send(call, handler, AlipayDelayOrderBean.class, 265, 272);
        } else {
            send(call, handler, DelayOrderSucceedBean.class, 265, 272);
        }
    }

    /*** 借款与还款 ***/

    public static void loan(String reqMoney, String signImage, Handler handler) {
        // reqMoney and signImage go out as given; the screen gets the parsed LoanResponse on
        // message 73.
        send(api().getLoanCall(reqMoney, signImage), handler, LoanResponse.class, 73, 80);
    }

    public static void getLoanOrderList(Handler handler) {
        send(api().getGetLoanOrderListCall(), handler, GetOrderListResponse.class, 81, 82, false,
                new Reply<GetOrderListResponse>() {
                    @Override
                    Object succeed(GetOrderListResponse response) {
                        // Converted through EntityHelper, whereas the repayment list below hands
                        // over its body as it is.
                        return EntityHelper.Load2OrderItem(response.getBody());
                    }
                });
    }

    public static void getRepaymentOrderList(Handler handler) {
        send(api().getGetRepaymentOrderListCall(), handler, GetRepaymentOrderListResponse.class, 101, 102, false,
                new Reply<GetRepaymentOrderListResponse>() {
                    @Override
                    Object succeed(GetRepaymentOrderListResponse response) {
                        return response.getBody();
                    }
                });
    }

    /**
     * Shared by the two calls below; it hands the screen only the reply body.
     */
    private static final Reply<LianLianPayResponse> LIANLIAN = new Reply<LianLianPayResponse>() {
        @Override
        Object succeed(LianLianPayResponse response) {
            return response.getBody();
        }
    };

    // type：1 还款，2 续期
    public static void getLianLianInfo(int loadId, int type, Handler handler) {
        // Both numbers travel as decimal text: loadId 42 and type 2 are sent as "42" and "2".
        send(api().getLianLianPayCall(loadId + "", type + ""), handler, LianLianPayResponse.class, 119, 120, false, LIANLIAN);
    }

    public static void lianLianPay(int loadId, int type, Handler handler) {
        // Same request as getLianLianInfo; only the message pair differs, 103/104 against 119/120,
        // so one screen can tell the two uses apart.
        send(api().getLianLianPayCall(loadId + "", type + ""), handler, LianLianPayResponse.class, 103, 104, false, LIANLIAN);
    }

    public static void pingPlusPay(int loadId, int type, Handler handler) {
        // Uses the same loadId and type encoding as the calls above; success carries the body of
        // PingPlusPayResponse.
        send(api().getPingPlusPayCall(loadId + "", type + ""), handler, PingPlusPayResponse.class, 117, 118, false,
                new Reply<PingPlusPayResponse>() {
                    @Override
                    Object succeed(PingPlusPayResponse response) {
                        return response.getBody();
                    }
                });
    }
}

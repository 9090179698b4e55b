package com.mibelix.missyou.server;

import com.mibelix.missyou.entity.AlipayAuthentication;
import com.mibelix.missyou.entity.AuthenticationStatus;
import com.mibelix.missyou.entity.CardAuthentication;
import com.mibelix.missyou.entity.CarouselItem;
import com.mibelix.missyou.entity.InformationItem;
import com.mibelix.missyou.entity.InformationType;
import com.mibelix.missyou.entity.InterestRateItem;
import com.mibelix.missyou.entity.OperatorAuthentication;
import com.mibelix.missyou.entity.OrderItem;
import com.mibelix.missyou.entity.RealNameAuthentication;
import com.mibelix.missyou.entity.ServiceItem;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.entity.VersionUpdateItem;
import com.mibelix.missyou.server.entity.Aliauth;
import com.mibelix.missyou.server.entity.Bankbind;
import com.mibelix.missyou.server.entity.Carouselfigure;
import com.mibelix.missyou.server.entity.Carrier;
import com.mibelix.missyou.server.entity.Certify;
import com.mibelix.missyou.server.entity.Custinfo;
import com.mibelix.missyou.server.entity.Load;
import com.mibelix.missyou.server.entity.Message;
import com.mibelix.missyou.server.entity.Rate;
import com.mibelix.missyou.server.entity.Service;
import com.mibelix.missyou.server.entity.Version;

import java.util.ArrayList;

/**
 * Stateless static converters from the server's response entities to the entities the UI uses.
 * Server times arrive in seconds and are multiplied by 1000L into milliseconds. The long literal
 * makes the product a long, so 1,500,000,000 s becomes 1,500,000,000,000 ms without int overflow.
 * Every method returns a new object or list and never changes its input. A null argument fails
 * with a NullPointerException on the first getter call.
 */
public class EntityHelper {
    public static UserItem.BodyBean Custinfo2UserItem(Custinfo custinfo) {
        UserItem.BodyBean bodyBean = new UserItem.BodyBean();
        bodyBean.setId((int) custinfo.getId());
        bodyBean.setRegDate(custinfo.getRegDate() * 1000L);
        bodyBean.setActivateDate(custinfo.getActivateDate() * 1000L);
        bodyBean.setCeDate(custinfo.getCeDate() * 1000L);
        bodyBean.setBirthday(custinfo.getBirthday());
        bodyBean.setAuthedCredit((int) custinfo.getAuthedCredit());
        bodyBean.setUsedCredit((int) custinfo.getUsedCredit());
        bodyBean.setAge(custinfo.getAge());
        bodyBean.setHasElinkman(custinfo.getHasElinkman());
        bodyBean.setHeadimgUrl(custinfo.getHeadimgUrl());
        bodyBean.setPhone(custinfo.getPhone());
        bodyBean.setId_no(custinfo.getId_no());
        bodyBean.setSex(custinfo.getSex());
        bodyBean.setRealname(custinfo.getRealname());

        bodyBean.setCertificationStatus(custinfo.getCertificationStatus());
        bodyBean.setAlipayStatus(custinfo.getAlipayStatus());
        bodyBean.setCardBindStatus(custinfo.getCardBindStatus());
        bodyBean.setMobileStatus(custinfo.getMobileStatus());
        return bodyBean;
    }

    /**
     * Copies one Alipay record. Its numeric status goes through getAuthenticationStatus, so
     * unknown codes show as 未认证.
     */
    public static AlipayAuthentication Aliauth2AlipayAuthentication(Aliauth aliauth) {
        AlipayAuthentication alipayAuthentication = new AlipayAuthentication();

        alipayAuthentication.setId(aliauth.getId());
        alipayAuthentication.setCreateDate(aliauth.getSubmittime() * 1000L);
        alipayAuthentication.setAuthenticationDate(aliauth.getAudittime() * 1000L);
        alipayAuthentication.setStatus(getAuthenticationStatus(aliauth.getStatus()));
        alipayAuthentication.setScore(aliauth.getScore());
        alipayAuthentication.setValidity(aliauth.getStart_card());
        alipayAuthentication.setRemark(aliauth.getRemark());
        alipayAuthentication.setAccount(aliauth.getLoginname());

        return alipayAuthentication;
    }

    public static CardAuthentication Bankbind2CardAuthentication(Bankbind bankbind) {
        CardAuthentication cardAuthentication = new CardAuthentication();

        cardAuthentication.setId(bankbind.getId());
        cardAuthentication.setCreateDate(bankbind.getSubmittime() * 1000L);
        cardAuthentication.setAuthenticationDate(bankbind.getAudittime() * 1000L);
        cardAuthentication.setStatus(getAuthenticationStatus(bankbind.getStatus()));
        cardAuthentication.setRemark(bankbind.getRemark());
        cardAuthentication.setTelephone(bankbind.getBankPhone());
        cardAuthentication.setBankName(bankbind.getBankName());
        cardAuthentication.setCode(bankbind.getBankCard());
        cardAuthentication.setValidity(bankbind.getStart_card());
        cardAuthentication.setIcon(bankbind.getIcon());

        return cardAuthentication;
    }

    public static RealNameAuthentication.BodyBean Certify2RealNameAuthentication(Certify certify) {
        RealNameAuthentication.BodyBean bodyBean = new RealNameAuthentication.BodyBean();
        bodyBean.setId((int) certify.getId());
        bodyBean.setSubmittime(certify.getSubmittime() * 1000L);
        bodyBean.setAudittime(certify.getAudittime() * 1000L);
        bodyBean.setStatus(certify.getStatus());
        bodyBean.setRemark(certify.getRemark());
        bodyBean.setCustName(certify.getCustName());
        bodyBean.setCustCard(certify.getCustCard());
        bodyBean.setStart_card(certify.getStart_card());
        bodyBean.setImg1(certify.getImg1());
        bodyBean.setImg2(certify.getImg2());
        bodyBean.setImg3(certify.getImg3());
        bodyBean.setUdun_pubkey(certify.getUdun_pubkey());
        return bodyBean;
    }

    public static OperatorAuthentication Carrier2OperatorAuthentication(Carrier carrier) {
        OperatorAuthentication operatorAuthentication = new OperatorAuthentication();
        operatorAuthentication.setId(carrier.getId());
        operatorAuthentication.setCreateDate(carrier.getSubmittime() * 1000L);
        operatorAuthentication.setAuthenticationDate(carrier.getAudittime() * 1000L);
        operatorAuthentication.setStatus(getAuthenticationStatus(carrier.getStatus()));
        operatorAuthentication.setRemark(carrier.getRemark());
        operatorAuthentication.setValidity(carrier.getStart_card());

        operatorAuthentication.setUrl(carrier.getUrl());
        operatorAuthentication.setText(carrier.getText());
        operatorAuthentication.setMoxie_apikey(carrier.getMoxie_apikey());
        return operatorAuthentication;
    }

    /**
     * Converts element by element in the same order. An empty list gives an empty list, and a null
     * list throws.
     */
    public static ArrayList<InformationItem> Message2InformationItem(ArrayList<Message> messages) {
        ArrayList<InformationItem> informationItems = new ArrayList<>();
        for (int i = 0; i < messages.size(); i++) {
            informationItems.add(Message2InformationItem(messages.get(i)));
        }
        return informationItems;
    }

    public static InformationItem Message2InformationItem(Message message) {
        InformationItem informationItem = new InformationItem();
        informationItem.setId(message.getId());
        informationItem.setDate(message.getCreateTime() * 1000L);
        informationItem.setIsRead(message.getIs_read() == 0);
        // Only type 1 is a 全局消息; every other value, including 0 or unknown codes, is treated as a
        // 系统消息.
        informationItem.setType(message.getType() == 1 ? InformationType.全局消息 : InformationType.系统消息);
        informationItem.setUrl(message.getAppUrl());
        informationItem.setImageUrl(message.getImageUrl());
        informationItem.setTitle(message.getTitle());
        informationItem.setContent(message.getContent());

        return informationItem;
    }

    public static ArrayList<CarouselItem.BodyBean> Carouselfigure2CarouselItem(ArrayList<Carouselfigure> carouselfigures) {
        ArrayList<CarouselItem.BodyBean> list = new ArrayList<>();
        for (int i = 0; i < carouselfigures.size(); i++) {
            list.add(Carouselfigure2CarouselItem(carouselfigures.get(i)));
        }
        return list;
    }

    public static CarouselItem.BodyBean Carouselfigure2CarouselItem(Carouselfigure carouselfigure) {
        CarouselItem.BodyBean bodyBean = new CarouselItem.BodyBean();
        bodyBean.setId((int) carouselfigure.getId());
        bodyBean.setName(carouselfigure.getName());
        bodyBean.setImgUrl(carouselfigure.getImgUrl());
        bodyBean.setUrl(carouselfigure.getUrl());
        return bodyBean;
    }

    /**
     * The server sends versions as name/value pairs. Names matching none of the four constants are
     * ignored. A repeated name overwrites the earlier value, so the last one wins. A field whose
     * name never appears stays at its default.
     */
    public static VersionUpdateItem Version2VersionUpdateItem(ArrayList<Version> versions) {
        VersionUpdateItem versionUpdateItem = new VersionUpdateItem();
        for (int i = 0; i < versions.size(); i++) {
            if (Version.VersionName.android_version.name().equals(versions.get(i).getName())) {
                versionUpdateItem.setCode(versions.get(i).getValue());
            } else if (Version.VersionName.android_url.name().equals(versions.get(i).getName())) {
                versionUpdateItem.setAddress(versions.get(i).getValue());
            } else if (Version.VersionName.android_updatenecessary.name().equals(versions.get(i).getName())) {
                // Only the exact string "1" forces the update; "true", " 1" or "2" do not.
                versionUpdateItem.setIsForce(versions.get(i).getValue().equals("1"));
            } else if (Version.VersionName.android_updatedetail.name().equals(versions.get(i).getName())) {
                versionUpdateItem.setDetail(versions.get(i).getValue());
            }
        }
        return versionUpdateItem;
    }

    /**
     * Rates arrive as name/value pairs, like versions. Each value is parsed with
     * Double.parseDouble, so "0.05" gives 0.05. A non-numeric value throws NumberFormatException
     * and a null value throws NullPointerException. Either one aborts the whole conversion, not
     * just that entry.
     */
    public static InterestRateItem Rate2InterestRateItem(ArrayList<Rate> rates) {
        InterestRateItem interestRateItem = new InterestRateItem();
        for (int i = 0; i < rates.size(); i++) {
            if (Rate.VersionName.load_rate.name().equals(rates.get(i).getName())) {
                interestRateItem.setLoanRate(Double.parseDouble(rates.get(i).getValue()));
            } else if (Rate.VersionName.manage_rate.name().equals(rates.get(i).getName())) {
                interestRateItem.setManageRate(Double.parseDouble(rates.get(i).getValue()));
            } else if (Rate.VersionName.late_fee.name().equals(rates.get(i).getName())) {
                interestRateItem.setOverdueRate(Double.parseDouble(rates.get(i).getValue()));
            } else if (Rate.VersionName.renew_money.name().equals(rates.get(i).getName())) {
                interestRateItem.setRenewMoney(Double.parseDouble(rates.get(i).getValue()));
            }
        }
        return interestRateItem;
    }

    /**
     * Same name/value matching as the version list. Values are copied as strings without parsing,
     * so nothing here can throw on a bad value.
     */
    public static ServiceItem Service2ServiceItem(ArrayList<Service> services) {
        ServiceItem serviceItem = new ServiceItem();
        for (int i = 0; i < services.size(); i++) {
            if (Service.VersionName.phone.name().equals(services.get(i).getName())) {
                serviceItem.setTelephone(services.get(i).getValue());
            } else if (Service.VersionName.service_time.name().equals(services.get(i).getName())) {
                serviceItem.setServiceTime(services.get(i).getValue());
            } else if (Service.VersionName.meiqiakey.name().equals(services.get(i).getName())) {
                serviceItem.setMeiqiaKey(services.get(i).getValue());
            } else if (Service.VersionName.meiqiasecret.name().equals(services.get(i).getName())) {
                serviceItem.setMeiqiaSecret(services.get(i).getValue());
            }
        }
        return serviceItem;
    }

    public static ArrayList<OrderItem.BodyBean.ListBean> Load2OrderItem(ArrayList<Load> loads) {
        ArrayList<OrderItem.BodyBean.ListBean> orderListBeans = new ArrayList<>();
        for (int i = 0; i < loads.size(); i++) {
            orderListBeans.add(Load2OrderItem(loads.get(i)));
        }
        return orderListBeans;
    }

    /**
     * Unlike the authentication converters, submit, start and end times are copied without the
     * seconds-to-milliseconds scaling. Monetary and id values are narrowed with (int) casts.
     */
    public static OrderItem.BodyBean.ListBean Load2OrderItem(Load load) {
        OrderItem.BodyBean.ListBean orderListBean = new OrderItem.BodyBean.ListBean();
        orderListBean.setId((int) load.getId());
        orderListBean.setSubmitTime((int) load.getSubmitTime());
        orderListBean.setStartTime((int) load.getStartTime());
        orderListBean.setEndTime((int) load.getEndTime());
        orderListBean.setReqMoney((int) load.getReqMoney());
        orderListBean.setAcuMoney((int) load.getAcuMoney());
        orderListBean.setLoadStatus(load.getLoadStatus());
        orderListBean.setAcuWay(load.getAcuWay());
        orderListBean.setMask(load.getMask());
        // A null order id is never passed on, so the bean keeps whatever default it already holds.
        if (load.getAcuorderid() != null) {
            orderListBean.setAcuorderid(load.getAcuorderid());
        }
        orderListBean.setIs_cont(load.getIs_cont());
        orderListBean.setLate_flag(load.getLate_flag());
        orderListBean.setLast_day(load.getLast_day());
        orderListBean.setLate_day(load.getLate_day());
        orderListBean.setLate_fee((int) load.getLate_fee());
        orderListBean.setBadTime((int) load.getBadTime());
        orderListBean.setUid((int) load.getUid());
        return orderListBean;
    }

    /**
     * Builds a partial record from the user summary with only status and name filled in. The
     * status is copied raw rather than mapped through getAuthenticationStatus.
     */
    private static RealNameAuthentication.BodyBean getRealNameAuthentication(Custinfo custinfo) {
        RealNameAuthentication.BodyBean realNameAuthentication = new RealNameAuthentication.BodyBean();
        realNameAuthentication.setStatus(custinfo.getCertificationStatus());
        realNameAuthentication.setCustName(custinfo.getRealname());
        return realNameAuthentication;
    }

    /**
     * Operator status comes from the user's mobile status code, mapped the same way as the other
     * authentication kinds.
     */
    private static OperatorAuthentication getAuditAuthentication(Custinfo custinfo) {
        OperatorAuthentication operatorAuthentication = new OperatorAuthentication();
        operatorAuthentication.setStatus(getAuthenticationStatus(custinfo.getMobileStatus()));
        return operatorAuthentication;
    }

    private static AlipayAuthentication getAlipayAuthentication(Custinfo custinfo) {
        AlipayAuthentication alipayAuthentication = new AlipayAuthentication();
        alipayAuthentication.setStatus(getAuthenticationStatus(custinfo.getAlipayStatus()));
        return alipayAuthentication;
    }

    /**
     * Only status, card number, phone and bank name are filled in. Dates, remark and id stay at
     * their defaults.
     */
    private static CardAuthentication getCardAuthentication(Custinfo custinfo) {
        CardAuthentication cardAuthentication = new CardAuthentication();
        cardAuthentication.setStatus(getAuthenticationStatus(custinfo.getCardBindStatus()));
        cardAuthentication.setCode(custinfo.getCard_number());
        cardAuthentication.setTelephone(custinfo.getPhone());
        cardAuthentication.setBankName(custinfo.getBankName());
        return cardAuthentication;
    }

    /**
     * Server codes 0 to 3 map to 未认证, 已认证, 认证中 and 认证不合格. Any other value, including negatives,
     * falls back to 未认证, the same as 0.
     */
    private static AuthenticationStatus getAuthenticationStatus(int status) {
        if (status == 0) {
            return AuthenticationStatus.未认证;
        } else if (status == 1) {
            return AuthenticationStatus.已认证;
        } else if (status == 2) {
            return AuthenticationStatus.认证中;
        } else if (status == 3) {
            return AuthenticationStatus.认证不合格;
        }
        return AuthenticationStatus.未认证;
    }
}

/*
 * Unit tests for the conversions EntityHelper makes from server records into app items, and for
 * the UserModel rules of the four-step authentication chain. Each record is built by Gson from a
 * small JSON string. The tests expect most conversions to scale server seconds to millis, while
 * loan records keep seconds. Name/value lists come from pairs() and become version, service and
 * rate items. The user() helper fixes the status order (real name, card, carrier, alipay) that the
 * chain, note and image tests all rely on.
 */
package com.mibelix.missyou;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.mibelix.missyou.entity.AuthenticationStatus;
import com.mibelix.missyou.entity.InformationType;
import com.mibelix.missyou.entity.InterestRateItem;
import com.mibelix.missyou.entity.ServiceItem;
import com.mibelix.missyou.entity.UserItem;
import com.mibelix.missyou.entity.VersionUpdateItem;
import com.mibelix.missyou.model.UserModel;
import com.mibelix.missyou.server.EntityHelper;
import com.mibelix.missyou.server.entity.Aliauth;
import com.mibelix.missyou.server.entity.Bankbind;
import com.mibelix.missyou.server.entity.Carrier;
import com.mibelix.missyou.server.entity.Certify;
import com.mibelix.missyou.server.entity.Custinfo;
import com.mibelix.missyou.server.entity.Load;
import com.mibelix.missyou.server.entity.Message;
import com.mibelix.missyou.server.entity.Rate;
import com.mibelix.missyou.server.entity.Service;
import com.mibelix.missyou.server.entity.Version;

import org.junit.Test;

import java.util.ArrayList;

import static com.mibelix.missyou.entity.AuthenticationStatus.已认证;
import static com.mibelix.missyou.entity.AuthenticationStatus.未认证;
import static com.mibelix.missyou.entity.AuthenticationStatus.认证不合格;
import static com.mibelix.missyou.entity.AuthenticationStatus.认证中;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Rules under the authentication and loan screens: EntityHelper conversions and UserModel. */
public class EntityRulesTest extends AppTestBase {
    /**
     * One Gson holds no per-test state, so every test and both helpers share it.
     */
    private static final Gson GSON = new Gson();
    /**
     * SECONDS * 1000 == MILLIS, so an assert on MILLIS proves a ×1000 scaling. LATER_SECONDS
     * differs from SECONDS, so swapping the create and audit dates would fail an assert.
     */
    private static final long SECONDS = 1500000000L, MILLIS = 1500000000000L, LATER_SECONDS = 2000000000L;

    @Test
    public void authenticationRecordsTakeMillisAndMappedStatus() {
        // Codes 0 to 3 map one to one; 7 is outside that range and is expected to fall back to
        // 未认证.
        int[] codes = {0, 1, 2, 3, 7};
        AuthenticationStatus[] want = {未认证, 已认证, 认证中, 认证不合格, 未认证};
        for (int i = 0; i < codes.length; i++) {
            // Only status is set; every other field keeps the Gson default for its type.
            Carrier carrier = GSON.fromJson("{\"status\":" + codes[i] + "}", Carrier.class);
            assertEquals(want[i], EntityHelper.Carrier2OperatorAuthentication(carrier).getStatus());
        }
        // the other records pass their status through the same mapping
        String j = "{\"submittime\":" + SECONDS + ",\"audittime\":" + LATER_SECONDS + ",\"status\":2}";
        assertEquals(认证中, EntityHelper.Aliauth2AlipayAuthentication(GSON.fromJson(j, Aliauth.class)).getStatus());
        assertEquals(认证中, EntityHelper.Bankbind2CardAuthentication(GSON.fromJson(j, Bankbind.class)).getStatus());
        // submittime becomes createDate: 1500000000 s gives 1500000000000 ms.
        assertEquals(MILLIS, EntityHelper.Carrier2OperatorAuthentication(GSON.fromJson(j, Carrier.class)).getCreateDate());
        assertEquals(LATER_SECONDS * 1000, EntityHelper.Carrier2OperatorAuthentication(GSON.fromJson(j, Carrier.class)).getAuthenticationDate());
        assertEquals(LATER_SECONDS * 1000, EntityHelper.Aliauth2AlipayAuthentication(GSON.fromJson(j, Aliauth.class)).getAuthenticationDate());
        assertEquals(MILLIS, EntityHelper.Bankbind2CardAuthentication(GSON.fromJson(j, Bankbind.class)).getCreateDate());
        // messages: seconds to millis; only type 1 is global
        assertEquals(MILLIS, EntityHelper.Message2InformationItem(GSON.fromJson("{\"createTime\":" + SECONDS + "}", Message.class)).getDate());
        // Type 0 maps to 系统消息, so the global type is chosen for type 1 and no other value tried
        // here.
        assertEquals(InformationType.全局消息, EntityHelper.Message2InformationItem(GSON.fromJson("{\"type\":1}", Message.class)).getType());
        assertEquals(InformationType.系统消息, EntityHelper.Message2InformationItem(GSON.fromJson("{\"type\":0}", Message.class)).getType());
        // loans keep seconds (the list adapters scale them)
        assertEquals(SECONDS, EntityHelper.Load2OrderItem(GSON.fromJson("{\"startTime\":" + SECONDS + "}", Load.class)).getStartTime());
    }

    @Test
    public void userAndRealNameRecordsTakeMillisAndEveryStatus() {
        // All four statuses are 1 and the name is non-empty; the alipay status 2 case further down
        // shows that one non-1 status fails isPassAllAuthentication.
        UserItem.BodyBean u = EntityHelper.Custinfo2UserItem(GSON.fromJson("{\"regDate\":" + SECONDS + ",\"ceDate\":" + LATER_SECONDS
                + ",\"realname\":\"张三\",\"certificationStatus\":1,\"cardBindStatus\":1,\"mobileStatus\":1,\"alipayStatus\":1}",
                Custinfo.class));
        assertEquals(MILLIS, u.getRegDate());
        assertEquals(LATER_SECONDS * 1000, u.getCeDate());
        assertTrue(UserModel.isPassAllAuthentication(u));
        // Real-name records also scale submittime, even though the getter keeps the server name.
        assertEquals(MILLIS, EntityHelper.Certify2RealNameAuthentication(GSON.fromJson("{\"submittime\":" + SECONDS + "}", Certify.class)).getSubmittime());
    }

    @Test
    public void nameValueListsAndRates() {
        VersionUpdateItem v = EntityHelper.Version2VersionUpdateItem(pairs(Version.class, "android_version", "1.0.8",
                "android_updatenecessary", "1", "copyright", "x", "android_url", "/oss/a.apk", "android_version", "1.1.0"));
        assertEquals("1.1.0", v.getCode());
        assertEquals("/oss/a.apk", v.getAddress());
        // "1" marks a forced update. The next line shows that "true" yields false rather than an
        // exception.
        assertTrue(v.isForce());
        assertFalse(EntityHelper.Version2VersionUpdateItem(pairs(Version.class, "android_updatenecessary", "true")).isForce());

        // url_1 has no field in ServiceItem and must not disturb the others.
        ServiceItem s = EntityHelper.Service2ServiceItem(pairs(Service.class, "phone", "400-100", "service_time", "9:00-18:00",
                "meiqiakey", "k", "meiqiasecret", "s", "url_1", "/x"));
        // Joining the four getters into one string checks them in a single assert with a readable
        // failure message.
        assertEquals("400-100|9:00-18:00|k|s", s.getTelephone() + "|" + s.getServiceTime() + "|" + s.getMeiqiaKey() + "|" + s.getMeiqiaSecret());

        // unknown names are skipped unparsed; known ones are parsed as numbers
        InterestRateItem r = EntityHelper.Rate2InterestRateItem(pairs(Rate.class, "load_rate", "10", "manage_rate", "5.5",
                "late_fee", "50", "renew_money", "3000", "copyright", "n/a"));
        // A delta of 0 demands exact equality; 10, 5.5, 50 and 3000 are all exact in a double.
        assertEquals(10, r.getLoanRate(), 0);
        assertEquals(5.5, r.getManageRate(), 0);
        // The server name late_fee feeds the overdue rate, so names and getters do not match word
        // for word.
        assertEquals(50, r.getOverdueRate(), 0);
        assertEquals(3000, r.getRenewMoney(), 0);
        // A value that will not parse propagates as NumberFormatException instead of defaulting to
        // 0.
        try {
            EntityHelper.Rate2InterestRateItem(pairs(Rate.class, "load_rate", "ten"));
            fail("a bad rate must not pass as 0");
        } catch (NumberFormatException expected) {
            // the whole conversion fails
        }
    }

    @Test
    public void unlockChainNeedsThePreviousCheckPassed() {
        // statuses: real name, card, carrier, alipay; 2 (audit) and 3 (unpass) unlock nothing
        UserItem.BodyBean u = user("张三", 2, 1, 3, 1);
        assertTrue(UserModel.isAuthenticationAvailable(u, 1));
        assertFalse(UserModel.isAuthenticationAvailable(u, 2));
        assertTrue(UserModel.isAuthenticationAvailable(u, 3));
        assertFalse(UserModel.isAuthenticationAvailable(u, 4));
        // Carrier 1 opens alipay although card is 3, so each step looks only at the step before
        // it.
        u = user("张三", 1, 3, 1, 0);
        assertTrue(UserModel.isAuthenticationAvailable(u, 2));
        assertFalse(UserModel.isAuthenticationAvailable(u, 3));
        assertTrue(UserModel.isAuthenticationAvailable(u, 4));
        // Type 5 is outside 1 to 4 and is never available, even with everything passed.
        assertFalse(UserModel.isAuthenticationAvailable(user("张三", 1, 1, 1, 1), 5));
        // Alipay 2 (under audit) counts as not passed.
        assertFalse(UserModel.isPassAllAuthentication(user("张三", 1, 1, 1, 2)));
    }

    @Test
    public void noteNamesTheFirstMissingCheck() {
        // An empty name gives the real-name note even with status 1, so this check is on the name.
        assertEquals("实名认证通过后才能继续其他认证。", UserModel.getAuthenticationNote(user("", 1, 1, 1, 1)));
        assertEquals("银行卡认证通过后才能继续其他认证。", UserModel.getAuthenticationNote(user("张三", 0, 0, 0, 0)));
        // Real name 2 and card 3 still move the note on to carrier: the note looks for the first
        // status that is 0, unlike the unlock chain.
        assertEquals("运营商认证通过后才能继续其他认证。", UserModel.getAuthenticationNote(user("张三", 2, 3, 0, 0)));
        assertEquals("支付宝认证通过后才能办理借贷", UserModel.getAuthenticationNote(user("张三", 1, 1, 2, 0)));
        // Alipay 3 still yields the all-passed note, because only a 0 status counts as missing.
        assertEquals("您已通过全部认证", UserModel.getAuthenticationNote(user("张三", 1, 1, 1, 3)));
    }

    @Test
    public void imagesFollowEachCheckOwnStatus() {
        // nf is expected for status 4 on every check, and for real name status 0 with a name
        // present.
        int nf = R.drawable.image_not_found;
        int[][] want = {
                {nf, R.drawable.real_name_authentication_pass, R.drawable.real_name_authentication_audit, R.drawable.real_name_authentication_unpass, nf},
                {R.drawable.card_authentication_none, R.drawable.card_authentication_pass, R.drawable.card_authentication_audit, R.drawable.card_authentication_unpass, nf},
                {R.drawable.operator_authentication_none, R.drawable.operator_authentication_pass, R.drawable.operator_authentication_audit, R.drawable.operator_authentication_unpass, nf},
                {R.drawable.alipay_authentication_none, R.drawable.alipay_authentication_pass, R.drawable.alipay_authentication_audit, R.drawable.alipay_authentication_unpass, nf}};
        for (int type = 1; type <= 4; type++) {
            for (int status = 0; status <= 4; status++) {
                // the other checks hold a different status, so reading the wrong one shows
                int[] st = {(status + 1) % 4, (status + 1) % 4, (status + 1) % 4, (status + 1) % 4};
                st[type - 1] = status;
                // The message names the type and status, so a failure points at the exact cell of
                // want.
                assertEquals("type " + type + " status " + status, want[type - 1][status],
                        UserModel.getAuthenticationStatusImage(user("张三", st[0], st[1], st[2], st[3]), type));
            }
        }
        // no name shows "none" even with the status passed; unknown type shows not-found
        assertEquals(R.drawable.real_name_authentication_none, UserModel.getAuthenticationStatusImage(user("", 1, 0, 0, 0), 1));
        assertEquals(nf, UserModel.getAuthenticationStatusImage(user("张三", 1, 1, 1, 1), 5));
    }

    /**
     * Parameters follow the UserModel step order; setMobileStatus holds the carrier check.
     */
    private static UserItem.BodyBean user(String name, int realName, int card, int carrier, int alipay) {
        UserItem.BodyBean u = new UserItem.BodyBean();
        u.setRealname(name);
        u.setCertificationStatus(realName);
        u.setCardBindStatus(card);
        u.setMobileStatus(carrier);
        u.setAlipayStatus(alipay);
        return u;
    }

    /** A server name/value list from alternating names and values. */
    private static <T> ArrayList<T> pairs(Class<T> type, String... nameValues) {
        // Each pair becomes one {"name","value"} object. An odd count would throw
        // ArrayIndexOutOfBoundsException at nameValues[i + 1].
        JsonArray list = new JsonArray();
        for (int i = 0; i < nameValues.length; i += 2) {
            JsonObject o = new JsonObject();
            o.addProperty("name", nameValues[i]);
            o.addProperty("value", nameValues[i + 1]);
            list.add(o);
        }
        // Gson needs the element class at runtime, so TypeToken.getParameterized builds
        // ArrayList<type> from the Class argument.
        return GSON.fromJson(list, TypeToken.getParameterized(ArrayList.class, type).getType());
    }
}

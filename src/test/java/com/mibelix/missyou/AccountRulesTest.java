/*
 * Robolectric tests, built on the AppTestBase helpers and its test server, cover CodeUtil and the
 * checks the login, register, reset and change password screens make before sending anything. Each
 * refusal case types one bad field, clicks through refused and compares the toast text. A closing
 * login check confirms the server-side account is unchanged.
 */
package com.mibelix.missyou;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mibelix.missyou.activity.ChangePasswdActivity;
import com.mibelix.missyou.activity.ForgetPasswdActivity;
import com.mibelix.missyou.activity.LoginActivity;
import com.mibelix.missyou.activity.RegisterActivity;
import com.mibelix.missyou.tools.CacheUtil;
import com.mibelix.missyou.tools.CodeUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** CodeUtil, and each account screen's refusal of a harmless mistake (nothing reaches the server). */
public class AccountRulesTest extends AppTestBase {

    /** Clicks, lets any started request run, and returns the toast shown; the button never loaded. */
    private static String refused(Activity a, int button) {
        // Clearing toasts first means a click that shows no toast returns null instead of an older
        // message.
        ShadowToast.reset();
        a.findViewById(button).performClick();
        // Runs 500 ms of main-looper time, so anything the click started has a chance to change
        // the button text.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The button must not show its loading label, meaning no request was started.
        assertNotEquals("加载中...", ((TextView) a.findViewById(button)).getText().toString());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Checks send is enabled only for a mobile number, then gets a real code through the screen. */
    private static void getCode(final Activity a, String phone) {
        View send = a.findViewById(R.id.send_code_textview);
        // A number the mobile check rejects, as codeUtilMoneyAndMobile shows, must leave send
        // disabled.
        type(a, R.id.telephone_edittext, "12912345678");
        assertFalse(send.isEnabled());
        type(a, R.id.telephone_edittext, phone);
        assertTrue(send.isEnabled());
        send.performClick();
        // The countdown label appearing shows the send succeeded; only then is the server's latest
        // code for this number typed in.
        await(new Condition() {
            public boolean met() {
                return text(a, R.id.send_code_textview).equals("60s后重发");
            }
        });
        type(a, R.id.code_edittext, server.lastCode(phone));
    }

    /** Button disabled while a field is blank; mismatched then short passwords are refused. */
    private static void passwordRules(Activity a, int button) {
        View b = a.findViewById(button);
        type(a, R.id.passwd_edittext, "abc123");
        // A single space counts as blank, so the button stays disabled.
        type(a, R.id.asure_passwd_edittext, " ");
        assertFalse(b.isEnabled());
        // Both passwords are six characters here, so the mismatch is the only fault left.
        type(a, R.id.asure_passwd_edittext, "abc124");
        assertTrue(b.isEnabled());
        assertEquals("两次输入密码不一致", refused(a, button));
        // The passwords match but are five characters, so only the length rule fails.
        type(a, R.id.passwd_edittext, "12345");
        type(a, R.id.asure_passwd_edittext, "12345");
        assertEquals("密码至少6位", refused(a, button));
    }

    @Test
    public void codeUtilMoneyAndMobile() {
        // As this case shows, formatMoney treats its argument as hundredths with two decimals, so
        // 5 becomes 0.05.
        assertEquals("0.05", CodeUtil.formatMoney(5));
        assertTrue(CodeUtil.isMobileNumber("13912345678"));
        assertFalse(CodeUtil.isMobileNumber(null));
        assertFalse(CodeUtil.isMobileNumber("12912345678"));
    }

    @Test
    public void loginRefusesEmptyOrBadFields() {
        String phone = registerAndLogin();
        // Emptying the token lets the last assertion show that no refused attempt stored one.
        CacheUtil.putString("token", "");
        LoginActivity a = start(LoginActivity.class, null);
        assertEquals("请输入手机号", refused(a, R.id.login_button));
        // Ten digits, one short of the eleven in a valid number.
        type(a, R.id.telephone_edittext, "1391234567");
        type(a, R.id.passwd_edittext, PASSWD);
        assertEquals("手机号格式不正确", refused(a, R.id.login_button));
        type(a, R.id.telephone_edittext, phone);
        type(a, R.id.passwd_edittext, "");
        assertEquals("请输入密码", refused(a, R.id.login_button));
        assertFalse(a.isFinishing());
        assertEquals("", CacheUtil.getString("token", ""));
    }

    @Test
    public void registerRefusesBadInput() {
        RegisterActivity a = start(RegisterActivity.class, null);
        String phone = newPhone();
        getCode(a, phone);
        passwordRules(a, R.id.register_button);
        // the agreement unticked disables register
        type(a, R.id.passwd_edittext, "abc123");
        type(a, R.id.asure_passwd_edittext, "abc123");
        // The agreement starts ticked, since this one click is what disables register.
        a.findViewById(R.id.agree_user_protocol_imageview).performClick();
        assertFalse(a.findViewById(R.id.register_button).isEnabled());
        // nothing was registered although the code was valid
        assertEquals(2, login(phone, "abc123"));
    }

    @Test
    public void forgetPasswdRefusesBadInput() {
        String phone = registerAndLogin();
        ForgetPasswdActivity a = start(ForgetPasswdActivity.class, null);
        getCode(a, phone);
        passwordRules(a, R.id.submit_button);
        // The original password still logs in, so none of the refused submits reached the server.
        assertEquals(1, login(phone, PASSWD));
    }

    @Test
    public void changePasswdRefusesBadInput() {
        String phone = registerAndLogin();
        ChangePasswdActivity a = start(ChangePasswdActivity.class, null);
        type(a, R.id.passwd_edittext, "abc123");
        type(a, R.id.asure_passwd_edittext, "abc123");
        // The old password is blank while the new pair is valid, so the missing old password is
        // the only fault.
        assertEquals("请输入原密码", refused(a, R.id.submit_button));
        type(a, R.id.old_passwd_edittext, PASSWD);
        type(a, R.id.asure_passwd_edittext, "abc124");
        assertEquals("两次输入密码不一致", refused(a, R.id.submit_button));
        type(a, R.id.passwd_edittext, "12345");
        type(a, R.id.asure_passwd_edittext, "12345");
        assertEquals("密码至少6位", refused(a, R.id.submit_button));
        assertEquals(1, login(phone, PASSWD));
    }
}

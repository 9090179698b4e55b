/*
 * Robolectric tests drive each account screen end to end against the AppTestBase test server. They
 * type, click and wait on looper work. Then they check the next started screen, cached values,
 * dialog titles and what the server accepts afterwards. sendCode and finishedTo hold the shared
 * steps of requesting a code and waiting for a screen to close, and login results and Recorder
 * messages confirm server state beyond the UI.
 */
package com.mibelix.missyou;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mibelix.missyou.activity.AboutUsActivity;
import com.mibelix.missyou.activity.ChangePasswdActivity;
import com.mibelix.missyou.activity.ForgetPasswdActivity;
import com.mibelix.missyou.activity.LoginActivity;
import com.mibelix.missyou.activity.MainActivity;
import com.mibelix.missyou.activity.RegisterActivity;
import com.mibelix.missyou.activity.SearchActivity;
import com.mibelix.missyou.activity.SettingActivity;
import com.mibelix.missyou.activity.WebViewActivity;
import com.mibelix.missyou.constant.HandlerConstant;
import com.mibelix.missyou.server.SyncHelper;
import com.mibelix.missyou.tools.CacheUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Login, register, reset, change password, settings, about, search. */
@Config(qualifiers = "w400dp-h1400dp")
public class AccountTest extends AppTestBase {

    /**
     * Reads the launch mode the manifest declares for the activity, via the package manager.
     */
    private static int launchMode(Class<?> cls) throws Exception {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), cls), 0).launchMode;
    }

    /** Waits until the activity finishes and returns the screen it opened last. */
    private static Intent finishedTo(Activity a) {
        // Waits for finishing first, so the started intent read afterwards is the one issued on
        // the way out.
        awaitFinishing(a);
        return started(a);
    }

    /** Presses send on a code screen and returns the code the server issued. */
    private static String sendCode(final Activity a, String phone) {
        // The code on record before sending, so the new one can be told apart below.
        final String before = server.lastCode(phone);
        type(a, R.id.telephone_edittext, phone);
        View send = a.findViewById(R.id.send_code_textview);
        assertTrue(send.isEnabled());
        send.performClick();
        // one tap, one request: send waits for the reply
        assertFalse(send.isEnabled());
        await(new Condition() {
            public boolean met() {
                return text(a, R.id.send_code_textview).equals("60s后重发");
            }
        });
        // Still disabled once the countdown is running.
        assertFalse(send.isEnabled());
        // editing the number does not cut the countdown short
        type(a, R.id.telephone_edittext, phone);
        assertFalse(send.isEnabled());
        String code = server.lastCode(phone);
        // A fresh code must have been issued for this number, different from the earlier one.
        assertTrue(code != null && !code.equals(before));
        return code;
    }

    @Test
    public void loginCachesTokenAndLinks() {
        String phone = registerAndLogin();
        // Clears the cached login, so later checks see only what this login writes.
        for (String key : new String[]{"token", "ACCOUNT", "PASSWD"}) CacheUtil.putString(key, "");
        LoginActivity a = start(LoginActivity.class, null);
        // Link clicks only record a started intent; the login screen stays open for the real login
        // below.
        a.findViewById(R.id.register_textview).performClick();
        assertEquals(RegisterActivity.class.getName(), started(a).getComponent().getClassName());
        a.findViewById(R.id.forget_passwd_textview).performClick();
        assertEquals(ForgetPasswdActivity.class.getName(), started(a).getComponent().getClassName());

        type(a, R.id.telephone_edittext, phone);
        type(a, R.id.passwd_edittext, PASSWD);
        a.findViewById(R.id.login_button).performClick();
        // After a successful login the screen finishes, and the last screen it started must be the
        // main one.
        Intent next = finishedTo(a);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(phone, CacheUtil.getString("ACCOUNT", ""));
        assertEquals(PASSWD, CacheUtil.getString("PASSWD", ""));
        // the cached token is the one the server issued
        Recorder r = new Recorder();
        // Replays the cached token through SyncHelper; the recorder must receive the success
        // message.
        SyncHelper.tokenLogin(CacheUtil.getString("token", ""), r);
        r.next(HandlerConstant.TOKEN_LOGIN_SUCCEED);
    }

    @Test
    public void registerWithCodeFromServer() throws Exception {
        RegisterActivity a = start(RegisterActivity.class, null);
        String phone = newPhone();
        String code = sendCode(a, phone);
        type(a, R.id.code_edittext, code);
        type(a, R.id.passwd_edittext, "pass123");
        type(a, R.id.asure_passwd_edittext, "pass123");
        View button = a.findViewById(R.id.register_button);
        assertTrue(button.isEnabled());
        button.performClick();
        Intent next = finishedTo(a);
        // The success dialog title is read after the screen has finished.
        assertEquals("注册成功", dialogTitle());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // the login screen that opened the register screen takes the intent: one login screen
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode(LoginActivity.class));
        assertEquals(1, login(phone, "pass123"));
        // a code asked for before this screen opened: the typed number goes with it
        String other = newPhone();
        Recorder r = new Recorder();
        // Requests the code for the second number directly through SyncHelper, so the register
        // screen below never sends one itself.
        SyncHelper.getCode(1, other, r);
        r.next(5);
        // A fresh register screen with no send click must still register using that code.
        a = start(RegisterActivity.class, null);
        type(a, R.id.telephone_edittext, other);
        type(a, R.id.code_edittext, server.lastCode(other));
        type(a, R.id.passwd_edittext, "pass123");
        type(a, R.id.asure_passwd_edittext, "pass123");
        a.findViewById(R.id.register_button).performClick();
        finishedTo(a);
        assertEquals(1, login(other, "pass123"));
    }

    @Test
    public void forgetPasswdResetsWithCode() {
        String phone = registerAndLogin();
        ForgetPasswdActivity a = start(ForgetPasswdActivity.class, null);
        String code = sendCode(a, phone);
        type(a, R.id.code_edittext, code);
        type(a, R.id.passwd_edittext, "reset456");
        type(a, R.id.asure_passwd_edittext, "reset456");
        a.findViewById(R.id.submit_button).performClick();
        Intent next = finishedTo(a);
        assertEquals("密码重置成功", dialogTitle());
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The old password must now be refused and only the new one accepted.
        assertEquals(2, login(phone, PASSWD));
        assertEquals(1, login(phone, "reset456"));
    }

    @Test
    public void changePasswdOldToNew() {
        String phone = registerAndLogin();
        ChangePasswdActivity a = start(ChangePasswdActivity.class, null);
        type(a, R.id.old_passwd_edittext, PASSWD);
        type(a, R.id.passwd_edittext, "change789");
        type(a, R.id.asure_passwd_edittext, "change789");
        a.findViewById(R.id.submit_button).performClick();
        finishedTo(a);
        assertEquals("密码修改成功", dialogTitle());
        // Changing the password also updates the cached password.
        assertEquals("change789", CacheUtil.getString("PASSWD", ""));
        assertEquals(2, login(phone, PASSWD));
        assertEquals(1, login(phone, "change789"));
    }

    @Test
    public void settingCacheHelpChatLogout() throws Exception {
        registerAndLogin();
        grantAll();
        // A 2048-byte file in the cache dir makes the cache size non-zero, shown in KB.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        FileOutputStream out = new FileOutputStream(junk);
        out.write(new byte[2048]);
        out.close();
        final SettingActivity a = start(SettingActivity.class, null);
        assertTrue(text(a, R.id.cache_textview).endsWith("KB"));

        a.findViewById(R.id.clear_cache_layout).performClick();
        // Clearing finishes asynchronously: the label reads 0 once it is done, and the file must
        // then be gone.
        await(new Condition() {
            public boolean met() {
                return text(a, R.id.cache_textview).equals("0");
            }
        });
        assertFalse(junk.exists());

        a.findViewById(R.id.question_layout).performClick();
        Intent help = started(a);
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // Help opens the web screen with its page in the url extra.
        assertTrue(help.getStringExtra("url").endsWith("/static/QA.html"));
        a.findViewById(R.id.feedback_layout).performClick();
        assertEquals("在线客服", started(a).getStringExtra("title"));
        a.findViewById(R.id.change_passwd_layout).performClick();
        assertEquals(ChangePasswdActivity.class.getName(), started(a).getComponent().getClassName());

        a.findViewById(R.id.logout_textview).performClick();
        // Logout first asks for confirmation in a dialog; clicking its confirm label carries it
        // out.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(shown(dialog.getWindow().getDecorView()).contains("确定退出？"));
        click(dialog.getWindow().getDecorView(), "确认");
        Intent next = finishedTo(a);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Logout hands control to the main screen with action exit rather than opening the login
        // screen itself.
        assertEquals("exit", next.getAction());
        // the running main screen gets the intent (singleTop + CLEAR_TOP) and opens the login screen
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, launchMode(MainActivity.class));
        // A real main activity receives that intent, and must open the login screen and finish.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.newIntent(next);
        assertEquals(LoginActivity.class.getName(), started(main.get()).getComponent().getClassName());
        assertTrue(main.get().isFinishing());
        // The default x proves the keys were reset to empty rather than left absent.
        assertEquals("", CacheUtil.getString("token", "x"));
        assertEquals("", CacheUtil.getString("ACCOUNT", "x"));
        Recorder r = new Recorder();
        // With the token gone, the server reports the user as not logged in.
        SyncHelper.getUser(r);
        r.next(HandlerConstant.USER_UNLOGIN);
    }

    @Test
    public void aboutUsShowsCopyright() {
        final AboutUsActivity a = start(AboutUsActivity.class, null);
        await(new Condition() {
            public boolean met() {
                return text(a, R.id.tvCopyRight).endsWith("  版权所属");
            }
        });
        assertEquals("示例科技有限公司  版权所属", text(a, R.id.tvCopyRight));
        // The version label is V followed by the build's version name.
        assertEquals("V " + BuildConfig.VERSION_NAME, text(a, R.id.version_textview));
    }

    @Test
    public void searchListsMatchingGoods() {
        Intent intent = new Intent();
        // The screen searches with the keyword extra.
        intent.putExtra("keyWord", "机");
        SearchActivity a = start(SearchActivity.class, intent);
        final RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_search);
        await(new Condition() {
            public boolean met() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        // Exactly two goods match the keyword, and a third known item must not appear.
        assertEquals(2, list.getAdapter().getItemCount());
        String rows = shown(list);
        // The row text is the failure message, so a mismatch shows what was listed.
        assertTrue(rows, rows.contains("无线蓝牙耳机") && rows.contains("机械键盘"));
        assertFalse(rows.contains("智能手环"));
    }
}

package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.sy.framework.SYSDKListener;
import com.sy.framework.platform.SYSDKPlatform;
import com.sy.framework.share.SYSDKShare;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * The 17 fields a pay request must carry; json() gives key i the number i, so a value that
     * lands under the wrong key shows up as a wrong number.
     */
    private static final String[] PAY_KEYS = {"productId", "productName", "productDesc", "productPrice",
            "productCount", "productType", "coinName", "coinRate", "extendInfo", "roleId", "roleName", "zoneId",
            "zoneName", "partyName", "roleLevel", "roleVipLevel", "balance"};
    /**
     * The 9 role fields; isNewRole at index 8 is sent as the number 8, like every other field.
     */
    private static final String[] ROLE_KEYS = {"roleId", "roleName", "zoneId", "zoneName", "partyName",
            "roleLevel", "roleVipLevel", "balance", "isNewRole"};

    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void launch() {
        BaseTPSDKManager_sy.isInited = false;
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> script() {
        return logs("Cocos2dxJavascriptJavaBridge");
    }

    private static String last(List<String> messages) {
        // Throws IndexOutOfBoundsException on an empty list, so an expected log line that never
        // came fails the test.
        return messages.get(messages.size() - 1);
    }

    private static void idle() {
        // Callbacks to the script are posted to the main Looper, so without this they would not
        // appear in the log yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(SYSDKListener listener, int action, String... keyValues) {
        Map<String, String> result = new HashMap<String, String>();
        // keyValues alternates key and value: ("userId", "u1", "token", "t") gives {userId=u1,
        // token=t}, and an odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            result.put(keyValues[i], keyValues[i + 1]);
        }
        listener.onCallBack(action, result);
        idle();
    }

    private static void platformAnswers(int action, String... keyValues) {
        answer(SYSDKPlatform.getInstance().getListener(), action, keyValues);
    }

    /** JSON holding keys[i] = i as a number, leaving out the key at index missing. */
    private static String json(String[] keys, int missing) throws Exception {
        JSONObject json = new JSONObject();
        for (int i = 0; i < keys.length; i++) {
            if (i != missing) {
                // Values are JSON numbers, so the code under test must turn them into text;
                // expected() holds "5" where this puts 5.
                json.put(keys[i], i);
            }
        }
        return json.toString();
    }

    /** What the SDK should get: keys[i] = "i". */
    private static Map<String, String> expected(String[] keys) {
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < keys.length; i++) {
            map.put(keys[i], String.valueOf(i));
        }
        return map;
    }

    /** Reads back the map that an SDK stand-in logged as "call {k=v, ...}". */
    private static Map<String, String> sent(String tag, String call) {
        String message = last(logs(tag));
        assertTrue(message, message.startsWith(call + " {"));
        Map<String, String> map = new HashMap<String, String>();
        // For "doPay {a=0, b=1}" and call "doPay", this skips the call name, the space and the
        // brace, drops the closing brace and splits "a=0, b=1" into pairs; a value that itself
        // contained ", " would split wrongly.
        for (String entry : message.substring(call.length() + 2, message.length() - 1).split(", ")) {
            String[] pair = entry.split("=", 2);
            map.put(pair[0], pair[1]);
        }
        return map;
    }

    @Test
    public void launchInitsTheSyChannel() {
        assertEquals(Map.of("name", "最佳足球经理", "shortName", "zjzqjl", "direction", "0"), sent("SYSDK", "init"));
        // Each script call comes as a cc.log line followed by the call itself, in that order.
        assertEquals(Arrays.asList("cc.log(\"access:syUtil.initCallback(1);\");", "syUtil.initCallback(1);"),
                script());
        assertTrue(AppActivity.syIsInited());
    }

    @Test
    public void isInitedOnlyAfterInitAnswerOne() {
        BaseTPSDKManager_sy.isInited = false;
        ShadowLog.clear();
        // Action 2 leaves the flag false, sends nothing to the script and only logs a failure
        // under the "test" tag.
        platformAnswers(2);
        assertFalse(AppActivity.syIsInited());
        assertTrue(script().isEmpty());
        assertTrue(last(logs("test")).startsWith("msg:初始化失败回调"));
        platformAnswers(1);
        assertTrue(AppActivity.syIsInited());
    }

    @Test
    public void loginQuotesEachValueAndKeepsTheTokenOutOfTheLog() {
        AppActivity.syLogin();
        idle();
        assertEquals("syUtil.loginCallback(0);", last(script()));

        platformAnswers(3, "userId", "u1", "token", "a\"b", "platformId", "p1");
        // The token's quote is escaped inside a quoted script string, so a value cannot end the
        // string early.
        assertEquals("syUtil.loginCallback(1,\"u1\",\"a\\\"b\",\"p1\");", last(script()));
        // The token may reach the script but no other log tag, in either raw or escaped form.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (!item.tag.equals("Cocos2dxJavascriptJavaBridge")) {
                assertFalse(item.msg, item.msg.contains("a\"b") || item.msg.contains("a\\\"b"));
            }
        }
    }

    @Test
    public void switchAccount() {
        AppActivity.sySwitchAccount();
        idle();
        // Entries 0 and 1 come from init at launch, so the switch's pair sits at indices 2 and 3.
        assertEquals(Arrays.asList("cc.log(\"access:syUtil.sySwitchAccountCallback(0);\");",
                "syUtil.sySwitchAccountCallback(0);"), script().subList(2, 4));
        platformAnswers(5);
        assertEquals("syUtil.sySwitchAccountCallback(1);", last(script()));
    }

    @Test
    public void payPassesEveryFieldAsText() throws Exception {
        AppActivity.syPay(json(PAY_KEYS, -1));
        idle();
        assertEquals(expected(PAY_KEYS), sent("SYSDKPlatform", "doPay"));
        assertEquals("syUtil.payCallback(-1);", last(script()));
        platformAnswers(7);
        assertEquals("syUtil.payCallback(0);", last(script()));
    }

    @Test
    public void setRoleInfoPassesEveryField() throws Exception {
        AppActivity.sySetRoleInfo(json(ROLE_KEYS, -1));
        assertEquals(expected(ROLE_KEYS), sent("SYSDKPlatform", "setRoleInfo"));
    }

    @Test
    public void missingKeyOrInvalidJsonSendsNothing() throws Exception {
        // Clearing the log drops the init lines, so script() below holds only this test's calls.
        ShadowLog.clear();
        AppActivity.syPay(json(PAY_KEYS, 5));
        idle();
        AppActivity.syPay("{not json");
        idle();
        AppActivity.sySetRoleInfo(json(ROLE_KEYS, 3));
        AppActivity.sySetRoleInfo("");
        assertTrue(logs("SYSDKPlatform").isEmpty());
        // Each bad pay still answers -1, while bad role info answers the script nothing; four bad
        // requests therefore give two lines.
        assertEquals(Arrays.asList("syUtil.payCallback(-1);", "syUtil.payCallback(-1);"), script());
    }

    @Test
    public void levelUpgradeTakesOnlyANumber() {
        AppActivity.syLevelUpgrade("12");
        assertEquals("onRoleLevelUpgrade 12", last(logs("SYSDKPlatform")));
        assertThrows(NumberFormatException.class, () -> AppActivity.syLevelUpgrade("twelve"));
    }

    @Test
    public void antiAddictionAnswersAreLogged() {
        AppActivity.syAntiAddictionQuery();
        assertTrue(last(logs("test")).startsWith("msg:防成谜查询失败回调"));
        platformAnswers(13);
        assertTrue(last(logs("test")).startsWith("msg:防成谜查询成功回调"));
    }

    private AlertDialog exitDialog() {
        AppActivity.syExitGame();
        // The newest dialog must be the exit dialog, so no other dialog may open between the call
        // and this read.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("是否要退出游戏", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    private void assertExited() {
        // An exit sends a home intent, releases the SDK, reports to DCAgent exactly once and kills
        // the process; the order across tags is not checked.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals("release", last(logs("SYSDK")));
        assertEquals(Arrays.asList("onKillProcessOrExit"), logs("DCAgent"));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitDialogCancelOnlyClosesAndConfirmExits() {
        AlertDialog dialog = exitDialog();
        // Cancel must only close the dialog: no intent, no DCAgent report, no kill.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(logs("DCAgent").isEmpty());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        exitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertExited();
    }

    @Test
    public void platformExitExitsAtOnce() {
        // Action 9 exits straight away without any dialog.
        platformAnswers(9);
        assertExited();
    }

    @Test
    public void shareResults() {
        SYSDKListener share = SYSDKShare.getInstance().getListener();
        // socialId is parsed as a number, so "4x2" throws NumberFormatException out of the
        // listener.
        answer(share, 0, "socialId", "42");
        assertTrue(last(logs("test")).startsWith("分享成功，socialId:42"));
        answer(share, 1, "error", "denied");
        // The failure line is taken by position from the "test" tag so that its level can be
        // checked: a failed share logs the raw result map at error level.
        ShadowLog.LogItem failure = ShadowLog.getLogsForTag("test").get(logs("test").size() - 1);
        assertEquals(Log.ERROR, failure.type);
        assertEquals("{error=denied}", failure.msg);
        assertThrows(NumberFormatException.class, () -> answer(share, 0, "socialId", "4x2"));
    }

    @Test
    public void lifecycleReachesThePlugins() {
        ShadowLog.clear();
        // The controller drives newIntent, saveInstanceState and windowFocusChanged; the three
        // hooks after it are called on the activity directly.
        controller.newIntent(new Intent()).saveInstanceState(new Bundle()).windowFocusChanged(true);
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        activity.onConfigurationChanged(new Configuration());
        activity.onBackPressed();
        // Pause and stop run twice here, and the comparison uses sets, so repeats and order are
        // ignored and only which hooks arrived counts.
        controller.pause().stop().restart().start().resume().pause().stop().destroy();
        assertEquals(new HashSet<String>(Arrays.asList("onStart", "onPause", "onResume", "onStop", "onRestart",
                "onDestroy", "onNewIntent", "onActivityResult", "onConfigurationChanged", "onSaveInstanceState",
                "onWindowFocusChanged", "onBackPressed")), new HashSet<String>(logs("SPluginWrapper")));
    }
}

/*
 * Checks what AppActivity's static methods hand to Lua through the logged bridge, read back with
 * LuaCalls, and what they log under EDLOG-GAME. Setup builds the game and drains start-up calls,
 * so each test sees only its own. Settings are queued through the GL view, which posts them to the
 * main looper, so they appear only once LuaCalls.take idles it.
 */
package org.lanrotra.bear;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** What the game's Java side hands to Lua and logs. */
@RunWith(RobolectricTestRunner.class)
public class LuaBridgeTest {
    /**
     * Built from AppActivity's static strings, so the expected about text follows them, with
     * version 1.0.0 written in.
     */
    private static final String ABOUT = "游戏名称:猪猪侠守卫战" + AppActivity.GameType + AppActivity.Company
            + AppActivity.Tele + "\n游戏版本:1.0.0" + AppActivity.mianzeshengming;

    @Before
    public void startGame() {
        Robolectric.buildActivity(AppActivity.class).setup();
        LuaCalls.take();
    }

    @Test
    public void gameInitCallBackPushesTheStartSettingsInOrder() {
        AppActivity.gameInitCallBack();
        // The order is part of what is checked: sixteen global calls, ending with
        // setComplainButton.
        assertEquals(asList("setAboutText " + ABOUT, "setShowCostTips 1", "setShowBuyImg 1",
                "setPushFlag1 0", "setPushFlag2 0", "setPushFlag3 0", "setShowActivity 0",
                "setUseExit 1", "setStoreOneJiaoGift 1", "setStoreOneFenGift 0",
                "ShowStorePrice29To30Fun 0", "setCommitPackage 0", "setShowGiftBtn 0",
                "setSecretNum 12345", "IsAiYouXi 1", "setComplainButton 0"), LuaCalls.take());
    }

    @Test
    public void aboutTextShowsTheManifestVersion() {
        AppActivity.SetAbout();
        assertEquals(asList("setAboutText " + ABOUT), LuaCalls.take());
    }

    @Test
    public void settingsReachLuaOnTheGlThreadAsDecimalStrings() {
        AppActivity.ShowTip(1);
        AppActivity.BuyOrGet(2);
        AppActivity.DropA(3);
        AppActivity.DropB(4);
        AppActivity.DropC(5);
        AppActivity.IsAiYouXi(6);
        AppActivity.ActiveBtnShow(7);
        AppActivity.setUseExit(8);
        AppActivity.ShowGiftOneJiao(9);
        AppActivity.ShowGiftOneFen(10);
        AppActivity.ShowStorePrice29To30Fun(11);
        AppActivity.SetGiftTypeToMigu(12);
        AppActivity.SetGiftDelayTime(2f);
        AppActivity.SetCommitPackage(-1);
        AppActivity.SetShowGiftBtn(0);
        // made() reads the log without idling the looper, so an empty list proves that none of the
        // fifteen setters called the bridge directly.
        assertTrue("queued for the GL thread, not called at once", LuaCalls.made().isEmpty());
        // Each int goes over as its decimal string, negatives included (-1 stays -1), and the
        // float 2f goes as 2.0, in the order the setters ran. The Lua names differ from the Java
        // ones; for example, BuyOrGet becomes setShowBuyImg.
        assertEquals(asList("setShowCostTips 1", "setShowBuyImg 2", "setPushFlag1 3", "setPushFlag2 4",
                "setPushFlag3 5", "IsAiYouXi 6", "setShowActivity 7", "setUseExit 8",
                "setStoreOneJiaoGift 9", "setStoreOneFenGift 10", "ShowStorePrice29To30Fun 11",
                "setKdState 12", "setKdStateTime 2.0", "setCommitPackage -1", "setShowGiftBtn 0"),
                LuaCalls.take());
    }

    @Test
    public void eventItemsReachLuaAsJson() {
        AppActivity.showActivity();
        // showActivity must send a fixed item list as compact JSON, with ids and counts as
        // strings.
        assertEquals(asList("getItems {\"items\":[{\"id\":\"1\",\"num\":\"1000\"},{\"id\":\"3\",\"num\":\"5\"},"
                + "{\"id\":\"6\",\"num\":\"5\"}]}"), LuaCalls.take());
        // A string that is not JSON is passed on unchanged rather than rejected.
        AppActivity.getItems("not json {");
        assertEquals(asList("getItems not json {"), LuaCalls.take());
    }

    @Test
    public void isBanHaoIsZero() {
        assertEquals(0, AppActivity.IsBanHao());
    }

    @Test
    public void gameEventsAreLogged() {
        AppActivity.onPauseEvent(3, 2);
        AppActivity.onFanPaiEvent(4, 1);
        AppActivity.umengOpenShop();
        AppActivity.umengCloseShop();
        AppActivity.umengOpenGift();
        List<String> lines = new ArrayList<>();
        // Only this tag is read, in log order. The five events must each produce exactly one line,
        // with the level and count numbers filled in.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EDLOG-GAME")) {
            lines.add(item.msg);
        }
        assertEquals(asList("暂停事件 关卡3 次数2", "翻牌事件 关卡4 次数1", "友盟统计--打开商店",
                "友盟统计--关闭商店", "友盟统计--打开礼包"), lines);
    }
}

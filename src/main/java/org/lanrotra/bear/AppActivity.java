/*
 * Connects a Cocos2d-x Lua game to Java services: the payment SDK (AiSDK), Umeng game analytics
 * and the Lua runtime. onCreate sets up the static mActivity, Cocos2dxCaller, Umeng and AiSDK in
 * that order. Once Lua reports that the game is running, gameInitCallBack pushes a fixed set of UI
 * flags into Lua global functions. Most static setters queue their Lua call on the GL thread
 * through Cocos2dxGLSurfaceView, and the queued events run in the order they were queued. pay goes
 * to the UI thread for the SDK and returns its result to a Lua callback handle on the GL thread.
 */
package org.lanrotra.bear;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.ed.AiSDK;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.Cocos2dxCaller;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Shared by every static method that needs a Context (pay, SetAbout, link, exit), so those
     * methods only work after onCreate has run; before that it is null.
     */
    static public Activity mActivity;
    /**
     * Empty, so it adds nothing between GameType and Tele in the about text built by SetAbout.
     */
    public static String Company = "";
    public static String Tele = "\n客服电话:4000000000";
    public static String GameType = "\n应用类型:休闲益智类射击游戏";
    public static String mianzeshengming = "\n\n本游戏版权归示例游戏工作室所有，游戏中的文字、图片等内容均为游戏版权所有者的个人态度或立场，炫彩互动（中国电信）对此不承担任何法律责任。";

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制竖屏（随传感器）
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        // Assigned right after super.onCreate so that the static helpers, and AiSDK.onCreate
        // further down, see this instance.
        mActivity = this;

        //初始化首调入口
        Cocos2dxCaller.init(this);

        //初始化友盟的信息
        UMGameAgent.setDebugMode(false);//关闭SDK调试日志
        // The SDK refuses every game event until the game scenario is set.
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);
        UMGameAgent.init(this);

        //初始化支付SDK
        AiSDK.onCreate(mActivity);
    }

    // 游戏初始化完成后调用到这个方法
    public static void gameInitCallBack() {
        // Each setter below queues its own event, so Lua receives the flags in this order on the
        // GL thread, after this method has returned; SetAbout is the one exception and runs at
        // once on the calling thread.
        Log.i("EDLOG-XCM", "打印此日志表示游戏已经运行，接下来执行各种控制不会出错");
        //联系我们
        SetAbout();
        //提示
        ShowTip(1);
        //显示购买图片
        BuyOrGet(1);
        //A 类假退出
        DropA(0);
        //B 类假退出
        DropB(0);
        //C 类假退出
        DropC(0);
        //关闭活动按钮
        ActiveBtnShow(0);
        //使用退出接口
        setUseExit(1);
        //商店购买界面显示1角礼包
        ShowGiftOneJiao(1);
        //商店购买界面不显示1分礼包
        ShowGiftOneFen(0);
        //商店的29元话费不显示成30元话费
        ShowStorePrice29To30Fun(0);
        //礼包提交
        SetCommitPackage(0);
        //不显示免费领取按钮
        SetShowGiftBtn(0);
        //设置密码
        SetSecretNum("12345");
        //标记为AI游戏
        IsAiYouXi(1);
        //不显示投诉按钮
        Cocos2dxCaller.setComplainButton(0);
    }

    /**
     * Each purchase hands its own id and luaFunc to its result, so a second call before the first
     * callback arrives does not take the first one's result or leave its Lua callback unreleased.
     */
    public static void pay(final String id, final String des, float price, final int luaFunc) {
        Log.i("", "apple-pay-id" + id);

        // AiSDK.pay is started on the UI thread, and its callbacks carry the result back through
        // PaySuccess or PayFaild, which move it to the GL thread.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AiSDK.pay(mActivity, id, new AiSDK.AiCallback() {

                    @Override
                    public void success() {// 购买成功
                        // On success the Lua callback receives the item id, so Lua can tell which
                        // item was bought.
                        PaySuccess(luaFunc, id);
                    }

                    @Override
                    public void faid() {// 购买失败
                        // Failure and cancel both send "0", so Lua cannot tell a failed payment
                        // from one the user abandoned.
                        PayFaild(luaFunc);
                    }

                    // 用户中途放弃时的回调
                    @Override
                    public void cancel() {
                        PayFaild(luaFunc);
                    }
                });
            }
        });
    }

    public static void PaySuccess(final int luaFunc, final String id) {
        // The Lua bridge is called from the GL thread through queueEvent, not from the SDK's
        // callback thread.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc,
                                "" + id);
                        // The handle is released only after the call, and it must not be used
                        // again afterwards; a later pay needs a fresh luaFunc.
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
                    }
                });
    }

    public static void PayFaild(final int luaFunc) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                new Runnable() {
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge
                                .callLuaFunctionWithString(luaFunc, "0");
                        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
                    }
                });
    }

    /**
     * 在游戏中显示文字提示
     *
     * @param show 显示方式：0取消  1 文字
     */
    public static void ShowTip(final int show) {
        // Same pattern as the other flag setters: the int becomes a string, so 1 reaches Lua as
        // "1" and 0 as "0".
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setShowCostTips", show + "");
            }
        });
    }

    /**
     * Ai游戏使用， 使用购买图片或者领取按钮。
     *
     * @param type 1为购买图片, 2为立即领取的图片
     */
    public static void BuyOrGet(final int type) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                // The value is passed through unchecked; the Javadoc defines only 1 (purchase
                // image) and 2 (claim-now image).
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setShowBuyImg", type + "");
            }
        });
    }

    //假退出A
    public static void DropA(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setPushFlag1", show + "");
            }
        });
    }

    //假退出B
    public static void DropB(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setPushFlag2", show + "");
            }
        });
    }

    //假退出C
    public static void DropC(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setPushFlag3", show + "");
            }
        });
    }

    //Ai游戏
    public static void IsAiYouXi(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("IsAiYouXi", show + "");
            }
        });
    }

    // 联系我们,游戏说明
    public static void SetAbout() {
        // Builds the about text as name, type, Company, phone, version and disclaimer, each part
        // after the name starting with its own newline.
        String gameName = "游戏名称:猪猪侠守卫战";

        String versionName = "1.0.0";
        // On success versionName becomes the labelled line, for example "\n游戏版本:2.1" for a package
        // version of 2.1. If the lookup throws, the bare "1.0.0" is appended with no label and no
        // leading newline.
        try {
            versionName = "\n游戏版本:" + mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Log.i("EDLOG", "关于：" + gameName + GameType + Company + Tele + versionName + mianzeshengming);
        // Calls the bridge directly on whatever thread calls SetAbout, without queueEvent; from
        // gameInitCallBack it runs before any of the queued flags.
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setAboutText", gameName + GameType + Company + Tele + versionName + mianzeshengming);
    }

    //活动显示
    public static void ActiveBtnShow(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
            public void run() {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setShowActivity", show + "");
            }
        });
    }

    //若游戏里有发行活动的按钮并需要展示时,可使用此接口打开发行活动
    public static void showActivity() {
        Log.e("fxShowActivity", "调用发行接口，打开活动");
        try {
            // Builds
            // {"items":[{"id":"1","num":"1000"},{"id":"3","num":"5"},{"id":"6","num":"5"}]}, with
            // ids and counts stored as strings, not numbers.
            JSONObject itemJson = new JSONObject();
            JSONArray itemArray = new JSONArray();
            JSONObject item1 = new JSONObject();
            JSONObject item2 = new JSONObject();
            JSONObject item3 = new JSONObject();
            item1.put("id", "1");
            item1.put("num", "1000");
            item2.put("id", "3");
            item2.put("num", "5");
            item3.put("id", "6");
            item3.put("num", "5");
            itemArray.put(item1);
            itemArray.put(item2);
            itemArray.put(item3);
            itemJson.put("items", itemArray);
            String items = itemJson.toString();
            Log.e("itemJson", items);
            // The serialized JSON goes on to Lua through getItems; if building it throws
            // JSONException, only a log line is written and Lua gets nothing.
            getItems(items);
        } catch (JSONException e) {
            Log.e("JSONException", "JSONException");
        }

    }

    //道具ID
    public static void getItems(final String items) {
        Log.e("EDLOG-XCM", items);
        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                new Runnable() {
                    @Override
                    public void run() {
                        // Lua's global getItems receives the raw JSON string and has to parse it
                        // itself.
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("getItems", items);

                    }
                });
    }

    //设置是否使用退出
    public static void setUseExit(final int isUse) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                new Runnable() {
                    @Override
                    public void run() {

                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setUseExit", isUse + "");

                    }
                });
    }

    //更多游戏
    public static void link(final String url) {
        Log.i("EDLOG-XCM", "MoreGame");
        // Opens the SDK's more-games screen via mActivity; the url parameter is not passed on.
        AiSDK.moreGame(mActivity);
    }


    //退出游戏
    public static void exit() {
        // Exit handling is left to AiSDK, which receives mActivity as its context.
        AiSDK.exit(mActivity);
    }


    //商店购买界面显示1角礼包
    public static void ShowGiftOneJiao(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                new Runnable() {
                    //Luajava调用
                    @Override
                    public void run() {
                        // String.valueOf(show) gives the same text as show + "" in the setters
                        // above, for example "1".
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setStoreOneJiaoGift", String.valueOf(show));
                    }
                });
    }

    //商店购买界面显示1分礼包
    public static void ShowGiftOneFen(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                new Runnable() {
                    //Luajava调用
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setStoreOneFenGift", String.valueOf(show));
                    }
                });
    }

    //商店的29元话费显示成30元话费
    public static void ShowStorePrice29To30Fun(final int is30) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                new Runnable() {
                    //Luajava调用
                    @Override
                    public void run() {
                        // A value of 1 makes Lua show the 29 price as 30; gameInitCallBack passes
                        // 0 to keep 29.
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("ShowStorePrice29To30Fun", String.valueOf(is30));
                    }
                });
    }

    //设置礼包类型
    public static void SetGiftTypeToMigu(final int type) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                new Runnable() {
                    //Luajava调用
                    @Override
                    public void run() {
                        // Although the method name mentions gift type, the value goes to Lua's
                        // setKdState.
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setKdState", "" + type);
                    }
                });
    }

    //领取延迟时间
    public static void SetGiftDelayTime(final float time) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                new Runnable() {
                    //Luajava调用
                    @Override
                    public void run() {
                        // A float turns into text with a decimal part, so 2f reaches Lua as "2.0"
                        // and 1.5f as "1.5".
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setKdStateTime", "" + time);
                    }
                });
    }

    //礼包提交
    public static void SetCommitPackage(final int commit) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                new Runnable() {
                    //Luajava调用
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setCommitPackage", "" + commit);
                    }
                });
    }

    //设置是否显示领取按钮
    public static void SetShowGiftBtn(final int show) {
        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                new Runnable() {
                    //Luajava调用
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setShowGiftBtn", "" + show);
                    }
                });
    }

    //设置游戏密码
    private static void SetSecretNum(final String number) {
        // Private, so only gameInitCallBack within this class calls it; the string is passed on
        // unchanged.
        Cocos2dxGLSurfaceView.getInstance().queueEvent(
                new Runnable() {
                    //Luajava调用
                    @Override
                    public void run() {
                        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("setSecretNum", number);
                    }
                });
    }


    public static int IsBanHao() {
        // Always 0, whatever the state.
        return 0;
    }

    /**
     * 打点统计（仅输出日志）
     */
    public static void onPauseEvent(int lv, int count) {
        // Writes a log line only; nothing is sent to Umeng, and the same holds for the fan-pai and
        // shop or gift events below.
        Log.i("EDLOG-GAME", "暂停事件 关卡" + lv + " 次数" + count);
    }

    public static void onFanPaiEvent(int lv, int count) {
        Log.i("EDLOG-GAME", "翻牌事件 关卡" + lv + " 次数" + count);
    }

    public static void umengOpenShop() {
        Log.i("EDLOG-GAME", "友盟统计--打开商店");
    }

    public static void umengCloseShop() {
        Log.i("EDLOG-GAME", "友盟统计--关闭商店");
    }

    public static void umengOpenGift() {
        Log.i("EDLOG-GAME", "友盟统计--打开礼包");
    }

    /**
     * 开始关卡
     */
    public static void umengStartLevel(String level) {
        // Umeng pairs this start with the later failLevel or finishLevel call that uses the same
        // level string.
        UMGameAgent.startLevel(level);
    }

    /**
     * 失败关卡
     */
    public static void umengFailLevel(String level) {
        UMGameAgent.failLevel(level);
    }

    /**
     * 完成关卡
     */
    public static void umengFinishLevel(String level) {
        UMGameAgent.finishLevel(level);
    }

    /**
     * 充值
     */
    public static void umengPay(String price, String cid) {

        // The price string has to parse as a double, for example "6" becomes 6.0; if parsing
        // fails, only a log line is written and no payment is recorded. A null price throws
        // NullPointerException, which this catch does not handle.
        try {
            // 金额
            double _price = Double.parseDouble(price);
            // A single payment record is sent with the parsed amount. The other values are fixed
            // constants; source 7 is the China Telecom carrier billing channel (the SDK takes 1 to 99).
            UMGameAgent.pay(_price, cid, 1, 0.00, 7);
        } catch (NumberFormatException e) {
            Log.e("NumberFormatException", "string 转 double出错");
        }

    }
    /**购买道具*/
	public static void umengBuy(String item, String num, String value)
	{
		
		try {
			// Both values are parsed before UMGameAgent.buy, so if either one fails (for example
			// num "2.5"), nothing is recorded.
			double _price = Double.parseDouble(value);
			int count = Integer.parseInt(num); 
			UMGameAgent.buy(item, count, _price);
		} catch (NumberFormatException e) {
			Log.e("NumberFormatException", "string 转 数字出错");
		}
		
	}
	
	/**消耗道具*/
	public static void umengUse(String item, String count, String price)
	{
		try {
			// Same parsing rule as umengBuy: count must be a whole number and price any double, or
			// the use event is dropped.
			double _price = Double.parseDouble(price);
			int countInt = Integer.parseInt(count); 
			UMGameAgent.use(item, countInt, _price);
		} catch (NumberFormatException e) {
			Log.e("NumberFormatException", "string 转 数字出错");
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session timing follows the activity lifecycle, resuming after super.onResume.
        UMGameAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses Umeng session tracking after super.onPause, the counterpart of onResume.
        UMGameAgent.onPause(this);
    }
}

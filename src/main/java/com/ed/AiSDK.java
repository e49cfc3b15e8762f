/*
 * Wraps the EgamePay SDK for the game. pay first checks the SIM and airplane mode through
 * ED_NetWork, then looks up the game pay code in AiCodes and starts an SMS-first purchase.
 * payByAiyouxiCode sends the alias unchanged. Each SDK call is posted to the activity's UI thread,
 * and the SDK's success, failure and cancel results are passed on to the caller's AiCallback.
 */
package com.ed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.paysdk.EgameExitListener;

import java.util.HashMap;
import java.util.Map;

public class AiSDK {
	
	/**
	 * Maps game pay codes to the SDK's toolsAlias. A missing key gives null and "12" gives an
	 * empty alias. AiCode.init replaces the whole map.
	 */
	public static Map<String,String> AiCodes  = new HashMap<String,String>() {
		{
			put("25","TOOL1");
			put("12","");
			put("13","TOOL2");
			put("14","TOOL3");
			put("15","TOOL4");


			put("1","TOOL5");
			put("19","TOOL6");
			put("17","TOOL7");
			put("18","TOOL8");
			put("21","TOOL9");
			put("23","TOOL10");
			put("22","TOOL11");
			put("24","TOOL12");

			put("8","TOOL13");
			put("9","TOOL14");
			put("10","TOOL15");
			put("26","TOOL16");
		}
	};
	
	/**
	 * Initialises EgamePay with the activity; none of the other methods here do this themselves.
	 */
	public static void onCreate(Activity act){
		EgamePay.init(act);
		Log.i("EDLOG-Ai","onCreate-init");
	}

	public static void pay(final Activity act,String PayCode,final AiCallback callback){
		Log.i("EDLOG-GD","AiSDK-pay");
		{
			Log.i("EDLOG-NET","是否有SIM卡："+ED_NetWork.isSimExist(act));
			Log.i("EDLOG-NET","SIM卡是否可用："+ED_NetWork.getSimUsable(act));
			Log.i("EDLOG-NET","是否飞行模式："+ED_NetWork.IsAirModeOn(act));
		}
		// The checks run in order: SIM present, SIM ready, airplane mode off. The first one that
		// fails posts a dialog to the UI thread and calls faid straight away, so the callback can
		// run before the dialog shows.
		if(ED_NetWork.isSimExist(act) == false){
			act.runOnUiThread(new Runnable() {
				public void run() {
					new AlertDialog.Builder(act)
					.setMessage("请插入手机卡")
					.setPositiveButton("确定", null)
					.create()
					.show();
				}
			});
			callback.faid();
			return ;
		}
		if(ED_NetWork.getSimUsable(act) == false){
			act.runOnUiThread(new Runnable() {
				public void run() {
					new AlertDialog.Builder(act)
					.setMessage("当前手机卡无效")
					.setPositiveButton("确定", null)
					.create()
					.show();
				}
			});
			callback.faid();
			return ;
		}
		if(ED_NetWork.IsAirModeOn(act) == true){
			act.runOnUiThread(new Runnable() {
				public void run() {
					new AlertDialog.Builder(act)
					.setMessage("请关闭飞行模式")
					.setPositiveButton("确定", null)
					.create()
					.show();
				}
			});
			callback.faid();
			return ;
		}

		TelephonyManager tm = (TelephonyManager)act.getSystemService(Context.TELEPHONY_SERVICE);
		

		String mImei = tm.getDeviceId();
		"000000000000000".equals(mImei);
		
		
		// Only toolsAlias and priority are sent, and an unknown PayCode puts a null alias into the
		// map.
		final HashMap payParams = new HashMap();
		payParams.put("toolsAlias", AiCodes.get(PayCode)); 
		Log.i("EDLOG-AYX","Code="+AiCodes.get(PayCode));
		payParams.put("priority", "sms");

		// Posting to the UI thread means pay returns before any callback runs, apart from the
		// early faid calls.
		act.runOnUiThread(new Runnable() {
			public void run() {
		        Log.i("EDLOG-AYX","AiCode="+payParams.get("toolsAlias"));
				EgamePay.pay(act, payParams, new EgamePayListener() {
					@Override
					public void paySuccess(Map<String, String> params) {
				        Log.i("EDLOG-Ai","paySuccess");
						callback.success();
					}

					@Override
					public void payFailed(Map<String, String> params, int errorInt) {
				        Log.i("EDLOG-Ai","payFailed");
						callback.faid();
					}

					@Override
					public void payCancel(Map<String, String> params) {
				        Log.i("EDLOG-Ai","payCancel");
						callback.cancel();
					}
				});
			}
		});
		
	}
	/**
	 * Skips both the table lookup and the device checks, and sends PayCode directly as the
	 * toolsAlias.
	 */
	public static void payByAiyouxiCode(final Activity act,String PayCode,final AiCallback callback){
		
		
		final HashMap payParams = new HashMap();
		payParams.put("toolsAlias", PayCode); 
		payParams.put("priority", "sms");
		
		act.runOnUiThread(new Runnable() {
			public void run() {
				EgamePay.pay(act, payParams, new EgamePayListener() {
					@Override
					public void paySuccess(Map<String, String> params) {
				        Log.i("EDLOG-Ai","paySuccess");
						callback.success();
					}
					
					@Override
					public void payFailed(Map<String, String> params, int errorInt) {
				        Log.i("EDLOG-Ai","payFailed");
						callback.faid();
					}
					
					@Override
					public void payCancel(Map<String, String> params) {
				        Log.i("EDLOG-Ai","payCancel");
						callback.cancel();
					}
				});
			}
		});
		
	}
	
	public static void moreGame(final Activity act){
		act.runOnUiThread(new Runnable() {
			public void run() {
				EgamePay.moreGame(act);
			}
		});
	}
	
	/**
	 * 退出
	 */
	public static void exit(final Activity act){
		// When the SDK confirms exit, the activity is finished and the process ends with
		// System.exit(0). cancel leaves the game running.
		act.runOnUiThread(new Runnable() {
			public void run() {
				EgamePay.exit(act,
						new EgameExitListener() {

							@Override
							public void exit()
							{
								act.finish();
								System.exit(0);
							}
							
							public void cancel()
							{
							}
							
						});
			}
		});
	}
	
	/**
	 * Results for pay and payByAiyouxiCode: success, faid for a failed payment or a failed device
	 * check, and cancel.
	 */
	public static interface AiCallback {
		public void cancel();
		
		public void faid();
		
		public void success();
	}
}

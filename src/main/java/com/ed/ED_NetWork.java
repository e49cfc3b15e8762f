/*
 * Static device checks that read from the telephony, settings and connectivity services. AiSDK.pay
 * uses isSimExist, getSimUsable and IsAirModeOn to decide whether a purchase may start.
 */
package com.ed;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;

public class ED_NetWork {
	/**
	 * Returns true when the phone reports an ICC card, whether or not that card is ready.
	 */
	public static boolean isSimExist(Context act){
		 TelephonyManager telephonyManager = (TelephonyManager) act.getSystemService(Context.TELEPHONY_SERVICE); 
		 return telephonyManager.hasIccCard();
	}
	 
	   /**
	    * Returns true only for SIM_STATE_READY, and any exception while querying leaves the result
	    * false.
	    */
	   public static boolean getSimUsable(Context context) {
		   boolean res = false;
	        try {
	           TelephonyManager tm = (TelephonyManager) context
	        		   .getSystemService(Context.TELEPHONY_SERVICE);
		    	   if(tm.getSimState() != TelephonyManager.SIM_STATE_READY){
		    		   res = false;
		    	   }else{
		    		   res = true;
		    	   }
			} catch (Exception e) {
	        }

	        return res;
	    }
	 
	 /**
	  * Reads the global airplane-mode setting and treats a missing value as 0, meaning off.
	  */
	 public static boolean IsAirModeOn(Context context) {
         if (android.provider.Settings.System.getInt(context.getContentResolver(),
                 android.provider.Settings.System.AIRPLANE_MODE_ON, 0) == 1) {
             return true;
         } else {
             return false;
         }
     }
	
	/**
	 * Scans every network the connectivity service reports and returns true at the first one in
	 * CONNECTED state. A null manager, or a null or empty array, gives false. Each entry is logged
	 * before it is tested.
	 */
	public static boolean isNetworkAvailable(Activity ac) {   
        ConnectivityManager cm = (ConnectivityManager) ac.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);   
        if (cm != null){
            NetworkInfo[] networkInfos = cm.getAllNetworkInfo();   
            if(networkInfos!=null && networkInfos.length>0){
                for(int i=0;i<networkInfos.length;i++){
                    System.out.println(i+"===状态==="+networkInfos[i].getState());
                    System.out.println(i+"===类型==="+networkInfos[i].getTypeName());
                    Log.i("EDLOG-Net",i+"===状态==="+networkInfos[i].getState());
                    Log.i("EDLOG-Net",i+"===类型==="+networkInfos[i].getTypeName());
                    if(networkInfos[i].getState() == NetworkInfo.State.CONNECTED){
                        return true;                        
                    }
                }
            }
        }
        return false;
    }
}

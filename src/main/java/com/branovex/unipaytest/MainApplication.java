/*
 * Application subclass that loads the native library megjb once, when the app process starts.
 */
package com.branovex.unipaytest;

import android.app.Application;

/**
 * 应用程序加载
 */
public class MainApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		//加载本地库 megjb
		System.loadLibrary("megjb");		
	}
}

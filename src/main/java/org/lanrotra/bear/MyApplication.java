package org.lanrotra.bear;

import android.app.Application;

import com.ed.AiCode;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		// This runs once per process, before any activity is created.
		AiCode.init();
	}
}

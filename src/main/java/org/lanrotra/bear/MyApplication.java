package org.lanrotra.bear;

import com.branovex.unipaytest.MainApplication;
import com.ed.AiCode;

public class MyApplication extends MainApplication {
	@Override
	public void onCreate() {
		// MainApplication loads the native library "megjb" first.
		super.onCreate();
		// This runs once per process, before any activity is created.
		AiCode.init();
	}
}

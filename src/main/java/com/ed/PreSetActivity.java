/*
 * Bare activity that only keeps a reference to itself in mActivity once it is created.
 */
package com.ed;

import android.app.Activity;
import android.os.Bundle;

public class PreSetActivity extends Activity{
	Activity mActivity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
	}
}

package com.igaworks.adpopcorn.cores.common;

import android.util.Log;

import com.igaworks.adpopcorn.cores.AdPOPcornSDKVer2;

/**
 * The SDK's log. Levels are android.util.Log priorities; 0 marks a failure, which is always
 * logged as an error. Other levels are logged only while AdPOPcornSDKVer2.enableDetailLog is set.
 */
public class APLog {

	public void logging(String tag, String msg, int level) {
		if (level == 0) {
			Log.e(tag, msg);
		} else if (AdPOPcornSDKVer2.enableDetailLog) {
			// The level is passed on as the Log priority, so it must be one of Log's constants (2
			// VERBOSE to 7 ASSERT).
			Log.println(level, tag, msg);
		}
	}

	/**
	 * The message is prefixed with the caller's place, read off the given trace.
	 */
	public void logging(String tag, StackTraceElement[] trace, String msg, int level) {
		if (trace != null && trace.length > 0) {
			// trace[0] is taken as the caller, giving e.g. "pkg.Foo.bar(42) msg"; a null or empty
			// trace leaves msg unchanged.
			msg = trace[0].getClassName() + "." + trace[0].getMethodName() + "(" + trace[0].getLineNumber() + ") " + msg;
		}
		logging(tag, msg, level);
	}
}

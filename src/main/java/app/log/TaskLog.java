/*
 * Logging helpers that prefix tags and format or write a message only when its level is loggable
 * for that tag.
 */
package app.log;

import android.os.Build;
import android.util.Log;

/** Miscellaneous logging helper functions. */
public final class TaskLog {

public static void logDebug(String tag, String format, Object arg) {
	if (Log.isLoggable(tag = makeTag(tag), Log.DEBUG)) {
		Log.d(tag, String.format(format, arg));
		}
	}

public static void logError(String tag, String message, Exception ex) {
	if (Log.isLoggable(tag = makeTag(tag), Log.ERROR)) {
		Log.e(tag, message, ex);
		}
	}

public static String makeTag(String suffix) {
	// Tags are limited to 23 characters before API 26
	if (Build.VERSION.SDK_INT < 26) {
		String tag = "TRuntime.".concat(suffix);
		// The prefix takes nine characters, so a 20-character suffix gives 29, cut to the first
		// 23.
		return tag.length() > 23 ? tag.substring(0, 23) : tag;
		}
	return "TRuntime.".concat(suffix);
	}
}

package unnamed

import android.util.Log

/** The error reply sent back to Dart: the exception's class name, its message and its details. */
fun wrapError(exception: Throwable): List<Any?> {
	return listOf(
		exception.javaClass.simpleName,
		exception.toString(),
		"Cause: " + exception.cause + ", Stacktrace: " + Log.getStackTraceString(exception)
	)
}

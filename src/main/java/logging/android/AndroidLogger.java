/*
 * Writes messages to android.util.Log under the inherited name tag. The level methods go through
 * logIfEnabled, and printLog adds any throwable's stack trace before printing. The two warning
 * helpers build WARN text through logFormatted, which takes a trailing Throwable off the arguments
 * and fills "{}" placeholders using MentionBinder.
 */
package logging.android;

import android.util.Log;

import base.BaseLogger;

import binding.MentionBinder;

import app.chat.GiftDao;

import java.util.Date;
import java.util.HashMap;

/**
 * Sends enabled log messages to the Android log system.
 */
public final class AndroidLogger extends BaseLogger {

	private static final long serialVersionUID = -1227274521521287937L;

	public final void printLog(
			final int logLevel,
			String message,
			final Throwable t) {

		// The throwable goes into the message text as a newline and its full stack trace, rather
		// than being passed to Log separately.
		if (t != null) {

			message += "\n" +
					Log.getStackTraceString(t);
		}

		Log.println(logLevel, name, message);
	}

	public final void logIfEnabled(
			final int logLevel,
			final String message,
			final Throwable t) {

		if (Log.isLoggable(name, logLevel)) {

			printLog(logLevel, message, t);
		}
	}

	@Override
	public final void debug(final String s) {

		logIfEnabled(Log.DEBUG, s, null);
	}

	@Override
	public final void info(final String s) {

		logIfEnabled(Log.INFO, s, null);
	}

	@Override
	public final void warn(final String s) {

		logIfEnabled(Log.WARN, s, null);
	}

	@Override
	public final void error(final String s) {

		logIfEnabled(Log.ERROR, s, null);
	}

	@Override
	public final void error(
			final String s,
			final Throwable t) {

		logIfEnabled(Log.ERROR, s, t);
	}

	@Override
	public final void logSocketCloseFailure(final String clientSocketAddress) {

		logFormatted(
				"Failed to close socket on proxy side: {}. It seems client" +
						" have already closed connection.",
				clientSocketAddress);
	}

	@Override
	public final void logMissingLastModified(
			final Date lastModifiedDate,
			final String filePath) {

		logFormatted(
				"Last modified date {} is not set for file {}",
				lastModifiedDate,
				filePath);
	}

	// Replaces each "{}" with the next argument and logs the result at WARN level.
	public final void logFormatted(
			String format,
			Object... argArray) {

		// Checked before any formatting, so a disabled WARN level costs no string work.
		if (!Log.isLoggable(name, Log.WARN)) {

			return;
		}

		Throwable t = null;

		if (argArray.length != 0) {

			Object lastEntry = argArray[argArray.length - 1];

			// A trailing Throwable is taken as the cause rather than a value; for ("x {}", a, ex)
			// the placeholder gets a and ex's stack trace is logged.
			if (lastEntry instanceof Throwable) {

				t = (Throwable) lastEntry;
			}
		}

		if (t != null) {

			if (argArray.length == 0) {

				throw new IllegalStateException(
						"non-sensical empty or null argument array");
			}

			// Drops that last element so placeholders are matched only against the remaining
			// arguments.
			final int trimmedCopyLength = argArray.length - 1;
			final Object[] trimmedCopy = new Object[trimmedCopyLength];

			System.arraycopy(
					argArray,
					0,
					trimmedCopy,
					0,
					trimmedCopyLength);

			argArray = trimmedCopy;
		}

		final StringBuilder sbuf = new StringBuilder(format.length() + 50);
		int i = 0;
		int L = 0;
		GiftDao formattedString;

		while (true) {

			// Once every argument is used, the rest of the format is copied as is, so any extra
			// "{}" stays literal.
			if (L >= argArray.length) {

				formattedString = new GiftDao(
						sbuf.append(format, i, format.length()).toString(),
						t,
						argArray);
				break;
			}

			int j = format.indexOf("{}", i);

			if (j == -1) {

				formattedString = (i == 0)
						? new GiftDao(format, t, argArray)
						: new GiftDao(
								sbuf.append(format, i, format.length()).toString(),
								t,
								argArray);
				break;
			}

			// A single backslash before "{}" emits a literal "{" and, through L--, saves the
			// current argument for the next placeholder; the "}" is copied later. A doubled
			// backslash keeps one backslash and then inserts the argument.
			if (j != 0 && format.charAt(j - 1) == '\\') {

				if (j >= 2
						&& format.charAt(j - 2) == '\\') {

					sbuf.append(format, i, j - 1);
					MentionBinder.appendParameter(sbuf, argArray[L], new HashMap<>());
					j += 2;

				} else {

					L--;
					sbuf.append(format, i, j - 1);
					sbuf.append('{');
					j++;
				}

			} else {

				sbuf.append(format, i, j);
				MentionBinder.appendParameter(sbuf, argArray[L], new HashMap<>());
				j += 2;
			}

			i = j;
			L++;
		}

		printLog(
				Log.WARN,
				(String) formattedString.second,
				(Throwable) formattedString.third);
	}
}

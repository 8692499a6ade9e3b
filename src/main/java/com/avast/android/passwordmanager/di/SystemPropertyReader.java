/*
 * Runs the getprop command and turns its "[key]: [value]" output into a map of system property
 * names to values. That map is then used to fill in values that are missing. getSystemProperties
 * must build the map first, because both resolve methods take it as input.
 */
package com.avast.android.passwordmanager.di;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class SystemPropertyReader {
	/**
	 * Reads each line as UTF-8 and closes the stream even when reading fails; a null stream gives
	 * an empty array.
	 */
	public static String[] readLines(InputStream is) throws IOException {
		ArrayList<String> output = new ArrayList<String>();
		if (is != null) {
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));

				String line = reader.readLine();
				while (line != null) {
					output.add(line);
					line = reader.readLine();
				}
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					Log.w("avast-shepherd", "IO.close() - Failed close stream", e);
				}
			}
		}
		return output.toArray(new String[output.size()]);
	}

	public static HashMap<String, String> getSystemProperties() {
		HashMap<String, String> result = new HashMap<String, String>();
		Process process = null;

		try {
			Runtime runtime = Runtime.getRuntime();
			// Failures here or while reading are logged and not thrown, so the caller gets an
			// empty or partial map; the process is destroyed in every case.
			process = runtime.exec("getprop");

			// getprop prints lines of the form "[key]: [value]"
			String[] lines = readLines(process.getInputStream());
			if (lines.length > 0) {
				for (String line : lines) {
					// A line whose value contains a colon splits into more than two parts and is
					// skipped.
					String[] parts = line.split(":");
					if (parts.length == 2) {
						String key = stripBrackets(parts[0]);
						String value = stripBrackets(parts[1]);

						result.put(key, value);
					}
				}
			}
		} catch (Throwable t) {
			Log.e("avast-shepherd", "Failed to run getprop", t);
		} finally {
			if (process != null) {
				process.destroy();
			}
		}
		return result;
	}

	private static String stripBrackets(String row) {
		if (TextUtils.isEmpty(row)) {
			return "";
		}

		String result = row.trim();

		// Takes the first '[' and the last ']', so "[ro.build.id]" becomes "ro.build.id"; text
		// without both brackets is only trimmed.
		int indexStart = result.indexOf('[');
		int indexEnd = result.lastIndexOf(']');

		if (indexStart != -1 && indexEnd != -1) {
			result = result.substring(indexStart + 1, indexEnd);
		}

		return result;
	}

	public static String resolveProperty(String value, HashMap<String, String> systemProperties, String propertyName) {
		// Both "unknown" and empty count as missing; if there is also no non-empty system
		// property, the result is "unknown".
		if ("unknown".equals(value) || TextUtils.isEmpty(value)) {
			String sysValue = systemProperties.get(propertyName);
			if (TextUtils.isEmpty(sysValue)) {
				value = "unknown";
			} else {
				value = sysValue;
			}
		}
		return value;
	}

	public static int resolveIntProperty(int value, HashMap<String, String> systemProperties, String propertyName) {
		// Zero counts as missing; only a non-empty, all-digit property replaces it, so "-1" or
		// "abc" leave 0.
		if (value == 0) {
			String sysValue = systemProperties.get(propertyName);
			if (!TextUtils.isEmpty(sysValue) && TextUtils.isDigitsOnly(sysValue)) {
				value = Integer.parseInt(sysValue);
			} else {
				value = 0;
			}
		}
		return value;
	}

}

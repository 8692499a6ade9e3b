/*
 * Turns a note's update timestamp into localized text, and formats a PIN lockout countdown. The
 * constructor asks the application component to inject context, which both instance methods need.
 * formatLockoutTime is static and takes its own Context. Both instance methods choose today,
 * yesterday, days ago or a full date, in that order: first by calendar days in the default time
 * zone, then by elapsed time.
 */
package com.avast.android.passwordmanager.di;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class NoteTimestampFormatter {

	/**
	 * Uses the default pattern and locale, and is shared by all instances.
	 */
	private final static SimpleDateFormat dateFormat = new SimpleDateFormat();

	Context context;

	public NoteTimestampFormatter() {
		PasswordManagerApplication.getAppComponent().inject(this);
	}

	public String getLastUpdateText(long timestamp) {
		long now = System.currentTimeMillis();
		// Truncates to whole 24-hour periods, not calendar days. With now at 00:30, a timestamp 25
		// hours earlier is neither today nor yesterday by calendar, yet days is 1, so the days-ago
		// text shows 1.
		long days = TimeUnit.MILLISECONDS.toDays(now - timestamp);
		String valueText;

		// Only the days-ago and date forms are wrapped in the last-update template; the today and
		// yesterday strings are returned as they are.
		if (isSameDayOffset(now, timestamp, 0))
			valueText = context.getResources().getString(R.string.secure_note_updated_today);
		else if (isSameDayOffset(now, timestamp, 1))
			valueText = context.getResources().getString(R.string.secure_note_updated_yesterday);
		else if (days < 30) {
			valueText = context.getString(R.string.secure_note_updated_days_ago, days);
			valueText = context.getString(R.string.secure_note_updated_last_update, valueText);
		} else {
			valueText = context.getResources().getString(R.string.secure_note_updated_on_date,
					dateFormat.format(new Date(timestamp)));
			valueText = context.getString(R.string.secure_note_updated_last_update, valueText);
		}

		return valueText;
	}

	public String getEditedText(long timestamp) {
		long now = System.currentTimeMillis();
		long days = TimeUnit.MILLISECONDS.toDays(now - timestamp);
		String valueText;

		if (isSameDayOffset(now, timestamp, 0))
			valueText = context.getResources().getString(R.string.secure_note_updated_today);
		else if (isSameDayOffset(now, timestamp, 1))
			valueText = context.getResources().getString(R.string.secure_note_updated_yesterday);
		else if (days < 30)
			valueText = context.getResources().getString(R.string.secure_note_updated_days_ago,
					days);
		else
			valueText = context.getResources().getString(R.string.secure_note_updated_on_date,
					dateFormat.format(new Date(timestamp)));

		// Unlike getLastUpdateText, every branch, including today and yesterday, is wrapped in the
		// edited template.
		valueText = context.getString(R.string.secure_note_updated_edited, valueText);

		return valueText;
	}

	/**
	 * Compares year and day of year in the default time zone, with offsetDays subtracted from the
	 * first. The subtraction rolls over year boundaries, so on Jan 1 Dec 31 counts as yesterday.
	 */
	private boolean isSameDayOffset(long millisecond1, long millisecond2, int offsetDays) {
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		c1.setTime(new Date(millisecond1));
		c1.add(Calendar.DAY_OF_YEAR, -offsetDays);
		c2.setTime(new Date(millisecond2));
		return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
				&& c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * Formats lockout remaining time.
	 * 
	 * @param remaining - Time left to lockout in milliseconds
	 * @return Text in format "Try again xx units"
	 */
	public static android.text.Spannable formatLockoutTime(Context context, long remaining) {

		// Milliseconds become whole seconds, so anything under 1000 ms yields empty text.
		remaining = remaining / 1000;
		if (remaining == 0)
			return new SpannableString("");
		String start = context.getString(R.string.pinscreen_locked_try_again) + " ";
		String number = "";
		String timeUnit = "";

		if (remaining < 60) {
			number += "" + (int) remaining;
			timeUnit += context.getResources().getQuantityString(R.plurals.seconds, (int) remaining);
		} else if (remaining < 3600) {
			// Minutes are floored and then one is added. For example, 90 s gives 1 + 1 = 2
			// minutes, and exactly 120 s gives 3.
			int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(remaining * 1000) + 1);
			number += "" + minutes;
			timeUnit += context.getResources().getQuantityString(R.plurals.minutes, minutes);
		} else {
			// Hours are floored, so 5400 s shows as 1 hour.
			int hours = (int) TimeUnit.MILLISECONDS.toHours(remaining * 1000);
			number += "" + hours;
			timeUnit += context.getResources().getQuantityString(R.plurals.hours, hours);
		}

		android.text.Spannable s = new SpannableString(start + number + " " + timeUnit + ".");
		// Only the number is colored. Its range starts after the prompt and its added space; for
		// example, a start of length 10 and number "2" color characters 10 to 11.
		s.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context,
				R.color.crouton_avast_orange)), start.length(), start.length() + number.length(),
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return s;
	}
}

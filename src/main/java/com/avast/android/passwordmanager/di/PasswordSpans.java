/*
 * Span helpers for password screens: an upper-cased title followed by a bold white value, an error
 * shown on an EditText, and per-character coloring of digits and listed symbols.
 */
package com.avast.android.passwordmanager.di;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;

import com.avast.android.passwordmanager.R;

public class PasswordSpans {

	/**
	 * Prepares the section title and entered value like - "RECENT REMOVED"
	 * - TEXT CAPITALIZED with user input in white and bold
	 */
	public static Spannable formatUpperCaseWithHighlight(Context context, String title,
			String string) {
		// The text is title, a space, then the value, both upper-cased. The styled range starts at
		// title.length(), so it covers the space and the whole value; for example, "recent" and
		// "ab" give "RECENT AB", styled from 6 to 9.
		android.text.Spannable wordToSpan = new SpannableStringBuilder((title.toUpperCase() + " " + string
				.toUpperCase()));
		final ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources()
				.getColor(android.R.color.white));
		// INCLUSIVE_INCLUSIVE lets text inserted at either edge of the range take on the style.
		wordToSpan.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), title.length(),
				wordToSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		wordToSpan.setSpan(colorSpan, title.length(), wordToSpan.length(),
				Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		return wordToSpan;
	}

	public static void showError(EditText editText, int errorId) {
		editText.setError(editText.getContext().getString(errorId));
		// Focus is requested after the error is set, so the field showing the message becomes the
		// focused one.
		editText.requestFocus();
	}
	
	public static Spannable highlightDigitsAndSpecials(Context context, String s) {
		Spannable spannable = new SpannableStringBuilder(s);
		
		// Works one UTF-16 char at a time, so each span covers exactly one position. A character
		// outside the BMP is two chars and matches neither pattern.
		for(int i= 0; i < s.length(); ++ i) {
			String letter = s.substring(i, i+1);
			// Digits are tested first, so a character gets at most one color.
			if(letter.matches("[0-9]+"))
				spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.password_highlight_number)), i, i +1,  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			else if(letter.matches("[\\\\~|\\\\[|\\\\|\\\\]|\\\\^|\\\\_|\\\\!|\\\\?|\\\"|\\\\#|\\\\$|\\\\%|\\\\&|\\\\@|\\\\'|\\\\(|\\\\)|\\\\*|\\\\+|\\\\,|\\\\\\-|\\\\.|\\\\:|\\\\/|\\\\;|\\\\=|\\\\||\\\\{|\\\\}|\\\\<|\\\\>|\\\\¡|\\\\™|\\\\£|\\\\¢|\\\\∞|\\\\§|\\\\¶|\\\\–|\\\\≠|\\\\‘|\\\\“|\\\\«|\\\\æ|\\\\…|\\\\÷|\\\\≥|\\\\≤]"))
				spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.password_highlight_special_char)), i, i +1,  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		}
		
		return spannable;
	}
}

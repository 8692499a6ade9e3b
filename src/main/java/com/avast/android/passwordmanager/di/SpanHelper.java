/*
 * Span utilities for styled text. One swaps every URLSpan for a caller-supplied ClickableSpan, so
 * links run that span's code instead of the URL action. The other builds a confirmation-code
 * message whose code is colored, enlarged and bold.
 */
package com.avast.android.passwordmanager.di;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.avast.android.passwordmanager.R;

public class SpanHelper {

	/**
	 * Every URLSpan's range gets clickableSpan (the first) or a span delegating to it (the rest),
	 * with the same flags. The input is copied into a
	 * builder, so the caller's Spanned keeps its spans.
	 */
	public static Spannable replaceUrlSpans(Spanned spanned, ClickableSpan clickableSpan) {
		SpannableStringBuilder spannable = new SpannableStringBuilder(spanned);

		URLSpan[] spans = spannable.getSpans(0, spanned.length(), URLSpan.class);
		ClickableSpan next = clickableSpan;
		for (URLSpan span : spans) {
			replaceSpan(spannable, span, next);
			// A span object holds only one range in a Spannable, and setting it again moves it.
			// Each further link therefore gets its own delegating wrapper.
			next = delegateTo(clickableSpan);
		}

		return spannable;
	}

	private static ClickableSpan delegateTo(final ClickableSpan clickableSpan) {
		// Forwards both clicks and drawing, so every link looks and behaves like the original
		// span.
		return new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				clickableSpan.onClick(widget);
			}

			@Override
			public void updateDrawState(TextPaint ds) {
				clickableSpan.updateDrawState(ds);
			}
		};
	}

	private static void replaceSpan(SpannableStringBuilder spannable, URLSpan span,
			ClickableSpan clickableSpan) {
		// Range and flags are read before removal, because a removed span no longer reports them.
		// The new span is set first, with those same values.
		int start = spannable.getSpanStart(span);
		int end = spannable.getSpanEnd(span);
		int flags = spannable.getSpanFlags(span);

		spannable.setSpan(clickableSpan, start, end, flags);
		spannable.removeSpan(span);
	}

	/**
	 * prepare confirmation code text from code number
	 * 
	 * @param code
	 *            number for highlight
	 */
	public static CharSequence formatConfirmationCode(String code, Context context) {
		Resources r = context.getResources();
		int codeColor = ContextCompat.getColor(context, R.color.device_identity_confirmation_code);
		int codeSize = r.getDimensionPixelSize(R.dimen.device_manager_detail_confirmation_code);

		SpannableString formattedCode = SpannableString.valueOf(context.getString(
				R.string.device_approval_code, code));

		// TextUtils.isEmpty treats null like empty, and in that case the text is returned without
		// spans.
		if (!TextUtils.isEmpty(code)) {
			// Assumes the template ends with the code, so the last code.length() characters get
			// the styling. For example, a 10-character text with code "1234" is styled from 6 to
			// 10.
			int start = formattedCode.length() - code.length();
			int end = formattedCode.length();

			formattedCode.setSpan(new ForegroundColorSpan(codeColor), start, end, 0);
			formattedCode.setSpan(new AbsoluteSizeSpan(codeSize), start, end, 0);
			formattedCode.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), start, end, 0);
		}

		return formattedCode;
	}

}

/*
 * Computes a dialog width in pixels. It takes half the screen width (half the screen height in
 * landscape), raises it to the landscape minimum dimension, then caps it at the screen height.
 */
package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.content.res.Configuration;

import com.avast.android.passwordmanager.R;

public class DialogWidthUtils {

	public static int getDialogWidth(Context context) {
		int width;
		int height;
		int minWidth;

		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			height = width = DeviceUtils.getScreenHeight(context);
		} else {
			width = DeviceUtils.getScreenWidth(context);
			height = DeviceUtils.getScreenHeight(context);
		}

		width = Math.round(width * 0.5f);
		minWidth = context.getResources().getDimensionPixelSize(R.dimen.dialog_min_width_landscape);

		if (width < minWidth) {
			width = minWidth;
		}

		// The cap runs after the minimum, so height wins over the minimum. For example, height 500
		// and minimum 600 give 500.
		if (width >= height) {
			width = height;
		}

		return width;
	}
}

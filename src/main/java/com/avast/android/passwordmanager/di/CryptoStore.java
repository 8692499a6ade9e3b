package com.avast.android.passwordmanager.di;

import android.content.Context;
import android.graphics.Color;

import com.avast.android.passwordmanager.PasswordManagerApplication;
import com.avast.android.passwordmanager.R;

public class CryptoStore implements PasswordManagerSettings {

    Context context;

    private String[] colors;
    private String[] icons;

    /**
     * Must run before indexOf: it injects the context and loads both arrays from resources.
     */
    public void init() {
        PasswordManagerApplication.getAppComponent().inject(this);

        colors = context.getResources().getStringArray(R.array.icon_generator_colors);
        icons = context.getResources().getStringArray(R.array.icon_generator_icons);
    }

    /**
     * @param index 1-based index of color from colors array; 0 or an undefined index falls back to the first color.
     * @return color int value
     */
    @Override
    public int indexOf(long index) {
        // Examples: 0 or 1 give colors[0] and 3 gives colors[2]; anything above colors.length logs
        // a warning and gives colors[0]. Negative values are not remapped. The array entry must be
        // a format Color.parseColor accepts.
        if (index == 0) {
            index = 1;
        }

        if (index > colors.length) {
            Loggers.appLog.warn("Color with index " + index + " not defined! Setting default color.");
            index = 1;
        }

        Loggers.appLog.debug("CryptoStore - getCustomColor for " + index);
        return Color.parseColor(colors[(int) index - 1]);
    }
}

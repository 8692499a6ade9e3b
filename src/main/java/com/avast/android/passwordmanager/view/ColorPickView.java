/*
 * Colour swatch: setColor paints its own copy of a background shape with a parsed colour, and adds
 * a white border when the swatch is the picked one.
 */
package com.avast.android.passwordmanager.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.avast.android.passwordmanager.R;
import android.support.v4.content.ContextCompat;

public class ColorPickView extends ImageView {

    private String color;

    public ColorPickView(Context context) {
        this(context, null);
    }

    public ColorPickView(Context context, AttributeSet attrs) {
        // Only the one- and two-argument constructors give the view fixed square LinearLayout
        // params with equal left and right margins; the three-argument constructor keeps whatever
        // params the parent assigns.
        this(context, attrs, 0);

        int iconGeneratorColorPickerMargin = getResources().getDimensionPixelOffset(R.dimen.icon_generator_color_picker_margin);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                getResources().getDimensionPixelOffset(R.dimen.icon_generator_picker_color_item_height),
                getResources().getDimensionPixelOffset(R.dimen.icon_generator_picker_color_item_height));
        layoutParams.setMargins(iconGeneratorColorPickerMargin, 0, iconGeneratorColorPickerMargin, 0);

        setLayoutParams(layoutParams);

    }

    public ColorPickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setColor(String hexColor, boolean pickIcon) {
        this.color = hexColor;

        // mutate gives this view its own drawable state, so colouring it leaves other users of the
        // same resource unchanged.
        GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(getContext(), R.drawable.shape_icon_background).mutate();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        gradientDrawable.setColor(Color.parseColor(this.color));
        if (pickIcon) {
            gradientDrawable.setStroke(getResources().getDimensionPixelOffset(R.dimen.icon_generator_pick_stroke_width), getResources().getColor(android.R.color.white));
        } else {
            gradientDrawable.setStroke(0, 0);
        }
        setBackground(gradientDrawable);
    }
}

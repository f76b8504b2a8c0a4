package com.app.compoment.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText of the widget set; styled from XML like any AppCompatEditText.
 */
public class UIEditText extends AppCompatEditText {

    public UIEditText(Context context, AttributeSet attrs) {
        // No style attribute is passed, so the theme's default editTextStyle applies.
        super(context, attrs);
    }
}

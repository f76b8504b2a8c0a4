package com.app.compoment.widget.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView of the widget set; styled from XML like any AppCompatTextView.
 */
public class UITextView extends AppCompatTextView {

    public UITextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.app.compoment.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView of the widget set, used for the avatar; styled from XML like any
 * AppCompatImageView.
 */
public class UIRadiusImageView extends AppCompatImageView {

    /**
     * Only the (Context, AttributeSet) constructor exists, the one layout inflation uses.
     */
    public UIRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

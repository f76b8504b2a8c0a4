package com.app.compoment.widget.round;

import android.content.Context;
import android.util.AttributeSet;

import com.app.compoment.R;
import com.app.compoment.alpha.UIAlphaButton;

import unnamed.BackgroundHelper;

/**
 * Button with a round background (see RoundBackgroundFactory) that keeps its alpha fixed when
 * pressed or disabled. Its default style is the theme's UIButtonStyle.
 */
public class UIRoundButton extends UIAlphaButton {

    public UIRoundButton(Context context, AttributeSet attrs) {
        // The same default style attribute is passed here and to applyRoundStyle, so both resolve
        // XML, theme style and defaults alike.
        super(context, attrs, R.attr.UIButtonStyle);
        applyRoundStyle(context, attrs, R.attr.UIButtonStyle);
    }

    /**
     * Runs after the superclass constructor, so the round background replaces any set there.
     */
    private void applyRoundStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        BackgroundHelper.apply(this, RoundBackgroundFactory.create(context, attrs, defStyleAttr));
        // Turns off the fade that UIAlphaButton applies, so pressed and disabled buttons keep
        // their alpha.
        setChangeAlphaWhenDisable(false);
        setChangeAlphaWhenPress(false);
    }
}

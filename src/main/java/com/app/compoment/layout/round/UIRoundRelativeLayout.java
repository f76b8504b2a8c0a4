/*
 * A relative layout whose background is built by RoundBackgroundFactory from the XML attributes
 * and default style it receives. Each constructor first runs the superclass setup and then
 * applyRoundStyle, which also switches off the alpha changes on disable and press.
 */
package com.app.compoment.layout.round;

import android.content.Context;
import android.util.AttributeSet;

import com.app.compoment.R;
import com.app.compoment.alpha.UIAlphaRelativeLayout;
import com.app.compoment.widget.round.RoundBackgroundFactory;

import unnamed.BackgroundHelper;

public class UIRoundRelativeLayout extends UIAlphaRelativeLayout {

    public UIRoundRelativeLayout(Context context) {
        super(context);
        // With no attributes and a zero style, the factory has only the context and theme to work
        // from.
        applyRoundStyle(context, null, 0);
    }

    private void applyRoundStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        BackgroundHelper.apply(this, RoundBackgroundFactory.create(context, attrs, defStyleAttr));
        setChangeAlphaWhenDisable(false);
        setChangeAlphaWhenPress(false);
    }

    public UIRoundRelativeLayout(Context context, AttributeSet attrs) {
        // Without an explicit style attribute, UIButtonStyle is used both by the superclass and
        // for the round background.
        super(context, attrs, R.attr.UIButtonStyle);
        applyRoundStyle(context, attrs, R.attr.UIButtonStyle);
    }

    public UIRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyRoundStyle(context, attrs, defStyleAttr);
    }

}

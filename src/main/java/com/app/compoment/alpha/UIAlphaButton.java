/*
 * Button whose alpha follows its enabled and pressed states through an AlphaViewHelper that reads
 * its alpha values from theme attributes. The two setters pass their flags on to that helper.
 */
package com.app.compoment.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 带点击态的 Button
 * 
 */

public class UIAlphaButton extends AppCompatButton {

    private AlphaViewHelper alphaViewHelper;

    public UIAlphaButton(Context context) {
        super(context);
    }

    public UIAlphaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIAlphaButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Created on first use rather than in the constructors, so it exists even if setEnabled or
     * setPressed runs before a constructor body.
     */
    private AlphaViewHelper getAlphaViewHelper() {
        if (alphaViewHelper == null) {
            alphaViewHelper = new AlphaViewHelper(this);
        }
        return alphaViewHelper;
    }

    /**
     * 设置在Disable的时候是否修改透明度
     *
     * @param changeAlphaWhenDisable 在Disable的时候是否修改透明度
     */
    public void setChangeAlphaWhenDisable(boolean changeAlphaWhenDisable) {
        getAlphaViewHelper().setChangeAlphaWhenDisable(changeAlphaWhenDisable);
    }

    /**
     * 设置在Press的时候是否修改透明度
     * 
     * @param changeAlphaWhenPress 在Press的时候是否修改透明度
     */
    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        getAlphaViewHelper().setChangeAlphaWhenPress(changeAlphaWhenPress);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passes itself as the event view, so the helper only sets alpha and does not call
        // setEnabled back.
        getAlphaViewHelper().onEnabledChanged(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // Alpha is chosen from the current enabled and clickable state; a button that is not
        // clickable keeps normal alpha while pressed.
        getAlphaViewHelper().onPressedChanged(this, pressed);
    }

}

/*
 * TextView whose alpha tracks enabled and pressed states through an AlphaViewHelper built from
 * theme alpha attributes.
 */
package com.app.compoment.alpha;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带触摸态的TextView
 * 
 */
public class UIAlphaTextView extends AppCompatTextView {
    private AlphaViewHelper alphaViewHelper;

    public UIAlphaTextView(Context context) {
        super(context);
    }

    public UIAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIAlphaTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Made on first use, so a state change arriving before the constructor body has a helper to
     * handle it.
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
        // Passing itself as event view lets the helper set alpha only, without calling setEnabled
        // back on this view.
        getAlphaViewHelper().onEnabledChanged(this, enabled);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        // A text view that is not clickable stays at normal alpha while pressed; a disabled one
        // shows disabledAlpha if that flag is on.
        getAlphaViewHelper().onPressedChanged(this, pressed);
    }

}

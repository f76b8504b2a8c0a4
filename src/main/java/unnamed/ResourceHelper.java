package unnamed;

import android.content.Context;
import android.util.TypedValue;

import androidx.annotation.AttrRes;

/**
 * Reads values of theme attributes.
 */
public class ResourceHelper {

    /**
     * Float value of a theme attribute, e.g. R.attr.ui_alpha_pressed. The theme must define it.
     */
    public static float getAttrFloatValue(Context context, @AttrRes int attr) {
        TypedValue typedValue = new TypedValue();
        // Passing true resolves references to the final value. An undefined attribute is not
        // detected and yields 0.0f.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        return typedValue.getFloat();
    }
}

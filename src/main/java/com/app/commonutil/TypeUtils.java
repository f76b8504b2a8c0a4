package com.app.commonutil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Reflection on generic type arguments.
 */
public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * Builds, with its no-argument constructor, the class given as type argument index of obj's
     * direct generic superclass (Sub extends Base&lt;A, B&gt;: index 0 gives a new A). Returns null
     * when the superclass is raw, the argument is not a plain class (a type variable, for
     * example), the index is out of range, or the class cannot be built.
     */
    @SuppressWarnings("unchecked")
    public static <T> T newGenericInstance(Object obj, int index) {
        // Only the direct superclass is read. A further subclass that binds no arguments itself
        // gets a plain Class here, which gives null.
        Type superclass = obj.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) superclass).getActualTypeArguments();
        // A generic argument such as List<String> is a ParameterizedType, not a Class, so it gives
        // null.
        if (index < 0 || index >= args.length || !(args[index] instanceof Class)) {
            return null;
        }
        try {
            // An exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException and also gives null.
            return (T) ((Class<?>) args[index]).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}

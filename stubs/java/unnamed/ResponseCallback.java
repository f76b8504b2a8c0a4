/*
 * Stand-in for the EasyHttp library's ResponseCallback (package unnamed),
 * which no registry here serves.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Receives the result of a request started with execute(ResponseCallback), on the Android main
 * thread. Subclass it with a concrete T (e.g. anonymously) so the data type can be read at
 * runtime.
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);

    /** The data type T of the subclass; Object when it is not written down. */
    public Type getType() {
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            Type type = ((ParameterizedType) superType).getActualTypeArguments()[0];
            if (!(type instanceof TypeVariable)) {
                return type;
            }
        }
        return Object.class;
    }
}

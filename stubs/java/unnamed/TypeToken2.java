/*
 * Stand-in for the EasyHttp library's TypeToken2 (package unnamed), which
 * no registry here serves.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.zhouyou.http.model.ApiResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Names the envelope R a response is parsed with, and the data type T inside it. Used as an
 * anonymous subclass, e.g. new TypeToken2&lt;CustomApiResult&lt;T&gt;, T&gt;(type) {}, so that
 * the envelope class survives at runtime; the data type is the constructor's argument.
 */
public abstract class TypeToken2<R extends ApiResult<T>, T> {

    private final Type type;

    public TypeToken2(Type type) {
        this.type = type;
    }

    /** The envelope with the data type filled in, e.g. CustomApiResult&lt;VideoDetBean&gt;. */
    public Type getResultType() {
        return resultType(getClass(), type);
    }

    /**
     * Reads the envelope class from the first type argument of proxyClass's superclass and
     * gives it dataType as its type argument. A non-generic envelope class is taken as it is.
     */
    static Type resultType(Class<?> proxyClass, Type dataType) {
        Type envelope = ((ParameterizedType) proxyClass.getGenericSuperclass()).getActualTypeArguments()[0];
        if (envelope instanceof ParameterizedType) {
            return TypeToken.getParameterized(((ParameterizedType) envelope).getRawType(), dataType).getType();
        }
        return envelope;
    }
}

/*
 * Creates instances through a static two-class newInstance method, after the same instantiability
 * check the other allocators run.
 */
package app.alloc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ObjectInputStreamAllocator extends UnsafeAllocator {
    public final Method newInstanceMethod;

    public ObjectInputStreamAllocator(Method newInstanceMethod) {
        this.newInstanceMethod = newInstanceMethod;
    }

    @Override
    public final Object allocate(Class clazz) throws InvocationTargetException, IllegalAccessException {
        String unsupportedException = app.reflect.Instantiability.checkInstantiable(clazz);
        if (unsupportedException != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + unsupportedException);
        }

        // Object.class is always the second argument, whatever clazz is; the receiver is null
        // because the method is static.
        return newInstanceMethod.invoke(null, clazz, Object.class);
    }
}

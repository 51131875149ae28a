/*
 * Creates instances by invoking a stored method on a stored receiver, with the class as the only
 * argument, once the instantiability check returns no message.
 */
package app.alloc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class MethodAllocator extends UnsafeAllocator {
    public final Method allocateMethod;
    public final Object target;

    public MethodAllocator(Method allocateMethod, Object target) {
        this.allocateMethod = allocateMethod;
        this.target = target;
    }

    @Override
    public final Object allocate(Class clazz) throws InvocationTargetException, IllegalAccessException {
        String unsupportedException = app.reflect.Instantiability.checkInstantiable(clazz);
        if (unsupportedException != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + unsupportedException);
        }

        // UnsafeAllocator passes allocateInstance and the object read from theUnsafe; an exception
        // thrown inside the call comes back wrapped in InvocationTargetException.
        return allocateMethod.invoke(target, clazz);
    }
}

/*
 * Creates instances by reflectively calling a static newInstance method with the class and a
 * stored constructor id. A non-null message from the instantiability check stops allocation with
 * an AssertionError.
 */
package app.alloc;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ConstructorIdAllocator extends UnsafeAllocator {
    public final Method newInstanceMethod;
    public final int constructorId;

    public ConstructorIdAllocator(int constructorId, Method newInstanceMethod) {
        this.newInstanceMethod = newInstanceMethod;
        this.constructorId = constructorId;
    }

    @Override
    public final Object allocate(Class clazz) throws InvocationTargetException, IllegalAccessException {
        String unsupportedException = app.reflect.Instantiability.checkInstantiable(clazz);
        if (unsupportedException != null) {
            throw new AssertionError("UnsafeAllocator is used for non-instantiable type: " + unsupportedException);
        }

        // The receiver is null because the method is static; UnsafeAllocator supplies the id it
        // looked up for Object.
        return newInstanceMethod.invoke(null, clazz, constructorId);
    }
}

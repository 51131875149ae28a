/*
 * Picks, once when the class loads, a reflective way to create instances and publishes it as
 * INSTANCE. It tries three platform-internal routes in a fixed order, and each failure drops to
 * the next. When all three fail it uses UnsupportedAllocator. Every allocator the chain can build
 * refuses the types the instantiability check reports on.
 */
package app.alloc;

import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class UnsafeAllocator {
    public static final UnsafeAllocator INSTANCE;

    /**
     * Returns a new instance of clazz; reflective failures surface as the two checked exceptions.
     */
    public abstract Object allocate(Class clazz) throws IllegalAccessException, InvocationTargetException;

    static {
        UnsafeAllocator theUnsafe;
        try {
            // First choice. Reading the private static theUnsafe field needs setAccessible, and
            // the null argument works because the field is static.
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafeField = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafeField.setAccessible(true);
            Object unsafe = theUnsafeField.get(null);
            Method allocateMethod = unsafeClass.getMethod("allocateInstance", Class.class);
            theUnsafe = new MethodAllocator(allocateMethod, unsafe);
        } catch (Exception ignored) {
            // Second choice. The constructor id is looked up once, for Object, and reused for
            // every class later allocated.
            try {
                Method getConstructorId = ObjectStreamClass.class.getDeclaredMethod("getConstructorId",
                        Class.class);
                getConstructorId.setAccessible(true);
                int constructorId = ((Integer) getConstructorId.invoke(null, Object.class));
                Method newInstance = ObjectStreamClass.class.getDeclaredMethod("newInstance",
                        Class.class, int.class);
                newInstance.setAccessible(true);
                theUnsafe = new ConstructorIdAllocator(constructorId, newInstance);
            } catch (Exception ignoredToo) {
                // Third choice: ObjectInputStream's hidden newInstance, which takes two classes.
                try {
                    Method newInstance = ObjectInputStream.class.getDeclaredMethod("newInstance",
                            Class.class, Class.class);
                    newInstance.setAccessible(true);
                    theUnsafe = new ObjectInputStreamAllocator(newInstance);
                } catch (Exception ignoredMore) {
                    // Reached only when all three lookups throw; the exceptions are discarded, so
                    // their cause is lost.
                    theUnsafe = new UnsupportedAllocator();
                }
            }
        }

        // Each branch sets theUnsafe, so the final field is assigned on every path.
        INSTANCE = theUnsafe;
    }
}

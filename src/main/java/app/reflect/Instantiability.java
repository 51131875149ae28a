package app.reflect;

import java.lang.reflect.Modifier;

/** The instantiability check the allocators in app.alloc make (Gson keeps its own package-private). */
public final class Instantiability {
    private Instantiability() {
    }

    /** Null when the class can be allocated, otherwise why it cannot. */
    public static String checkInstantiable(Class<?> c) {
        int modifiers = c.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type."
                    + " Interface name: " + c.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type."
                    + " Class name: " + c.getName();
        }
        return null;
    }
}

/*
 * A no-argument source of one Object, returned by get.
 */
package app.alloc;

public interface Supplier {
    Object get();
}

package app.alloc;

/** The last allocator, chosen when no reflective way to allocate exists: every call fails. */
public final class UnsupportedAllocator extends UnsafeAllocator {
    @Override
    public final Object allocate(Class clazz) {
        throw new UnsupportedOperationException("Cannot allocate " + clazz);
    }
}

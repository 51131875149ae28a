package sync;

import kotlinx.coroutines.sync.Mutex;

/** A coroutine mutex (kotlinx.coroutines' Mutex). */
public interface MutexLock extends Mutex {
}

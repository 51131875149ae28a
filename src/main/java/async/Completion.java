package async;

import kotlin.coroutines.Continuation;

/** A continuation that receives a suspend call's result. */
public interface Completion extends Continuation<Object> {
}

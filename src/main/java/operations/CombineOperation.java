/*
 * Builds contexts the way plus merges them: the right context is folded element by element onto
 * the left, and each step first removes any element with the same key before appending the new
 * one. Combined is a left-leaning chain with the newest element at its end, so lookups check
 * element first and then walk left.
 */
package operations;

import app.coroutines.ContextElementBase;
import app.coroutines.ContextKey;
import app.coroutines.CoroutineContext;
import app.coroutines.EmptyContext;
import kotlin.jvm.functions.Function2;

/** Folds a context's elements onto another (kind 5: the step of plus, where a later element replaces one with its key). */
public final class CombineOperation implements Function2<Object, Object, Object> {
    public final int kind;

    public CombineOperation(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object acc, Object element) {
        ContextElementBase added = (ContextElementBase) element;
        // Removing the old element with this key keeps keys unique. If nothing is left, the new
        // element stands alone; for example, folding a new B onto a context holding only an old B
        // gives just the new B.
        CoroutineContext removed = ((CoroutineContext) acc).minusKey(added.getKey());
        return removed == EmptyContext.instance ? added : new Combined(removed, added);
    }

    /** A context of the elements of left and one more element. */
    static final class Combined implements CoroutineContext {
        final CoroutineContext left;
        final ContextElementBase element;

        Combined(CoroutineContext left, ContextElementBase element) {
            this.left = left;
            this.element = element;
        }

        @Override
        public ContextElementBase get(ContextKey key) {
            ContextElementBase found = element.get(key);
            return found != null ? found : left.get(key);
        }

        @Override
        public Object fold(Object initial, Function2 operation) {
            return operation.invoke(left.fold(initial, operation), element);
        }

        @Override
        public CoroutineContext minusKey(ContextKey key) {
            // Each Combined holds exactly one element, so a match here means the answer is the
            // rest of the chain.
            if (element.get(key) != null) {
                return left;
            }
            CoroutineContext newLeft = left.minusKey(key);
            // When nothing was removed, this same object is returned, and the identity check here
            // depends on that.
            if (newLeft == left) {
                return this;
            }
            return newLeft == EmptyContext.instance ? element : new Combined(newLeft, element);
        }

        @Override
        public CoroutineContext plus(CoroutineContext context) {
            // Adding an empty context changes nothing; otherwise each of its elements is folded
            // onto this chain.
            return context == EmptyContext.instance ? this : (CoroutineContext) context.fold(this, new CombineOperation(5));
        }
    }
}

// Stand-in for the coroutine library's CombinedContext: one element in front of the rest of a context.
package coroutines;

public final class CombinedContext implements CoroutineContext {
    public final ContextElement head;
    public final CoroutineContext tail;

    public CombinedContext(ContextElement head, CoroutineContext tail) {
        this.head = head;
        this.tail = tail;
    }

    /** Adds the elements of context to base; an element replaces base's element with its key. */
    static CoroutineContext add(CoroutineContext base, CoroutineContext context) {
        if (context instanceof CombinedContext) {
            CombinedContext combined = (CombinedContext) context;
            return add(add(base, combined.tail), combined.head);
        }
        if (!(context instanceof ContextElement)) {
            return base;
        }
        ContextElement element = (ContextElement) context;
        CoroutineContext rest = base.minusKey(element.getKey());
        return rest == EmptyCoroutineContext.INSTANCE ? element : new CombinedContext(element, rest);
    }

    @Override
    public ContextElement get(Key key) {
        return head.getKey() == key ? head : tail.get(key);
    }

    @Override
    public CoroutineContext minusKey(Key key) {
        if (head.getKey() == key) {
            return tail;
        }
        CoroutineContext rest = tail.minusKey(key);
        if (rest == tail) {
            return this;
        }
        return rest == EmptyCoroutineContext.INSTANCE ? head : new CombinedContext(head, rest);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return add(this, context);
    }

    @Override
    public String toString() {
        return "[" + head + ", " + tail + "]";
    }
}

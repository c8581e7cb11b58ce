package unnamed;

/**
 * Shared singleton. dispose does nothing, it has no parent, and b returns false for every
 * throwable.
 */
public final class NonDisposableHandle implements kn, ee {
    public static final NonDisposableHandle INSTANCE = new NonDisposableHandle();

    @Override
    public final boolean b(Throwable th) {
        return false;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final aB getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return "NonDisposableHandle";
    }
}

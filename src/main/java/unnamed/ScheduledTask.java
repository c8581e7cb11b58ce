/*
 * A single Runnable that branches on kind to one of many small deferred jobs, each reading its
 * inputs from the untyped target and payload fields. Constructors only store the kind and the two
 * objects. run casts those objects to the types that kind needs, so a mismatched kind fails with a
 * ClassCastException. The jobs include delivering a Future's outcome to a callback, showing an
 * overflow popup, activity recreation steps, font callbacks, resuming Resumable objects, inline
 * task dispatch, and WorkManager foreground and worker-result handling. Any throwable escaping a
 * case is rethrown unchecked through sneakyThrow.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import androidx.work.Worker;
import androidx.work.impl.model.WorkSpec;

import java.lang.reflect.Method;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class ScheduledTask implements Runnable {
    /**
     * Selects the branch in run and toString. Values 0 to 17 each have their own case, and any
     * other value runs the default worker-result branch.
     */
    public final int kind;
    public final Object target;
    /**
     * Not final because case 8 replaces it with each next task it runs inline.
     */
    public Object payload;

    /**
     * Note the argument order: the first object becomes payload and the second becomes target.
     */
    public ScheduledTask(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj2;
        this.payload = obj;
    }

    /**
     * Here the first object becomes target and the last becomes payload; the boolean is not
     * stored.
     */
    public ScheduledTask(int i, Object obj, boolean z, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.payload = obj2;
    }

    /**
     * Fixes kind 14, storing the view as payload and the animator as target. The factory and
     * listener arguments are not kept.
     */
    public ScheduledTask(final View target, final AnimationFactory annotationVisualProvider, final AnimationListener annotationFocusListener, final ValueAnimator valueAnimator) {
        this.kind = 14;
        this.payload = target;
        this.target = valueAnimator;
    }

    /**
     * Used by kind 13. Looks up the WorkSpec for the string in payload and, only if workSpec.b()
     * is true, stores the spec and a runnable built for it in the tracker's two maps under the
     * same key.
     */
    private void cacheWorkSpec() {
        final WorkSpec workSpec = ((ForegroundWorkTracker) this.target).database.workSpecDao.getWorkSpec((String) this.payload);
        if (workSpec != null && workSpec.b()) {
            // Both maps are updated under one lock, so other holders of that lock see either both
            // entries or neither.
            synchronized (((ForegroundWorkTracker) this.target).lock) {
                ((ForegroundWorkTracker) this.target).pendingWork.put(WorkSpecKeys.idOf(workSpec), workSpec);
                final ForegroundWorkTracker tracker = (ForegroundWorkTracker) this.target;
                ((ForegroundWorkTracker) this.target).pendingTasks.put(WorkSpecKeys.idOf(workSpec), WorkerRunnableFactory.create(tracker.context, workSpec, tracker.config.clock, tracker));
            }
        }
    }

    @Override
    public void run() {
        try {
            switch (this.kind) {
                // Delivers a Future's outcome to a ResultCallback. A failure readable without
                // blocking is sent straight to onFailure; otherwise the future is awaited and its
                // value goes to onSuccess.
                case 0: {
                    Future<?> future = (Future) this.payload;
                    if (future instanceof FutureFailureSupport) {
                        final Throwable tryInternalFastPathGetFailure = ((FutureFailureSupport) future).tryInternalFastPathGetFailure();
                        if (tryInternalFastPathGetFailure != null) {
                            ((ResultCallback) this.target).onFailure(tryInternalFastPathGetFailure);
                            return;
                        }
                    }
                    Object value;
                    try {
                        // Blocks without interruption until the future is done. An
                        // ExecutionException is unwrapped to its cause for onFailure, and any
                        // other throwable, such as a cancellation, goes to onFailure as it is.
                        value = FutureUtils.getUninterruptibly(future);
                    }
                    catch (ExecutionException ex) {
                        ((ResultCallback) this.target).onFailure(ex.getCause());
                        return;
                    }
                    catch (Throwable t) {
                        ((ResultCallback) this.target).onFailure(t);
                        return;
                    }
                    ((ResultCallback) this.target).onSuccess(value);
                    return;
                }
                // Closes the current menu through its callback. If the anchor view is attached,
                // the popup is then shown when it has an anchor view, or just recorded if it is
                // already showing. pendingDismiss is cleared on normal completion either way.
                case 1: {
                    if (((OverflowMenuController) this.target).menu != null) {
                        final ActionModeCallbackHost callback = ((OverflowMenuController) this.target).menu.callback;
                        if (callback != null) {
                            callback.onMenuClosed(((OverflowMenuController) this.target).menu);
                        }
                    }
                    final View view = (View) ((OverflowMenuController) this.target).anchor;
                    // getWindowToken is null while the view is not attached to a window, and in
                    // that case the popup is neither shown nor recorded.
                    if (view != null && view.getWindowToken() != null) {
                        final OverflowMenuPopup menuPopup = (OverflowMenuPopup) this.payload;
                        if (!menuPopup.isShowing()) {
                            if (menuPopup.anchorView != null) {
                                menuPopup.show(0, 0, false, false);
                                ((OverflowMenuController) this.target).popup = menuPopup;
                            }
                        }
                        else {
                            ((OverflowMenuController) this.target).popup = menuPopup;
                        }
                    }
                    ((OverflowMenuController) this.target).pendingDismiss = null;
                    return;
                }
                // Kinds 2 and 3 both work on an ActivityHolder: kind 2 sets its activity from
                // target, and kind 3 unregisters it from the Application held in payload.
                case 2:
                    ((ActivityHolder) this.payload).activity = this.target;
                    return;
                case 3:
                    ((Application) this.payload).unregisterActivityLifecycleCallbacks((ActivityHolder) this.target);
                    return;
                // Reflectively calls ActivityRecreator's stop method on payload, passing target as
                // the argument. It uses the form with a reason string when stopMethod exists and
                // the legacy form otherwise.
                case 4:
                    try {
                        final Method stopMethod = ActivityRecreator.stopMethod;
                        final Object payload = this.target;
                        final Object payload2 = this.payload;
                        if (stopMethod != null) {
                            stopMethod.invoke(payload2, payload, false, "AppCompat recreation");
                        }
                        else {
                            ActivityRecreator.stopMethodLegacy.invoke(payload2, payload, false);
                        }
                    }
                    catch (RuntimeException ex2) {
                        // Only a plain RuntimeException whose message starts with "Unable to stop"
                        // is rethrown. Other runtime exceptions are swallowed, and any other
                        // throwable is only logged.
                        if (ex2.getClass() == RuntimeException.class && ex2.getMessage() != null && ex2.getMessage().startsWith("Unable to stop")) {
                            throw ex2;
                        }
                    }
                    catch (Throwable t2) {
                        Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t2);
                    }
                    return;
                // Hands the Typeface held in target to the request holder's callback, if one is
                // set.
                case 5: {
                    final FontRetrievalCallback fontRetrievalCallback = (FontRetrievalCallback) ((FontRequestHolder) this.payload).callback;
                    if (fontRetrievalCallback != null) {
                        fontRetrievalCallback.onFontRetrieved((Typeface) this.target);
                    }
                    return;
                }
                // Stops the WorkSpec held in payload through the tracker's processor.
                case 6: {
                    Logger.get();
                    final int id = PendingWorkTracker.ID;
                    final WorkSpec workSpec = (WorkSpec) this.payload;
                    final String id2 = workSpec.a;
                    ((PendingWorkTracker) this.target).processor.stopWork(workSpec);
                    return;
                }
                // Kinds 7 and 11 both resume a Resumable with the roles swapped: kind 7 resumes
                // payload with target, and kind 11 resumes target with payload.
                case 7:
                    ((Resumable) this.payload).resume((ResumeValue) this.target);
                    return;
                // Runs tasks inline in a loop. A throwable from a task goes to the shared
                // exception handler, and the loop ends as soon as the holder has no next task.
                case 8: {
                    int n = 0;
                    DispatchedTaskHolder dispatchedTaskHolder;
                    // Counting: after the 16th task, n reaches 16 and the loop continues only
                    // while the dispatcher needs no dispatch. If dispatch is needed, tasks 1 to 16
                    // run here and the 17th is handed back inside this runnable.
                    do {
                        try {
                            ((Runnable) this.payload).run();
                        }
                        catch (Throwable t) {
                            UnconfinedDispatcherImpl.modifyLoggingFunction(AppDispatchers.exceptionHandler, t);
                        }
                        dispatchedTaskHolder = (DispatchedTaskHolder) this.target;
                        final Runnable nextTask = dispatchedTaskHolder.takeNextTask();
                        if (nextTask == null) {
                            return;
                        }
                        // The next task becomes payload, so when this runnable is handed back to
                        // the dispatcher it resumes with that task.
                        this.payload = nextTask;
                    } while (++n < 16 || !dispatchedTaskHolder.dispatcher.isDispatchNeeded(dispatchedTaskHolder));
                    // Too many tasks ran inline: hand the rest back to the dispatcher.
                    dispatchedTaskHolder.dispatcher.dispatch(dispatchedTaskHolder, this);
                    return;
                }
                // Sends the message held in target to the receiver in payload, with Unit as the
                // value.
                case 9: {
                    final ChannelMessage channelMessage = (ChannelMessage) this.target;
                    ((ChannelReceiver) this.payload).send(channelMessage, Unit.INSTANCE);
                    return;
                }
                // Passes target to the Acceptor held in payload.
                case 10:
                    ((Acceptor) this.payload).accept(this.target);
                    return;
                case 11:
                    ((Resumable) this.target).resume((ResultValue) this.payload);
                    return;
                // Runs the Runnable in target, then always releases the Synchronizer in payload
                // while holding its lock, even if the runnable throws.
                case 12:
                    try {
                        ((Runnable) this.target).run();
                    }
                    finally {
                        synchronized (((Synchronizer) this.payload).lock) {
                            ((Synchronizer) this.payload).release();
                        }
                    }
                    return;
                case 13: {
                    cacheWorkSpec();
                    return;
                }
                // Prepares the view in payload before starting the animator in target, the pairing
                // set by the four-argument constructor.
                case 14: {
                    ViewHelpers.prepareView((View) this.payload);
                    ((ValueAnimator) this.target).start();
                    return;
                }
                // Skipped when the runnable's result is already cancelled. Otherwise it waits for
                // the worker's ForegroundInfo and fails on null, then runs a ForegroundRunnable on
                // the updater's executor and chains the result to that runnable's future. Any
                // throwable fails the result instead.
                case 15: {
                    if (!(((WorkForegroundRunnable) this.target).result.value instanceof CancelledFuture)) {
                        try {
                            final ForegroundInfo foregroundInfo = (ForegroundInfo) ((SettableFuture) this.payload).get();
                            if (foregroundInfo == null) {
                                throw new IllegalStateException("Worker was marked important (" + ((WorkForegroundRunnable) this.target).workSpec.c + ") but did not provide ForegroundInfo");
                            }
                            Logger.get();
                            final int logId = WorkForegroundRunnable.LOG_ID;
                            final String workerName = ((WorkForegroundRunnable) this.target).workSpec.c;
                            final WorkForegroundRunnable workForegroundRunnable = (WorkForegroundRunnable) this.target;
                            final SettableFuture result = workForegroundRunnable.result;
                            final WorkForegroundUpdater workForegroundUpdater = (WorkForegroundUpdater) workForegroundRunnable.foregroundUpdater;
                            final Context context = workForegroundRunnable.context;
                            final UUID workId = workForegroundRunnable.worker.params.id;
                            final SettableFuture future2 = new SettableFuture();
                            workForegroundUpdater.taskExecutor.execute(new ForegroundRunnable(workForegroundUpdater, future2, workId, foregroundInfo, context));
                            result.setFuture(future2);
                        }
                        catch (Throwable t3) {
                            ((WorkForegroundRunnable) this.target).result.setException(t3);
                        }
                    }
                    return;
                }
                // Always fails the future in payload. The getClass call throws a
                // NullPointerException first when target is null, and that exception becomes the
                // failure instead of the message below.
                case 16: {
                    try {
                        ((Worker) this.target).getClass();
                        throw new IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for \n `getForegroundInfo()`");
                    }
                    catch (Throwable t4) {
                        ((SettableFuture) this.payload).setException(t4);
                        return;
                    }
                }
                // Unless the wrapper's result is already cancelled, waits for the future in
                // payload, then starts the worker and links the wrapper's result to the future
                // that startWork returns. A throwable from either step fails the result.
                case 17:
                    if (!(((WorkerWrapper) this.target).resultFuture.value instanceof CancelledFuture)) {
                        try {
                            ((CallbackFuture) this.payload).get();
                            Logger.get();
                            final String tag = WorkerWrapper.TAG;
                            final String workerName = ((WorkerWrapper) this.target).workSpec.c;
                            final WorkerWrapper workerWrapper = (WorkerWrapper) this.target;
                            workerWrapper.resultFuture.setFuture(workerWrapper.worker.startWork());
                        }
                        catch (Throwable t5) {
                            ((WorkerWrapper) this.target).resultFuture.setException(t5);
                        }
                    }
                    return;
                // Reads the wrapper's finished result. A null result is warned about and not
                // stored, a non-null result is stored in workerWrapper.result, and cancellation is
                // only logged. finishWork runs in the finally block on every path, including the
                // early returns.
                default: {
                    final WorkerWrapper workerWrapper2 = (WorkerWrapper) this.target;
                    try {
                        Exception failure;
                        try {
                            final WorkerResult workerResult = (WorkerResult) workerWrapper2.resultFuture.get();
                            if (workerResult == null) {
                                Logger.get().warning(WorkerWrapper.TAG, workerWrapper2.workSpec.c + " returned a null result. Treating it as a failure.");
                                return;
                            }
                            Logger.get();
                            final String tag4 = WorkerWrapper.TAG;
                            final String workerName = workerWrapper2.workSpec.c;
                            workerResult.toString();
                            workerWrapper2.result = workerResult;
                            return;
                        }
                        catch (CancellationException ex3) {
                            Logger.get();
                            final String tag2 = WorkerWrapper.TAG;
                            return;
                        }
                        catch (InterruptedException ex3) {
                            failure = ex3;
                        }
                        catch (ExecutionException ex3) {
                            failure = ex3;
                        }
                        // Reached only for InterruptedException and ExecutionException, and logs
                        // payload as the name. Other throwables skip this log but still reach
                        // finishWork and then the outer handler.
                        Logger.get().error(WorkerWrapper.TAG, (String) this.payload + " failed because it threw an exception/error", failure);
                    }
                    finally {
                        workerWrapper2.finishWork();
                    }
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            // sneakyThrow throws by itself, so this throw statement never completes. It lets
            // checked exceptions leave run, whose signature declares none.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public String toString() {
        // Only kind 0 has a custom form: the simple class name with the callback added as one
        // value node. Every other kind uses Object's default.
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 0: {
                final ToStringHelper toStringHelper = new ToStringHelper(ScheduledTask.class.getSimpleName());
                final ValueNode valueNode = new ValueNode();
                ((ValueNode) toStringHelper.tail).next = valueNode;
                // The new node is linked after the current tail and then becomes the tail of the
                // helper's list.
                toStringHelper.tail = valueNode;
                valueNode.value = (ResultCallback) this.target;
                return toStringHelper.toString();
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and does nothing at runtime, so the original throwable is
        // thrown unchanged.
        throw (T) thrown;
    }
}

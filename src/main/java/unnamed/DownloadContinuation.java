/*
 * Continuation state for the suspending DownloadService.download. Its public fields keep that
 * method's locals, such as streams, the file, refs, offset and length, between suspension points.
 * invokeSuspend stores the resumed result, marks labelBits and calls download again with this
 * object. download's return, the final value or the suspension marker, goes straight back to the
 * caller.
 */
package unnamed;

import com.velvavex.smarters.download.DownloadService;

import java.io.Closeable;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class DownloadContinuation extends ContinuationImpl {
    public Object savedState;
    public Serializable savedSerializable;
    public Serializable savedSerializable2;
    public Object savedObject;
    public Object savedObject2;
    public Serializable savedSerializable3;
    public Object savedObject3;
    public Object savedObject4;
    public DownloadService downloadService;
    public Closeable closeableA;
    public InputStream inputStream;
    public Closeable closeableB;
    public RandomAccessFile randomAccessFile;
    public Ref.ObjectRef sourceRef;
    public Ref.ObjectRef sinkRef;
    public Ref.BooleanRef responseRef;
    public long offset;
    public long length;
    public Object result;
    public int labelBits;
    public final DownloadService service;

    public DownloadContinuation(DownloadService service, Continuation continuation) {
        super(continuation);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumed call, while the lower bits keep whatever state
        // label download stored.
        this.labelBits |= Integer.MIN_VALUE;
        DownloadService.Companion companion = DownloadService.Companion;
        // Passes null as the first argument together with this continuation, and returns
        // download's result unchanged.
        return this.service.download(null, this);
    }
}

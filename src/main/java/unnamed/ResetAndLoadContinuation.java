/*
 * Continuation for VodViewModel.resetAndLoadSuspend: on resume it stores the result, sets the sign
 * bit of label and calls resetAndLoadSuspend again with itself. This class never reads or writes
 * L$0, L$1 or L$2; they are public slots left to other code.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.velvavex.smarters.ui.vod.VodViewModel;

import java.util.List;

public final class ResetAndLoadContinuation extends ContinuationImpl {
    public VodViewModel L$0;
    public Object L$1;
    public List L$2;
    public Object result;
    public int label;
    public final VodViewModel vodViewModel;

    public ResetAndLoadContinuation(VodViewModel vodViewModel, Continuation completion) {
        super(completion);
        this.vodViewModel = vodViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.vodViewModel.resetAndLoadSuspend(this);
    }
}

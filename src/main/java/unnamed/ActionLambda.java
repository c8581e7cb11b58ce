package unnamed;

import androidx.compose.runtime.MutableState;

import com.velvavex.smarters.data.local.WatchHistoryEntity;
import com.velvavex.smarters.data.model.XtreamCategory;
import com.velvavex.smarters.data.model.XtreamLiveStream;
import com.velvavex.smarters.ui.catchup.CatchupViewModel;
import com.velvavex.smarters.ui.main.DashboardViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Remembered click callbacks of list rows; kind picks the action:
 * 0 select a catch-up channel, 1 and 4 pass the row's item to a callback, 5 remove a
 * continue-watching entry, 6 select a category (its id into the state), 7 select a download.
 */
public final class ActionLambda implements Function0 {
    public final Object first;
    public final Object second;
    public final int kind;

    public ActionLambda(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((CatchupViewModel) this.first).selectChannel((XtreamLiveStream) this.second);
                break;
            case 5:
                ((DashboardViewModel) this.first).removeFromContinueWatching((WatchHistoryEntity) this.second);
                break;
            case 6:
                ((MutableState) this.second).setValue(((XtreamCategory) this.first).getCategory_id());
                break;
            case 7:
                ((MutableState) this.second).setValue(this.first);
                break;
            default:
                ((Function1) this.first).invoke(this.second);
                break;
        }
        return Unit.INSTANCE;
    }
}

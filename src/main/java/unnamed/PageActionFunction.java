/*
 * Runs one of seven zero-argument actions chosen by kind, using value, stateHolder and target cast
 * to whatever that kind expects. Several kinds clear one MutableState and then store value into
 * another, or invoke one of two callbacks based on a condition. The two constructors assign their
 * second and third arguments in opposite order, so the constructor a caller picks decides which
 * object each case treats as stateHolder and which as target.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;

import com.velvavex.smarters.data.local.DownloadEntity;
import com.velvavex.smarters.data.model.StreamType;
import com.velvavex.smarters.data.model.XtreamCategory;
import com.velvavex.smarters.ui.live.LiveViewModel;

public final class PageActionFunction implements Function0 {
    public final int kind;
    public final Object value;
    public final Object stateHolder;
    public final Object target;

    /**
     * This constructor stores the first state as stateHolder and the second as target.
     */
    public PageActionFunction(Object value, MutableState mutableState, MutableState mutableState2, int kind) {
        this.kind = kind;
        this.value = value;
        this.stateHolder = mutableState;
        this.target = mutableState2;
    }

    @Override
    public final Object invoke() {
        Unit result = Unit.INSTANCE;
        Object stateHolder = this.stateHolder;
        Object target = this.target;
        Object value = this.value;
        switch (this.kind) {
            case 0:
                XtreamCategory xtreamCategory = (XtreamCategory) value;
                // compareAndSet records the category id only when the pin flow currently holds
                // null, so an existing value is kept.
                AdultFilter.pinFlow.compareAndSet(null, xtreamCategory.getCategory_id());
                ((LiveViewModel) target).selectCategory(xtreamCategory.getCategory_id());
                ((MutableState) stateHolder).setValue(null);
                return result;
            case 1:
                // target runs when the slot's current is null; otherwise stateHolder runs.
                if (((ChannelSlot) value).current == null) {
                    ((Function0) target).invoke();
                } else {
                    ((Function0) stateHolder).invoke();
                }
                return result;
            case 2:
                ((MutableState) stateHolder).setValue(null);
                ((MutableState) target).setValue((ErrorState) value);
                return result;
            case 3:
                ((MutableState) stateHolder).setValue(Boolean.TRUE);
                boolean booleanValue = ((Boolean) ((Function0) value).invoke()).booleanValue();
                ((MutableState) stateHolder).setValue(Boolean.FALSE);
                if (!booleanValue) {
                    ((MutableState) target).setValue(Boolean.TRUE);
                }
                return result;
            case 4:
                ((MutableState) stateHolder).setValue(null);
                ((MutableState) target).setValue((DownloadEntity) value);
                return result;
            case 5:
                ((MutableState) stateHolder).setValue(null);
                // In kind 5, target holds the entity and value is the function that receives it.
                DownloadEntity downloadEntity = (DownloadEntity) target;
                ((Function1) value).invoke(downloadEntity);
                return result;
            default:
                StreamType streamType = (StreamType) value;
                // VOD and EPISODE set stateHolder to true, and every other stream type invokes
                // target.
                if (streamType == StreamType.VOD || streamType == StreamType.EPISODE) {
                    ((MutableState) stateHolder).setValue(Boolean.TRUE);
                } else {
                    ((Function0) target).invoke();
                }
                return result;
        }
    }

    /**
     * This constructor swaps the order: second goes to target and third to stateHolder.
     */
    public PageActionFunction(Object value, Object second, Object third, int kind) {
        this.kind = kind;
        this.value = value;
        this.target = second;
        this.stateHolder = third;
    }
}

/*
 * Implements one Function1 whose three captured objects change meaning with caseIndex; invoke()
 * casts them to what the chosen case needs, so the constructor call and the index must agree or a
 * ClassCastException follows. Cases 0 and 4 to 8 fill a LazyListScope with rows, giving the
 * content-type lambda, any key lambda and the row lambda one shared list (one per season group in
 * case 8). Cases 2, 10 and the default look a category id up and hold adult categories behind the
 * parental PIN before forwarding the selection. Case 1 forwards a selection, clears a flag and
 * runs a follow-up callback. Case 3 reacts to focus changes, and case 9 registers a lifecycle
 * observer inside a DisposableEffect.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusState;

import com.velvavex.smarters.data.local.DownloadEntity;
import com.velvavex.smarters.data.model.XtreamCategory;
import com.velvavex.smarters.ui.catchup.CatchupViewModel;
import com.velvavex.smarters.ui.live.LiveViewModel;
import com.velvavex.smarters.ui.main.DashboardViewModel;
import com.velvavex.smarters.ui.series.SeriesViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;

public final class CategorySelectListener implements Function1 {

    // Selects which of the lambda bodies in invoke() runs.
    public final int caseIndex;

    /**
     * Puts first in firstCapture, state in thirdCapture and second in secondCapture, which suits
     * the cases that cast thirdCapture to State (0, 2, 4 and 5).
     */
    public CategorySelectListener(Object first, State state, Object second, int caseIndex) {

        this.caseIndex = caseIndex;

        this.firstCapture = first;

        this.thirdCapture = state;

        this.secondCapture = second;
    }

    /**
     * Fills the same three slots with the parameters in a different order: the first argument goes
     * to thirdCapture. This suits cases such as 6, 7, 8, 10 and the default, which read a plain
     * list or state object from thirdCapture rather than a State.
     */
    public CategorySelectListener(Object third, Object first, Object second, int caseIndex) {

        this.caseIndex = caseIndex;

        this.thirdCapture = third;

        this.firstCapture = first;

        this.secondCapture = second;
    }

    @Override
    public final Object invoke(Object rawData) {
        Unit unit = Unit.INSTANCE;

        Object first = this.firstCapture;

        Object second = this.secondCapture;

        Object third = this.thirdCapture;

        switch (this.caseIndex) {

            case 0: {

                LazyListScope lazyListScope = (LazyListScope) rawData;

                State state = (State) third;

                // The item list is read from the state once, when this list-building block runs.
                // The size, the content types and the rows below all use that same list.
                List list = ((CatchupUiState) state.getValue()).items;

                int size = list.size();

                ContentTypeLambda contentTypeLambda = new ContentTypeLambda(list, 1);

                Function3 callback = (Function3) second;

                CatchupViewModel catchupViewModel = (CatchupViewModel) first;

                // The row content gets the row index from items() together with the captured list,
                // view model, callback and State.
                ItemContentLambda rowContent = new ItemContentLambda(

                        list,

                        catchupViewModel,

                        callback,

                        state,

                        0);

                // Registers size rows with a null key, so Compose identifies each row by its
                // position. The row content is wrapped as a composable lambda instance and cast to
                // Function4 (item scope, index, composer, changed flags).
                lazyListScope.items(

                        size,

                        null,

                        contentTypeLambda,

                        (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, rowContent));

                return unit;
            }

            case 1: {

                // The order matters here. The selection callback in thirdCapture runs first, then
                // the Boolean MutableState in secondCapture is set to false, and only then does
                // the Function0 in firstCapture run, so that callback already sees the flag
                // cleared.
                String selectedCategory = (String) rawData;

                ((Function1) third).invoke(selectedCategory);

                MutableState mutableState = (MutableState) second;

                Boolean boolean_ = Boolean.FALSE;

                mutableState.setValue(boolean_);

                ((Function0) first).invoke();

                return unit;
            }

            case 2: {

                String selectedCategory = (String) rawData;

                State state = (State) third;

                // Case 2 looks the id up among the categories of the current ChannelState.
                Iterator iterator = ((ChannelState) state.getValue()).categories.iterator();

                Object found = null;

                // A linear search finds the first category whose id equals the selected one, using
                // null-safe equality. If none matches, found stays null and the name passed on
                // below is null too.
                while (iterator.hasNext()) {

                    Object next = iterator.next();

                    XtreamCategory xtreamCategory = (XtreamCategory) next;

                    if (Intrinsics.areEqual(xtreamCategory.getCategory_id(), selectedCategory)) {

                        found = next;

                        break;
                    }

                }

                XtreamCategory category = (XtreamCategory) found;

                List keywords = AdultFilter.adultKeywords;

                boolean adult = AdultFilter.isAdultContent(category != null ? category.getCategory_name() : null);

                boolean pinSet = AdultFilter.hasParentalPin();

                boolean unlocked = AdultFilter.isPinCorrect(selectedCategory);

                // There are two outcomes. An adult category, while a PIN exists and the id is not
                // unlocked, is stored in the MutableState and the selection stops there; every
                // other case goes on to the view model. For example, an adult name with a PIN set
                // and no unlock is held back, while an adult name with no PIN set, or an unlocked
                // id, is selected at once.
                if (adult && pinSet && !unlocked) {

                    MutableState mutableState = (MutableState) second;

                    mutableState.setValue(category);

                } else {

                    if (!adult && pinSet) {

                        // Only a non-adult category selected while a PIN exists resets pinFlow to
                        // null before the selection goes on.
                        AdultFilter.pinFlow.setValue(null);
                    }

                    ((LiveViewModel) first).selectCategory(selectedCategory);
                }

                return unit;
            }

            case 3: {

                // Case 3 copies the focus flag into the Boolean state in thirdCapture on every
                // change. On focus loss it also tears down the pending work.
                FocusState focusState = (FocusState) rawData;

                Boolean focused = focusState.isFocused();

                ((MutableState) third).setValue(focused);

                if (!focusState.isFocused()) {

                    // firstCapture holds the running Job, or null when none was started.
                    MutableState jobState = (MutableState) first;

                    Job coroutineJob = (Job) jobState.getValue();

                    if (coroutineJob != null) {

                        // The job is cancelled with no cause. A null job skips this step, but the
                        // state below is still cleared.
                        coroutineJob.cancel(null);
                    }

                    jobState.setValue(null);

                    // The flag in secondCapture is reset only on focus loss; gaining focus leaves
                    // it untouched.
                    MutableState activeState = (MutableState) second;

                    Boolean boolean_ = Boolean.FALSE;

                    activeState.setValue(boolean_);
                }

                return unit;
            }

            case 4: {

                LazyListScope lazyListScope = (LazyListScope) rawData;

                State state = (State) third;

                // Case 4 mirrors case 0, but it reads its rows from the current DashboardState and
                // passes the Function1 and the DashboardViewModel to the row content.
                List list = ((DashboardState) state.getValue()).items;

                int size = list.size();

                ContentTypeLambda contentTypeLambda = new ContentTypeLambda(list, 5);

                Function1 function1 = (Function1) first;

                DashboardViewModel dashboardViewModel = (DashboardViewModel) second;

                ContentLambda itemContent = new ContentLambda(list, function1, dashboardViewModel, 1);

                lazyListScope.items(

                        size,

                        null,

                        contentTypeLambda,

                        (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, itemContent));

                return unit;
            }

            case 5: {

                LazyListScope lazyListScope = (LazyListScope) rawData;

                // Unlike cases 0 and 4, the list is captured directly, so the rows come from the
                // list given at construction rather than from a state read. The State is handed to
                // the row content instead.
                List list = (List) first;

                int size = list.size();

                ContentTypeLambda contentTypeLambda = new ContentTypeLambda(list, 6);

                Function1 selectCallback = (Function1) second;

                State state = (State) third;

                ContentLambda content = new ContentLambda(list, state, selectCallback, 2);

                lazyListScope.items(

                        size,

                        null,

                        contentTypeLambda,

                        (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, content));

                return unit;
            }

            case 6: {

                LazyListScope lazyListScope = (LazyListScope) rawData;

                // Cases 6 and 7 also supply a key lambda built over the same list, so rows keep
                // their identity when the list changes. Compose requires those keys to be unique
                // within the list, so duplicate keys fail at runtime.
                SwitchFunction switchFunction = new SwitchFunction(17);

                List list = (List) third;

                int size = list.size();

                KeyLambda keyLambda = new KeyLambda(2, switchFunction, list);

                ContentTypeLambda contentTypeLambda = new ContentTypeLambda(list, 9);

                MutableState mutableState = (MutableState) second;

                Function1 actionCallback = (Function1) first;

                ContentLambda itemContent = new ContentLambda(list, actionCallback, mutableState, 4);

                lazyListScope.items(

                        size,

                        keyLambda,

                        contentTypeLambda,

                        (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, itemContent));

                return unit;
            }

            case 7: {

                LazyListScope lazyListScope = (LazyListScope) rawData;

                SwitchFunction switchFunction = new SwitchFunction(14);

                List list = (List) third;

                int size = list.size();

                KeyLambda keyLambda = new KeyLambda(3, switchFunction, list);

                ContentTypeLambda contentTypeLambda = new ContentTypeLambda(list, 10);

                // Both MutableStates go to the row content, while the key and the content type are
                // both computed from the same list.
                MutableState mutableState = (MutableState) first;

                MutableState mutableState2 = (MutableState) second;

                ContentLambda itemContent = new ContentLambda(list, mutableState, mutableState2, 5);

                lazyListScope.items(

                        size,

                        keyLambda,

                        contentTypeLambda,

                        (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, itemContent));

                return unit;
            }

            case 8: {

                // Case 8 builds a sectioned list. The downloads from the ErrorState in
                // thirdCapture are grouped per season, and each group becomes its own run of rows.
                LazyListScope lazyListScope = (LazyListScope) rawData;

                // Group the downloads by season number; a missing season counts as 0.
                LinkedHashMap linkedHashMap = new LinkedHashMap();

                Iterator iterator = ((ErrorState) third).downloads.iterator();

                while (iterator.hasNext()) {

                    Object next = iterator.next();

                    DownloadEntity downloadEntity = (DownloadEntity) next;

                    Integer seasonNumber = downloadEntity.getSeasonNumber();

                    Integer season = seasonNumber != null ? seasonNumber.intValue() : 0;

                    // The get-then-put creates a group for the first download of a season. Later
                    // downloads of that season are appended, so they keep their original relative
                    // order.
                    Object group = linkedHashMap.get(season);

                    if (group == null) {

                        group = new ArrayList();

                        linkedHashMap.put(season, group);
                    }

                    List list = (List) group;

                    list.add(next);
                }

                // Seasons in ascending order; a header only when there is more than one season.
                Iterator iterator2 = new TreeMap(linkedHashMap).entrySet().iterator();

                // The TreeMap copy sorts the groups by season number, so downloads in seasons 2, 0
                // and 1 come out as groups 0, 1 and 2.
                while (iterator2.hasNext()) {

                    Map.Entry entry = (Map.Entry) iterator2.next();

                    Integer seasonKey = (Integer) entry.getKey();

                    List list = (List) entry.getValue();

                    // The test counts all seasons, not the size of this group. Two seasons give
                    // headers keyed s1 and s2, for example. A single season, including the case
                    // where every download lacks a season and so falls in season 0, gets no
                    // header.
                    if (linkedHashMap.size() > 1) {

                        SeasonHeader seasonHeader = new SeasonHeader(seasonKey);

                        StringBuilder sb = new StringBuilder("s");

                        sb.append(seasonKey);

                        // The header item is keyed as "s" plus the season, for example "s3", with
                        // no content type. These keys must not clash with the download row keys
                        // from keyLambda, because the lazy list needs every key to be unique.
                        lazyListScope.item(sb.toString(), null, (Function3) ComposableLambdaKt.composableLambdaInstance(1889539207, true, seasonHeader));
                    }

                    // A fresh key lambda is built for each group over that group's list only, so
                    // download keys must be unique across all groups, not just within one.
                    SwitchFunction switchFunction = new SwitchFunction(18);

                    int size = list.size();

                    KeyLambda keyLambda = new KeyLambda(4, switchFunction, list);

                    ContentTypeLambda contentTypeLambda = new ContentTypeLambda(list, 11);

                    Function1 function1 = (Function1) first;

                    Function1 function12 = (Function1) second;

                    // The two callbacks from firstCapture and secondCapture are shared by the rows
                    // of every group.
                    ContentLambda itemContent = new ContentLambda(list, function1, function12, 6);

                    lazyListScope.items(

                            size,

                            keyLambda,

                            contentTypeLambda,

                            (Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, itemContent));

                }

                return unit;
            }

            case 9: {

                // Case 9 runs as a DisposableEffect body. It attaches a lifecycle observer bound
                // to the SeriesViewModel and the State, and returns the result the effect keeps
                // for its disposal step.
                DisposableEffectScope scope = (DisposableEffectScope) rawData;

                SeriesViewModel seriesViewModel = (SeriesViewModel) second;

                State state = (State) third;

                ViewModelLifecycleObserver observer = new ViewModelLifecycleObserver(seriesViewModel, state, 2);

                LifecycleOwner lifecycleOwner = (LifecycleOwner) first;

                // The observer is added each time the effect starts. The same owner and observer
                // instance go to the ObserverDisposer returned below, which DisposableEffect runs
                // when it leaves composition or restarts.
                lifecycleOwner.getLifecycle().addObserver(observer);

                return new ObserverDisposer(lifecycleOwner, observer, 1);
            }

            case 10: {

                // Case 10 repeats the PIN gate of case 2 for series. The categories come straight
                // from the SeriesUiState in thirdCapture rather than from a State, and an allowed
                // selection goes to the Function1 in firstCapture instead of a view model.
                String selectedCategory = (String) rawData;

                Iterator iterator = ((SeriesUiState) third).categories.iterator();

                Object found = null;

                while (iterator.hasNext()) {

                    Object next = iterator.next();

                    XtreamCategory xtreamCategory = (XtreamCategory) next;

                    if (Intrinsics.areEqual(xtreamCategory.getCategory_id(), selectedCategory)) {

                        found = next;

                        break;
                    }

                }

                XtreamCategory category = (XtreamCategory) found;

                List keywords = AdultFilter.adultKeywords;

                boolean adult = AdultFilter.isAdultContent(category != null ? category.getCategory_name() : null);

                boolean pinSet = AdultFilter.hasParentalPin();

                boolean unlocked = AdultFilter.isPinCorrect(selectedCategory);

                // Same outcomes as case 2: a held-back adult category is written to the
                // MutableState in secondCapture, and the callback is skipped.
                if (adult && pinSet && !unlocked) {

                    MutableState mutableState = (MutableState) second;

                    mutableState.setValue(category);

                } else {

                    if (!adult && pinSet) {

                        AdultFilter.pinFlow.setValue(null);
                    }

                    ((Function1) first).invoke(selectedCategory);
                }

                return unit;
            }

            default: {

                // Any caseIndex other than 0 to 10 lands here and runs this VOD selection, with
                // the categories taken from the VodCategoryState in thirdCapture.
                String selectedCategory = (String) rawData;

                Iterator iterator = ((VodCategoryState) third).categories.iterator();

                Object found = null;

                while (iterator.hasNext()) {

                    Object next = iterator.next();

                    XtreamCategory xtreamCategory = (XtreamCategory) next;

                    if (Intrinsics.areEqual(xtreamCategory.getCategory_id(), selectedCategory)) {

                        found = next;

                        break;
                    }

                }

                XtreamCategory category = (XtreamCategory) found;

                List keywords = AdultFilter.adultKeywords;

                boolean adult = AdultFilter.isAdultContent(category != null ? category.getCategory_name() : null);

                boolean pinSet = AdultFilter.hasParentalPin();

                boolean unlocked = AdultFilter.isPinCorrect(selectedCategory);

                // An id not found in the list yields a null category, so whether it counts as
                // adult then depends on what isAdultContent returns for null.
                if (adult && pinSet && !unlocked) {

                    MutableState mutableState = (MutableState) second;

                    mutableState.setValue(category);

                } else {

                    if (!adult && pinSet) {

                        AdultFilter.pinFlow.setValue(null);
                    }

                    ((Function1) first).invoke(selectedCategory);
                }

                return unit;
            }
        }
    }

    /**
     * The type and meaning of the three captures change with caseIndex, and each case casts them
     * when it uses them.
     */
    public final Object thirdCapture;

    public final Object secondCapture;

    public final Object firstCapture;

    /**
     * This constructor is dedicated to case 9 and puts the owner, view model and State in the
     * slots that case reads.
     */
    public CategorySelectListener(LifecycleOwner hostLifecycleOwner, SeriesViewModel seriesViewModel, State state) {

        this.caseIndex = 9;

        this.firstCapture = hostLifecycleOwner;

        this.secondCapture = seriesViewModel;

        this.thirdCapture = state;
    }

}

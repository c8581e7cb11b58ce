/*
 * Draws one lazy-list item or one navigation destination per call, with the kind field choosing
 * the branch in invoke. Every list branch reads its four arguments as item scope, index, composer
 * and change flags, fetches the element at that index from the primary list and passes it, with
 * click callbacks, to a row or card composable. Kind 3, which the three-argument constructor sets,
 * reads them as animated content scope, back stack entry, composer and flags and shows the entry
 * through the saveable state holder in primary. Each branch casts secondary and tertiary to its
 * own expected types, so every constructor call must supply values that match its kind.
 */
package unnamed;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;
import androidx.navigation.compose.NavBackStackEntryProviderKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.saveable.SaveableStateHolder;

import com.velvavex.smarters.data.local.DownloadEntity;
import com.velvavex.smarters.data.local.WatchHistoryEntity;
import com.velvavex.smarters.data.model.XtreamLiveStream;
import com.velvavex.smarters.ui.catchup.CatchupViewModel;
import com.velvavex.smarters.ui.main.DashboardViewModel;

import java.util.List;
import java.util.ListIterator;

/**
 * Extends Lambda with arity 4 to match the four-parameter invoke, and always returns Unit, so
 * callers use it only for the composer calls it makes.
 */
public final class ContentLambda extends Lambda implements Function4 {
    /**
     * Selects the invoke branch: 0 channel rewind rows, 1 watch history cards, 2 dashboard section
     * cards, 3 a navigation destination, 4 download poster cards, 5 episode-group poster cards,
     * and any other value download cards.
     */
    public final int kind;
    /**
     * The list that the item branches index into, or the SaveableStateHolder when kind is 3.
     */
    public final Object primary;
    /**
     * Secondary and tertiary hold the view model, state or callback that each branch casts; the
     * constructors decide which argument lands in which field.
     */
    public final Object secondary;
    public final Object tertiary;

    /**
     * Navigation form: kind is fixed at 3, primary gets the holder, secondary the MutableState
     * whose boolean decides whether the entry is looked up again, and tertiary the State holding
     * the entry list.
     */
    public ContentLambda(SaveableStateHolder holder, MutableState state, State state1) {
        super(4);
        this.kind = 3;
        this.primary = holder;
        this.secondary = state;
        this.tertiary = state1;
    }

    /**
     * List form with a swap: first goes to tertiary and second to secondary, so in case 1 the
     * Function1 for the remembered click callback is passed first and the DashboardViewModel
     * second.
     */
    public ContentLambda(List list, Object first, Object second, int kind) {
        super(4);
        this.kind = kind;
        this.primary = list;
        this.tertiary = first;
        this.secondary = second;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.kind) {
            case 0:
                LazyItemScope items = (LazyItemScope) p1;
                // The index arrives boxed as a Number and is unboxed before it is used to read the
                // list.
                int streamIndex = ((Number) p2).intValue();
                Composer composer = (Composer) p3;
                int streamFlags = ((Number) p4).intValue();
                // If the caller left the bits under mask 6 empty, the scope is compared now and 4
                // (changed) or 2 (same) is ORed in; the index bits under 48 get 32 or 16 in the
                // same way.
                if ((streamFlags & 6) == 0) {
                    streamFlags |= composer.changed(items) ? 4 : 2;
                }
                if ((streamFlags & 48) == 0) {
                    streamFlags |= composer.changed(streamIndex) ? 32 : 16;
                }
                // The body is skipped only when (flags & 147) equals 146 and the composer is
                // skipping; e.g. a caller value of 128 with unchanged scope and index gives
                // 128|2|16 = 146, which skips, while a changed index gives 128|2|32 = 162, masked
                // to 130, which recomposes.
                if ((streamFlags & 147) != 146 || !composer.getSkipping()) {
                    // Tracing is paired: traceEventStart here and traceEventEnd after the item,
                    // each only while a trace is in progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, streamFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
                    }
                    // The list is read directly, so the index must lie within its bounds at
                    // composition time.
                    XtreamLiveStream xtreamLiveStream = (XtreamLiveStream) ((List) this.primary).get(streamIndex);
                    // Each startReplaceGroup must be matched by an endReplaceGroup on the same
                    // path; the skip path calls skipToGroupEnd instead.
                    composer.startReplaceGroup(-1159777967);
                    // A row is marked selected only when some stream is selected and its stream_id
                    // matches this one; with no selection every row is unselected.
                    XtreamLiveStream selectedStream = ((CatchupUiState) ((State) this.tertiary).getValue()).selected;
                    CatchupScreens.ChannelRewindRow(xtreamLiveStream, selectedStream != null && xtreamLiveStream.getStream_id() == selectedStream.getStream_id(), new ActionLambda((CatchupViewModel) this.secondary, xtreamLiveStream, 0), composer, 8);
                    composer.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Nothing changed and skipping is allowed, so the composer keeps the previous
                    // output for this item's group.
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                LazyItemScope items2 = (LazyItemScope) p1;
                int historyIndex = ((Number) p2).intValue();
                Composer composer2 = (Composer) p3;
                int historyFlags = ((Number) p4).intValue();
                if ((historyFlags & 6) == 0) {
                    historyFlags |= composer2.changed(items2) ? 4 : 2;
                }
                if ((historyFlags & 48) == 0) {
                    historyFlags |= composer2.changed(historyIndex) ? 32 : 16;
                }
                if ((historyFlags & 147) != 146 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, historyFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
                    }
                    WatchHistoryEntity watchHistoryEntity = (WatchHistoryEntity) ((List) this.primary).get(historyIndex);
                    composer2.startReplaceGroup(541700011);
                    // The outer replace group wraps the whole item and this inner one only the
                    // remembered callback; they close in reverse order below.
                    composer2.startReplaceGroup(-1922185408);
                    // The non-short-circuit | makes every changed() call run each time, keeping
                    // the composer's slot reads in the same order; the callback is rebuilt only
                    // when the Function1 or the history entity changed or no value was stored yet.
                    boolean invalid = composer2.changed((Function1) this.tertiary) | composer2.changed(watchHistoryEntity);
                    Object remembered = composer2.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        Object actionLambda = new ActionLambda((Function1) this.tertiary, watchHistoryEntity, 4);
                        composer2.updateRememberedValue(actionLambda);
                        remembered = actionLambda;
                    }
                    Function0 callback = (Function0) remembered;
                    composer2.endReplaceGroup();
                    // The card's second callback binds the view model to this entry and is a fresh
                    // ActionLambda rather than a remembered one.
                    DashboardComponents.WatchHistoryCard(watchHistoryEntity, callback, new ActionLambda((DashboardViewModel) this.secondary, watchHistoryEntity, 5), composer2, 0);
                    composer2.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                LazyItemScope items3 = (LazyItemScope) p1;
                int sectionIndex = ((Number) p2).intValue();
                Composer composer3 = (Composer) p3;
                int sectionFlags = ((Number) p4).intValue();
                if ((sectionFlags & 6) == 0) {
                    sectionFlags |= composer3.changed(items3) ? 4 : 2;
                }
                if ((sectionFlags & 48) == 0) {
                    sectionFlags |= composer3.changed(sectionIndex) ? 32 : 16;
                }
                if ((sectionFlags & 147) != 146 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, sectionFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
                    }
                    HomeSection section = (HomeSection) ((List) this.primary).get(sectionIndex);
                    composer3.startReplaceGroup(-704608385);
                    // Only the LIVE, VOD and SERIES sections count as content sections.
                    boolean isContentSection = section == HomeSection.LIVE || section == HomeSection.VOD || section == HomeSection.SERIES;
                    State state = (State) this.tertiary;
                    // Needs both the dashboard state's enabled flag and a content section; e.g.
                    // enabled=true on SERIES gives true, while any other section gives false
                    // whatever the flag.
                    boolean optionEnabled = ((DashboardState) state.getValue()).enabled && isContentSection;
                    composer3.startReplaceGroup(-1269646363);
                    // The click action captures the State object itself rather than its current
                    // value, and is rebuilt when the state, the Function1 or the section differs
                    // from the previous composition.
                    boolean invalid = composer3.changed(state) | composer3.changed((Function1) this.secondary) | composer3.changed(section);
                    Object remembered = composer3.rememberedValue();
                    if (invalid || remembered == Composer.Companion.getEmpty()) {
                        Object clickAction = new SectionClickAction((Function1) this.secondary, section, state);
                        composer3.updateRememberedValue(clickAction);
                        remembered = clickAction;
                    }
                    Function0 callback = (Function0) remembered;
                    composer3.endReplaceGroup();
                    DashboardComponents.SectionCard(section, optionEnabled, callback, composer3, 0);
                    composer3.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            case 3:
                AnimatedContentScope scope = (AnimatedContentScope) p1;
                NavBackStackEntry entry = (NavBackStackEntry) p2;
                Composer composer4 = (Composer) p3;
                // Kind 3 has no skip check: the flags are only forwarded to tracing, so the body
                // runs on every invocation.
                int navFlags = ((Number) p4).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(820763100, navFlags, -1, "androidx.navigation.compose.NavHost.<anonymous> (NavHost.kt:680)");
                }
                // A true value keeps the passed entry as it is; a false value replaces it with the
                // equal entry from the current list, or with null when the list has none.
                if (!((Boolean) ((MutableState) this.secondary).getValue()).booleanValue()) {
                    // Use the matching entry from the current list, searched from the end
                    List list = (List) ((State) this.tertiary).getValue();
                    // Starting the iterator at list.size() makes previous() return the last
                    // element first, so the latest equal entry wins if the list holds duplicates.
                    ListIterator listIterator = list.listIterator(list.size());
                    while (true) {
                        if (listIterator.hasPrevious()) {
                            Object previous = listIterator.previous();
                            if (Intrinsics.areEqual(entry, (NavBackStackEntry) previous)) {
                                entry = (NavBackStackEntry) previous;
                                break;
                            }
                        } else {
                            // Reaching the front without a match leaves entry null, and the branch
                            // below then draws nothing.
                            entry = null;
                            break;
                        }
                    }
                }
                if (entry != null) {
                    // A final copy is needed because the lambda below captures it, while entry
                    // itself is reassigned above.
                    final NavBackStackEntry shownEntry = entry;
                    // The entry's destination draws itself in the AnimatedContent scope (NavHost's content).
                    Function2 destinationContent = (c, changed) -> ((ComposeNavigator.Destination) shownEntry.getDestination()).getContent$navigation_compose_release().invoke(scope, shownEntry, (Composer) c, 0);
                    // LocalOwnersProvider gets the entry, the holder from primary and the
                    // remembered composable lambda, so the destination content runs with owners
                    // scoped to that entry; the cast inside the lambda requires the destination to
                    // be a ComposeNavigator.Destination.
                    NavBackStackEntryProviderKt.LocalOwnersProvider(entry, (SaveableStateHolder) this.primary, (Function2) ComposableLambdaKt.rememberComposableLambda(-1263531443, true, destinationContent, composer4, 54), composer4, 384);
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                break;
            case 4:
                LazyItemScope items4 = (LazyItemScope) p1;
                int downloadIndex = ((Number) p2).intValue();
                Composer composer5 = (Composer) p3;
                int downloadFlags = ((Number) p4).intValue();
                if ((downloadFlags & 6) == 0) {
                    downloadFlags |= composer5.changed(items4) ? 4 : 2;
                }
                if ((downloadFlags & 48) == 0) {
                    downloadFlags |= composer5.changed(downloadIndex) ? 32 : 16;
                }
                if ((downloadFlags & 147) != 146 || !composer5.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, downloadFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
                    }
                    // The download entity supplies icon, title and total bytes; the size label
                    // comes from formatBytes.
                    DownloadEntity downloadEntity = (DownloadEntity) ((List) this.primary).get(downloadIndex);
                    composer5.startReplaceGroup(834037527);
                    String icon = downloadEntity.getIcon();
                    String title = downloadEntity.getTitle();
                    String sizeText = UpdateUiKt.formatBytes(downloadEntity.getTotalBytes());
                    // A duration of zero or less gives 0 progress instead of dividing by it.
                    // Otherwise the float ratio is coerced into 0..1, e.g. 30000
                    // / 120000 = 0.25.
                    float progress = downloadEntity.getDurationMs() > 0 ? RangesKt.coerceIn(((float) downloadEntity.getPositionMs()) / downloadEntity.getDurationMs(), 0.0f, 1.0f) : 0.0f;
                    composer5.startReplaceGroup(-250175923);
                    // The first callback pairs the tertiary Function1 with the entity as
                    // DownloadAction variant 0 and is rebuilt when either of them changes.
                    boolean firstInvalid = composer5.changed((Function1) this.tertiary) | composer5.changed(downloadEntity);
                    Object firstRemembered = composer5.rememberedValue();
                    if (firstInvalid || firstRemembered == Composer.Companion.getEmpty()) {
                        Object downloadAction = new DownloadAction((Function1) this.tertiary, downloadEntity, 0);
                        composer5.updateRememberedValue(downloadAction);
                        firstRemembered = downloadAction;
                    }
                    Function0 firstCallback = (Function0) firstRemembered;
                    composer5.endReplaceGroup();
                    composer5.startReplaceGroup(-250173739);
                    // The second callback pairs the entity with the MutableState in secondary and
                    // is rebuilt only when the entity changes or the slot is still empty.
                    boolean secondInvalid = composer5.changed(downloadEntity);
                    Object secondRemembered = composer5.rememberedValue();
                    if (secondInvalid || secondRemembered == Composer.Companion.getEmpty()) {
                        Object stateAction = new ActionLambda(downloadEntity, (MutableState) this.secondary, 7);
                        composer5.updateRememberedValue(stateAction);
                        secondRemembered = stateAction;
                    }
                    Function0 secondCallback = (Function0) secondRemembered;
                    composer5.endReplaceGroup();
                    // Passes null for the badge slot, where case 5 passes an episode count,
                    // together with the clamped progress.
                    DownloadScreenKt.PosterCard(icon, title, sizeText, null, progress, firstCallback, secondCallback, composer5, 0, 8);
                    composer5.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer5.skipToGroupEnd();
                }
                break;
            case 5:
                LazyItemScope items5 = (LazyItemScope) p1;
                int groupIndex = ((Number) p2).intValue();
                Composer composer6 = (Composer) p3;
                int groupFlags = ((Number) p4).intValue();
                if ((groupFlags & 6) == 0) {
                    groupFlags |= composer6.changed(items5) ? 4 : 2;
                }
                if ((groupFlags & 48) == 0) {
                    groupFlags |= composer6.changed(groupIndex) ? 32 : 16;
                }
                if ((groupFlags & 147) != 146 || !composer6.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, groupFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
                    }
                    // Each element in this branch is an ErrorState carrying an icon, a title and
                    // an episode count.
                    ErrorState errorState = (ErrorState) ((List) this.primary).get(groupIndex);
                    composer6.startReplaceGroup(835288842);
                    String icon = errorState.icon;
                    String countBadge = null;
                    // The label is singular only for exactly one: 1 gives "1 episodio", 3 gives "3
                    // episodios" and 0 gives "0 episodios".
                    String countText = errorState.episodeCount() == 1 ? "1 episodio" : errorState.episodeCount() + " episodios";
                    // The badge stays null for a count of zero or less, so only groups with
                    // episodes show a number, e.g. "3".
                    if (errorState.episodeCount() > 0) {
                        countBadge = String.valueOf(errorState.episodeCount());
                    }
                    // Both GroupAction callbacks bind the group to a MutableState, tertiary for
                    // variant 0 and secondary for variant 1, and are created on each run rather
                    // than remembered.
                    GroupAction firstAction = new GroupAction(errorState, (MutableState) this.tertiary, 0);
                    GroupAction secondAction = new GroupAction(errorState, (MutableState) this.secondary, 1);
                    // Progress is always 0.0 for these cards.
                    DownloadScreenKt.PosterCard(icon, errorState.title, countText, countBadge, 0.0f, firstAction, secondAction, composer6, 0, 16);
                    composer6.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer6.skipToGroupEnd();
                }
                break;
            default:
                // Any kind other than 0 to 5 lands here and shows a DownloadCard for the entity at
                // the index.
                LazyItemScope items6 = (LazyItemScope) p1;
                int entryIndex = ((Number) p2).intValue();
                Composer composer7 = (Composer) p3;
                int entryFlags = ((Number) p4).intValue();
                if ((entryFlags & 6) == 0) {
                    entryFlags |= composer7.changed(items6) ? 4 : 2;
                }
                if ((entryFlags & 48) == 0) {
                    entryFlags |= composer7.changed(entryIndex) ? 32 : 16;
                }
                if ((entryFlags & 147) != 146 || !composer7.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-632812321, entryFlags, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)");
                    }
                    DownloadEntity downloadEntity2 = (DownloadEntity) ((List) this.primary).get(entryIndex);
                    composer7.startReplaceGroup(1918407145);
                    composer7.startReplaceGroup(754623398);
                    // Two remembered DownloadAction callbacks, variants 1 and 2, pair the entity
                    // with the tertiary and the secondary Function1; each is rebuilt when its own
                    // function or the entity changes.
                    boolean firstInvalid = composer7.changed((Function1) this.tertiary) | composer7.changed(downloadEntity2);
                    Object firstRemembered = composer7.rememberedValue();
                    if (firstInvalid || firstRemembered == Composer.Companion.getEmpty()) {
                        Object firstAction = new DownloadAction((Function1) this.tertiary, downloadEntity2, 1);
                        composer7.updateRememberedValue(firstAction);
                        firstRemembered = firstAction;
                    }
                    Function0 firstCallback = (Function0) firstRemembered;
                    composer7.endReplaceGroup();
                    composer7.startReplaceGroup(754625200);
                    boolean secondInvalid = composer7.changed((Function1) this.secondary) | composer7.changed(downloadEntity2);
                    Object secondRemembered = composer7.rememberedValue();
                    if (secondInvalid || secondRemembered == Composer.Companion.getEmpty()) {
                        Object secondAction = new DownloadAction((Function1) this.secondary, downloadEntity2, 2);
                        composer7.updateRememberedValue(secondAction);
                        secondRemembered = secondAction;
                    }
                    Function0 secondCallback = (Function0) secondRemembered;
                    composer7.endReplaceGroup();
                    DownloadScreenKt.DownloadCard(downloadEntity2, firstCallback, secondCallback, composer7, 0);
                    composer7.endReplaceGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer7.skipToGroupEnd();
                }
                break;
        }
        // Every branch ends here with Unit; the visible result comes only from the composer calls
        // made above.
        return Unit.INSTANCE;
    }
}

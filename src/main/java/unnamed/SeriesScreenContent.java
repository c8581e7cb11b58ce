/*
 * Composable content lambda with two unrelated jobs, chosen by which constructor ran. Mode 0
 * renders the dashboard destination: it launches a one-time init effect, builds navigation
 * handlers from the NavHostController and Context, remembers a long state for back handling, and
 * shows DashboardScreen. Mode 1 renders the series screen from a State holding SeriesUiState,
 * showing a detail view when a series is passed in and the browser otherwise, with actions wired
 * to SeriesViewModel. The shared Object fields hold different types per mode and are cast back
 * where they are used.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.State;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import kotlin.Function;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import com.velvavex.smarters.data.model.XtreamSeries;
import com.velvavex.smarters.data.model.XtreamSeriesInfo;
import com.velvavex.smarters.ui.main.RootViewModel;
import com.velvavex.smarters.ui.series.SeriesViewModel;

import java.util.Map;

public final class SeriesScreenContent implements Function4 {
    /**
     * Set only by the constructors: 0 for the dashboard form and 1 for the series form. invoke
     * treats any non-zero value as the series form.
     */
    public final int mode;
    /**
     * Holds the first Function1 in mode 0 and the SeriesViewModel in mode 1. The casts in invoke
     * throw ClassCastException if a value does not fit its mode.
     */
    public final Object owner;
    public final Function callback;
    public final boolean useBottomSheet;
    /**
     * Mode 0 holds the NavHostController; mode 1 holds the State whose value is read as
     * SeriesUiState.
     */
    public final Object state;
    /**
     * Mode 0 holds the Context; mode 1 holds the DetailActions playback callback.
     */
    public final Object context;
    /**
     * Mode 0 holds the RootViewModel; mode 1 holds a MutableState passed to the playback handler.
     */
    public final Object viewModel;

    public SeriesScreenContent(Function1 owner, Function1 callback, boolean useBottomSheet, NavHostController state, Context context, RootViewModel viewModel) {
        this.mode = 0;
        this.owner = owner;
        this.callback = callback;
        this.useBottomSheet = useBottomSheet;
        this.state = state;
        this.context = context;
        this.viewModel = viewModel;
    }

    public SeriesScreenContent(SeriesViewModel owner, boolean useBottomSheet, FocusCallback callback, State state, DetailActions context, MutableState viewModel) {
        this.mode = 1;
        this.owner = owner;
        this.useBottomSheet = useBottomSheet;
        // The browser branch casts this to Function0, so the FocusCallback passed here must
        // implement it, or that cast fails.
        this.callback = callback;
        this.state = state;
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override // unnamed.Function4
    public final Object invoke(Object scopeArg, Object contentArg, Object composerArg, Object changedArg) {
        AnimatedContentScope AnimatedContent = (AnimatedContentScope) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        switch (this.mode) {
            case 0:
                NavBackStackEntry layoutContext = (NavBackStackEntry) contentArg;
                composer.startReplaceGroup(1640480889);
                // The init action is rebuilt only when either function changes identity or nothing
                // is remembered yet; otherwise the remembered instance is reused.
                boolean changed = composer.changed((Function1) this.owner) | composer.changed((Function1) this.callback);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new OrientationInitAction((Function1) this.owner, (Function1) this.callback, null);
                    composer.updateRememberedValue(rememberedValue);
                }
                composer.endReplaceGroup();
                // Because the key is Unit, the effect starts once when this content enters
                // composition and is not restarted on recomposition, even if a new action was
                // remembered.
                EffectsKt.LaunchedEffect(Unit.INSTANCE, (Function2) rememberedValue, composer, 70);
                Object scopeHolder = composer.rememberedValue();
                Composer.Companion companion = Composer.Companion;
                if (scopeHolder == companion.getEmpty()) {
                    scopeHolder = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
                    composer.updateRememberedValue(scopeHolder);
                }
                ((CompositionScopedCoroutineScopeCanceller) scopeHolder).getCoroutineScope();
                NavHostController navHostController = (NavHostController) this.state;
                Context context = (Context) this.context;
                // Rebuilt on every composition, unlike the remembered handler below, which is
                // created once with the same two values in reverse order.
                final NavigationHandler navigationHandler = new NavigationHandler(navHostController, context);
                RootViewModel rootViewModel = (RootViewModel) this.viewModel;
                final RootNavigationAction rootAction = new RootNavigationAction(rootViewModel, navHostController, 0);
                Object rememberedValue2 = composer.rememberedValue();
                if (rememberedValue2 == companion.getEmpty()) {
                    rememberedValue2 = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
                    composer.updateRememberedValue(rememberedValue2);
                }
                ((CompositionScopedCoroutineScopeCanceller) rememberedValue2).getCoroutineScope();
                composer.startReplaceGroup(1640542699);
                Object rememberedValue3 = composer.rememberedValue();
                if (rememberedValue3 == companion.getEmpty()) {
                    rememberedValue3 = new NavigationHandler(context, navHostController);
                    composer.updateRememberedValue(rememberedValue3);
                }
                // Remembered without keys, so it keeps the first Context and NavHostController
                // even if later compositions pass different ones.
                final Function1 navigationHandler2 = (Function1) rememberedValue3;
                composer.endReplaceGroup(); composer.startReplaceGroup(1640659441); Object rememberedReplaceValue = composer.rememberedValue();
                if (rememberedReplaceValue == companion.getEmpty()) {
                    // Starts at 0 and survives recomposition; the same state object is handed to
                    // the back callback of kind 2.
                    rememberedReplaceValue = SnapshotLongStateKt.mutableLongStateOf(0L);
                    composer.updateRememberedValue(rememberedReplaceValue);
                }
                final MutableLongState mutableLongState = (MutableLongState) rememberedReplaceValue;
                composer.endReplaceGroup();
                BackHandlerKt.BackHandler(false, new ActionCallback(context, mutableLongState, 2), composer, 0, 1);
                // The two branches differ only in the FocusCallback kind: 2 with the bottom sheet
                // and 3 without. Each has its own group key, so their slots stay apart.
                if (this.useBottomSheet) {
                    composer.startReplaceGroup(1640678882);
                    DashboardComponents.DashboardScreen(navigationHandler, rootAction, navigationHandler2, new FocusCallback(navHostController, 2), null, composer, 384, 16);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1640682150);
                    DashboardComponents.DashboardScreen(navigationHandler, rootAction, navigationHandler2, new FocusCallback(navHostController, 3), null, composer, 384, 16);
                    composer.endReplaceGroup();
                }
                return Unit.INSTANCE;
            default:
                AnimatedVisibilityScope AnimatedVisibility = (AnimatedVisibilityScope) scopeArg;
                XtreamSeries xtreamSeries = (XtreamSeries) contentArg;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                State stateRef = (State) this.state;
                // A non-null series shows its detail, and null shows the browser.
                if (xtreamSeries != null) {
                    composer2.startReplaceGroup(1834057617);
                    // Every field comes from a fresh getValue call during composition, so a change
                    // to the UI state recomposes this content.
                    XtreamSeriesInfo xtreamSeriesInfo = ((SeriesUiState) stateRef.getValue()).seriesInfo;
                    boolean loadingInfo = ((SeriesUiState) stateRef.getValue()).loadingInfo;
                    int selectedSeason = ((SeriesUiState) stateRef.getValue()).selectedSeason;
                    final SeriesViewModel seasonOwner = (SeriesViewModel) this.owner;
                    // Season picks go straight to the view model's selectSeason.
                    Function1<Integer, Unit> selectSeasonRef = season -> { seasonOwner.selectSeason(season); return Unit.INSTANCE; };
                    // The favourite flag is whether favoriteIds contains this series' id.
                    boolean contains = ((SeriesUiState) stateRef.getValue()).favoriteIds.contains(xtreamSeries.getSeries_id());
                    Map map = ((SeriesUiState) stateRef.getValue()).episodeProgress;
                    String resumeEpisodeId = ((SeriesUiState) stateRef.getValue()).resumeEpisodeId;
                    DetailActions playCallback = (DetailActions) this.context;
                    SeriesViewModel seriesViewModel = (SeriesViewModel) this.owner;
                    State state = (State) this.state;
                    MutableState mutableState = (MutableState) this.viewModel;
                    SeriesScreenKt.seriesDetail(xtreamSeries, xtreamSeriesInfo, loadingInfo, selectedSeason, selectSeasonRef, contains, map, resumeEpisodeId, this.useBottomSheet, new PlaybackActionHandler(seriesViewModel, playCallback, xtreamSeries, state, mutableState, 1), new ActionCallback(seriesViewModel, xtreamSeries, 5), new SeriesViewModelAction((SeriesViewModel) this.owner, 1), composer2, 2097224, 0);
                    composer2.endReplaceGroup();
                } else {
                    composer2.startReplaceGroup(1835423353);
                    SeriesUiState seriesUiState = (SeriesUiState) stateRef.getValue();
                    final SeriesViewModel seriesViewModel2 = (SeriesViewModel) this.owner;
                    // Both series callbacks forward to selectSeries; category picks and search
                    // queries go to selectCategory and search.
                    SeriesScreenKt.seriesBrowser(seriesUiState, this.useBottomSheet, (Function0) this.callback, category -> { seriesViewModel2.selectCategory(category); return Unit.INSTANCE; }, query -> { seriesViewModel2.search(query); return Unit.INSTANCE; }, series -> { seriesViewModel2.selectSeries(series); return Unit.INSTANCE; }, series -> { seriesViewModel2.selectSeries(series); return Unit.INSTANCE; }, new SeriesViewModelAction(seriesViewModel2, 2), composer2, 8);
                    composer2.endReplaceGroup();
                }
                return Unit.INSTANCE;
        }
    }
}

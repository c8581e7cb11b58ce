package unnamed;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotLongStateKt;
import androidx.compose.runtime.State;

import com.velvavex.smarters.data.model.XtreamSeries;
import com.velvavex.smarters.data.model.XtreamSeriesInfo;
import com.velvavex.smarters.ui.main.RootViewModel;
import com.velvavex.smarters.ui.series.SeriesViewModel;

import java.util.Map;

/**
 * One class serves two screens. mode 0 comes from the first constructor and mode 1 from the
 * second, and any mode other than 0 takes the default branch. The field names don't match what
 * mode 1 stores: context holds the play callback and viewModel holds a MutableState.
 */
public final class SeriesScreenContent implements Function4 {
    public final int mode;
    public final Object owner;
    public final Annotated callback;
    public final boolean useBottomSheet;
    public final Object state;
    public final Object context;
    public final Object viewModel;

    public SeriesScreenContent(ContentSlot owner, ContentSlot callback, boolean useBottomSheet, NavHostController state, Context context, RootViewModel viewModel) {
        this.mode = 0;
        this.owner = owner;
        this.callback = callback;
        this.useBottomSheet = useBottomSheet;
        this.state = state;
        this.context = context;
        this.viewModel = viewModel;
    }

    public SeriesScreenContent(SeriesViewModel owner, boolean useBottomSheet, FocusCallback callback, State state, PlayEpisodeCallback context, MutableState viewModel) {
        this.mode = 1;
        this.owner = owner;
        this.useBottomSheet = useBottomSheet;
        this.callback = callback;
        this.state = state;
        this.context = context;
        this.viewModel = viewModel;
    }

    @Override // unnamed.Function4
    public final Object invoke(Object scopeArg, Object contentArg, Object composerArg, Object changedArg) {
        ScopeLayout AnimatedContent = (ScopeLayout) scopeArg;
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        switch (this.mode) {
            case 0:
                LayoutContext layoutContext = (LayoutContext) contentArg;
                composer.startReplaceGroup(1640480889);
                // The remembered action is rebuilt only when owner or callback changes identity.
                // Both are cast to Function1, so the ContentSlot values must also be Function1.
                boolean changed = composer.changed((Function1) this.owner) | composer.changed((Function1) this.callback);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                    rememberedValue = new OrientationInitAction((Function1) this.owner, (Function1) this.callback, null);
                    composer.updateRememberedValue(rememberedValue);
                }
                composer.endReplaceGroup();
                // With Unit as the key, the effect starts once each time this enters composition.
                // A newer remembered action does not restart it.
                EffectsKt.LaunchedEffect(Unit.a, (Function2) rememberedValue, composer, 70);
                Object scopeHolder = composer.rememberedValue();
                Composer.Companion companion = Composer.Companion;
                if (scopeHolder == companion.getEmpty()) {
                    // The scope is remembered, so it lives as long as this composition and is
                    // cancelled when the composition leaves.
                    scopeHolder = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(AppDispatchers.defaultContext, composer));
                    composer.updateRememberedValue(scopeHolder);
                }
                ((CompositionScopedCoroutineScopeCanceller) scopeHolder).getCoroutineScope();
                NavHostController navHostController = (NavHostController) this.state;
                Context context = (Context) this.context;
                // This handler is rebuilt on every composition. The one in rememberedValue3 is
                // built once, with the arguments in the other order.
                final NavigationHandler navigationHandler = new NavigationHandler(navHostController, context);
                RootViewModel rootViewModel = (RootViewModel) this.viewModel;
                final RootNavigationAction rootAction = new RootNavigationAction(rootViewModel, navHostController, 0);
                Object rememberedValue2 = composer.rememberedValue();
                if (rememberedValue2 == companion.getEmpty()) {
                    rememberedValue2 = new CompositionScopedCoroutineScopeCanceller(EffectsKt.createCompositionCoroutineScope(AppDispatchers.defaultContext, composer));
                    composer.updateRememberedValue(rememberedValue2);
                }
                ((CompositionScopedCoroutineScopeCanceller) rememberedValue2).getCoroutineScope();
                composer.startReplaceGroup(1640542699);
                Object rememberedValue3 = composer.rememberedValue();
                if (rememberedValue3 == companion.getEmpty()) {
                    rememberedValue3 = new NavigationHandler(context, navHostController);
                    composer.updateRememberedValue(rememberedValue3);
                }
                final Function1 navigationHandler2 = (Function1) rememberedValue3;
                Object rememberedReplaceValue = ComposeHelpers.rememberedReplaceValue(composer, 1640659441);
                if (rememberedReplaceValue == companion.getEmpty()) {
                    // The long state starts at 0 and survives recomposition. It is passed together
                    // with the context to the callback effect below.
                    rememberedReplaceValue = SnapshotLongStateKt.mutableLongStateOf(0L);
                    composer.updateRememberedValue(rememberedReplaceValue);
                }
                final MutableLongState mutableLongState = (MutableLongState) rememberedReplaceValue;
                composer.endReplaceGroup();
                AlignmentMapFactory.CallbackEffect(false, new ActionCallback(context, mutableLongState, 2), composer, 0, 1);
                // useBottomSheet picks between two dashboard implementations. Distinct group keys
                // keep their slots apart when the flag flips.
                if (this.useBottomSheet) {
                    composer.startReplaceGroup(1640678882);
                    DashboardUi.DashboardScreen(navigationHandler, rootAction, navigationHandler2, new FocusCallback(navHostController, 2), null, composer, 384);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(1640682150);
                    DashboardComponents.DashboardScreen(navigationHandler, rootAction, navigationHandler2, new FocusCallback(navHostController, 3), null, composer, 384);
                    composer.endReplaceGroup();
                }
                return Unit.a;
            default:
                ScopeLayout AnimatedVisibility = (ScopeLayout) scopeArg;
                XtreamSeries xtreamSeries = (XtreamSeries) contentArg;
                Composer composer2 = (Composer) composerArg;
                int intValue2 = ((Number) changedArg).intValue();
                State stateRef = (State) this.state;
                // A non-null series shows its detail screen, and null falls back to the browser
                // list.
                if (xtreamSeries != null) {
                    composer2.startReplaceGroup(1834057617);
                    // Each value is read through stateRef.getValue(), so a change to any of these
                    // fields in the UI state recomposes this content.
                    XtreamSeriesInfo xtreamSeriesInfo = ((SeriesUiState) stateRef.getValue()).seriesInfo;
                    boolean loadingInfo = ((SeriesUiState) stateRef.getValue()).loadingInfo;
                    int selectedSeason = ((SeriesUiState) stateRef.getValue()).selectedSeason;
                    ViewModelMethodReference selectSeasonRef = new ViewModelMethodReference(1, (SeriesViewModel) this.owner, SeriesViewModel.class, "selectSeason", "selectSeason(I)V", 0, 6);
                    // The favorite mark comes from checking the series id against the favorite id
                    // set.
                    boolean contains = ((SeriesUiState) stateRef.getValue()).favoriteIds.contains(xtreamSeries.getSeries_id());
                    Map map = ((SeriesUiState) stateRef.getValue()).episodeProgress;
                    String resumeEpisodeId = ((SeriesUiState) stateRef.getValue()).resumeEpisodeId;
                    // The play callback stored by the second constructor is cast back to Cv, so it
                    // has to be one.
                    Cv playCallback = (Cv) this.context;
                    SeriesViewModel seriesViewModel = (SeriesViewModel) this.owner;
                    State state = (State) this.state;
                    MutableState mutableState = (MutableState) this.viewModel;
                    SeriesScreenKt.seriesDetail(xtreamSeries, xtreamSeriesInfo, loadingInfo, selectedSeason, selectSeasonRef, contains, map, resumeEpisodeId, this.useBottomSheet, new PlaybackActionHandler(seriesViewModel, playCallback, xtreamSeries, state, mutableState, 1), new ActionCallback(seriesViewModel, xtreamSeries, 5), new SeriesViewModelAction((SeriesViewModel) this.owner, 1), composer2, 2097224, 0);
                    composer2.endReplaceGroup();
                } else {
                    composer2.startReplaceGroup(1835423353);
                    SeriesUiState seriesUiState = (SeriesUiState) stateRef.getValue();
                    SeriesViewModel seriesViewModel2 = (SeriesViewModel) this.owner;
                    // The stored callback is cast to ComposeNodeFactory here, so the FocusCallback
                    // passed in must also be one.
                    SeriesScreenKt.seriesBrowser(seriesUiState, this.useBottomSheet, (ComposeNodeFactory) this.callback, new ViewModelMethodReference(1, seriesViewModel2, SeriesViewModel.class, "selectCategory", "selectCategory(Ljava/lang/String;)V", 0, 7), new ViewModelMethodReference(1, (SeriesViewModel) this.owner, SeriesViewModel.class, "search", "search(Ljava/lang/String;)V", 0, 8), new ViewModelMethodReference(1, (SeriesViewModel) this.owner, SeriesViewModel.class, "selectSeries", "selectSeries(Lcom/velvavex/smarters/data/model/XtreamSeries;)V", 0, 9), new ViewModelMethodReference(1, (SeriesViewModel) this.owner, SeriesViewModel.class, "setLastClickedIndex", "setLastClickedIndex(I)V", 0, 10), new SeriesViewModelAction((SeriesViewModel) this.owner, 2), composer2, 8);
                    composer2.endReplaceGroup();
                }
                return Unit.a;
        }
    }
}

/*
 * Builds content for three places, chosen by which constructor ran. Kind 0 fills a LazyListScope
 * with live channel rows, kind 1 registers every screen route on a NavGraphBuilder, and kind 2
 * fills a LazyListScope with favorite rows. Each constructor stores its arguments in the same
 * shared Object fields, so a field's real type depends on kind, and invoke casts it back to match.
 * Reading a field under the wrong kind throws ClassCastException. The receiver passed to invoke is
 * the LazyListScope or NavGraphBuilder supplied by the caller's list or NavHost.
 */
package unnamed;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.compose.NavGraphBuilderKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import com.velvavex.smarters.ui.live.LiveViewModel;
import com.velvavex.smarters.ui.main.RootViewModel;

import java.util.List;

public final class NavHostContent implements Function1 {
    /**
     * Set only by the constructors, to 0, 1 or 2. invoke handles 2 in its default branch.
     */
    public final int kind;
    /**
     * Row list for kinds 0 and 2. For kind 1 it holds the second Function1 slot.
     */
    public final Object items;
    public final State state;
    /**
     * FocusRequester for kind 0, the first Function1 slot for kind 1, and a second List for kind
     * 2.
     */
    public final Object content;
    public final boolean isEnabled;
    /**
     * LiveViewModel for kind 0, NavHostController for kind 1, and a MutableState for kind 2.
     */
    public final Object viewModel;
    /**
     * FocusState2 for kind 0, Context for kind 1, and NavigationHandler for kind 2.
     */
    public final Object ctaText;
    /**
     * MutableState for kinds 0 and 2, and RootViewModel for kind 1.
     */
    public final Object stateHolder;

    /**
     * Live channel setup (kind 0). At invoke time the row count comes from the channels held in
     * state, not from list.
     */
    public NavHostContent(State state, FocusRequester focusRequester, List list, boolean isEnabled, LiveViewModel liveViewModel, FocusState2 focusState, MutableState mutableState) {
        this.kind = 0;
        this.state = state;
        this.content = focusRequester;
        this.items = list;
        this.isEnabled = isEnabled;
        this.viewModel = liveViewModel;
        this.ctaText = focusState;
        this.stateHolder = mutableState;
    }

    /**
     * Navigation graph setup (kind 1). The slots, flag, controller, context and root view model
     * are handed to the per-route screen lambdas.
     */
    public NavHostContent(Function1 contentSlot, boolean isEnabled, Function1 contentSlot2, NavHostController navHostController, Context context, RootViewModel rootViewModel, State state) {
        this.kind = 1;
        this.content = contentSlot;
        this.isEnabled = isEnabled;
        this.items = contentSlot2;
        this.viewModel = navHostController;
        this.ctaText = context;
        this.stateHolder = rootViewModel;
        this.state = state;
    }

    /**
     * Favorites setup (kind 2). list gives the row count, and the remaining values go to each
     * row's content lambda.
     */
    public NavHostContent(List list, boolean isEnabled, List list2, MutableState mutableState, MutableState mutableState2, NavigationHandler navigationHandler, State state) {
        this.kind = 2;
        this.items = list;
        this.isEnabled = isEnabled;
        this.content = list2;
        this.stateHolder = mutableState;
        this.viewModel = mutableState2;
        this.ctaText = navigationHandler;
        this.state = state;
    }

    @Override
    public final Object invoke(Object p1) {
        Unit result;
        switch(this.kind) {
            case 0: {
                // Channels are read from state once per invoke. The count, key factory, content
                // type and row lambda are all built from that same list instance.
                List channels = ((ChannelState)this.state.getValue()).channels;
                ((LazyListScope)p1).items(channels.size(), new ContentTypeFactory(new ItemKeyFactory(4), channels, 1), new ContentTypeLambda(channels, 3), (Function4) ComposableLambdaKt.composableLambdaInstance(1229287273, true, new LiveContentLambda(channels, ((FocusRequester)this.content), ((List)this.items), this.isEnabled, ((LiveViewModel)this.viewModel), this.state, ((FocusState2)this.ctaText), ((MutableState)this.stateHolder))));
                result = Unit.INSTANCE;
                break;
            }
            case 1: {
                // Every route below shares these two slots, the enabled flag and the controller.
                Function1 deviceSlot = (Function1)this.content;
                Function1 passwordSlot = (Function1)this.items;
                boolean isPlaceholderVisible = this.isEnabled;
                NavHostController navController = (NavHostController)this.viewModel;
                // Each route is registered with no arguments, no deep links and null transition
                // hooks. The fixed integer given to composableLambdaInstance is the key Compose
                // uses to keep that lambda's identity across recompositions.
                NavGraphBuilderKt.composable(((NavGraphBuilder)p1), "login", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-602931843, true, new EffectLambda4(deviceSlot, isPlaceholderVisible, passwordSlot, navController)));
                Context context = (Context)this.ctaText;
                RootViewModel rootViewModel = (RootViewModel)this.stateHolder;
                // dashboard additionally receives the context and the root view model.
                NavGraphBuilderKt.composable(((NavGraphBuilder)p1), "dashboard", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-151696844, true, new SeriesScreenContent(deviceSlot, passwordSlot, isPlaceholderVisible, navController, context, rootViewModel)));
                // live, vod, series, catchup and search all use TabContentLambda and differ only
                // in the trailing int: 1, 2, 3, 4, and 0 for search.
                NavGraphBuilderKt.composable(((NavGraphBuilder)p1), "live", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-1974884107, true, new TabContentLambda(deviceSlot, passwordSlot, isPlaceholderVisible, navController, context, 1)));
                NavGraphBuilderKt.composable(((NavGraphBuilder)p1), "vod", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(496895926, true, new TabContentLambda(deviceSlot, passwordSlot, isPlaceholderVisible, navController, context, 2)));
                NavGraphBuilderKt.composable(((NavGraphBuilder)p1), "series", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-1326291337, true, new TabContentLambda(deviceSlot, passwordSlot, isPlaceholderVisible, navController, context, 3)));
                NavGraphBuilderKt.composable(((NavGraphBuilder)p1), "catchup", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(1145488696, true, new TabContentLambda(deviceSlot, passwordSlot, isPlaceholderVisible, navController, context, 4)));
                // favorites uses EffectLambda4, the same lambda type as login.
                NavGraphBuilderKt.composable(((NavGraphBuilder)p1), "favorites", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-677698567, true, new EffectLambda4(deviceSlot, passwordSlot, isPlaceholderVisible, navController)));
                // settings passes rootViewModel where the other TabContentLambda routes pass
                // context.
                NavGraphBuilderKt.composable(((NavGraphBuilder)p1), "settings", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(1794081466, true, new TabContentLambda(deviceSlot, passwordSlot, isPlaceholderVisible, navController, rootViewModel, 5)));
                State recentItems = this.state;
                // offline is the only route that receives state, and it gets no enabled flag.
                NavGraphBuilderKt.composable(((NavGraphBuilder)p1), "offline", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-29105797, true, new OfflineContentLambda(deviceSlot, passwordSlot, recentItems, navController, context)));
                NavGraphBuilderKt.composable(((NavGraphBuilder)p1), "search", CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, null, (Function4) ComposableLambdaKt.composableLambdaInstance(-1852293060, true, new TabContentLambda(deviceSlot, passwordSlot, isPlaceholderVisible, navController, context, 0)));
                result = Unit.INSTANCE;
                break;
            }
            default: {
                // Favorite rows pass a null key, so the list keys them by position. If rows move,
                // their remembered state follows the index rather than the item.
                List channels2 = ((List)this.items);
                ((LazyListScope)p1).items(channels2.size(), null, new ContentTypeLambda(channels2, 20), (Function4) ComposableLambdaKt.composableLambdaInstance(-1091073711, true, new FavoritesContentLambda(channels2, this.isEnabled, ((List)this.content), ((MutableState)this.stateHolder), ((MutableState)this.viewModel), ((NavigationHandler)this.ctaText), this.state)));
                result = Unit.INSTANCE;
                break;
            }
        }
        return result;
    }
}

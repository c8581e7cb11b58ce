/*
 * One Function1 class serves many unrelated single-argument callbacks, picked by the kind fixed at
 * construction. They cover JSON format setup, a serial descriptor for JSON elements, navigation
 * pop-up options, id and number selectors for stream and download records, 0/1 rankers over JSON
 * objects, and an animated content transition. Each kind casts its argument to the type it
 * expects, so a mismatched argument throws ClassCastException. Kind 23 and the default build the
 * same transition, and kind 24 supplies its slide offset.
 */
package unnamed;

import androidx.compose.ui.layout.Placeable;
import androidx.media3.ui.PlayerView;

import com.velvavex.smarters.data.local.DownloadEntity;
import com.velvavex.smarters.data.model.XtreamLiveStream;
import com.velvavex.smarters.data.model.XtreamSeries;
import com.velvavex.smarters.data.model.XtreamVodStream;

import java.util.Map;

import org.json.JSONObject;

import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.animation.AnimatedContentTransitionScope;
import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import kotlin.collections.CollectionsKt;
import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class SwitchFunction implements Function1 {
    /** popUpTo(...) { inclusive = true; saveState = false } */
    private static final Function1<PopUpToBuilder, Unit> INCLUSIVE_NO_SAVE = b -> {
        // This one instance is reused by every navigation kind, 7 through 11.
        b.setInclusive(true);
        b.setSaveState(false);
        return Unit.INSTANCE;
    };

    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Permissive decoding setup: unknown keys are skipped, loosely formatted input is
                // accepted, unusable or null values for fields that have defaults fall back to
                // those defaults, and null properties are left out when encoding.
                JsonBuilder flags = (JsonBuilder) obj;
                flags.setIgnoreUnknownKeys(true);
                flags.setLenient(true);
                flags.setCoerceInputValues(true);
                flags.setExplicitNulls(false);
                return Unit.INSTANCE;
            case 1:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                // This placement callback places nothing and only returns Unit.
                return Unit.INSTANCE;
            case 2:
                // Identity function that returns its argument unchanged.
                return obj;
            case 3:
                ((JsonBuilder) obj).setIgnoreUnknownKeys(true);
                return Unit.INSTANCE;
            case 4:
                // Selects the live stream's id; kinds 13 and 19 do exactly the same.
                return ((XtreamLiveStream) obj).getStream_id();
            case 5:
                // Describes the JSON element hierarchy as five named parts in this order:
                // primitive, null, literal (a primitive string kind), object and array. None is
                // optional and none carries annotations.
                ClassSerialDescriptorBuilder serialDescriptorBuilder = (ClassSerialDescriptorBuilder) obj;
                SerialDescriptor primitiveSupplier = JsonPrimitive.Companion.serializer().getDescriptor();
                serialDescriptorBuilder.element("JsonPrimitive", primitiveSupplier, CollectionsKt.emptyList(), false);
                SerialDescriptor nullSupplier = JsonNull.INSTANCE.serializer().getDescriptor();
                serialDescriptorBuilder.element("JsonNull", nullSupplier, CollectionsKt.emptyList(), false);
                SerialDescriptor literalSupplier = SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING.INSTANCE);
                serialDescriptorBuilder.element("JsonLiteral", literalSupplier, CollectionsKt.emptyList(), false);
                SerialDescriptor objectSupplier = JsonObject.Companion.serializer().getDescriptor();
                serialDescriptorBuilder.element("JsonObject", objectSupplier, CollectionsKt.emptyList(), false);
                SerialDescriptor arraySupplier = JsonArray.Companion.serializer().getDescriptor();
                serialDescriptorBuilder.element("JsonArray", arraySupplier, CollectionsKt.emptyList(), false);
                return Unit.INSTANCE;
            case 6:
                Map.Entry entry = (Map.Entry) obj;
                // Writes one object entry as a quoted key, a colon and the value's own string
                // form; for example, key a with value 1 gives "a":1.
                String str = (String) entry.getKey();
                JsonElement jsonElement = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                sb.append(JsonElementKt.JsonPrimitive(str).toString());
                sb.append(':');
                sb.append(jsonElement);
                return sb.toString();
            case 7:
                NavOptionsBuilder rootOptions = (NavOptionsBuilder) obj;
                // Pops back to destination id 0, including it, before the new destination is added
                // as single top; kind 11 does the same, and kind 10 omits single top.
                rootOptions.popUpTo(0, INCLUSIVE_NO_SAVE);
                rootOptions.setLaunchSingleTop(true);
                return Unit.INSTANCE;
            case 8:
                NavOptionsBuilder loginOptions = (NavOptionsBuilder) obj;
                // Removes the login entry and every entry above it from the back stack.
                loginOptions.popUpTo("login", INCLUSIVE_NO_SAVE);
                return Unit.INSTANCE;
            case 9:
                NavOptionsBuilder dashboardOptions = (NavOptionsBuilder) obj;
                // Same as the login case but for the dashboard entry.
                dashboardOptions.popUpTo("dashboard", INCLUSIVE_NO_SAVE);
                return Unit.INSTANCE;
            case 10:
                NavOptionsBuilder clearOptions = (NavOptionsBuilder) obj;
                clearOptions.popUpTo(0, INCLUSIVE_NO_SAVE);
                return Unit.INSTANCE;
            case 11:
                NavOptionsBuilder singleTopOptions = (NavOptionsBuilder) obj;
                singleTopOptions.popUpTo(0, INCLUSIVE_NO_SAVE);
                singleTopOptions.setLaunchSingleTop(true);
                return Unit.INSTANCE;
            // Clears the view's player by setting it to null.
            case 12:
                ((PlayerView) obj).setPlayer(null);
                return Unit.INSTANCE;
            case 13:
                return ((XtreamLiveStream) obj).getStream_id();
            case 14:
                // Returns the error state's value field.
                return ((ErrorState) obj).value;
            case 15:
                Integer seasonNumber = ((DownloadEntity) obj).getSeasonNumber();
                // A missing season or episode number counts as 0.
                return Integer.valueOf(seasonNumber == null ? 0 : seasonNumber.intValue());
            case 16:
                Integer episodeNumber = ((DownloadEntity) obj).getEpisodeNumber();
                return Integer.valueOf(episodeNumber == null ? 0 : episodeNumber.intValue());
            case 17:
                // Kinds 17 and 18 both select the download's id.
                return ((DownloadEntity) obj).getId();
            case 18:
                return ((DownloadEntity) obj).getId();
            case 19:
                return ((XtreamLiveStream) obj).getStream_id();
            case 20:
                return ((XtreamVodStream) obj).getStream_id();
            case 21:
                return ((XtreamSeries) obj).getSeries_id();
            case 22:
                // Predicate that is true only for a null argument.
                return obj == null;
            case 23:
                AnimatedContentTransitionScope taskHandle = (AnimatedContentTransitionScope) obj;
                // Incoming content fades in over 200 ms while sliding in from below by a quarter
                // of its height, and outgoing content fades out over 150 ms, all with
                // fast-out-slow-in easing.
                return AnimatedContentKt.togetherWith(EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing()), 0f)
                        .plus(EnterExitTransitionKt.slideInVertically(AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing()), new SwitchFunction(24))),
                        EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()), 0f));
            case 24:
                // Integer division rounds down, so a height of 100 gives 25 and a height of 7
                // gives 1.
                return Integer.valueOf(((Integer) obj).intValue() / 4);
            case 25:
                // Rankers return 0 for a preferred item and 1 for any other, so ascending order by
                // this key lists preferred items first; this one prefers a type that starts with
                // Trailer, ignoring case.
                return Integer.valueOf(StringsKt.startsWith(((JSONObject) obj).optString("type"), "Trailer", true) ? 0 : 1);
            case 26:
                // Prefers objects whose official flag is true; a missing flag counts as false.
                return Integer.valueOf(((JSONObject) obj).optBoolean("official", false) ? 0 : 1);
            case 27:
                // Prefers objects whose iso_639_1 field equals es; a missing field ranks 1.
                return Integer.valueOf(Intrinsics.areEqual(((JSONObject) obj).optString("iso_639_1"), "es") ? 0 : 1);
            case 28:
                JsonBuilder flagState = (JsonBuilder) obj;
                // Narrower setup than kind 0: only unknown-key skipping and lenient parsing are
                // turned on.
                flagState.setIgnoreUnknownKeys(true);
                flagState.setLenient(true);
                return Unit.INSTANCE;
            default:
                // Builds the same transition as kind 23, including the quarter-height slide from
                // kind 24.
                AnimatedContentTransitionScope taskHandle2 = (AnimatedContentTransitionScope) obj;
                return AnimatedContentKt.togetherWith(EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing()), 0f)
                        .plus(EnterExitTransitionKt.slideInVertically(AnimationSpecKt.tween(200, 0, EasingKt.getFastOutSlowInEasing()), new SwitchFunction(24))),
                        EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(150, 0, EasingKt.getFastOutSlowInEasing()), 0f));
        }
    }
}

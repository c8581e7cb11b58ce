package unnamed;

import androidx.compose.ui.layout.Placeable;
import androidx.media3.ui.PlayerView;

import com.velvavex.smarters.data.local.DownloadEntity;
import com.velvavex.smarters.data.model.XtreamLiveStream;
import com.velvavex.smarters.data.model.XtreamSeries;
import com.velvavex.smarters.data.model.XtreamVodStream;

import java.util.Map;

import org.json.JSONObject;

/**
 * The kind picks one of many small functions. Side-effect cases return Unit, and selector cases
 * return the extracted value.
 */
public final class SwitchFunction implements Function1 {
    public final int kind;

    public SwitchFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                FlagState flags = (FlagState) obj;
                flags.first = true;
                flags.second = true;
                flags.third = true;
                flags.fourth = false;
                return Unit.INSTANCE;
            case 1:
                Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
                return Unit.INSTANCE;
            case 2:
                return (ListItem) obj;
            case 3:
                ((FlagState) obj).first = true;
                return Unit.INSTANCE;
            case 4:
                // Cases 4, 13 and 19 are identical stream-id selectors.
                return ((XtreamLiveStream) obj).getStream_id();
            case 5:
                SerialDescriptorBuilder serialDescriptorBuilder = (SerialDescriptorBuilder) obj;
                DescriptorSupplier primitiveSupplier = new DescriptorSupplier(7);
                // Elements are added in this order, so each one's index is fixed. Reordering would
                // change the element indices.
                SerialDescriptorBuilder.element(serialDescriptorBuilder, "JsonPrimitive", new LazyDescriptor(primitiveSupplier));
                DescriptorSupplier nullSupplier = new DescriptorSupplier(8);
                SerialDescriptorBuilder.element(serialDescriptorBuilder, "JsonNull", new LazyDescriptor(nullSupplier));
                DescriptorSupplier literalSupplier = new DescriptorSupplier(9);
                SerialDescriptorBuilder.element(serialDescriptorBuilder, "JsonLiteral", new LazyDescriptor(literalSupplier));
                DescriptorSupplier objectSupplier = new DescriptorSupplier(10);
                SerialDescriptorBuilder.element(serialDescriptorBuilder, "JsonObject", new LazyDescriptor(objectSupplier));
                DescriptorSupplier arraySupplier = new DescriptorSupplier(11);
                SerialDescriptorBuilder.element(serialDescriptorBuilder, "JsonArray", new LazyDescriptor(arraySupplier));
                return Unit.INSTANCE;
            case 6:
                Map.Entry entry = (Map.Entry) obj;
                String str = (String) entry.getKey();
                JsonElement jsonElement = (JsonElement) entry.getValue();
                StringBuilder sb = new StringBuilder();
                // Produces a quoted key, a colon, then the element's text. Key a with value 1
                // gives "a":1.
                JsonStringUtils.appendQuoted(sb, str);
                sb.append(':');
                sb.append(jsonElement);
                return sb.toString();
            case 7:
                NavOptionsBuilder rootOptions = (NavOptionsBuilder) obj;
                // Cases 7, 10 and 11 pop to 0 inclusively without saving state. Only 7 and 11 also
                // launch single-top.
                rootOptions.popUpTo(0);
                rootOptions.inclusive = true;
                rootOptions.saveState = false;
                rootOptions.launchSingleTop = true;
                return Unit.INSTANCE;
            case 8:
                NavOptionsBuilder loginOptions = (NavOptionsBuilder) obj;
                // The route must be set before popUpTo(-1).
                loginOptions.setRoute("login");
                loginOptions.popUpTo(-1);
                loginOptions.inclusive = true;
                loginOptions.saveState = false;
                return Unit.INSTANCE;
            case 9:
                NavOptionsBuilder dashboardOptions = (NavOptionsBuilder) obj;
                dashboardOptions.setRoute("dashboard");
                dashboardOptions.popUpTo(-1);
                dashboardOptions.inclusive = true;
                dashboardOptions.saveState = false;
                return Unit.INSTANCE;
            case 10:
                NavOptionsBuilder clearOptions = (NavOptionsBuilder) obj;
                clearOptions.popUpTo(0);
                clearOptions.inclusive = true;
                clearOptions.saveState = false;
                return Unit.INSTANCE;
            case 11:
                NavOptionsBuilder singleTopOptions = (NavOptionsBuilder) obj;
                singleTopOptions.popUpTo(0);
                singleTopOptions.inclusive = true;
                singleTopOptions.saveState = false;
                singleTopOptions.launchSingleTop = true;
                return Unit.INSTANCE;
            case 12:
                ((PlayerView) obj).setPlayer(null);
                return Unit.INSTANCE;
            case 13:
                return ((XtreamLiveStream) obj).getStream_id();
            case 14:
                return ((ErrorState) obj).value;
            case 15:
                Integer seasonNumber = ((DownloadEntity) obj).getSeasonNumber();
                // A missing season becomes 0, so such rows sort or group with season 0. Case 16
                // does the same for episodes.
                return Integer.valueOf(seasonNumber == null ? 0 : seasonNumber.intValue());
            case 16:
                Integer episodeNumber = ((DownloadEntity) obj).getEpisodeNumber();
                return Integer.valueOf(episodeNumber == null ? 0 : episodeNumber.intValue());
            case 17:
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
                // Returns a Boolean, true only for a null input.
                return obj == null;
            case 23:
                TaskHandle taskHandle = (TaskHandle) obj;
                // A 200 ms fade-in plus slide-in is paired with a 150 ms fade-out. The slide
                // offset comes from case 24.
                return VodDetailScaffold.combine(EnterExitTransitions.fadeIn(AnimationSpecKt.tween$default(200, 0, null, 6), 2)
                        .plus(EnterExitTransitions.slideIn(new SwitchFunction(24))),
                        EnterExitTransitions.fadeOut(AnimationSpecKt.tween$default(150, 0, null, 6), 2));
            case 24:
                // Integer division gives a quarter of the size, truncated: 403 becomes 100.
                return Integer.valueOf(((Integer) obj).intValue() / 4);
            case 25:
                // Cases 25 to 27 return 0 for preferred items so an ascending sort puts them
                // first. Here that means a case-insensitive "Trailer" type prefix.
                return Integer.valueOf(TextMatcher.startsWith(((JSONObject) obj).optString("type"), "Trailer", true) ? 0 : 1);
            case 26:
                return Integer.valueOf(((JSONObject) obj).optBoolean("official", false) ? 0 : 1);
            case 27:
                return Integer.valueOf(Equality.isEqual(((JSONObject) obj).optString("iso_639_1"), "es") ? 0 : 1);
            case 28:
                FlagState flagState = (FlagState) obj;
                flagState.first = true;
                flagState.second = true;
                return Unit.INSTANCE;
            default:
                TaskHandle taskHandle2 = (TaskHandle) obj;
                return VodDetailScaffold.combine(EnterExitTransitions.fadeIn(AnimationSpecKt.tween$default(200, 0, null, 6), 2)
                        .plus(EnterExitTransitions.slideIn(new MappingFunction(0))),
                        EnterExitTransitions.fadeOut(AnimationSpecKt.tween$default(150, 0, null, 6), 2));
        }
    }
}

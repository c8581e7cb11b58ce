/*
 * Flags names as adult content by substring keyword matching, and checks a parental PIN in two
 * separate ways: whether one is saved in shared preferences, and whether an input equals the value
 * held in the in-memory PIN flow.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvavex.smarters.VelvaVexApp;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class AdultFilter {
    public static final List adultKeywords = CollectionsKt.listOf(new String[]{"xxx", "adulto", "adult", "+18", "18+", "erotic", "erotico", "er\u00f3tico", "porn", "porno", "sexo", "sex", "hentai", "playboy"});
    public static final MutableStateFlow<String> pinFlow = StateFlowKt.MutableStateFlow(null);
    public static final StateFlow<String> pinStore = FlowKt.asStateFlow(AdultFilter.pinFlow);

    public static boolean isAdultContent(String name) {
        // Null or blank names return false without any matching; otherwise the normalized text is
        // searched case-sensitively for each keyword, so normalized text containing "sussex"
        // matches "sex".
        if (name != null && !StringsKt.isBlank(name)) {
            String s = TextNormalizer.normalize(name);
            for (Object keyword : AdultFilter.adultKeywords) {
                if (StringsKt.contains(s, (String) keyword, false)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean hasParentalPin() {
        Context instance;
        SharedPreferences sharedPreferences;
        VelvaVexApp.Companion.getClass();
        instance = VelvaVexApp.instance;
        sharedPreferences = instance.getSharedPreferences("alfa_settings", 0);

        return sharedPreferences.getString("parental_pin", null) != null;
    }

    public static boolean isPinCorrect(String input) {
        // Compares against pinFlow, not the stored preference; pinFlow starts null, so until
        // something sets it only a null input matches.
        return Intrinsics.areEqual(pinFlow.getValue(), input);
    }
}

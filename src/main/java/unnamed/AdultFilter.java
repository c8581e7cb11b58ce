package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvavex.smarters.VelvaVexApp;

import java.util.List;

public abstract class AdultFilter {
    /**
     * Keywords are matched as substrings, so a keyword inside a longer word also flags the name.
     */
    public static final List adultKeywords = Se.t0(new String[]{"xxx", "adulto", "adult", "+18", "18+", "erotic", "erotico", "er\u00f3tico", "porn", "porno", "sexo", "sex", "hentai", "playboy"});
    public static final F70 pinFlow = CommonUtils.createNullableHolder(null);
    public static final ReadOnlyStateFlowWrapper pinStore = new ReadOnlyStateFlowWrapper(AdultFilter.pinFlow);

    public static boolean isAdultContent(String name) {
        // Null or blank names are never treated as adult content.
        if (name != null && !StringUtils.isBlank(name)) {
            String s = TextNormalizer.normalize(name);
            for (Object keyword : AdultFilter.adultKeywords) {
                if (StringUtils.contains(s, (String) keyword, false)) {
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
        // Mode 0 is MODE_PRIVATE, so only this app reads these settings.
        sharedPreferences = instance.getSharedPreferences("alfa_settings", 0);

        // Only the presence of a stored pin counts; the value itself is not read.
        return sharedPreferences.getString("parental_pin", null) != null;
    }

    public static boolean isPinCorrect(String input) {
        // Compares against the pin held in pinFlow, not against the stored preference.
        return Equality.areEqual(pinFlow.getValue(), input);
    }
}

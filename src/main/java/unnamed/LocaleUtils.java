package unnamed;

import java.util.Locale;

/**
 * Locale helper methods.
 */
public abstract class LocaleUtils {
    /**
     * Pseudo locales never match any other locale here, only one exactly equal to them.
     */
    public static final Locale[] PSEUDO_LOCALES = { new Locale("en", "XA"), new Locale("ar", "XB") };

    /**
     * Wrapper of {@link Locale#forLanguageTag(String)}.
     *
     * @param languageTag Language Tag defined by BCP47.
     * @return a Locale.
     */
    public static Locale forLanguageTag(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }

    /**
     * Returns whether two locales should be treated as the same.
     *
     * Equal locales match. Otherwise the languages must be the same and neither may be a pseudo
     * locale. If the first locale has a script, both scripts must match; if it has none, its
     * country, when set, must equal the country of the second locale.
     *
     * @return true if we should consider the two locales the same.
     */
    public static boolean isSameLocale(Locale locale1, Locale locale2) {
        if (locale1.equals(locale2)) {
            // Two locale are exactly equal.
            return true;
        }

        if (!locale1.getLanguage().equals(locale2.getLanguage())) {
            // Two locales can be matched only if their language is the same.
            return false;
        }

        // Special handling for pseudo locales.
        for (Locale pseudo : PSEUDO_LOCALES) {
            if (pseudo.equals(locale1)) {
                return false;
            }
        }
        for (Locale pseudo : PSEUDO_LOCALES) {
            if (pseudo.equals(locale2)) {
                return false;
            }
        }

        final String locale1Script = androidx.core.text.ICUCompat.maximizeAndGetScript(locale1);
        if (locale1Script.isEmpty()) { // Locale1 has no script subtag.
            // Without a script, the locales match unless locale1 has a country that differs
            // from the country of locale2.
            final String locale1Country = locale1.getCountry();
            // With no script on locale1, the test is not symmetric. A locale1 without a country
            // matches any locale2 of the same language, but a locale1 with a country does not
            // match a countryless locale2.
            return locale1Country.isEmpty() || locale1Country.equals(locale2.getCountry());
        } else {
            // If locale1 has a script subtag, the scripts must match.
            return locale1Script.equals(androidx.core.text.ICUCompat.maximizeAndGetScript(locale2));
        }
    }
}

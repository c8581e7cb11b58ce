/*
 * Builds, once at class load, two lookup tables from enum ordinal to a fixed case number: eight
 * home sections numbered 1 to 8 and four stream types numbered 1 to 4. Code that switches on these
 * enums can index a table by ordinal and switch on the stored number, so reordering the enums does
 * not change which case runs.
 */
package unnamed;

import com.velvavex.smarters.data.model.StreamType;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$unnamed$HomeSection;
    public static final int[] $SwitchMap$com$velvavex$smarters$data$model$StreamType;

    static {
        int[] sectionMap = new int[HomeSection.values().length];
        // A NoSuchFieldError leaves that slot at 0, which matches no numbered case; every slot not
        // named here is 0 as well. Example: SERIES maps to 3 whatever its ordinal.
        try {
            sectionMap[HomeSection.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[HomeSection.VOD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[HomeSection.SERIES.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[HomeSection.CATCHUP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[HomeSection.FAVORITES.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[HomeSection.MULTIVIEW.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[HomeSection.DOWNLOADS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            sectionMap[HomeSection.SETTINGS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        int[] streamTypeMap = new int[StreamType.values().length];
        try {
            streamTypeMap[StreamType.LIVE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            streamTypeMap[StreamType.VOD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            streamTypeMap[StreamType.EPISODE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            streamTypeMap[StreamType.SERIES.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$HomeSection = sectionMap;
        $SwitchMap$com$velvavex$smarters$data$model$StreamType = streamTypeMap;
    }
}

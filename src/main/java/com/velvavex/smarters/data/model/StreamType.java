/*
 * Enumerates the four stream kinds: live, VOD, series and episode. It also exposes them as a
 * Kotlin entries list that is built once.
 */
package com.velvavex.smarters.data.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StreamType {
    LIVE, VOD, SERIES, EPISODE;

    private static final EnumEntries<StreamType> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<StreamType> getEntries() {
        return entries;
    }
}

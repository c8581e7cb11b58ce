package com.velvavex.smarters.data.model;

import unnamed.nr;
import unnamed.or;

public enum StreamType {
    LIVE, VOD, SERIES, EPISODE;

    private static final nr entries = new or(values());

    public static nr getEntries() {
        return entries;
    }
}

/*
 * Keeps a map from integer keys to CachedPage entries and a timeout that the constructor sets to
 * 15000 milliseconds, or 15 seconds.
 */
package com.ixvolio.wivfa.vvcsbg.cache;

import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    private Map<Integer, CachedPage> pages;
    private long timeoutMillis;

    public CacheManager() {
        this.pages = new HashMap<>();
        this.timeoutMillis = 15000;
    }
}

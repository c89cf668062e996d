/*
 * Stand-in for the analytics SDK's hit builders: each builds the plain map of a hit.
 */
package com.google.android.gms.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HitBuilders {

    private HitBuilders() {
    }

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            // The real SDK keys hits by parameters such as "&t", "&ec" and "&ea", but this stub
            // uses plain names.
            Map<String, String> hit = new LinkedHashMap<>();
            hit.put("type", "screenview");
            return hit;
        }
    }

    public static class EventBuilder {
        private final String mCategory;
        private final String mAction;

        public EventBuilder(String category, String action) {
            mCategory = category;
            mAction = action;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new LinkedHashMap<>();
            hit.put("type", "event");
            hit.put("category", mCategory);
            hit.put("action", mAction);
            return hit;
        }
    }
}

// Stand-in for Google Analytics' hit builders (not served by any registry here): an event hit's
// parameters.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public final class HitBuilders {

    public static final class EventBuilder {
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder(String category, String action) {
            params.put("&t", "event");
            params.put("&ec", category);
            params.put("&ea", action);
        }

        public EventBuilder setLabel(String label) {
            params.put("&el", label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }
}

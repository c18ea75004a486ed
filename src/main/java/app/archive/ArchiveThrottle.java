/*
 * Stores the request times that ArchiveController uses to rate-limit: one timestamp for lists and
 * per-index maps for saves and reads, plus the view and an ArchiveUrls api object.
 */
package app.archive;

import java.util.HashMap;
import java.util.Map;

public class ArchiveThrottle implements ArchiveResultListener {

    public long lastRequestTime;
    public Map<Integer, Long> lastSaveTimes = new HashMap<>();
    public Map<Integer, Long> lastFetchTimes = new HashMap<>();
    public final ArchiveRequestCallback view;
    public final ArchiveApi api;

    public ArchiveThrottle(ArchiveRequestCallback view) {
        this.view = view;
        this.api = new ArchiveUrls();
    }

    // Time of the last request for the given archive index, 0 if none was made
    public final long getLastTime(Map<Integer, Long> map, int key) {
        // A key mapped to null also gives 0, which avoids unboxing null.
        if (!map.containsKey(key)) {
            return 0L;
        }
        Long value = map.get(key);
        if (value == null) {
            return 0L;
        }
        return value;
    }
}

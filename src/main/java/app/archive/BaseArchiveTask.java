/*
 * Base class for archive tasks. It keeps the ArchiveManager the task works on and a per-index
 * limit on how often requests may start.
 */
package app.archive;

import app.archive.manager.ArchiveManager;
import app.archive.manager.listener.ArchiveListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 归档任务基类
 */
public abstract class BaseArchiveTask {
    /**
     * 最小间隔时间，单位：ms
     */
    protected static final long MIN_INTERVAL = 3000;

    /**
     * 请求时间记录
     */
    public Map<Integer, Long> requestTimes = new HashMap<>();

    /**
     * 归档数据
     */
    public ArchiveManager archive;

    public BaseArchiveTask(ArchiveManager archive) {
        this.archive = archive;
    }

    /**
     * Returns true when the call is blocked. Example: with the last allowed call at 8800, a call
     * at 10000 gives a gap of 1200, which is below 3000. The listener then gets error 103 and the
     * stored time stays 8800. A call at 11800 gives a gap of exactly 3000, passes, and stores
     * 11800. An index not seen before counts from 0, so it passes.
     */
    public boolean checkRateLimit(int index, ArchiveListener archiveListener) {
        long currentTime = System.currentTimeMillis();
        Long lastTime;
        long submitTime;
        if (requestTimes.containsKey(index) && (lastTime = requestTimes.get(index)) != null) {
            submitTime = lastTime;
        } else {
            submitTime = 0L;
        }
        long timeDiff = currentTime - submitTime;
        if (timeDiff < MIN_INTERVAL) {
            if (archiveListener != null) {
                archiveListener.onError(103,
                        "操作过于频繁");
            }
            return true;
        }
        requestTimes.put(index, currentTime);
        return false;
    }
}

/*
 * Keeps one ReentrantReadWriteLock per archive index in a process-wide singleton, so all tasks on
 * the same index share one lock.
 */
package app.archive;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 单例，按归档index管理对应的读写锁
 */
public class ArchiveLocks {

    public static final String TAG = "c0";

    // 单例实例
    public static volatile ArchiveLocks instance;

    // 锁集合
    public ConcurrentMap<Integer, ReentrantReadWriteLock> locks = new ConcurrentHashMap<>();

    // 获取单例
    public static ArchiveLocks getInstance() {
        // The instance is created while holding the class monitor, so only one instance is ever
        // made.
        synchronized (ArchiveLocks.class) {
            if (instance == null) {
                synchronized (ArchiveLocks.class) {
                    if (instance == null) {
                        instance = new ArchiveLocks();
                    }
                }
            }

            return instance;
        }
    }

    // 通过index获取对应的锁
    public ReentrantReadWriteLock getLock(int index) {
        // Locks are created on first request and never removed. putIfAbsent settles a race: the
        // losing caller drops its new lock and returns the one already stored.
        ReentrantReadWriteLock lock = locks.get(index);
        if (lock == null) {
            // 不存在该锁，创建新的锁并放入集合
            lock = new ReentrantReadWriteLock();
            ReentrantReadWriteLock existingLock = locks.putIfAbsent(index, lock);
            if (existingLock != null) {
                // 在并发情况下，另一个线程可能已经创建了锁
                lock = existingLock;
            }
        }
        return lock;
    }
}

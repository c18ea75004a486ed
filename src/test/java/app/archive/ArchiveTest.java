/*
 * Exercises the archive save layer end to end against StubServer under Robolectric. The v1
 * ArchiveHelper calls store titled text saves, and the v2 ArchiveManager calls store byte content
 * with a local file cache. Each test logs in its own user, then chains its calls through one
 * Result. Every callback type writes into that Result, and its await idles the main looper until
 * an answer arrives, then clears it for the next call. Request counts from StubServer's log show
 * which calls actually reached the network.
 */
package app.archive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.archive.bean.ArchiveInfo;
import app.archive.callback.ActionCallback;
import app.archive.callback.ArchiveCallback;
import app.archive.callback.ArchiveListCallback;
import app.archive.manager.ArchiveManager;
import app.archive.manager.listener.ArchiveListListener;
import app.archive.manager.listener.ArchiveListener;
import app.core.TextCodec;
import com.m3839.sdk.common.util.UserInfoStore;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ArchiveTest {

    private Context context;

    @Before
    public void setUp() {
        StubServer.start();
        context = RuntimeEnvironment.getApplication();
        ArchiveHelper.initSdk(context, "1024");
    }

    /** Stores a login as HykbCheckActivity does; each test has its own user, so its own saves. */
    private void login(String id) {
        UserInfoStore.saveNickName(context, "nick");
        // The token is stored through TextCodec's one-argument encrypt; only the id at its front
        // differs between tests.
        UserInfoStore.saveSdkToken(context, TextCodec.encrypt(id + "|2|token"));
    }

    @Test
    public void v1SaveThenReadReturnsTheData() throws Exception {
        login("v1-read");
        Result r = new Result();
        // The one Result is reused for every call; await empties it, so each await sees only the
        // answer to the call just made.
        ArchiveHelper.saveArchive(bean(1, "第一关", "hp=100"), r);
        assertEquals("ok", r.await());

        // The read slot carries only index 1 and a name equal to the game id given to initSdk, so
        // title and data must come back from storage.
        ArchiveInfo slot = new ArchiveInfo(1, null, null, null, null);
        slot.setName("1024");
        ArchiveHelper.initAndFetchArchive(context, slot, r);
        ArchiveInfo read = r.await();
        assertEquals("hp=100", read.getData());
        assertEquals("第一关", read.getTitle());
    }

    @Test
    public void v1ListShowsBothSaves() throws Exception {
        login("v1-list");
        Result r = new Result();
        ArchiveHelper.saveArchive(bean(2, "a", "A"), r);
        assertEquals("ok", r.await());
        ArchiveHelper.saveArchive(bean(3, "b", "B"), r);
        assertEquals("ok", r.await());

        // A bare ArchiveInfo asks for every save of the user; the assertions expect slot 2 before
        // slot 3.
        ArchiveHelper.fetchArchiveList(new ArchiveInfo(), r);
        List<ArchiveInfo> list = r.await();
        assertEquals(2, list.size());
        assertEquals("A", list.get(0).getData());
        assertEquals("b", list.get(1).getTitle());
    }

    @Test
    public void v1ErrorCodes() throws Exception {
        login("v1-errors");
        Result r = new Result();
        // This title is 31 characters long, and the save answers onError with 101 instead of
        // onSuccess.
        ArchiveHelper.saveArchive(bean(4, "0123456789012345678901234567890", "x"), r);
        assertEquals(101, (int) r.await());

        // the second save comes before the first one's answer, whatever the machine's speed
        ArchiveHelper.saveArchive(bean(5, "t", "x"), r);
        // Result keeps only the last value set, so the order of awaits matters: 103 belongs to the
        // overlapping save and "ok" to the first one.
        ArchiveHelper.saveArchive(bean(5, "t", "y"), r);
        assertEquals(103, (int) r.await());
        assertEquals("ok", r.await());

        // With no active network the save answers 102; this step is last because the network stays
        // off for the rest of the test.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ArchiveHelper.saveArchive(bean(6, "t", "x"), r);
        assertEquals(102, (int) r.await());
    }

    @Test
    public void v2SaveThenReadReturnsTheBytes() throws Exception {
        login("v2-read");
        Result r = new Result();
        ArchiveManager save = v2(1, "存档");
        save.setContent(new byte[]{1, 2, 3});
        // On success loadArchive hands back the same manager, which assertSame checks.
        save.loadArchive(r);
        assertSame(save, r.await());

        // A fresh manager holding only index 1 reads the save back, so content and key must come
        // from storage, not from the object.
        v2(1, null).loadFile(r);
        ArchiveManager read = r.await();
        assertArrayEquals(new byte[]{1, 2, 3}, read.getContent());
        assertEquals("存档", read.getKey());
    }

    @Test
    public void v2ListShowsBothSaves() throws Exception {
        login("v2-list");
        Result r = new Result();
        for (int i = 1; i <= 2; i++) {
            ArchiveManager save = v2(i, "slot" + i);
            save.setContent(new byte[]{(byte) i});
            save.loadArchive(r);
            assertSame(save, r.await());
        }
        // ArchiveListListener is not among the interfaces Result implements, so an inline listener
        // writes into r.got directly.
        new ArchiveManager().loadList(new ArchiveListListener() {
            @Override
            public void onSuccess(List<ArchiveManager> archives) {
                r.got.set(archives);
            }

            @Override
            public void onError(int code, String msg) {
                r.got.set(code);
            }
        });
        List<ArchiveManager> list = r.await();
        assertEquals(2, list.size());
        assertEquals("slot1", list.get(0).getKey());
        assertEquals(2, list.get(1).getIndex());
    }

    @Test
    public void v2ErrorCodes() throws Exception {
        login("v2-errors");
        Result r = new Result();
        // With no key and no content, the save is rejected with 20001.
        v2(3, null).loadArchive(r);
        assertEquals(20001, (int) r.await());

        ArchiveManager save = v2(3, "t");
        save.setContent(new byte[]{7});
        save.loadArchive(r);
        assertSame(save, r.await());
        // the cached file cannot be read
        File cached = new File(ArchivePaths.getDir(3) + ArchivePaths.getFilePath(3, save.getFileName()));
        // Replacing the cached file with a directory of the same name makes it unreadable, and
        // loadFile then reports 20005.
        assertTrue(cached.delete() && cached.mkdir());
        v2(3, null).loadFile(r);
        assertEquals(20005, (int) r.await());

        // Clearing the stored SDK info logs the user out, and loadFile then answers 20003.
        UserInfoStore.clearSdkInfo(context);
        v2(3, null).loadFile(r);
        assertEquals(20003, (int) r.await());
    }

    @Test
    public void v2UploadsOnlyChangesAndDownloadsOnlyWithoutCache() throws Exception {
        login("v2-cache");
        Result r = new Result();
        // The request log keeps earlier tests' requests, so the counts are taken as baselines and
        // compared as differences.
        long saves = count("v2/save");
        ArchiveManager save = null;
        for (int i = 0; i < 2; i++) {
            save = v2(4, "t");
            save.setContent(new byte[]{4, 4});
            save.loadArchive(r);
            assertSame(save, r.await());
        }
        // the second save found the server's md5 equal
        assertEquals(saves + 1, count("v2/save"));

        long downloads = count("v2/file");
        v2(4, null).loadFile(r);
        assertArrayEquals(new byte[]{4, 4}, ((ArchiveManager) r.await()).getContent());
        // The file cached by the save answers loadFile, so the download count stays unchanged.
        assertEquals(downloads, count("v2/file"));

        // The directory from getDir(4) joined with the path built from the save's file name is the
        // cache that loadFile reads; deleting it forces one download.
        File cached = new File(ArchivePaths.getDir(4) + ArchivePaths.getFilePath(4, save.getFileName()));
        assertTrue(cached.delete());
        v2(4, null).loadFile(r);
        assertArrayEquals(new byte[]{4, 4}, ((ArchiveManager) r.await()).getContent());
        assertEquals(downloads + 1, count("v2/file"));
        // The download writes the cache again, so the file exists once more.
        assertTrue(cached.exists());
    }

    private static long count(String path) {
        // start returns the server whose received log holds every request; they are filtered here
        // by path.
        return StubServer.start().received.stream().filter(q -> q.path.equals(path)).count();
    }

    private static ArchiveInfo bean(int index, String title, String data) {
        ArchiveInfo bean = new ArchiveInfo();
        bean.setIndex(index);
        bean.setTitle(title);
        bean.setData(data);
        return bean;
    }

    private static ArchiveManager v2(int index, String title) {
        ArchiveManager archive = new ArchiveManager();
        archive.setIndex(index);
        archive.setKey(title);
        return archive;
    }

    /** Whatever a callback got: the result, or the error code. */
    static class Result implements ActionCallback, ArchiveCallback, ArchiveListCallback, ArchiveListener {
        /**
         * An AtomicReference, because callbacks may set it from another thread while await polls
         * it.
         */
        final AtomicReference<Object> got = new AtomicReference<>();

        @Override
        public void onSuccess() {
            got.set("ok");
        }

        @Override
        public void onSuccess(ArchiveInfo archiveInfo) {
            got.set(archiveInfo);
        }

        @Override
        public void onSuccess(List<ArchiveInfo> archiveInfoList) {
            got.set(archiveInfoList);
        }

        @Override
        public void onSuccess(ArchiveManager manager) {
            got.set(manager);
        }

        @Override
        public void onError(int code, String msg) {
            got.set(code);
        }

        @SuppressWarnings("unchecked")
        <T> T await() throws InterruptedException {
            // Polls for up to 10 seconds. Each round idles the main looper so callbacks posted
            // there can run, and the real sleep lets worker threads finish their requests.
            for (long end = System.currentTimeMillis() + 10000; got.get() == null && System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // getAndSet(null) empties the slot for the next call; after a timeout this returns
            // null, and the caller's cast or assertion fails.
            return (T) got.getAndSet(null);
        }
    }
}

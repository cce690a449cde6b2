package com.peltario.ddbz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import wallpaperserver.WallpaperServer;

/**
 * What the tests share: the stubs/ server on the app's base_url port, waiting for the app's
 * requests, starting the screens an intent names, and a finger's pull.
 */
public final class AppRun {
    /**
     * The server lives for the whole JVM, so later tests reuse it rather than bind the port again.
     */
    private static boolean serverStarted;

    private AppRun() {
    }

    public static synchronized void startServer(android.content.Context context) throws Exception {
        if (!serverStarted) {
            // base_url must name its port explicitly, since getPort returns -1 when there is none.
            WallpaperServer.start(Uri.parse(context.getString(R.string.base_url)).getPort());
            serverStarted = true;
        }
    }

    /**
     * Runs the main looper until the condition holds (requests answer on other threads).
     */
    public static void waitFor(BooleanSupplier condition) {
        // 15 seconds, in nanoseconds.
        long end = System.nanoTime() + 15_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            // Runs main-looper tasks due within 50 ms of shadow time. The real sleep then gives
            // the io threads time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs whatever the last answer posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Starts, shows and returns the activity that the last startActivity asked for.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Robolectric records started intents instead of launching them. Each call takes one
        // intent off that record.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity was started", intent != null);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup drives the activity to resumed, and visible attaches its window so views get
            // laid out.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * What an adapter tells its list from now on: "+start,count" for each inserted range,
     * "~start,count" for each changed one and "all" for a whole new data set.
     */
    public static List<String> notices(androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter) {
        // Removed and moved ranges are not recorded. The observer stays registered for the
        // adapter's whole life.
        List<String> notices = new ArrayList<>();
        adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notices.add("all");
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                notices.add("+" + start + "," + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                notices.add("~" + start + "," + count);
            }
        });
        return notices;
    }

    /**
     * A finger that scrolls a refresh layout's list to its top and pulls down (dy > 0), or to its
     * end and pulls up (dy < 0).
     */
    public static void pull(android.view.ViewGroup view, float dy) {
        // The list must be the layout's first child.
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view.getChildAt(0);
        // Pulling up starts from the last item. An empty adapter would give position -1.
        list.scrollToPosition(dy > 0 ? 0 : list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // x stays fixed. Five moves 10 ms apart cover dy in equal steps, so a dy of 300 gives 60,
        // 120, 180, 240 and 300.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 5, 0));
        }
        // Released at the full distance, 60 ms after the down event.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}

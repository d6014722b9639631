/*
 * Checks MainActivity through ServerTest's launch: the first-run copy of the four texts, the
 * status line's version check, tab switching and the click targets of the home grid and settings
 * list. Each check launches a fresh activity, and launch waits for that activity's server requests
 * and runs their results. Assertions therefore see the finished screen, not one still waiting for
 * the server.
 */
package com.example.fhy.hfuthelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// tall enough for the grid's ten entries to be laid out at once
@Config(qualifiers = "h1000dp")
public class MainActivityTest extends ServerTest {

    /**
     * getChildAt indexes laid-out children, not adapter positions. A row that is not laid out
     * gives null, and this line then throws a NullPointerException.
     */
    static String label(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.opt_name)).getText().toString();
    }

    @Test
    public void firstLaunchCopiesTheRawTextsAndShowsTheGrid() throws Exception {
        MainActivity activity = launch(MainActivity.class);

        String[] names = {"新生须知", "校内QQ群目录", "校内热线目录", "学院分布"};
        for (int i = 0; i < RESOURCES.length; i++) {
            // Each copied text is version line "1" followed by the resource's name, in RESOURCES
            // order; for example, qqqun.txt holds "1\n校内QQ群目录\n".
            assertEquals("1\n" + names[i] + "\n", stored(activity, i));
        }
        assertTrue(ShadowToast.showedToast("初始化完成"));
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(10, grid.getChildCount());
        // The first and last of the ten entries pin both ends of the grid's order.
        assertEquals("新生须知", label(grid, 0));
        assertEquals("工大跑腿腿", label(grid, 9));
    }

    @Test
    public void statusLineComparesTheServersVersionWithTheManifests() throws Exception {
        // serve takes the newest software version first and then the four resource versions. Only
        // the first matters here: 1.1 against the installed 1.0 that ScreensTest's Activity12
        // check shows.
        serve("1.1", "1", "1", "1", "1");
        TextView status = launch(MainActivity.class).findViewById(R.id.text_top);
        assertEquals("有新的软件更新，请前往设置中更新。", status.getText().toString());
        // The update message and the normal reminder also differ in text color, so both are
        // asserted.
        assertEquals(0xFFD32F2F, status.getCurrentTextColor());

        serve("1.0", "1", "1", "1", "1");
        status = launch(MainActivity.class).findViewById(R.id.text_top);
        assertEquals("记得定期检查资源库和软件的更新哦！", status.getText().toString());
        assertEquals(0xFF616161, status.getCurrentTextColor());

        // serverDown leaves a port with no listener, so the connection fails and the status line
        // shows the unreachable-server text. Its color is not checked.
        serverDown();
        status = launch(MainActivity.class).findViewById(R.id.text_top);
        assertEquals("无法连接到服务器，可能您的网络异常或服务器正在维护。", status.getText().toString());
    }

    @Test
    public void bottomNavigationSwapsTheTabs() throws Exception {
        MainActivity activity = launch(MainActivity.class);
        BottomNavigationView navigation = activity.findViewById(R.id.navigation);

        navigation.setSelectedItemId(R.id.navigation_dashboard);
        // A tab switch can queue work on the main looper. idle() runs it so the new tab's views
        // exist before findViewById.
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.findViewById(R.id.web_view);
        // getLastLoadedUrl records the last loadUrl call; nothing is fetched in the test.
        assertEquals("http://bkzs.hfut.edu.cn/mobile", shadowOf(webView).getLastLoadedUrl());

        navigation.setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView settings = activity.findViewById(R.id.recycler_view2);
        // Five rows: four rows that open screens and the exit row that the last test clicks.
        assertEquals(5, settings.getChildCount());
        assertEquals("资源更新", label(settings, 0));

        navigation.setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        // Returning to the home tab shows the full grid of ten entries again.
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void gridEntriesOpenTheirScreens() throws Exception {
        MainActivity activity = launch(MainActivity.class);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        Class<?>[] screens = {Activity00.class, Activity01.class, Activity02.class, Activity03.class, Activity04.class,
                Activity05.class, Activity06.class, Activity07.class, Activity08.class, Activity09.class};
        for (int i = 0; i < screens.length; i++) {
            // Each icon click shows a toast with the entry's name and starts one activity.
            // getNextStartedActivity consumes that intent, so each iteration sees only its own.
            grid.getChildAt(i).findViewById(R.id.opt_image).performClick();
            assertEquals(label(grid, i), ShadowToast.getTextOfLatestToast());
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // A cell's name view is clickable too and opens the same screen as its icon; cell 8 is
        // Activity08.
        grid.getChildAt(8).findViewById(R.id.opt_name).performClick();
        assertEquals(Activity08.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.findViewById(R.id.imageview_1).performClick();
        assertEquals("图片拍摄于合肥工业大学屯溪路校区斛兵塘。：)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsRowsOpenTheirScreensAndExitFinishesTheApp() throws Exception {
        MainActivity activity = launch(MainActivity.class);
        ((BottomNavigationView) activity.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_settings);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView settings = activity.findViewById(R.id.recycler_view2);
        Class<?>[] screens = {Activity11.class, Activity12.class, Activity13.class, Activity14.class};
        for (int i = 0; i < screens.length; i++) {
            // Settings rows react to clicks on their name; rows 0 to 3 open Activity11 to
            // Activity14, in that order.
            settings.getChildAt(i).findViewById(R.id.opt_name).performClick();
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // The fifth row's icon exits, which leaves MainActivity finishing.
        settings.getChildAt(4).findViewById(R.id.opt_image).performClick();
        assertTrue(activity.isFinishing());
    }
}

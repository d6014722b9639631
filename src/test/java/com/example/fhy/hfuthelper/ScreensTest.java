/*
 * Drives the other screens one at a time against UpdateServer: update prompts, stored-text
 * screens, map buttons, the campus map toggle, feedback, resource update and the software version
 * check. Tests that read stored texts launch MainActivity first, so the four texts are already
 * copied into app storage. launch waits for SocketClient's requests, and awaitServer does the same
 * after a click that sends one. Assertions therefore run after the reply has reached the UI.
 */
package com.example.fhy.hfuthelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ScreensTest extends ServerTest {

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Launches the screen and tells whether it prompted for an update. */
    static boolean prompts(Class<? extends android.app.Activity> screen) throws Exception {
        // ShadowDialog keeps every dialog shown earlier in the test, so the count taken before
        // launch is what tells this launch's dialog apart.
        int shown = ShadowDialog.getShownDialogs().size();
        launch(screen);
        return ShadowDialog.getShownDialogs().size() > shown;
    }

    @Test
    public void updatePromptsCompareTheirOwnPartOfFileversion() throws Exception {
        launch(MainActivity.class);
        // Versions follow RESOURCES order, so only xsxz is newer than the copied "1". Activity00,
        // which shows xsxz, prompts; Activity03, which shows qqqun, does not.
        serve("1.0", "2", "1", "1", "1");
        assertTrue(prompts(Activity00.class));
        assertEquals(false, prompts(Activity03.class));

        // Now only qqqun is newer, so the two screens swap roles.
        serve("1.0", "1", "2", "1", "1");
        assertEquals(false, prompts(Activity00.class));
        Activity03 activity = launch(Activity03.class);
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("校内QQ群目录资源库有新的更新，请前往本App的设置中更新资源库。", ((TextView) prompt.findViewById(android.R.id.message)).getText().toString());
        // AlertDialog delivers button clicks through a message on the main looper, so idle() must
        // run before the started intent is read. The button opens Activity11 and finishes
        // Activity03.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity11.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hotlineAndCollegeScreensShowTheStoredTexts() throws Exception {
        launch(MainActivity.class);
        // Both screens show the texts copied on first launch, version line included.
        assertEquals("1\n校内热线目录\n", text(launch(Activity04.class), R.id.text_xnrx));
        assertEquals("1\n学院分布\n", text(launch(Activity08.class), R.id.text_xyfb));
    }

    @Test
    public void mapButtonsOpenTheMapAppOrTellItIsMissing() throws Exception {
        Activity01 activity = launch(Activity01.class);
        // With no map app installed, each button answers with a toast naming the missing app
        // instead of starting anything.
        activity.findViewById(R.id.button_bd_t).performClick();
        assertEquals("您未安装百度地图", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.button_gd_f).performClick();
        assertEquals("您未安装高德地图", ShadowToast.getTextOfLatestToast());

        PackageInfo baiduMap = new PackageInfo();
        baiduMap.packageName = "com.baidu.BaiduMap";
        // Once the package manager knows the map app's package, button_bd_f starts an intent with
        // a marker URI. Only the URI's prefix with its coordinates is checked.
        shadowOf(activity.getPackageManager()).installPackage(baiduMap);
        activity.findViewById(R.id.button_bd_f).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("baidumap://map/marker?location=31.780933,117.211614"));
    }

    @Test
    public void campusMapButtonTogglesBetweenTheCampuses() throws Exception {
        Activity02 activity = launch(Activity02.class);
        ImageView image = activity.findViewById(R.id.imageview_xqdt);
        // Each click swaps title, button label and image together, so a second click returns the
        // screen to its starting campus.
        activity.findViewById(R.id.button_turn_xqdt).performClick();
        assertEquals("翡翠湖校区地图", text(activity, R.id.text_xqdt));
        assertEquals("切换到屯溪路校区", text(activity, R.id.button_turn_xqdt));
        assertEquals(R.drawable.xqdt, shadowOf(image.getDrawable()).getCreatedFromResId());

        activity.findViewById(R.id.button_turn_xqdt).performClick();
        assertEquals("屯溪路校区地图", text(activity, R.id.text_xqdt));
        assertEquals("切换到翡翠湖校区", text(activity, R.id.button_turn_xqdt));
        assertEquals(R.drawable.nqdt, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        // serve returns the data folder so the test can read feedback.txt, which the server
        // appends to.
        File data = serve("1.0", "1", "1", "1", "1");
        Activity13 activity = launch(Activity13.class);
        TextView input = activity.findViewById(R.id.edittext_feedback);
        input.setText("地图打不开");
        activity.findViewById(R.id.button_feedback).performClick();
        // The click sends the request through SocketClient's executor. awaitServer waits for it
        // and runs the toast it posts.
        awaitServer();
        assertEquals("地图打不开\n", read(data, "feedback.txt"));
        assertEquals("提交成功，感谢您的反馈QwQ。", ShadowToast.getTextOfLatestToast());
        // A successful submit also clears the input.
        assertEquals("", input.getText().toString());

        // The second click reaches only a closed port, so the failure toast comes from the
        // connection, not from the now-empty text.
        serverDown();
        activity.findViewById(R.id.button_feedback).performClick();
        awaitServer();
        assertEquals("提交失败，无法连接到服务器。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resourceUpdateStoresTheServersTexts() throws Exception {
        launch(MainActivity.class);
        // All four resources are served at version 2, so a full update replaces each stored text
        // with served(i, "2").
        serve("1.0", "2", "2", "2", "2");
        Activity11 activity = launch(Activity11.class);
        activity.findViewById(R.id.button_update).performClick();
        awaitServer();
        assertEquals("资源更新成功。", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < RESOURCES.length; i++) {
            assertEquals(served(i, "2"), stored(activity, i));
        }
        // The stored xsxz now carries the server's version, so Activity00 stops prompting and
        // shows the new text.
        assertEquals(false, prompts(Activity00.class));
        assertEquals(served(0, "2"), text(launch(Activity00.class), R.id.text_xsxz));
    }

    @Test
    public void resourceUpdateTellsFailures() throws Exception {
        launch(MainActivity.class);
        // With no server the first fetch cannot connect. The chain stops there, and xsxz keeps its
        // copied text.
        serverDown();
        Activity11 activity = launch(Activity11.class);
        activity.findViewById(R.id.button_update).performClick();
        awaitServer();
        assertEquals("资源更新失败，无法连接到服务器。", ShadowToast.getTextOfLatestToast());
        assertEquals("1\n新生须知\n", stored(activity, 0));

        File data = serve("1.0", "2", "2", "2", "2");
        // Without xnrx.txt the server fails on the third request, which reads a missing file. The
        // chain stops with the server-failure toast: qqqun, fetched before it, already holds
        // version 2, while xnrx keeps the copied text.
        new File(data, "xnrx.txt").delete();
        activity.findViewById(R.id.button_update).performClick();
        awaitServer();
        assertEquals("资源更新失败，服务器未能发送资源，请稍候重试。", ShadowToast.getTextOfLatestToast());
        assertEquals(served(1, "2"), stored(activity, 1));
        assertEquals("1\n校内热线目录\n", stored(activity, 2));
    }

    @Test
    public void softwareUpdateTellsANewerVersionFromTheSame() throws Exception {
        // Software version 1.1 against the installed 1.0.
        serve("1.1", "1", "1", "1", "1");
        Activity12 activity = launch(Activity12.class);
        assertEquals("当前版本：1.0", text(activity, R.id.text_current_version));
        assertEquals("最新版本：1.1\n有新的软件更新。", text(activity, R.id.text_newest_version));

        serve("1.0", "1", "1", "1", "1");
        assertEquals("最新版本：1.0\n您的软件已是最新版本。", text(launch(Activity12.class), R.id.text_newest_version));
    }
}

/*
 * Base for the Robolectric tests. Each test gets a fresh temporary folder; serve writes
 * softwareversion.txt and the four resource files into it, starts an UpdateServer on a free
 * loopback port and publishes the port in the hfuthelper.server.port property for the app.
 * serverDown points that property at a closed port instead. launch creates and shows an activity,
 * then calls awaitServer, which waits for SocketClient's executor and runs what the requests
 * posted. closeServer runs after every test.
 */
package com.example.fhy.hfuthelper;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import updateserver.UpdateServer;

/** Runs the app against the update server stand-in on 127.0.0.1 (surefire sets the host). */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    /**
     * Same order as Activity11's list and the server's fileversion reply, so index i means the
     * same resource in serve, stored and served.
     */
    static final String[] RESOURCES = {"xsxz", "qqqun", "xnrx", "xyfb"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    UpdateServer server;

    /** Serves the newest software version and the four resources at the given versions. */
    File serve(String softwareVersion, String... versions) throws IOException {
        File data = folder.newFolder();
        Files.write(new File(data, "softwareversion.txt").toPath(), softwareVersion.getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < RESOURCES.length; i++) {
            // versions needs at least four entries, one per resource in RESOURCES order; fewer
            // throws ArrayIndexOutOfBoundsException here.
            Files.write(new File(data, RESOURCES[i] + ".txt").toPath(), served(i, versions[i]).getBytes(StandardCharsets.UTF_8));
        }
        serve(data);
        return data;
    }

    static String read(File folder, String fileName) throws IOException {
        return new String(Files.readAllBytes(new File(folder, fileName).toPath()), StandardCharsets.UTF_8);
    }

    /** The resource's text as the app stored it. */
    static String stored(android.app.Activity activity, int resource) throws IOException {
        return read(activity.getFilesDir(), RESOURCES[resource] + ".txt");
    }

    static String served(int resource, String version) {
        // The first line is the version that fileversion reports; for example, served(1, "2") is
        // "2\nqqqun from the server\n".
        return version + "\n" + RESOURCES[resource] + " from the server\n";
    }

    void serve(File data) throws IOException {
        // Closing first lets one test call serve several times, each time with a new folder and a
        // new port.
        closeServer();
        // Port 0 lets the system pick any free port; getPort reads back the one it chose.
        server = new UpdateServer(data, 0).start();
        System.setProperty("hfuthelper.server.port", String.valueOf(server.getPort()));
    }

    /** Points the app at a port on which nothing listens. */
    void serverDown() throws IOException {
        closeServer();
        // The socket is bound only to reserve a port number and closes on leaving the try, so
        // later connections to that port are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("hfuthelper.server.port", String.valueOf(closed.getLocalPort()));
        }
    }

    @After
    public void closeServer() throws IOException {
        // server is null in tests that never served. Closing an already closed ServerSocket again,
        // as after serverDown, has no effect.
        if (server != null) {
            server.close();
        }
    }

    /** Waits for SocketClient's requests, and for those that their replies start, then runs what they posted. */
    static void awaitServer() throws Exception {
        Field field = SocketClient.class.getDeclaredField("executor");
        field.setAccessible(true);
        ExecutorService done = null;
        ExecutorService executor;
        // The field is read anew each round. If running the posted messages has left a different
        // executor in it, as when a reply starts another request, that executor gets its own
        // round. The loop ends when the field still holds the executor just drained.
        while ((executor = (ExecutorService) field.get(null)) != done) {
            executor.shutdown();
            // Waits at most ten seconds per round; a request still running after that is not
            // waited for any further.
            executor.awaitTermination(10, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            done = executor;
        }
    }

    static <T extends android.app.Activity> T launch(Class<T> activityClass) throws Exception {
        // setup() takes the activity through create, start, resume and visible, so its onCreate
        // requests have been sent before awaitServer.
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        awaitServer();
        return activity;
    }
}

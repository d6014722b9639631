/*
 * Talks to a line-based text server over a new TCP socket for each request. Each request runs on
 * its own newly created thread pool. A request is one UTF-8 line. fetchFromServer returns the
 * first reply line, while fetchAndCache reads lines up to a _finish line and saves them to a
 * private file. Both report through UpdateCallback on the worker thread, calling onMessage and
 * then onStateChanged, so callers must post to a Handler before touching views. The socket, stream
 * and result fields are static and are reset at the start of each call.
 */
package com.example.fhy.hfuthelper;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketClient {

    private static ExecutorService executor;
    private static Socket socket;
    private static OutputStream output;
    private static BufferedWriter writer;
    private static BufferedReader reader;
    private static String lastLine;
    private static String content;
    private static String serverReply;

    public static void fetchAndCache(final String resourceName, final Context context, final UpdateCallback callback){
        executor = Executors.newCachedThreadPool();
        lastLine = "";
        content = "";
        reader = null;
        writer = null;
        executor.submit(new Runnable(){
            @Override
            public void run() {
                boolean connected = false;
                try {
                    // Host and port come from the hfuthelper.server.host and
                    // hfuthelper.server.port system properties, with built-in defaults; connected
                    // becomes true only if this constructor returns.
                    socket = new Socket(System.getProperty("hfuthelper.server.host", "203.0.113.10"), Integer.getInteger("hfuthelper.server.port", 9999));
                    connected = socket.isConnected();
                    output = socket.getOutputStream();
                    output.write((resourceName+"\n").getBytes("utf-8"));//发送请求
                    output.flush();

                    InputStream inputStream = socket.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                    // Each line before the marker is kept with a newline, so lines a, b, _finish
                    // give a\nb\n. If the stream ends first, readLine returns null and trim
                    // throws, so the catch reports failed.
                    while (!lastLine.equals("_finish")){
                        lastLine = bufferedReader.readLine();
                        if (!lastLine.trim().equals("_finish"))
                            content += lastLine + "\n";
                    }

                    // MODE_PRIVATE replaces any existing resourceName.txt, so a successful fetch
                    // overwrites the copy that MainActivity made from the raw resources.
                    final FileOutputStream outStream = context.openFileOutput(resourceName + ".txt", Context.MODE_PRIVATE);
                    writer = new BufferedWriter( new OutputStreamWriter( outStream ) );
                    Log.d("更新出来的东西", content);
                    writer.write(content);
                    writer.close();

                    output.close();
                    bufferedReader.close();
                    socket.close();
                    callback.onMessage("succeed");
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onMessage("failed");
                } finally {
                    // Runs after both success and failure, so onStateChanged(false) follows
                    // onMessage(failed) when the socket could not be opened.
                    callback.onStateChanged(connected);
                }
            }
        });
    }

    public static void fetchFromServer(final String request, final UpdateCallback callback){
        executor = Executors.newCachedThreadPool();
        // Reset before the task starts, so a failed request reports null rather than an earlier
        // reply.
        serverReply = null;
        executor.submit(new Runnable(){
            @Override
            public void run() {
                boolean connected = false;
                try {
                    socket = new Socket(System.getProperty("hfuthelper.server.host", "203.0.113.10"), Integer.getInteger("hfuthelper.server.port", 9999));
                    connected = socket.isConnected();
                    output = socket.getOutputStream();
                    output.write((request+"\n").getBytes("utf-8"));//发送请求
                    output.flush();

                    InputStream inputStream = socket.getInputStream();
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                    // Only the first line is read; a server that closes without sending one yields
                    // null.
                    serverReply = bufferedReader.readLine();
                    Log.d("服务器发回的信息：", String.valueOf(serverReply));

                    output.close();
                    bufferedReader.close();
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    callback.onMessage(serverReply);
                    callback.onStateChanged(connected);
                }
            }
        });
    }

}

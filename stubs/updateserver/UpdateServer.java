/*
 * Stand-in for the app's update server, which can't be reached here: a small working server that
 * speaks SocketClient's protocol, one request line in UTF-8 per connection, on 127.0.0.1. It serves
 * from the folder that it is given:
 *   fileversion     -> the first lines of xsxz.txt, qqqun.txt, xnrx.txt and xyfb.txt joined by '/'
 *   softwareversion -> the first line of softwareversion.txt
 *   feedback<text>  -> appends the text to feedback.txt and replies "succeed"
 *   xsxz, qqqun, xnrx, xyfb -> that file's lines, then "_finish"
 *   anything else   -> "unknown request"
 * Start: java stubs/updateserver/UpdateServer.java <folder> <port>
 */
package updateserver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpdateServer implements Runnable {
    static final List<String> RESOURCES = Arrays.asList("xsxz", "qqqun", "xnrx", "xyfb");

    private final File folder;
    private final ServerSocket serverSocket;

    public UpdateServer(File folder, int port) throws IOException {
        this.folder = folder;
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Serves in a background thread until close(). */
    public UpdateServer start() {
        Thread thread = new Thread(this, "update-server");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void close() throws IOException {
        serverSocket.close();
    }

    @Override
    public void run() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept()) {
                serve(socket);
            } catch (IOException e) {
                if (!serverSocket.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void serve(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
        String request = in.readLine();
        if (request == null) {
            return;
        }
        List<String> reply = new ArrayList<>();
        if (request.equals("fileversion")) {
            List<String> versions = new ArrayList<>();
            for (String name : RESOURCES) {
                versions.add(lines(name + ".txt").get(0));
            }
            reply.add(String.join("/", versions));
        } else if (request.equals("softwareversion")) {
            reply.add(lines("softwareversion.txt").get(0));
        } else if (request.startsWith("feedback")) {
            Files.write(new File(folder, "feedback.txt").toPath(), (request.substring("feedback".length()) + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            reply.add("succeed");
        } else if (RESOURCES.contains(request)) {
            reply.addAll(lines(request + ".txt"));
            reply.add("_finish");
        } else {
            reply.add("unknown request");
        }
        Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
        for (String line : reply) {
            out.write(line + "\n");
        }
        out.flush();
    }

    private List<String> lines(String fileName) throws IOException {
        return Files.readAllLines(new File(folder, fileName).toPath(), StandardCharsets.UTF_8);
    }

    public static void main(String[] args) throws IOException {
        UpdateServer server = new UpdateServer(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("update server stand-in on 127.0.0.1:" + server.getPort() + ", serving " + args[0]);
        server.run();
    }
}

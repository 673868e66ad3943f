/*
 * Stand-in server (stubs/server): the front that listens on the server's port. The JDK's HttpServer
 * reads a request target such as "//batchInfo!checkCardInfo.do" (a base URL ending in "/" joined to
 * "/batchInfo!...", as Api builds it) as a host with an empty path, and answers 404 before any
 * handler runs. The front reads each request, makes the target's leading slashes one, and hands it
 * on to the HttpServer, one request (with a body of known length, as OkHttp sends forms) per inner
 * connection; the client's connection stays open.
 */
package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class PathFront {

    private final ServerSocket socket;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server-front");
        t.setDaemon(true);
        return t;
    });
    private int inner;

    PathFront(int port) throws IOException {
        socket = new ServerSocket();
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
    }

    int port() {
        return socket.getLocalPort();
    }

    /** Starts handing requests on to the HttpServer listening on this port. */
    void start(int innerPort) {
        inner = innerPort;
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    pool.execute(() -> serve(client));
                } catch (IOException closed) {
                    return;
                }
            }
        });
    }

    void stop() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
        pool.shutdownNow();
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = new BufferedInputStream(c.getInputStream());
            OutputStream out = c.getOutputStream();
            for (String head; (head = head(in)) != null; ) {
                String[] line = head.substring(0, head.indexOf("\r\n")).split(" ", 3);
                StringBuilder request = new StringBuilder(line[0] + " " + line[1].replaceFirst("^/+", "/") + " " + line[2]);
                int length = 0;
                boolean close = false;
                for (String h : head.substring(head.indexOf("\r\n") + 2).split("\r\n")) {
                    String name = h.contains(":") ? h.substring(0, h.indexOf(':')).trim().toLowerCase() : "";
                    if (name.equals("content-length")) {
                        length = Integer.parseInt(h.substring(h.indexOf(':') + 1).trim());
                    } else if (name.equals("connection")) {
                        close = h.toLowerCase().contains("close");
                        continue;
                    }
                    if (!h.isEmpty()) {
                        request.append("\r\n").append(h);
                    }
                }
                request.append("\r\nConnection: close\r\n\r\n");
                byte[] body = new byte[length];
                for (int n = 0; n < length; ) {
                    int read = in.read(body, n, length - n);
                    if (read < 0) {
                        return;
                    }
                    n += read;
                }
                try (Socket s = new Socket(InetAddress.getByName("127.0.0.1"), inner)) {
                    s.getOutputStream().write(request.toString().getBytes(StandardCharsets.ISO_8859_1));
                    s.getOutputStream().write(body);
                    s.getOutputStream().flush();
                    out.write(StubServer.readAll(s.getInputStream()));
                    out.flush();
                }
                if (close) {
                    return;
                }
            }
        } catch (IOException ended) {
            // the client went away
        }
    }

    /** The request line and headers up to the blank line, or null at the end of the stream. */
    private static String head(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        for (int b; (b = in.read()) >= 0; ) {
            head.write(b);
            matched = b == (matched % 2 == 0 ? '\r' : '\n') ? matched + 1 : b == '\r' ? 1 : 0;
            if (matched == 4) {
                return head.toString("ISO-8859-1");
            }
        }
        return null;
    }
}

/*
 * Stand-in for the office server that the app talks to (zz._urlserveur). It runs on the JVM, for the
 * tests and the launcher, on 127.0.0.1 and a free port, and serves one data folder:
 *  - GET /<relative path>: the file of the data folder at that path (BaseHebdo.db,
 *    bases_Agents/bd_<version>_<PSEUDO>.db, Pointage_Mobiles.apk, ...), with Content-Length; 404 if absent.
 *  - GET /version_ticks.php: "<database version>--<server time in ms since 1970>". The database
 *    version is the trimmed content of the file version.txt of the data folder (404 when it is missing
 *    or blank). The app (ydwnload) downloads BaseHebdo.db when this version differs from the one it
 *    stored, uses it in the name bases_Agents/bd_<version>_<PSEUDO>.db, and shows the update page when
 *    its last character differs from the app's version name.
 *  - POST /uploadmultifile_pt.php (multipart/form-data, as yupload sends it): every part with a
 *    filename is stored under uploads/<dirUpload>/<filename> of the data folder (sub-folders created,
 *    ".." refused); the reply is one digit per file part, in order, with nothing else: 1 stored, 0 not.
 *    The "pw" and "info" fields are not checked.
 * buildDatabase makes a SQLite file from a .sql script (BaseHebdo.sql beside this file) through the
 * org.xerial sqlite-jdbc driver, which must be on the class path.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfficeServer {
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=(\"([^\"]*)\"|[^;\\s]+)");
    private static final Pattern NAME = Pattern.compile("(?i)(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)(?:^|[;\\s])filename=\"([^\"]*)\"");

    private final Path dataDir;
    private HttpServer http;
    private ExecutorService pool;

    public OfficeServer(Path dataDir) {
        this.dataDir = dataDir.toAbsolutePath().normalize();
    }

    public int start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newFixedThreadPool(2, r -> {
            Thread t = new Thread(r, "office-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            pool.shutdownNow();
            http = null;
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String name = ex.getRequestURI().getPath().substring(1);
            String method = ex.getRequestMethod();
            if (name.equals("uploadmultifile_pt.php")) {
                if (method.equals("POST")) upload(ex); else send(ex, 405, "");
            } else if (!method.equals("GET")) {
                send(ex, 405, "");
            } else if (name.equals("version_ticks.php")) {
                Path v = dataDir.resolve("version.txt");
                String version = Files.isRegularFile(v) ? Files.readString(v).replace("\uFEFF", "").strip() : "";
                if (version.isEmpty()) send(ex, 404, "no version");
                else send(ex, 200, version + "--" + System.currentTimeMillis());
            } else {
                Path file = dataDir.resolve(name).normalize();
                if (!file.startsWith(dataDir) || !Files.isRegularFile(file)) {
                    send(ex, 404, "not found");
                    return;
                }
                long size = Files.size(file);
                ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
                ex.sendResponseHeaders(200, size == 0 ? -1 : size);
                if (size > 0) Files.copy(file, ex.getResponseBody());
            }
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** Stores the file parts of a multipart body and answers one digit per file part. */
    private void upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = BOUNDARY.matcher(type);
        if (!type.toLowerCase().startsWith("multipart/form-data") || !b.find()) {
            send(ex, 400, "not multipart");
            return;
        }
        byte[] delim = ("--" + (b.group(2) != null ? b.group(2) : b.group(1))).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = ex.getRequestBody().readAllBytes();
        Path uploads = dataDir.resolve("uploads");
        String dirUpload = "";
        StringBuilder reply = new StringBuilder();
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start = indexOf(body, new byte[] {'\r', '\n'}, start) + 2;
            int end = indexOf(body, concat(new byte[] {'\r', '\n'}, delim), start);
            if (start < 2 || end < 0) break;
            int headEnd = indexOf(body, new byte[] {'\r', '\n', '\r', '\n'}, start);
            if (headEnd < 0 || headEnd > end) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, end);
            Matcher f = FILENAME.matcher(head);
            if (f.find()) {
                reply.append(store(uploads, dirUpload.isEmpty() ? f.group(1) : dirUpload + "/" + f.group(1), content) ? '1' : '0');
            } else {
                Matcher n = NAME.matcher(head);
                if (n.find() && n.group(1).equals("dirUpload")) dirUpload = new String(content, StandardCharsets.UTF_8);
            }
            pos = end + 2;
        }
        send(ex, 200, reply.toString());
    }

    private static boolean store(Path uploads, String relative, byte[] content) {
        if (relative.isEmpty() || relative.startsWith("/") || Arrays.asList(relative.split("[/\\\\]")).contains("..")) return false;
        Path target = uploads.resolve(relative).normalize();
        if (!target.startsWith(uploads) || target.equals(uploads)) return false;
        try {
            Files.createDirectories(target.getParent());
            Files.write(target, content);
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    private static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Creates (or replaces) the SQLite file dbFile by running the script sqlFile, through sqlite-jdbc. */
    public static void buildDatabase(Path sqlFile, Path dbFile) throws IOException {
        String script = Files.readString(sqlFile);
        Files.deleteIfExists(dbFile);
        Path dir = dbFile.toAbsolutePath().getParent();
        if (dir != null) Files.createDirectories(dir);
        try {
            // The driver is created directly rather than through DriverManager, which refuses a
            // driver loaded by another class loader (as under Robolectric).
            Driver driver = (Driver) Class.forName("org.sqlite.JDBC").getDeclaredConstructor().newInstance();
            try (Connection c = driver.connect("jdbc:sqlite:" + dbFile.toAbsolutePath(), new Properties());
                 Statement s = c.createStatement()) {
                s.executeUpdate(script);
            }
        } catch (Exception e) {
            throw new IOException("cannot build " + dbFile + " from " + sqlFile, e);
        }
    }
}

/*
 * Loopback replacement for the two web services that can't be had here, JsonBin and Flickr's
 * REST API: an HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1, ephemeral port,
 * serving what a run or a test stored in a folder. GET only.
 *
 *  - JsonBin: GET /<path> answers the file <folder>/<path> as application/json, or 404.
 *  - Flickr REST: GET /services/rest/?method=...&api_key=..&format=json&nojsoncallback=1
 *      method=flickr.galleries.getPhotos&gallery_id=ID  -> <folder>/flickr/galleries/ID.json
 *          answered as {"photos":{"photo":[...]},"stat":"ok"}
 *      method=flickr.photosets.getPhotos&photoset_id=ID -> <folder>/flickr/photosets/ID.json
 *          answered as {"photoset":{"photo":[...]},"stat":"ok"}
 *    The stored file is a JSON array of photo objects ({"id","secret","server","farm",...}).
 *    An unknown id or method is answered, like Flickr, with 200 and
 *    {"stat":"fail","code":1|112,"message":"..."}.
 *
 * Use: server = new LocalWebServer(folder); server.storeBin("b/quotes", json);
 *      server.storeGallery("72157...", photosArray); server.storePhotoset("72157...", photosArray);
 *      String base = server.start();  // "http://127.0.0.1:PORT/"
 *      ... requestCount(), requestCount("/b/quotes"), lastRequestUri() ...; server.stop();
 */
package webstub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class LocalWebServer {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String REST_PATH = "/services/rest";

    private final File folder;
    private final Map<String, Integer> countsByPath = new HashMap<>();
    private int requestCount;
    private String lastRequestUri;
    private HttpServer server;

    public LocalWebServer(File folder) {
        this.folder = folder;
    }

    /** Starts serving; returns the base URL "http://127.0.0.1:PORT/". */
    public synchronized String start() throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
            server.createContext("/", new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    serve(exchange);
                }
            });
            server.start();
        }
        // Plain HTTP; both real services answer over HTTPS.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** All requests received so far. */
    public synchronized int requestCount() {
        return requestCount;
    }

    /** Requests received so far for one path (without the query), e.g. "/services/rest/". */
    public synchronized int requestCount(String path) {
        Integer count = countsByPath.get(path);
        return count == null ? 0 : count;
    }

    /** The path and query of the last request, or null. */
    public synchronized String lastRequestUri() {
        return lastRequestUri;
    }

    /** Stores a JsonBin bin, served at GET /<path>. */
    public void storeBin(String path, String json) throws IOException {
        write(new File(folder, stripSlashes(path)), json);
    }

    /** Stores a gallery's photo list (a JSON array of photo objects). */
    public void storeGallery(String galleryId, String photosJsonArray) throws IOException {
        write(new File(folder, "flickr/galleries/" + galleryId + ".json"), photosJsonArray);
    }

    /** Stores a photoset's photo list (a JSON array of photo objects). */
    public void storePhotoset(String photosetId, String photosJsonArray) throws IOException {
        write(new File(folder, "flickr/photosets/" + photosetId + ".json"), photosJsonArray);
    }

    private void serve(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        synchronized (this) {
            requestCount++;
            Integer count = countsByPath.get(path);
            countsByPath.put(path, count == null ? 1 : count + 1);
            lastRequestUri = uri.toString();
        }
        try {
            // Flickr's REST endpoint also takes POST; here any method but GET gets 405.
            if (!"GET".equals(exchange.getRequestMethod())) {
                respond(exchange, 405, "text/plain", "Method not allowed");
            } else if (path.equals(REST_PATH) || path.equals(REST_PATH + "/")) {
                respond(exchange, 200, "application/json", flickr(query(uri.getRawQuery())));
            } else {
                // No key header is checked; JsonBin's real API asks for X-Master-Key on private
                // bins.
                File file = new File(folder, stripSlashes(path));
                if (inFolder(file) && file.isFile()) {
                    respond(exchange, 200, "application/json", read(file));
                } else {
                    respond(exchange, 404, "text/plain", "Not found");
                }
            }
        } finally {
            exchange.close();
        }
    }

    /**
     * Unlike Flickr, api_key is never checked and format is ignored: the answer is always bare
     * JSON, never wrapped in jsonFlickrApi(...).
     */
    private String flickr(Map<String, String> query) throws IOException {
        String method = query.get("method");
        String kind;
        String idParam;
        String collectionKey;
        if ("flickr.galleries.getPhotos".equals(method)) {
            kind = "galleries";
            idParam = "gallery_id";
            collectionKey = "photos";
        } else if ("flickr.photosets.getPhotos".equals(method)) {
            kind = "photosets";
            idParam = "photoset_id";
            collectionKey = "photoset";
        } else {
            return fail(112, "Method \\\"" + jsonText(String.valueOf(method)) + "\\\" not found");
        }
        String id = query.get(idParam);
        File file = new File(folder, "flickr/" + kind + "/" + id + ".json");
        if (id == null || id.isEmpty() || id.contains("/") || id.contains("\\") || !file.isFile()) {
            return fail(1, "galleries".equals(kind) ? "Invalid gallery ID" : "Photoset not found");
        }
        // Flickr also sends page, pages, perpage and total beside photo; only the stored photo
        // list is given here.
        return "{\"" + collectionKey + "\":{\"photo\":" + read(file).trim() + "},\"stat\":\"ok\"}";
    }

    private static String fail(int code, String message) {
        return "{\"stat\":\"fail\",\"code\":" + code + ",\"message\":\"" + message + "\"}";
    }

    private static String jsonText(String s) {
        return s.replace("\\", "").replace("\"", "");
    }

    private static Map<String, String> query(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> result = new HashMap<>();
        if (rawQuery == null) {
            return result;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return result;
    }

    private boolean inFolder(File file) throws IOException {
        String base = folder.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    private static void respond(HttpExchange exchange, int status, String type, String body)
            throws IOException {
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String stripSlashes(String path) {
        int start = 0;
        while (start < path.length() && path.charAt(start) == '/') {
            start++;
        }
        return path.substring(start);
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), UTF_8);
    }

    private static void write(File file, String content) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(content.getBytes(UTF_8));
        } finally {
            out.close();
        }
    }
}

/*
 * Stand-in for the app's feedback backend, an outside server that can't be had here. It serves
 * https://feedback.example/feedback.php on this machine: a POST whose body is feedback JSON with a
 * message is kept, one JSON object a line, in received.jsonl, and answered "success"; any other
 * body is answered with an error. At its first start it makes its key and certificate, for
 * feedback.example, in backend.p12; the app's JVM trusts that file and maps feedback.example to
 * 127.0.0.1 through its settings (see README.md).
 *
 * Run: java stubs/feedback/FeedbackBackend.java [folder] [port]   (folder target/feedback-backend,
 * port 443). It prints "listening" once it takes requests.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class FeedbackBackend {

    private static final String HOST = "feedback.example";
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Pattern FIELD =
            Pattern.compile("\\s*\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"\\s*(,|$)");

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : "target/feedback-backend");
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 443;
        folder.mkdirs();
        File keyStoreFile = new File(folder, "backend.p12");
        if (!keyStoreFile.exists()) {
            makeKey(keyStoreFile);
        }
        File received = new File(folder, "received.jsonl");

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStoreFile)));
        server.createContext("/feedback.php", exchange -> answer(exchange, received));
        server.start();
        System.out.println("listening");
    }

    private static void answer(HttpExchange exchange, File received) throws IOException {
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Map<String, String> feedback = parse(body);
        int status;
        String answer;
        if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            answer = "error: POST only";
        } else if (feedback == null) {
            status = 400;
            answer = "error: not feedback JSON";
        } else if (feedback.getOrDefault("message", "").isEmpty()) {
            status = 400;
            answer = "error: no message";
        } else {
            Files.writeString(received.toPath(), body.trim() + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            status = 200;
            answer = "success";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The string fields of a flat JSON object, still escaped, or null when the body is not one. */
    private static Map<String, String> parse(String body) {
        String text = body.trim();
        if (!text.startsWith("{") || !text.endsWith("}")) {
            return null;
        }
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher matcher = FIELD.matcher(text.substring(1, text.length() - 1).trim());
        int end = 0;
        while (matcher.lookingAt()) {
            fields.put(matcher.group(1), matcher.group(2));
            end = matcher.end();
            matcher.region(end, matcher.regionEnd());
        }
        return end == matcher.regionEnd() ? fields : null;
    }

    private static void makeKey(File keyStoreFile) throws Exception {
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", HOST,
                "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST,
                "-storetype", "PKCS12", "-keystore", keyStoreFile.getPath(),
                "-storepass", new String(PASSWORD), "-keypass", new String(PASSWORD))
                .inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
    }

    private static SSLContext sslContext(File keyStoreFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }
}

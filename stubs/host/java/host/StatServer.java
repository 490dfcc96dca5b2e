// Stand-in for the statistics web page, which these machines cannot reach: serves on loopback, from a
// CSV file (name,total cases,new cases,total deaths,new deaths,active cases,total recovered,serious),
// the countries table with its Total: row and the line that tells when the file last changed.
package host;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class StatServer implements AutoCloseable {
    private static final int COLUMNS = 8;
    private final Path csv;
    private final HttpServer server;

    public StatServer(Path csv) throws IOException {
        this.csv = csv;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = page().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address to give the app as its statistics.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/coronavirus/";
    }

    String page() throws IOException {
        StringBuilder rows = new StringBuilder();
        long[] sums = new long[COLUMNS];
        for (String line : Files.readAllLines(csv, StandardCharsets.UTF_8)) {
            if (line.isBlank()) {
                continue;
            }
            String[] fields = line.split(",", -1);
            rows.append("<tr>");
            for (int i = 0; i < COLUMNS; i++) {
                String field = i < fields.length ? fields[i].trim() : "";
                if (i > 0 && !field.isEmpty()) {
                    sums[i] += Long.parseLong(field);
                }
                rows.append("<td>").append(escape(field)).append("</td>");
            }
            rows.append("</tr>\n");
        }
        rows.append("<tr><td>Total:</td>");
        for (int i = 1; i < COLUMNS; i++) {
            rows.append("<td>").append(sums[i]).append("</td>");
        }
        rows.append("</tr>\n");
        SimpleDateFormat format = new SimpleDateFormat("MMMM dd, yyyy, HH:mm z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String updated = format.format(new Date(Files.getLastModifiedTime(csv).toMillis()));
        return "<html><body>\n<div style=\"font-size:13px; color:#999; text-align:center\">Last updated: " + updated
                + "</div>\n<table id=\"main_table_countries_today\"><thead><tr><th>Country</th><th>Total Cases</th>"
                + "<th>New Cases</th><th>Total Deaths</th><th>New Deaths</th><th>Active Cases</th>"
                + "<th>Total Recovered</th><th>Serious</th></tr></thead>\n<tbody>\n" + rows
                + "</tbody></table>\n</body></html>\n";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Override
    public void close() {
        server.stop(0);
    }
}

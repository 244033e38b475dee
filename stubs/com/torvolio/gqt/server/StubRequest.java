package com.torvolio.gqt.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the stub server: method, path, the values taken from {name} segments of the
 * route, and the parameters of the query string and of a url-encoded form body (a form value wins
 * over a query value of the same name).
 */
public final class StubRequest {

    private final String method;
    private final String path;
    private final Map<String, String> pathParams;
    private final Map<String, String> params;

    StubRequest(String method, String path, Map<String, String> pathParams, Map<String, String> params) {
        this.method = method;
        this.path = path;
        this.pathParams = Collections.unmodifiableMap(pathParams);
        this.params = Collections.unmodifiableMap(params);
    }

    public String method() {
        return method;
    }

    public String path() {
        return path;
    }

    /**
     * The value of a {name} segment of the route, or null.
     */
    public String pathParam(String name) {
        return pathParams.get(name);
    }

    /**
     * A query or form parameter, or null when it was not sent.
     */
    public String param(String name) {
        return params.get(name);
    }

    public Map<String, String> params() {
        return params;
    }

    /**
     * Parses "a=1&b=x%20y" into a map; later duplicates replace earlier ones.
     */
    static Map<String, String> parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return into;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(decode(name), decode(value));
        }
        return into;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    static Map<String, String> newParams() {
        return new LinkedHashMap<String, String>();
    }

    /**
     * Reads the parts of a multipart/form-data body into the map: a text part as its value (a part
     * sent as JSON, as Retrofit sends a String part, as the string it holds), a file part as its
     * file name.
     */
    static Map<String, String> parseMultipart(String body, String contentType, Map<String, String> into) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return into;
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").split(";")[0].trim();
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String headers = part.substring(0, end);
            String value = part.substring(end + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name == null) {
                continue;
            }
            if (fileName != null) {
                value = fileName;
            } else if (headers.toLowerCase().contains("application/json") && value.startsWith("\"")) {
                value = com.google.gson.JsonParser.parseString(value).getAsString();
            }
            into.put(name, value);
        }
        return into;
    }

    private static String headerValue(String headers, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }
}

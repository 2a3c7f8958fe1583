/*
 * get and post run the same sequence. open sets both timeouts and turns caching off, and connect
 * converts a connect timeout. response then reads the status and the whole body into memory and
 * disconnects in every case, so the caller gets a detached response that needs no closing.
 */
package com.obbefen.vb800.utils;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.message.BasicHttpResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * Blocking HTTP calls to the report server, made with HttpURLConnection (the platform keeps its own
 * copy of a few org.apache.http.conn classes, so Apache's client is not used) and answered as an
 * Apache HttpResponse with the whole body read. A connect that runs out of CONNECT_TIMEOUT throws
 * ConnectTimeoutException, a refused connect ConnectException, and a read that waits longer than
 * SOCKET_TIMEOUT SocketTimeoutException.
 */
public class HttpUtils {
    public static final int CONNECT_TIMEOUT = 10 * 1000;
    public static final int SOCKET_TIMEOUT = 30 * 1000;

    public static HttpResponse get(String url) throws IOException {
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("GET");
        connect(connection);
        return response(connection);
    }

    public static HttpResponse post(String url, MultipartEntity entity) throws IOException {
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        // The multipart content type carries the part boundary, and the server needs it to split
        // the body.
        connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
        // Connecting before getOutputStream makes a connect timeout surface here as
        // ConnectTimeoutException rather than from the write.
        connect(connection);
        // try-with-resources closes the body stream before response asks for the status code.
        try (OutputStream out = connection.getOutputStream()) {
            entity.writeTo(out);
        }
        return response(connection);
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(SOCKET_TIMEOUT);
        connection.setUseCaches(false);
        return connection;
    }

    private static void connect(HttpURLConnection connection) throws IOException {
        try {
            connection.connect();
        } catch (SocketTimeoutException e) {
            // ConnectTimeoutException extends InterruptedIOException, so callers that catch
            // IOException still catch it.
            throw new ConnectTimeoutException("Connect to " + connection.getURL() + " timed out");
        }
    }

    private static HttpResponse response(HttpURLConnection connection) throws IOException {
        try {
            int code = connection.getResponseCode();
            BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code,
                    connection.getResponseMessage());
            // From code 400 up, getInputStream throws, so the error stream is read instead. It can
            // be null when no body was sent, and that case becomes an empty entity.
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayEntity entity = new ByteArrayEntity(in == null ? new byte[0] : readAll(in));
            // getContentType can return null, which leaves the entity without a content type.
            entity.setContentType(connection.getContentType());
            response.setEntity(entity);
            return response;
        } finally {
            // Runs on success and on failure alike; by this point the body has already been copied
            // into memory.
            connection.disconnect();
        }
    }

    /**
     * Reads in 8192-byte chunks until read returns -1 and closes the stream either way; an empty
     * body gives a zero-length array.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}

/*
 * Builds a multipart/form-data body by hand. getBody writes one part per getParams entry, then one
 * file part per getByteData entry, then the closing delimiter, all into a byte buffer. A subclass
 * supplies its fields and files by overriding those two methods. The raw NetworkResponse goes to
 * the listener unparsed. DataPart pairs a file name with its bytes and derives the part's MIME
 * type from the name.
 */
package com.rentevel.Utils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A multipart/form-data POST: text fields from getParams(), files from getByteData().
 * The URL is passed through AppController.serverUrl, since callers may use their own queue.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Built once from the creation time in milliseconds. The same value appears in the
     * Content-Type header and in every delimiter of the body.
     */
    private final String boundary = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, AppController.serverUrl(url), errorListener);
        this.mListener = listener;
    }

    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // By default there are no file parts, and getBody skips the file loop when this returns
        // null.
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Each text part is the delimiter line, a Content-Disposition naming the key,
                    // a blank line, then the value and CRLF. Keys and values are written
                    // unescaped.
                    write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n"
                            + entry.getValue() + "\r\n");
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    DataPart part = entry.getValue();
                    write(bos, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + part.getFileName() + "\"\r\nContent-Type: " + part.getType() + "\r\n\r\n");
                    // The file bytes go in raw between the part header and the trailing CRLF.
                    bos.write(part.getContent());
                    write(bos, "\r\n");
                }
            }
            // The extra "--" after the boundary marks the end of the body.
            write(bos, "--" + boundary + "--\r\n");
        } catch (IOException e) {
            // After an IOException, whatever was already written is still returned as the body.
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    private static void write(ByteArrayOutputStream bos, String s) throws IOException {
        bos.write(s.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is passed through whole, with cache headers parsed from its headers.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    public static class DataPart {
        private final String fileName;
        private final byte[] content;

        public DataPart(String fileName, byte[] content) {
            this.fileName = fileName;
            this.content = content;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            // The guess uses only the file extension, so "photo.jpg" gives image/jpeg. An unknown
            // or missing extension falls back to application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(fileName);
            return type != null ? type : "application/octet-stream";
        }
    }
}

/*
 * Builds one HTTP request from a URL, a method and collected name/value parameters, plus a single
 * file for POST_FILE, then executes it and returns the body as text. Callers add parameters and
 * optionally a file, then call send. send runs buildRequest, which assembles a GET query string, a
 * form-encoded POST or a hand-written multipart body. It then runs execute, which applies the
 * timeouts and proxy prepared in the constructor and buffers the body only for a 200 reply.
 * Finally readStream turns that body into a string. The status code and reason phrase of the last
 * response are kept in fields.
 */
package com.pelridex.myaura.rest;

import android.net.Proxy;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;

import com.pelridex.myaura.config.ServerConfig;

/**
 * The Class RestClient.
 */
public final class RestClient {
    /**
     * Set by execute from every response's status line, including non-200 replies.
     */
    private int statusCode;
    private String reasonPhrase;

    private final ArrayList<NameValuePair> params;
    private final ArrayList<NameValuePair> extraParams;
    private final String url;
    private final RequestMethod method;
    /**
     * Only assigned when the constructor is called with useProxy true, and it stays null
     * otherwise.
     */
    private HttpHost proxy;
    private BasicHttpParams httpParams;
    /**
     * Installed on the client before each request, so failed attempts for this request follow
     * RequestRetryHandler's rules.
     */
    HttpRequestRetryHandler retryHandler = new RequestRetryHandler(this);
    /**
     * Set together by setFile. POST_FILE writes a multipart body only when fileData is non-null.
     */
    private String fileFieldName;
    private byte[] fileData;

    /**
     * Instantiates a new rest client.
     * 
     * @param url the url
     * @param method the method
     * @param useProxy whether use Proxy
     */
    public RestClient(final String url, final RequestMethod method,
            final boolean useProxy) {
        this.url = url;
        this.method = method;
        this.params = new ArrayList<NameValuePair>();
        this.extraParams = new ArrayList<NameValuePair>();

        httpParams = new BasicHttpParams();
        // Connect timeout is 30000 ms (30 s) and socket read timeout is 120000 ms (2 min). Both
        // reach each request through setParams in execute.
        HttpConnectionParams.setConnectionTimeout(httpParams, 30000);
        HttpConnectionParams.setSoTimeout(httpParams, 120000);

        if (useProxy) {
            final String proxyHost = Proxy.getDefaultHost();
            final int prot = Proxy.getDefaultPort();
            proxy = new HttpHost(proxyHost, prot);
            httpParams.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }
    }

    private InputStream execute(final HttpUriRequest request) throws IOException {
        InputStream inputStream = null;

        final DefaultHttpClient httpClient = HttpClientProvider.getHttpClient();
        httpClient.setHttpRequestRetryHandler(retryHandler);
        // The timeouts and the proxy set up in the constructor apply to this request.
        request.setParams(httpParams);

        try {
            final HttpResponse httpResponse = httpClient.execute(request);
            statusCode = httpResponse.getStatusLine().getStatusCode();
            reasonPhrase = httpResponse.getStatusLine().getReasonPhrase();
            // Only a 200 reply yields a stream. Any other status leaves inputStream null, which
            // send returns as a null response.
            if (statusCode == HttpStatus.SC_OK) {

                // The HTTP entity is an abstraction for the actual data being sent or received in the
                // message body. It represents the content but also includes meta-data
                // such as content-length and content-type
                final HttpEntity httpEntity = httpResponse.getEntity();
                // BufferedHttpEntity reads the body into memory unless the entity is already
                // repeatable, so the returned stream does not depend on the live connection.
                final BufferedHttpEntity bufferedEntity = new BufferedHttpEntity(httpEntity);
                inputStream = bufferedEntity.getContent();
            }
        } catch (final Exception ex) {
            // The failing URI is logged and the exception is rethrown, so IOExceptions reach the
            // caller of send.
            ex.printStackTrace();
            Log.d("error_url", request.getURI().toString());
            throw ex;
        }
        return inputStream;
    }

    /**
     * Reads line by line with the platform default charset and appends '\n' after every line, so a
     * body "a\r\nb" becomes "a\nb\n". A read error is printed and the text read so far is
     * returned. The stream is closed in the finally block whether reading succeeds or not.
     */
    private static String readStream(final InputStream inputStream) {
        final BufferedReader bin = new BufferedReader(new InputStreamReader(inputStream));
        final StringBuilder response = new StringBuilder();
        String line;
        try {
            try {
                while ((line = bin.readLine()) != null) {
                    response.append(line + '\n');
                }
            } catch (final IOException e1) {
                e1.printStackTrace();
            }
        } finally {

            try {
                inputStream.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }

        return response.toString();
    }

    /**
     * Writes each parameter as one multipart part: a boundary line, a content-disposition header
     * naming the field, a blank line, then the value and CRLF. The boundary matches the one
     * buildRequest puts in the Content-Type header. A null value is written as the text null,
     * because StringBuilder appends it that way.
     */
    private static void writeMultipartParams(
            final OutputStream outputstream, final ArrayList<NameValuePair> params) throws Exception {
        int i = 0;
        for (final int j = params.size(); i < j; i++) {
            NameValuePair keyvalue = params.get(i);
            final StringBuilder s = new StringBuilder(10);
            s.setLength(0);

            s.append("--7cd4a6d158c\r\n");
            s.append("content-disposition: form-data; name=\"")
                    .append(keyvalue.getName()).append("\"\r\n\r\n");
            s.append(keyvalue.getValue()).append("\r\n");
            final byte[] bytes = s.toString().getBytes();
            try {
                outputstream.write(bytes);
            } catch (final IOException e) {
                throw new Exception(e);
            }
        }
    }

    /**
     * Returns a request for the configured method, or null if an exception escapes a branch.
     * combinedParams starts empty and is filled only by the GET and POST branches.
     */
    private HttpUriRequest buildRequest() {
        HttpUriRequest request = null;
        try {
            String combinedParams = "";
            switch (method) {
                case GET: {
                    // add parameters
                    if (!params.isEmpty()) {
                        // Example: params a=1 and b="x y" give "?a=1&b=x+y". The length > 1 test
                        // tells whether a pair already follows the "?", so "&" goes only between
                        // pairs.
                        combinedParams += "?";
                        for (final NameValuePair p : params) {
                            // Only values are URL-encoded, with the platform default encoding, and
                            // names are inserted as given. A null value makes URLEncoder.encode
                            // throw, and the outer catch then returns a null request.
                            final String paramString = p.getName() + "=" + URLEncoder.encode(p.getValue());
                            if (combinedParams.length() > 1) {
                                combinedParams += "&" + paramString;
                            } else {
                                combinedParams += paramString;
                            }
                        }
                    }
                    request = new HttpGet(url + combinedParams);
                    if (ServerConfig.isNotProductMode()) {
                        Log.i("RestClient", "URI: " + url + combinedParams);
                    }
                }
                    break;
                case POST_FILE: {
                    final HttpPost httpPost = new HttpPost(url);
                    request = httpPost;
                    ByteArrayOutputStream bos = null;
                    // On failure the request is still returned, without a body.
                    try {
                        try {
                            // The initial capacity of 50 KB only presizes the buffer, which grows
                            // for larger files.
                            bos = new ByteArrayOutputStream(50 * 1024);

                            // Without file data the body stays empty and no multipart Content-Type
                            // header is set.
                            if (fileData != null) {
                                // Plain parameters are written first as parts, then the single
                                // file part, then the closing boundary.
                                writeMultipartParams(bos, params);
                                final String mimeType = "image/jpg";

                                httpPost.setHeader("Content-Type", "multipart/form-data; boundary="
                                        + "7cd4a6d158c");

                                final String boundary = "7cd4a6d158c";
                                final String fileName = fileFieldName;
                                final byte[] bytes = fileData;

                                final StringBuilder s = new StringBuilder();
                                s.append("--" + boundary).append("\r\n");
                                s.append(
                                        "Content-Disposition: form-data; name=\"" + fileName
                                                + "\"; filename=\"").append("news_image").append("\"\r\n");
                                s.append("Content-Type: ").append(mimeType).append("\r\n\r\n");

                                final byte[] start = s.toString().getBytes();
                                bos.write(start);
                                bos.write(bytes);

                                final byte[] newline = "\r\n".getBytes();
                                bos.write(newline);

                                // The leading CRLF follows the one written after the file bytes,
                                // so two CRLFs precede the closing "--boundary--".
                                final String last = "\r\n" + "--" + boundary + "--";
                                final byte[] endbody = last.getBytes();
                                bos.write(endbody);

                            }

                        } catch (final IOException ioexception) {
                            throw new Exception(ioexception);
                        }
                        final byte[] arrayOfByte = bos.toByteArray();
                        bos.close();
                        bos = null;
                        final ByteArrayEntity byteArrayEntity = new ByteArrayEntity(arrayOfByte);

                        httpPost.setEntity(byteArrayEntity);
                    } catch (final Exception fileException) {
                        fileException.printStackTrace();
                    }

                }
                    break;
                case POST: {

                    if (!params.isEmpty()) {
                        combinedParams += "?";
                        for (final NameValuePair p : params) {
                            // Unlike the GET branch, null values are skipped here.
                            if (p.getValue() == null) {
                                continue;
                            }
                            final String paramString = p.getName() + "=" + URLEncoder.encode(p.getValue());
                            if (combinedParams.length() > 1) {
                                combinedParams += "&" + paramString;
                            } else {
                                combinedParams += paramString;
                            }
                        }
                    }
                    if (ServerConfig.isNotProductMode()) {
                        Log.i("RestClient", "URI: " + url + combinedParams);
                    }
                    final HttpPost httpPost = new HttpPost(url);
                    request = httpPost;
                    // The form body is built from all params, null values included, encoded as
                    // UTF-8. The query string above is only logged and never becomes part of the
                    // request URL.
                    if (!params.isEmpty()) {
                        httpPost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
                    }
                }
                    break;

            }

        } catch (final Exception e) {
            e.printStackTrace();
            // Any failure while building discards the partial request, and send then returns an
            // empty string without contacting the server.
            request = null;
        }

        return request;
    }

    /**
     * Sends the request to remote server.
     * 
     * @return the result, empty if no request could be built, null if the server did not answer with 200
     * @throws IOException Signals that an I/O exception has occurred.
     */
    public final String send() throws IOException {

        String response = "";
        final HttpUriRequest request = buildRequest();
        if (request == null) {
            return response;
        }

        response = null;
        InputStream inputStream = null;

        // An IOException from execute propagates out of send, so no partial response is returned.
        inputStream = execute(request);

        if (inputStream != null) {

            response = readStream(inputStream);
            if (ServerConfig.isNotProductMode()) {
                Log.i("MyShine", response.toString());
            }
            inputStream.close();
        }
        return response;
    }

    /**
     * Adds the param.
     * 
     * @param name the name
     * @param value the value
     */
    public final void addParam(final String name, final String value) {
        // Duplicate names are kept, and pairs are sent in the order they were added.
        params.add(new BasicNameValuePair(name, value));
    }

    /**
     * Sets the file, it only supports one file.
     * 
     * @param paramName the param name
     * @param data the data
     */
    public final void setFile(final String paramName, final byte[] data) {
        // A second call replaces the earlier name and data, so at most one file part is sent.
        this.fileFieldName = paramName;
        this.fileData = data;
    }
}

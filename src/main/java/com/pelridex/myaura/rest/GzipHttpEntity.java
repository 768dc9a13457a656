/*
 * Wraps an HTTP entity whose body is gzip-compressed, so reading its content gives the
 * decompressed bytes. Each getContent call wraps a fresh stream from the wrapped entity in a
 * GZIPInputStream, and any failure is rethrown unchanged.
 */
package com.pelridex.myaura.rest;

import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

/**
 * 针对返回的内容是Gzip，使用GZIPInputStream来获取内容
 *
 */
final class GzipHttpEntity extends HttpEntityWrapper {
    /**
     * Instantiates a new GzipHttpEntity.
     * 
     * @param entity the http entity
     */
    public GzipHttpEntity(final HttpEntity entity) {
        super(entity);
    }

    @SuppressWarnings("unused")
    @Override
    public final InputStream getContent() {
        try {
            return new GZIPInputStream(wrappedEntity.getContent());
        } catch (final Throwable ex) {
            throw GzipHttpEntity.<RuntimeException>sneakyThrow(ex);
        }
    }

    @Override
    public final long getContentLength() {
        // Returns -1, meaning unknown, because the size after decompression cannot be derived from
        // the compressed length.
        return -1;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }
}

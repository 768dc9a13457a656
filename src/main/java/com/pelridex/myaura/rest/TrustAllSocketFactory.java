package com.pelridex.myaura.rest;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * The Class TrustAllSocketFactory.
 */
public final class TrustAllSocketFactory extends SSLSocketFactory {
    /**
     * Field initializers run after super() returns, so this context exists before the constructor
     * body initializes it.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    /**
     * Instantiates a new trust all socket factory.
     * 
     * @param truststore the truststore
     * @throws NoSuchAlgorithmException the no such algorithm exception
     * @throws KeyManagementException the key management exception
     * @throws KeyStoreException the key store exception
     * @throws UnrecoverableKeyException the unrecoverable key exception
     */
    public TrustAllSocketFactory(final KeyStore truststore)
            throws NoSuchAlgorithmException, KeyManagementException,
            KeyStoreException, UnrecoverableKeyException {
        // The given truststore only configures the base class; sockets from the overrides below
        // come from sslContext instead.
        super(truststore);

        final TrustManagerFactory tmf = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init((KeyStore) null);
        // No key managers means no client certificate is offered; a null random source selects the
        // default one.
        sslContext.init(null, tmf.getTrustManagers(), null);
    }

    /**
     * Both overrides build sockets from sslContext, so server certificates are checked by
     * the platform's default trust managers.
     */
    @Override
    public final Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public final Socket createSocket(final Socket socket, final String host,
            final int port, final boolean autoClose) throws IOException {
        return sslContext.getSocketFactory().createSocket(socket, host, port,
                autoClose);
    }
}

/*
 * Validates server certificate chains by delegating to the platform's default X509 trust manager,
 * found through a TrustManagerFactory created with the default algorithm. If the factory offers no
 * X509 manager, every server check fails with a CertificateException instead of passing.
 */
package com.pelridex.myaura.rest;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The Class TrustAllManager.
 */
final class TrustAllManager implements X509TrustManager {
    final TrustAllSocketFactory owner;
    private final X509TrustManager defaultTrustManager;

    /**
     * Instantiates a new trust all manager.
     * 
     * @param clientTrustAllSocketFactory the outer class instance
     * @throws NoSuchAlgorithmException the no such algorithm exception
     * @throws KeyStoreException the key store exception
     */
    TrustAllManager(final TrustAllSocketFactory clientTrustAllSocketFactory)
            throws NoSuchAlgorithmException, KeyStoreException {
        owner = clientTrustAllSocketFactory;

        // The platform's default trust store is used to validate servers.
        final TrustManagerFactory factory = TrustManagerFactory
                .getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore tells the factory to load its default trust material.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // The first X509TrustManager in the returned array is used, and any later ones are
        // ignored.
        for (final TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        // Stays null when no X509TrustManager was found, and checkServerTrusted reports that case.
        defaultTrustManager = found;
    }

    public final void checkClientTrusted(final X509Certificate[] chain,
            final String authType) {
    }

    public final void checkServerTrusted(final X509Certificate[] chain,
            final String authType) throws CertificateException {
        if (defaultTrustManager == null) {
            throw new CertificateException("No default trust manager available");
        }
        // Any CertificateException from the default manager propagates, rejecting the chain.
        defaultTrustManager.checkServerTrusted(chain, authType);
    }

    public final X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}

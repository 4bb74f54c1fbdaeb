/*
 * Implements X509TrustManager by forwarding every check to the platform's default trust manager,
 * so certificates are judged against the system's installed authorities. TlsSocketFactory installs
 * it in its TLS context.
 */
package com.brinetec.android.plugin.net.http;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

final class SystemTrustManager implements X509TrustManager {
        final TlsSocketFactory owner;
        // 使用系统默认的证书校验
        private final X509TrustManager systemManager;
        
        SystemTrustManager(TlsSocketFactory owner) throws NoSuchAlgorithmException, KeyStoreException {
            this.owner = owner;
            // Initialising with a null KeyStore makes the factory use the system default
            // certificates. The first manager it returns is cast to X509TrustManager.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            this.systemManager = (X509TrustManager) factory.getTrustManagers()[0];
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return systemManager.getAcceptedIssuers();
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            systemManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            // This throws CertificateException when the server chain doesn't lead to a system
            // certificate authority, which aborts the handshake.
            systemManager.checkServerTrusted(chain, authType);
        }
    };

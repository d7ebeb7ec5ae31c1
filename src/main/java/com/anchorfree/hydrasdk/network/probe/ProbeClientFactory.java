/*
 * Builds OkHttp client builders whose DNS queries and TCP sockets are all passed through one
 * SocketProtector. DNS is answered by a ProtectedDnsResolver that shares the same protector, and a
 * custom SocketFactory hands each socket it creates to that protector. The builder is returned
 * without calling build, so callers can change it further before use.
 */
package com.anchorfree.hydrasdk.network.probe;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.channels.SocketChannel;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okhttp3.OkHttpClient;

public class ProbeClientFactory {

    public static @NonNull
    OkHttpClient.Builder newClientBuilder(@NonNull final SocketProtector protector) {
        // Following redirects is the default, and it applies to both plain and TLS redirects.
        return newClientBuilder(protector, true);
    }

    public static @NonNull
    OkHttpClient.Builder newClientBuilder(@NonNull final SocketProtector protector, final boolean followRedirects) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Reads and writes time out after 3 seconds and connecting after 6 seconds, so a stalled
        // probe fails fast instead of hanging.
        builder.writeTimeout(3000, TimeUnit.MILLISECONDS);
        builder.readTimeout(3000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(6000, TimeUnit.MILLISECONDS);
        builder.followRedirects(followRedirects);
        builder.followSslRedirects(followRedirects);
        builder.dns(new ProtectedDnsResolver(protector));
        // Every socket the client opens is protected before use
        builder.socketFactory(new SocketFactory() {
            @Override
            public @NonNull
            Socket createSocket() throws IOException {
                // This no-argument variant returns an unconnected socket, so protect runs before
                // any connection is made; the socket comes from a SocketChannel rather than new
                // Socket().
                SocketChannel channel = SocketChannel.open();
                Socket socket = channel.socket();
                protect(socket);
                return socket;
            }

            @Override
            public @NonNull
            Socket createSocket(@NonNull String host, int port) throws IOException {
                // This Socket constructor connects at once, so in this variant and the other
                // host/port variants, protect runs on a socket that is already connected.
                Socket socket = new Socket(host, port);
                protect(socket);
                return socket;
            }

            @Override
            public @NonNull
            Socket createSocket(@NonNull InetAddress host, int port) throws IOException {
                Socket socket = new Socket(host, port);
                protect(socket);
                return socket;
            }

            @Override
            public @NonNull
            Socket createSocket(@NonNull String host, int port, @NonNull InetAddress localHost, int localPort) throws IOException {
                Socket socket = new Socket(host, port, localHost, localPort);
                protect(socket);
                return socket;
            }

            @Override
            public @NonNull
            Socket createSocket(@NonNull InetAddress host, int port, @NonNull InetAddress localAddress, int localPort) throws IOException {
                Socket socket = new Socket(host, port, localAddress, localPort);
                protect(socket);
                return socket;
            }

            private void protect(@NonNull Socket socket) {
                // The boolean that protect returns is not consulted here; the socket is returned
                // either way.
                protector.protect(socket);
            }
        });
        return builder;
    }
}

// Stand-in for the VPN SDK's dnsjava addition: a resolver that asks one server over UDP (over TCP
// when the answer is truncated), each socket passed to a SocketDecorator before use.
package org.xbill.DNS;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public class DecorableProtectedResolver implements Resolver {

    private final InetAddress server;
    private final SocketDecorator decorator;
    private int port = SimpleResolver.DEFAULT_PORT;
    private int timeoutMillis = 10000;

    private DecorableProtectedResolver(InetAddress server, SocketDecorator decorator) {
        this.server = server;
        this.decorator = decorator;
    }

    public static DecorableProtectedResolver create(String server, SocketDecorator decorator) throws UnknownHostException {
        return new DecorableProtectedResolver(InetAddress.getByName(server), decorator);
    }

    @Override
    public void setPort(int port) {
        this.port = port;
    }

    @Override
    public void setTimeout(int secs, int msecs) {
        timeoutMillis = secs * 1000 + msecs;
    }

    @Override
    public void setTimeout(int secs) {
        setTimeout(secs, 0);
    }

    // Not used by the probes: queries go plain, over UDP first.
    @Override
    public void setTCP(boolean flag) {
    }

    /**
     * The flag is ignored, so send always retries a truncated UDP answer over TCP, whereas a
     * dnsjava resolver told to ignore truncation returns it as is.
     */
    @Override
    public void setIgnoreTruncation(boolean flag) {
    }

    @Override
    public void setEDNS(int level) {
    }

    @Override
    public void setEDNS(int level, int payloadSize, int flags, List options) {
    }

    /**
     * The key is ignored, so queries go unsigned and answers unverified, unlike dnsjava's
     * SimpleResolver.
     */
    @Override
    public void setTSIGKey(TSIG key) {
    }

    @Override
    public Message send(Message query) throws IOException {
        byte[] out = query.toWire(Message.MAXLENGTH);
        Message response;
        try (DatagramSocket socket = new DatagramSocket()) {
            decorator.decorate(socket);
            socket.setSoTimeout(timeoutMillis);
            socket.connect(server, port);
            socket.send(new DatagramPacket(out, out.length));
            byte[] in = new byte[65535];
            DatagramPacket packet = new DatagramPacket(in, in.length);
            socket.receive(packet);
            // The reply's id is not checked against the query's, a check dnsjava's SimpleResolver
            // makes.
            response = new Message(Arrays.copyOf(in, packet.getLength()));
        }
        if (!response.getHeader().getFlag(Flags.TC)) {
            return response;
        }
        try (Socket socket = new Socket()) {
            decorator.decorate(socket);
            socket.setSoTimeout(timeoutMillis);
            socket.connect(new InetSocketAddress(server, port), timeoutMillis);
            DataOutputStream output = new DataOutputStream(socket.getOutputStream());
            output.writeShort(out.length);
            output.write(out);
            DataInputStream input = new DataInputStream(socket.getInputStream());
            byte[] in = new byte[input.readUnsignedShort()];
            input.readFully(in);
            return new Message(in);
        }
    }

    @Override
    public Object sendAsync(final Message query, final ResolverListener listener) {
        final Object id = new Object();
        new Thread(() -> {
            try {
                listener.receiveMessage(id, send(query));
            } catch (Exception e) {
                listener.handleException(id, e);
            }
        }).start();
        return id;
    }
}

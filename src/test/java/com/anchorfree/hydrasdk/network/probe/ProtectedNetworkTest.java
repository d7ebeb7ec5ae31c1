/*
 * Tests ProtectedDnsResolver and ProbeClientFactory against loopback servers: a stub UDP DNS
 * server started once per class, which the resolver finds through two system properties, and a
 * per-test HttpServer. A counting SocketProtector records how many TCP and UDP sockets are
 * protected, and its refuse flag makes every protect call report failure, to check that lookups
 * still work when protection is refused.
 */
package com.anchorfree.hydrasdk.network.probe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xbill.DNS.AAAARecord;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.Flags;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Section;
import org.xbill.DNS.Type;

@RunWith(RobolectricTestRunner.class)
public class ProtectedNetworkTest {

    /**
     * Counts protect calls for TCP sockets and for UDP sockets; they are atomic because protect
     * may run on worker threads.
     */
    private final AtomicInteger tcp = new AtomicInteger();
    private final AtomicInteger udp = new AtomicInteger();
    /**
     * Read on each protect call, so setting it midway affects only sockets protected afterwards.
     */
    private boolean refuse;
    private final SocketProtector protector = new SocketProtector() {
        public boolean protect(Socket socket) {
            tcp.incrementAndGet();
            return !refuse;
        }

        public boolean protect(DatagramSocket socket) {
            udp.incrementAndGet();
            return !refuse;
        }

        // The file-descriptor overload is not counted.
        public boolean protect(int socket) {
            return !refuse;
        }
    };

    // Answers names under probe.test with 127.0.0.1 and ::1 (no A for v6.*); other names: NXDOMAIN.
    @BeforeClass
    public static void startDns() throws Exception {
        // Port 0 picks a free port on loopback; the properties are set before any test runs, so
        // every resolver in the class queries this stub.
        DatagramSocket dns = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        System.setProperty("hydrasdk.dns.server", "127.0.0.1");
        System.setProperty("hydrasdk.dns.port", String.valueOf(dns.getLocalPort()));
        Thread thread = new Thread(() -> {
            // One 512-byte buffer is reused, 512 being the classic UDP DNS message limit; each
            // query is copied to its received length before parsing.
            byte[] in = new byte[512];
            while (true) {
                try {
                    DatagramPacket packet = new DatagramPacket(in, in.length);
                    dns.receive(packet);
                    Message query = new Message(Arrays.copyOf(in, packet.getLength()));
                    Name name = query.getQuestion().getName();
                    int type = query.getQuestion().getType();
                    // The answer keeps the query's ID, sets QR and echoes the question so the
                    // client can match the reply to its query.
                    Message answer = new Message(query.getHeader().getID());
                    answer.getHeader().setFlag(Flags.QR);
                    answer.addRecord(query.getQuestion(), Section.QUESTION);
                    // Names are absolute with a trailing dot, so the suffix includes it; any other
                    // name gets NXDOMAIN.
                    if (!name.toString().endsWith(".probe.test.")) {
                        answer.getHeader().setRcode(Rcode.NXDOMAIN);
                    } else if (type == Type.A && !name.toString().startsWith("v6.")) {
                        answer.addRecord(new ARecord(name, DClass.IN, 60, InetAddress.getByName("127.0.0.1")), Section.ANSWER);
                    } else if (type == Type.AAAA) {
                        answer.addRecord(new AAAARecord(name, DClass.IN, 60, InetAddress.getByName("::1")), Section.ANSWER);
                    }
                    byte[] out = answer.toWire();
                    dns.send(new DatagramPacket(out, out.length, packet.getSocketAddress()));
                } catch (Exception e) {
                    // Any error, a malformed query included, ends the loop, and later queries go
                    // unanswered.
                    return;
                }
            }
        });
        // Daemon, so the blocking receive loop does not keep the JVM alive after the tests.
        thread.setDaemon(true);
        thread.start();
    }

    @Test
    public void dnsLookup() throws Exception {
        ProtectedDnsResolver resolver = new ProtectedDnsResolver(protector);
        assertEquals("[both.probe.test/127.0.0.1, both.probe.test/0:0:0:0:0:0:0:1]",
                resolver.lookup("both.probe.test").toString());
        assertEquals("[v6.probe.test/0:0:0:0:0:0:0:1]", resolver.lookup("v6.probe.test").toString());
        // A count of 4 matches two lookups of one A and one AAAA query each.
        assertEquals(4, udp.get());
        // NXDOMAIN surfaces as UnknownHostException.
        assertThrows(UnknownHostException.class, () -> resolver.lookup("nx.example.test"));
        // A name with an empty label also surfaces as UnknownHostException.
        assertThrows(UnknownHostException.class, () -> resolver.lookup("bad..name"));
        // With refuse set every protect returns false, yet the lookup below still answers with
        // both addresses.
        refuse = true;
        assertEquals("[refused.probe.test/127.0.0.1, refused.probe.test/0:0:0:0:0:0:0:1]",
                resolver.lookup("refused.probe.test").toString());
    }

    @Test
    public void httpClient() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            // /r answers 302 to /ok; any other path answers 200. Location is sent on both but only
            // matters with the 302.
            boolean redirect = exchange.getRequestURI().getPath().equals("/r");
            exchange.getResponseHeaders().add("Location", "/ok");
            // Content length 2 matches the ok body.
            exchange.sendResponseHeaders(redirect ? 302 : 200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        server.start();
        try {
            // web.probe.test resolves through the stub to loopback, so the request needs the
            // protected resolver to reach the server.
            Request request = new Request.Builder().url("http://web.probe.test:" + server.getAddress().getPort() + "/r").build();
            // The default builder follows the redirect to /ok and reads ok; NO_PROXY keeps a
            // system proxy out of the resolution and connection path.
            try (Response response = ProbeClientFactory.newClientBuilder(protector).proxy(Proxy.NO_PROXY).build().newCall(request).execute()) {
                assertEquals("ok", response.body().string());
            }
            // The false flag turns off redirect following, leaving the raw 302.
            try (Response response = ProbeClientFactory.newClientBuilder(protector, false).proxy(Proxy.NO_PROXY).build().newCall(request).execute()) {
                assertEquals(302, response.code());
            }
            // Each client has its own pool, so at least two TCP sockets were protected, and the
            // host lookup used UDP.
            assertTrue(udp.get() > 0 && tcp.get() >= 2);
        } finally {
            // Stops in finally so the port is released even when an assertion fails.
            server.stop(0);
        }
    }
}

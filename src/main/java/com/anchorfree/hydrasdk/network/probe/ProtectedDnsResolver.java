package com.anchorfree.hydrasdk.network.probe;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.utils.Logger;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Dns;

import org.xbill.DNS.AAAARecord;
import org.xbill.DNS.ARecord;
import org.xbill.DNS.Cache;
import org.xbill.DNS.DecorableProtectedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Record;
import org.xbill.DNS.ResolverConfig;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.SocketDecorator;
import org.xbill.DNS.TextParseException;
import org.xbill.DNS.Type;

public class ProtectedDnsResolver implements Dns {

    @NonNull
    private static final Logger log = Logger.create("ProtectedDns");

    @NonNull
    private final SocketProtector protector;

    static {
        // This runs once, before any instance exists, so each Lookup created later starts from a
        // prepared set of defaults.
        try {
            Lookup.refreshDefault();
        } catch (Exception e) {
            resetLookupDefaults();
            log.error(e);
        }
    }

    public ProtectedDnsResolver(@NonNull SocketProtector protector) {
        this.protector = protector;
    }

    // Sets Lookup's static defaults through reflection when refreshDefault() fails
    private static void resetLookupDefaults() {
        try {
            Field defaultSearchPathField = Lookup.class.getDeclaredField("defaultSearchPath");
            defaultSearchPathField.setAccessible(true);
            defaultSearchPathField.set(null, ResolverConfig.getCurrentConfig().searchPath());

            Field defaultCachesField = Lookup.class.getDeclaredField("defaultCaches");
            defaultCachesField.setAccessible(true);
            defaultCachesField.set(null, new HashMap<Integer, Cache>());

            Field defaultNdotsField = Lookup.class.getDeclaredField("defaultNdots");
            defaultNdotsField.setAccessible(true);
            defaultNdotsField.setInt(null, ResolverConfig.getCurrentConfig().ndots());
        } catch (Exception e) {
            log.error(e);
        }
    }

    private @NonNull
    Record[] lookupRecords(@NonNull String host) throws UnknownHostException {
        try {
            Lookup aQuery = new Lookup(host, Type.A);
            // The properties are read on each call, so a changed server or port takes effect on
            // the next lookup without rebuilding the client.
            DecorableProtectedResolver resolver = DecorableProtectedResolver.create(System.getProperty("hydrasdk.dns.server", "8.8.8.8"),
                    new SocketDecorator() {
                        @Override
                        public void decorate(@NonNull Socket socket) {
                            // A false result from protect only logs a warning; the query still
                            // goes ahead on that socket.
                            if (!protector.protect(socket)) {
                                log.warning("Unable to protect TCP socket");
                            }
                        }

                        @Override
                        public void decorate(@NonNull DatagramSocket socket) {
                            if (!protector.protect(socket)) {
                                log.warning("Unable to protect UDP socket");
                            }
                        }
                    });
            resolver.setTimeout(3);
            // Integer.getInteger falls back to SimpleResolver.DEFAULT_PORT (53) when the property
            // is missing or is not a number.
            resolver.setPort(Integer.getInteger("hydrasdk.dns.port", SimpleResolver.DEFAULT_PORT));
            aQuery.setResolver(resolver);
            Record[] aRecords = aQuery.run();
            // AAAA is tried alone only when the A query ended in TYPE_NOT_FOUND, as for a host
            // with only IPv6 addresses; other failures such as HOST_NOT_FOUND throw at once
            // without querying AAAA.
            if (aRecords == null) {
                // No A records: fall back to AAAA only
                if (aQuery.getResult() == Lookup.TYPE_NOT_FOUND) {
                    Lookup quadAQuery = new Lookup(host, Type.AAAA);
                    quadAQuery.setResolver(resolver);
                    aRecords = quadAQuery.run();
                    if (aRecords != null) {
                        return aRecords;
                    }
                }
                throw new UnknownHostException(host);
            }
            // When A records exist, a failed AAAA query is not an error. The IPv4 records come
            // first: for example, two A records and one AAAA record give an array of three, with
            // indexes 0 and 1 holding IPv4 and index 2 holding IPv6.
            Lookup quadAQuery = new Lookup(host, Type.AAAA);
            quadAQuery.setResolver(resolver);
            Record[] quadARecords = quadAQuery.run();
            if (quadARecords == null) {
                return aRecords;
            }
            Record[] result = new Record[aRecords.length + quadARecords.length];
            System.arraycopy(aRecords, 0, result, 0, aRecords.length);
            System.arraycopy(quadARecords, 0, result, aRecords.length, quadARecords.length);
            return result;
        } catch (TextParseException e) {
            // A host name that dnsjava cannot parse reaches OkHttp as UnknownHostException, the
            // only checked exception its Dns interface allows.
            throw new UnknownHostException(host);
        }
    }

    private @NonNull
    InetAddress toInetAddress(@NonNull String host, @NonNull Record record) throws UnknownHostException {
        InetAddress hostAddress;
        // Any record that is not an ARecord is cast to AAAARecord, so a record of some other type
        // would throw ClassCastException here.
        if (record instanceof ARecord) {
            hostAddress = ((ARecord) record).getAddress();
        } else {
            hostAddress = ((AAAARecord) record).getAddress();
        }
        // getByAddress attaches the requested name to the raw bytes without doing another lookup,
        // so each returned address reports the host OkHttp asked for.
        return InetAddress.getByAddress(host, hostAddress.getAddress());
    }

    @Override
    public @NonNull
    List<InetAddress> lookup(@NonNull String host) throws UnknownHostException {
        // Arrays.asList gives a fixed-size list backed by the array, keeping the IPv4-then-IPv6
        // order that OkHttp will try.
        return Arrays.asList(resolveAddresses(host));
    }

    private @NonNull
    InetAddress[] resolveAddresses(@NonNull String host) throws UnknownHostException {
        Record[] records = lookupRecords(host);
        InetAddress[] hostAddresses = new InetAddress[records.length];
        for (int i = 0; i < records.length; i++) {
            hostAddresses[i] = toInetAddress(host, records[i]);
        }
        return hostAddresses;
    }
}

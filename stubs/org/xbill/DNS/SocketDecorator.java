// Stand-in for the VPN SDK's dnsjava addition: a hook that decorates (protects) each socket a
// DecorableProtectedResolver opens, before the socket is used.
package org.xbill.DNS;

import java.net.DatagramSocket;
import java.net.Socket;

public interface SocketDecorator {

    void decorate(Socket socket);

    void decorate(DatagramSocket socket);
}

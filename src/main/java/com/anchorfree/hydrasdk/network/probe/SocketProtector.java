/*
 * A hook applied to a stream socket, a datagram socket or an int socket value; it returns whether
 * the step succeeded.
 */
package com.anchorfree.hydrasdk.network.probe;

import androidx.annotation.NonNull;

import java.net.DatagramSocket;
import java.net.Socket;

public interface SocketProtector {

    boolean protect(@NonNull Socket socket);

    boolean protect(@NonNull DatagramSocket socket);

    boolean protect(int socket);
}

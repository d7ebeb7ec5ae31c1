// Stand-in for the VPN SDK's exception for a request that failed on the network (the backend could not be reached).
package com.anchorfree.hydrasdk.exceptions;

public class NetworkRelatedException extends HydraException {

    public NetworkRelatedException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}

// Stand-in for the VPN SDK's result callback: a(result) on success, a(HydraException) on failure, both on the main thread.
package com.anchorfree.hydrasdk.callbacks;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

public interface b<T> {

    void a(@NonNull T response);

    void a(@NonNull HydraException exception);
}

// Stand-in for the Mintegral ad SDK's native frame; nothing here reads one.
package com.mintegral.msdk.out;

public class Frame {
}

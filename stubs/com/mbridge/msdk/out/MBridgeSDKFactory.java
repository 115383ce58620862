// Stand-in for the Mintegral (MBridge) SDK: MBridgeSDKFactory.
package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

public class MBridgeSDKFactory {

    private static final MBridgeSDK SDK = new MBridgeSDK();

    private MBridgeSDKFactory() {
    }

    /** The one SDK instance of the process. */
    public static MBridgeSDK getMBridgeSDK() {
        return SDK;
    }
}

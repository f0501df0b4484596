// Part of the IronSource stand-in (the SDK is not served): the impression-data listener.
package com.ironsource.mediationsdk.impressionData;

public interface ImpressionDataListener {
}

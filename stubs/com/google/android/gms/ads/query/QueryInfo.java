// Stand-in for Google Mobile Ads' QueryInfo (the SDK is not served): the signals of an ad query.
package com.google.android.gms.ads.query;

public class QueryInfo {
}

// Stand-in for play-services-ads' latency trace (hosted service, role no job reaches).
package com.google.android.gms.internal.ads;

public class il {
}

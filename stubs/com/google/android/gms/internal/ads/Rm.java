// Stand-in for Glide's ArrayPool under an obfuscated name (library internals, role no job reaches).
package com.google.android.gms.internal.ads;

public class Rm {
}

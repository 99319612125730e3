/*
 * Holds one permission name string as a compile-time constant in a nested class.
 */
package com.zenvezo.scdcg;

public final class Manifest {
    public final static class permission {
        public final static String TT_PANGOLIN = "com.zenvezo.znjh.openadsdk.permission.TT_PANGOLIN";
    }
}

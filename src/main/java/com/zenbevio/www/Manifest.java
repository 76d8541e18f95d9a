/*
 * Holds one permission name constant inside a nested permission class.
 */
package com.zenbevio.www;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String TT_PANGOLIN = "com.lj.qmjczdy.mi.openadsdk.permission.TT_PANGOLIN";
    }
}

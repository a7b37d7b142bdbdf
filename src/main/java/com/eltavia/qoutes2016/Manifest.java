/*
 * Holds one permission name string, C2D_MESSAGE, in a nested permission class.
 */
package com.eltavia.qoutes2016;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.bestlifequotes.dreamsking.permission.C2D_MESSAGE";
    }
}

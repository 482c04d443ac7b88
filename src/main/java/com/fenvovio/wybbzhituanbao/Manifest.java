/*
 * Defines one permission name constant: the package name appended to a service-permission prefix.
 */
package com.fenvovio.wybbzhituanbao;

public final class Manifest {
    public static final class permission {
        public static final String wybbguanjia="getui.permission.GetuiService."
            +"com.fenvovio.wybbguanjia";
    }
}

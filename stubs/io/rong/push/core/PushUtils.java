/*
 * Stand-in for the RongCloud push SDK (io.rong.push.core.PushUtils): the default push navigation
 * address. The stand-in has no navigation server; the address is a reserved, unreachable name.
 */
package io.rong.push.core;

public class PushUtils {
    public static String getDefaultNavi() {
        return "push-navi.invalid";
    }
}

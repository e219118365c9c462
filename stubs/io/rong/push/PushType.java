/*
 * Stand-in for the RongCloud push SDK (io.rong.push.PushType): the push vendor to register with.
 */
package io.rong.push;

public enum PushType {
    GOOGLE_FCM
}

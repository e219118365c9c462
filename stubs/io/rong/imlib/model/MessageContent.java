/*
 * Stand-in for the RongCloud IM SDK (io.rong.imlib.model.MessageContent): the base type of what a
 * message carries (text, image).
 */
package io.rong.imlib.model;

public abstract class MessageContent {
}

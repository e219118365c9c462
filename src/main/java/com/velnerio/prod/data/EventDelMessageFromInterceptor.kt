/*
 * Defines a LiveEventBus event type, built from a RongCloud IM Message, that has no members.
 */
package com.velnerio.prod.data

import com.jeremyliao.liveeventbus.core.LiveEvent
import io.rong.imlib.model.Message

class EventDelMessageFromInterceptor(message: Message) : LiveEvent

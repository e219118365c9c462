/*
 * Defines a LiveEventBus event type with no data and no constructor parameters.
 */
package com.velnerio.prod.data

import com.jeremyliao.liveeventbus.core.LiveEvent

class EventRegisterSuccess : LiveEvent

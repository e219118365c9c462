/*
 * Declares the contract for pickable items: each exposes a text label.
 */
package com.velnerio.prod.widget

interface IPickData {
    abstract val label:String
}

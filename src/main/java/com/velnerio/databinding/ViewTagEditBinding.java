package com.velnerio.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields or methods of its own.
 */
public final class ViewTagEditBinding implements ViewBinding {
}

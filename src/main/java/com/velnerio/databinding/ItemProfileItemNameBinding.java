package com.velnerio.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no view fields; callers see only the ViewBinding type.
 */
public final class ItemProfileItemNameBinding implements ViewBinding {
}

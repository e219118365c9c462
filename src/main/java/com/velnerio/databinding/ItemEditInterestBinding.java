package com.velnerio.databinding;

import androidx.viewbinding.ViewBinding;

public final class ItemEditInterestBinding implements ViewBinding {
}

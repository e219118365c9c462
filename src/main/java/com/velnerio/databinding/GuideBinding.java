package com.velnerio.databinding;

import androidx.viewbinding.ViewBinding;

public final class GuideBinding implements ViewBinding {
}

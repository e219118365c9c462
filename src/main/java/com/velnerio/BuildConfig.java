package com.velnerio;

public final class BuildConfig {
}

package com.yx.circle;

public final class R {
}

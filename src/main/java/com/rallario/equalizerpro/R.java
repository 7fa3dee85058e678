package com.rallario.equalizerpro;

public final class R {
}

package com.rallario.contentmodel;

public final class R {

}

package com.rallario.dialog;

public final class R {

}

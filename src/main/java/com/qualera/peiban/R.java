package com.qualera.peiban;

public final class R {

}

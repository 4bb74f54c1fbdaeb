package com.elvanor;

public final class R {}

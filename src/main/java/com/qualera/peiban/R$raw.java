/*
 * Holds constant integer IDs, one per raw resource; as compile-time constants, Java inlines these
 * values wherever they are referenced.
 */
package com.qualera.peiban;

public final class R$raw {
    public static final int agreement = 0x7f060000;
    public static final int clientb = 0x7f060001;
    public static final int clientp = 0x7f060002;
    public static final int dict_item = 0x7f060003;
    public static final int test_clientb = 0x7f060004;
    public static final int test_clientp = 0x7f060005;
}

/*
 * Integer identifiers for array resources; all share the prefix 0x7f0b and differ only in the low
 * index.
 */
package com.qualera.peiban;

public final class R$array {
    public static final int public_sex_select = 0x7f0b0003;
    public static final int startup_tabs = 0x7f0b0001;
    public static final int startup_tabs_values = 0x7f0b0002;
    public static final int tipLists = 0x7f0b0000;
}

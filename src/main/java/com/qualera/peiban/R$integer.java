/*
 * Integer identifiers for integer resources, sharing the prefix 0x7f0c with distinct low indices.
 */
package com.qualera.peiban;

public final class R$integer {
    public static final int np_config_longAnimTime = 0x7f0c0001;
    public static final int num_cols = 0x7f0c0000;
}

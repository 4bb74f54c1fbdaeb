/*
 * Holds the constant integer ID for the delete_message menu resource.
 */
package com.qualera.peiban;

public final class R$menu {
    public static final int delete_message = 0x7f0e0000;
}

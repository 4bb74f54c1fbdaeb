/*
 * Constant integer identifiers for custom view attributes, each sharing the 0x7f01 prefix with its
 * own low index, so code and layouts can refer to an attribute by a fixed number.
 */
package com.qualera.peiban;

public final class R$attr {
    /**
     * The fields are listed by name, not by value: behindOffset, behindWidth and behindScrollScale
     * hold the consecutive indices 7, 8 and 9 in a different order.
     */
    public static final int behindOffset = 0x7f010007;
    public static final int behindScrollScale = 0x7f010009;
    public static final int behindWidth = 0x7f010008;
    public static final int checkinButton = 0x7f010000;
    public static final int collapsible = 0x7f010001;
    public static final int fadeDegree = 0x7f01000f;
    public static final int fadeEnabled = 0x7f01000e;
    public static final int flingable = 0x7f010017;
    public static final int mode = 0x7f010004;
    /**
     * The four number picker style attributes use the consecutive indices 0x12 to 0x15.
     */
    public static final int numberPickerDownButtonStyle = 0x7f010014;
    public static final int numberPickerInputTextStyle = 0x7f010015;
    public static final int numberPickerStyle = 0x7f010012;
    public static final int numberPickerUpButtonStyle = 0x7f010013;
    /**
     * The three selection divider attributes use the consecutive indices 0x18, 0x19 and 0x1a.
     */
    public static final int selectionDivider = 0x7f010018;
    public static final int selectionDividerHeight = 0x7f010019;
    public static final int selectionDividersDistance = 0x7f01001a;
    public static final int selectorDrawable = 0x7f010011;
    public static final int selectorEnabled = 0x7f010010;
    public static final int shadowDrawable = 0x7f01000c;
    public static final int shadowWidth = 0x7f01000d;
    public static final int solidColor = 0x7f010016;
    public static final int textcolor = 0x7f010002;
    public static final int textsize = 0x7f010003;
    public static final int touchModeAbove = 0x7f01000a;
    public static final int touchModeBehind = 0x7f01000b;
    public static final int viewAbove = 0x7f010005;
    public static final int viewBehind = 0x7f010006;
}

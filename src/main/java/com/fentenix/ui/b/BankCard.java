/*
 * Holds one bank card's display fields as public mutable values; the card list adapter reads the
 * name, default flag, type and last digits.
 */
package com.fentenix.ui.b;

public final class BankCard
{
    public String bankName;         // 银行卡显示名称
    public boolean isDefault;       // 是否为默认卡
    public String lastNo;
    public String fullNumber;
    public String cardType;         // 银行卡类型
    public String cardId;
    public Integer index;

}

/*
 * Pairs one preset amount, kept as text, with whether it is currently selected.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * Local: one selectable amount on the pay screen.
 */
public class MoneySelectBean implements Serializable {
    private static final long serialVersionUID = 8913882674936630941L;
    private String money;//金额
    /**
     * Starts false; keeping only one amount selected is left to the code that sets these flags.
     */
    private boolean select;//是否选中

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}

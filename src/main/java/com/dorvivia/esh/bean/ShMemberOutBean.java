/*
 * Member entry that can be sorted alphabetically. setData fills pinyin and firstLetter, and
 * compareTo puts entries whose firstLetter is "#" last and orders the rest by pinyin, ignoring
 * case. Both fields must be set before sorting: compareTo calls equals and compareToIgnoreCase on
 * them, and a null value throws NullPointerException. The select flag is separate state for
 * selection.
 */
package com.dorvivia.esh.bean;

import android.support.annotation.NonNull;

import com.dorvivia.esh.utils.Cn2Spell;

import java.io.Serializable;

public class ShMemberOutBean implements Serializable, Comparable<ShMemberOutBean> {
    private static final long serialVersionUID = -3665695487284087236L;
    private String CustID;//会员ID
    private String RealName;//会员真实姓名
    private String HeadImage;//头像地址
    private String LeadName;//领导名称
    private String pinyin;// 姓名的拼音
    private String firstLetter;// 拼音的首字母
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getLeadName() {
        return LeadName;
    }

    public void setLeadName(String LeadName) {
        this.LeadName = LeadName;
    }

    /**
     * pinyin comes from Cn2Spell.getPinYin(name), while letter is stored as given, so the two
     * agree only if the caller derives letter from the same name.
     */
    public void setData(String name, String letter) {
        this.pinyin = Cn2Spell.getPinYin(name);
        this.firstLetter = letter;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getCustID() {
        return CustID;
    }

    public void setCustID(String CustID) {
        this.CustID = CustID;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        this.HeadImage = headImage;
    }

    public String getRealName() {
        return RealName;
    }

    public void setRealName(String RealName) {
        this.RealName = RealName;
    }

    @Override
    public int compareTo(@NonNull ShMemberOutBean another) {
        if (this.firstLetter.equals("#") && !another.getFirstLetter().equals("#")) {
            return 1;
        } else if (!this.firstLetter.equals("#") && another.getFirstLetter().equals("#")){
            return -1;
        } else {
            return this.pinyin.compareToIgnoreCase(another.getPinyin());
        }
    }
}

package com.dorvivia.esh.bean;

import android.support.annotation.NonNull;

import com.dorvivia.esh.utils.Cn2Spell;

import java.io.Serializable;

/**
 * A friend of the address book; sorts by pinyin, entries whose firstLetter is "#" after all
 * lettered ones.
 */
public class MyFriendsOutBean implements Serializable, Comparable<MyFriendsOutBean> {
    private static final long serialVersionUID = -7467153020928145412L;
    private String ID;//好友ID
    private String Name;//姓名(有备注时为备注)
    private String HeadImage;//头像
    private String PhoneNumber;//手机号
    private String Declaration;//个性签名
    private String pinyin;// 姓名的拼音
    private String firstLetter;// 拼音的首字母

    /**
     * Derives the pinyin of name and its upper-case first letter; anything that is not A-Z
     * becomes "#".
     */
    public void setData(String name) {
        // A null name, or a null result from Cn2Spell, gives an empty pinyin and therefore the
        // letter "#".
        String spell = name == null ? "" : Cn2Spell.getPinYin(name);
        this.pinyin = spell == null ? "" : spell;
        // "zhangsan" gives "Z". A pinyin starting with a digit, such as "8a", gives "8", which
        // becomes "#".
        String letter = this.pinyin.length() > 0 ? this.pinyin.substring(0, 1).toUpperCase() : "";
        if (letter.matches("[A-Z]")) {
            this.firstLetter = letter;
        } else {
            this.firstLetter = "#";
        }
    }

    public String getPinyin() {
        return pinyin;
    }

    /**
     * These setters bypass setData, so firstLetter can disagree with pinyin when they are used.
     */
    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getHeadImage() {
        return HeadImage;
    }

    public void setHeadImage(String headImage) {
        HeadImage = headImage;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getDeclaration() {
        return Declaration;
    }

    public void setDeclaration(String declaration) {
        Declaration = declaration;
    }

    /**
     * Lettered entries by pinyin, then the "#" ones; a bean whose setData was never called counts
     * as "#" with an empty pinyin.
     */
    @Override
    public int compareTo(@NonNull MyFriendsOutBean another) {
        // A missing letter counts as "#". For example, "A"/"li" sorts before "#"/"", and two "#"
        // entries fall through to the pinyin comparison.
        String letter = firstLetter == null ? "#" : firstLetter;
        String otherLetter = another.getFirstLetter() == null ? "#" : another.getFirstLetter();
        if (letter.equals("#") && !otherLetter.equals("#")) {
            return 1;
        } else if (!letter.equals("#") && otherLetter.equals("#")) {
            return -1;
        } else {
            String thisPinyin = pinyin == null ? "" : pinyin;
            String otherPinyin = another.getPinyin() == null ? "" : another.getPinyin();
            // Case is ignored, so "Li" and "li" compare equal and keep their input order under a
            // stable sort such as Collections.sort.
            return thisPinyin.compareToIgnoreCase(otherPinyin);
        }
    }
}

/*
 * Carries one custom message element: an int type code plus optional payloads for gift, routers,
 * sincerely, hide and contact. The setters fill each payload independently, and nothing here ties
 * elemType to which payload is set, so readers must check both.
 */
package com.elnoro.entity;

import com.elnoro.entity.Basic.ContactElem;
import com.elnoro.entity.Basic.GiftElem;
import com.elnoro.entity.Basic.HideElem;
import com.elnoro.entity.Basic.Router;
import com.elnoro.entity.Basic.SincerelyElem;

import java.util.List;

public class CustomElem {

    /**
     * Type codes are consecutive offsets from this base, 11 through 17: TEXT_TIP is 12, GIFT 13,
     * ACTION 14, SINCERELY 15, HIDE 16 and CONTACT 17. Inserting a code in the middle would shift
     * every later one.
     */
    public static final int CUSTOM_ELEM_TYPE_CHAT_TIPS = 11;
    public static final int CUSTOM_ELEM_TYPE_TEXT_TIP = CUSTOM_ELEM_TYPE_CHAT_TIPS+1;
    public static final int CUSTOM_ELEM_TYPE_GIFT = CUSTOM_ELEM_TYPE_CHAT_TIPS+2;
    public static final int CUSTOM_ELEM_TYPE_ACTION = CUSTOM_ELEM_TYPE_CHAT_TIPS+3;
    public static final int CUSTOM_ELEM_TYPE_SINCERELY = CUSTOM_ELEM_TYPE_CHAT_TIPS+4;
    public static final int CUSTOM_ELEM_TYPE_HIDE = CUSTOM_ELEM_TYPE_CHAT_TIPS+5;
    public static final int CUSTOM_ELEM_TYPE_CONTACT = CUSTOM_ELEM_TYPE_CHAT_TIPS+6;

    /**
     * Starts at 0, below the first code 11, so an unset element matches no constant.
     */
    int elemType = 0;
    GiftElem giftElem;
    List<Router> routersElem;
    SincerelyElem sincerelyElem;
    HideElem hideElem;
    ContactElem contactElem;
    public int getElemType() {
        return elemType;
    }

    public void setElemType(int elemType) {
        this.elemType = elemType;
    }

    public GiftElem getGiftElem() {
        return giftElem;
    }

    public void setGiftElem(GiftElem giftElem) {
        this.giftElem = giftElem;
    }

    public List<Router> getRoutersElem() {
        return routersElem;
    }

    public void setRoutersElem(List<Router> routersElem) {
        this.routersElem = routersElem;
    }

    public SincerelyElem getSincerelyElem() {
        return sincerelyElem;
    }

    public void setSincerelyElem(SincerelyElem sincerelyElem) {
        this.sincerelyElem = sincerelyElem;
    }

    public HideElem getHideElem() {
        return hideElem;
    }

    public void setHideElem(HideElem hideElem) {
        this.hideElem = hideElem;
    }

    public ContactElem getContactElem() {
        return contactElem;
    }

    public void setContactElem(ContactElem contactElem) {
        this.contactElem = contactElem;
    }
}

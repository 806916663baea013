/*
 * Mutable wrapper around a single int. The value is set by the constructor, can be changed later
 * through the setter, and is never range-checked.
 */
package com.norveto.zhiwenxinagji.entity;

public class shareevent {
    private int shareStrr;


    public shareevent(int shareStrr) {
        this.shareStrr = shareStrr;
    }

    public int getShareStrr() {
        return shareStrr;
    }

    public void setShareStrr(int shareStrr) {
        this.shareStrr = shareStrr;
    }
}

/*
 * A plain mutable holder for one catalog entry, with every field null until set. Name, store link
 * and arrangement id have getters, while account number and attachment can only be set;
 * AppListAdapter displays the name.
 */
package com.zentanex.djliker.helpers;

public class AppItem {
    private String name, storeLink, arrangeId, accountNo, attachment;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStoreLink() {
        return storeLink;
    }

    public void setStoreLink(String storeLink) {
        this.storeLink = storeLink;
    }

    public String getArrangeId() {
        return arrangeId;
    }

    public void setArrangeId(String arrangeId) {
        this.arrangeId = arrangeId;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }
}

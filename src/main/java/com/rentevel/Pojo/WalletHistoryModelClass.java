/*
 * Read-only record of one wallet history entry, with amount, balance, comment, creation time and
 * status all kept as strings. No code in the class assigns them.
 */
package com.rentevel.Pojo;

public class WalletHistoryModelClass {
    private String amt;
    private String balance;
    private String comment;
    private String created;
    private String status;

    public String getAmt() {
        return amt;
    }

    public String getBalance() {
        return balance;
    }

    public String getComment() {
        return comment;
    }

    public String getCreated() {
        return created;
    }

    public String getStatus() {
        return status;
    }
}

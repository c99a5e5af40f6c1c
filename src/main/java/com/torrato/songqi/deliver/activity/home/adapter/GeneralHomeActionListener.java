/*
 * Callback contract for the home list rows: each method takes the adapter position of the row
 * whose control was tapped. The bid view holders store that same position as the tag on their
 * buttons.
 */
package com.torrato.songqi.deliver.activity.home.adapter;

public interface GeneralHomeActionListener {
    void processContactCustomer(int position);

    void processShowRoute(int position);

    void processAccept(int position);

    void processDecline(int position);

    void processReceiveCylinder(int position);

    void processCheckCylinder(int position);

    void processCompleteTask(int position);

    void processOrderTransfer(int position);

    void processBidOrder(int position);

    void showOrderCylinders(int position);
}

/*
 * Event names shared by NotificationCenter posters and observers. Each constant's name() is used
 * verbatim as the broadcast action, so renaming a constant changes the string that observers
 * match.
 */
package com.torrato.songqi.deliver.library.notification;

public enum NotificationType {
    kNotificationAvatarChanged, kNotificationLoginSuccess, kNotificationLocationUpdated, kNotificationProfileUpdated,
    kNotificationPayCharge, kNotificationOrderAccepted, kNotificationPayOrder, kNotificationPayDeposit, kNotificationPayCompensation,
    kNotificationNewReferenceAdded, kNotificationOrderTransferred, kNotificationShowMessage, kNotificationOrderInvited, kNotificationOrderCompleted,
    kNotificationOrderCanceled, kNotificationOrderBid, kNotificationOrderDeclineBySystem, kNotificationOrderTransferDecline, kNotificationAcceptTransfer;
}

/*
 * Static pass-throughs to the platform Notification.MessagingStyle: create a style for a user
 * display name, set the conversation title and add a message. Each returns the style the platform
 * method returns, so calls can be chained.
 */
package unnamed;

import android.app.Notification;

public abstract class MessagingStyleCompat {
    public static Notification.MessagingStyle addMessage(Notification.MessagingStyle messagingStyle, Notification.MessagingStyle.Message message) {
        return messagingStyle.addMessage(message);
    }

    public static Notification.MessagingStyle create(CharSequence userDisplayName) {
        return new Notification.MessagingStyle(userDisplayName);
    }

    public static Notification.MessagingStyle setConversationTitle(Notification.MessagingStyle messagingStyle, CharSequence conversationTitle) {
        return messagingStyle.setConversationTitle(conversationTitle);
    }
}

/*
 * Stand-in for the RongCloud IM kit (io.rong.imkit.manager.UnReadMessageManager): only its
 * observer type. RongIM.addUnReadMessageCountChangedObserver tells such an observer the unread count.
 */
package io.rong.imkit.manager;

public class UnReadMessageManager {

    public interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }
}

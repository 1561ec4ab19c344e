// Stand-in for the IM UI kit's UserInfoHelper: one shared UserInfoObservable.
package com.netease.nim.uikit.uinfo;

public class UserInfoHelper {
    private static final UserInfoObservable OBSERVABLE = new UserInfoObservable();

    public static void registerObserver(UserInfoObservable.UserInfoObserver observer) {
        OBSERVABLE.registerObserver(observer);
    }

    public static void unregisterObserver(UserInfoObservable.UserInfoObserver observer) {
        OBSERVABLE.unregisterObserver(observer);
    }

    public static void notifyChanged(java.util.List<String> accounts) {
        OBSERVABLE.notifyObservers(accounts);
    }
}

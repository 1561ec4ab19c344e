// Stand-in for the IM UI kit's UserInfoHelper: no IM user-info store runs here, so no change is ever reported.
package com.netease.nim.uikit.uinfo;

public class UserInfoHelper {
    public static void registerObserver(UserInfoObservable.UserInfoObserver observer) {
    }

    public static void unregisterObserver(UserInfoObservable.UserInfoObserver observer) {
    }
}

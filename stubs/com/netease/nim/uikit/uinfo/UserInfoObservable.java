// Stand-in for the IM UI kit's UserInfoObservable: the observer type told which accounts' user info changed.
package com.netease.nim.uikit.uinfo;

import java.util.List;

public class UserInfoObservable {
    public interface UserInfoObserver {
        void onUserInfoChanged(List<String> accounts);
    }
}

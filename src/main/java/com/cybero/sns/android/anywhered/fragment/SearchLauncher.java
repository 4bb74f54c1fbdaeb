/*
 * Starts a FriendSearchTask for a keyword and keeps the latest task so the fragment can cancel it.
 */
package com.cybero.sns.android.anywhered.fragment;

final class SearchLauncher {

    FriendSearchTask searchTask;
    final FriendsFragment fragment;

    SearchLauncher(FriendsFragment friendsFragment) {
        this.fragment = friendsFragment;
    }

    public void search(String keyword) {
        // Each call replaces searchTask without cancelling the task it held before.
        searchTask = new FriendSearchTask(fragment, keyword);
        searchTask.executeParallel(new String[0]);
    }

}

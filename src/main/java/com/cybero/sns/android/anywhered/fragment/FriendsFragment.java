/*
 * Shows the friends list with a search header, an alphabet side bar, a floating letter hint and an
 * empty-state footer. onViewCreated shows the application's cached mFriends if there are any,
 * otherwise it starts a manual refresh. Load progress reaches FriendsLoadCallback, and a full load
 * then runs FriendSearchTask through SearchLauncher to read and sort friends from the database.
 * Three local broadcast receivers reload the list or patch remarks; onDestroy unregisters them,
 * cancels the search task and removes the letter hint, so it relies on onViewCreated having run.
 * Helper classes in the package read its package-private fields directly.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.AddFriendListActivity;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.ProgressListener;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.util.VernierTextView;
import com.cybero.sns.android.anywhered.widget.ContactListAdapter;
import com.easemob.chatchange.activity.ChatMsgActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class FriendsFragment extends RefreshListFragment {

    /**
     * Handler bound to the thread that creates the fragment. It runs load-progress updates and the
     * delayed hiding of the letter hint.
     */
    Handler handler = new Handler();
    private VernierTextView sideBar;
    TextView letterHint;
    ContactListAdapter friendsAdapter;
    private View searchLayout;
    TextView emptyView;
    InputMethodManager inputMethodManager;
    EditText searchEdit;
    Button clearButton;
    FriendSqlHelper dbHelper;
    private WindowManager windowManager;
    private LocalBroadcastManager broadcastManager;
    
    SearchLauncher searchLauncher;
    /**
     * Cached friends from the last full load. The search box filters this list and restores it
     * when cleared.
     */
    List<UserDataExt> friendList = new ArrayList<UserDataExt>();

    /**
     * Registered with the application in onViewCreated to receive friend-load progress.
     */
    private ProgressListener loadListener = new FriendsLoadCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        friendsAdapter = new ContactListAdapter(getActivity(), false);

        // Created in onCreate, before the receivers and the progress callback that call search on
        // it are registered.
        searchLauncher = new SearchLauncher(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel(true) also interrupts the background thread of a search still running.
        if (searchLauncher.searchTask != null) {
            searchLauncher.searchTask.cancel(true);
        }
        // These calls rely on onViewCreated, which adds the hint to windowManager and registers
        // the three receivers.
        windowManager.removeView(letterHint);
        broadcastManager.unregisterReceiver(approveReceiver);
        broadcastManager.unregisterReceiver(pushReceiver);
        broadcastManager.unregisterReceiver(remarkReceiver);
    }

    @Override
    public void inflateLayout() {
        addContentView(R.layout.listview_refresh);
    }

    @Override
    public final void refresh() {
        // refresh does not touch the list; it starts the friends task on mAnywhered.
        mAnywhered.startFriendsTask();
    }

    @Override
    public void onFragmentRightTitleClick() {
        MobclickAgent.onEvent(getActivity(),"friendfragment_add_click", Anywhered.MCHANNEL);
        // The add-friend list opens only when redirectToRegistComplement returns false.
        if (!DialogUtils.redirectToRegistComplement(getActivity(), true)) {
            startActivity(new Intent(getActivity(), AddFriendListActivity.class));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh and load-more are off; the list is driven by the load callback and the
        // broadcasts.
        setEnableQueryMore(false);
        setEnableRefresh(false);

        broadcastManager.registerReceiver(approveReceiver, new IntentFilter(
                "com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_APPROVE_ALLFRIEND_REQUEST"));

        broadcastManager.registerReceiver(pushReceiver, new IntentFilter(
                "com.cybero.sns.android.anywhered.push.INTENT_BROADCASE"));
        broadcastManager.registerReceiver(remarkReceiver, new IntentFilter(
                "com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_REMARKS"));
        getMyApplication().registLoadFriendsProgress(loadListener);
        
        // dbHelper must be set before any search task runs, because FriendSearchTask reads friends
        // through it.
        dbHelper = getMyApplication().getSqlHelperUser();

        // Floating letter shown in the middle of the window while the side bar is touched
        letterHint = (TextView) LayoutInflater.from(getActivity()).inflate(
                R.layout.listview_letter_tip, null);
        letterHint.setVisibility(View.INVISIBLE);
        // Not focusable and not touchable, so the hint overlay takes no key or touch events from
        // the list beneath it.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = getActivity().getWindowManager();
        windowManager.addView(letterHint, lp);

        // The header and the footer are both added before setListAdapter is called further down.
        searchLayout = addHeader(R.layout.contact_header);
        searchEdit = (EditText) searchLayout.findViewById(R.id.search_input);
        clearButton = (Button) searchLayout.findViewById(R.id.button_clear);
        searchEdit.setHint("\u8f93\u5165\u6635\u79f0\u3001\u5907\u6ce8\u540d\u6765\u641c\u7d22\u7528\u6237");
        clearButton.setOnClickListener(new HideKeyboardListener(this));
        emptyView = new TextView(getActivity());
        emptyView.setText("\u4f60\u8fd8\u6ca1\u6709\u597d\u53cb");
        emptyView.setTextSize(14f);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooter(emptyView);
        listView.setFooterDividersEnabled(false);
        
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        setListAdapter(friendsAdapter);
        sideBar = (VernierTextView) view.findViewById(R.id.side_bar);
        sideBar.setListener(new LetterSideBarListener(this));
        // Cached friends are shown at once; only an empty cache triggers a manual refresh.
        if(getMyApplication().mFriends.size() > 0)
        {
            friendsAdapter.setItems(getMyApplication().mFriends);
            if(getMyApplication().mFriends != null && getMyApplication().mFriends.size() > 0){
                emptyView.setVisibility(View.GONE);
            }else{
                emptyView.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            manualRefresh(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        friendsAdapter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        friendsAdapter.pause();
    }

    @Override
    public final void onListItemClick(AdapterView<?> l, View v, int position, long id) {
        // The tapped row is disabled and is not re-enabled in this method.
        v.setEnabled(false);
        UserDataExt user = friendsAdapter.getItem(position);
        if (user != null) {
            if (!DialogUtils.redirectToRegistComplement(getActivity(), true)) {
                Intent intent = new Intent(getActivity(), ChatMsgActivity.class);
                // CLEAR_TOP finishes the activities above an existing ChatMsgActivity instead of
                // stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", user);
                intent.putExtra("com.qualera.peibanEXTRA_FROMACTIVIY", FriendsFragment.class.getName());
                startActivity(intent);
            }
        }
    }

    /**
     * true means friends exist: the search header and side bar are shown and the empty view is
     * hidden. false shows only the empty view.
     */
    protected final void setEmptyState(boolean b) {
        if (b) {
            searchLayout.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            sideBar.setVisibility(View.VISIBLE);
        } else {
            searchLayout.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.GONE);
        }
    }

    /**
     * Posted 500 ms after each side-bar letter change to hide the letter hint.
     */
    Runnable hideLetterHintRunnable = new HideLetterHintRunnable(this);

    /**
     * Hides the letter hint, but only while the fragment is added and the hint is still attached
     * to a window.
     */
    public final void updateLoadingState() {
        if (!isAdded()) {
            return;
        }
        if (letterHint == null || letterHint.getWindowToken() == null) {
            return;
        }
        letterHint.setVisibility(View.GONE);

    }


    /**
     * Used by FriendSearchTask to sort friends by remark or name.
     */
    Comparator<UserDataExt> nameComparator = new FriendNameComparator(this);

    private BroadcastReceiver approveReceiver = new ApproveRequestReceiver(this);

    private BroadcastReceiver pushReceiver = new PushMessageReceiver(this);
    
    private BroadcastReceiver remarkReceiver = new RemarkChangeReceiver(this);

}

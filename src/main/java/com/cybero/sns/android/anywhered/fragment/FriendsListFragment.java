/*
 * Shows the user's friends in a letter-indexed, searchable list, in a mode chosen by the
 * FRAGMENT_FLAG argument, one of which is a multi-select picker for adding friends to a group.
 * onCreate reads the mode and builds the adapter and the ContactSearchLoader. onViewCreated then
 * registers local broadcast receivers and the load-progress listener, and initViews builds the
 * header, search box and letter index and either shows cached friends or starts a reload. Reload
 * progress arrives through LoadFriendsProgressListener, and the receivers and the search watcher
 * call back into refresh and the adapter. In picker mode, taps collect ids that
 * submitSelectedMembers sends with AddGroupMemberTask, whose result AddMemberCallback handles.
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
import android.widget.Toast;

import com.cybero.sns.android.anywhere.model.UserDataExt;
import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.AddGroupMemberTask;
import com.cybero.sns.android.anywhered.tasks.ProgressListener;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.VernierTextView;
import com.cybero.sns.android.anywhered.widget.ContactListAdapter;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chatchange.activity.ChatMsgActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class FriendsListFragment extends RefreshListFragment {
    InputMethodManager inputMethodManager;
    /**
     * Letter bubble that the WindowManager places above the activity window rather than inside the
     * layout. onResume adds it and onPause removes it, so those two calls must stay paired.
     */
    TextView floatingLabel;
    private WindowManager windowManager;
    private WindowManager.LayoutParams popupLayoutParams;

    private View headerView2;
    EditText searchEditText;
    Button clearButton;

    ContactSearchLoader searchHelper;
    ContactListAdapter friendsAdapter;

    /**
     * groupBaseParam and selectedIds are created only when labelType is 3 and stay null otherwise.
     * The type-3 click branch and submitSelectedMembers depend on that.
     */
    private GroupBaseParam groupBaseParam;
    private ArrayList<Integer> selectedIds;
    /**
     * Friends whose non-null id equals an id here are left out of the picker's lists; null or
     * empty leaves every friend in.
     */
    List<UserData> existingMembers;
    private Integer groupId;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Set from FRAGMENT_FLAG in onCreate. 0 shows the add and edit buttons and opens a profile on
     * tap. 1 opens chat after the registration check. 2 opens chat directly, skips two receivers
     * and refreshes by searching. 3 is the group member picker.
     */
    int labelType = 0;
    Handler handler = new Handler();
    /**
     * Put back into the adapter by SearchTextWatcher2 when the search box is emptied.
     */
    List<UserDataExt> allFriends = new ArrayList<UserDataExt>();

    /**
     * Each listener and receiver below is built with this fragment as its owner, so it can reach
     * the fragment's package-private fields and methods.
     */
    private TaskCallback addMemberCallback = new AddMemberCallback(this);
    private ProgressListener loadProgressListener = new LoadFriendsProgressListener(this);
    private BroadcastReceiver approveReceiver = new ApproveRequestReceiver2(this);
    private BroadcastReceiver friendRequestReceiver = new FriendRequestReceiver(this);
    private BroadcastReceiver pushReceiver = new PushReceiver(this);
    private BroadcastReceiver remarkReceiver = new RemarkChangeReceiver2(this);
    Runnable hideLabelRunnable = new HideLabelRunnable(this);
    Comparator<UserDataExt> nameComparator = new FriendNameComparator2(this);

    TextView emptyView;
    private VernierTextView letterIndexView;
    TextView friendCountText;
    TextView groupCountText;


    private void initViews(View root) {
        floatingLabel = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.floating_label, null);
        floatingLabel.setVisibility(View.INVISIBLE);
        // Not focusable and not touchable, so the bubble never takes key input or touches away
        // from the list beneath it.
        popupLayoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = getActivity().getWindowManager();

        headerView2 = addHeader(R.layout.friend_list_header2);
        searchEditText = (EditText) headerView2.findViewById(R.id.search_text);
        clearButton = (Button) headerView2.findViewById(R.id.search_clear);
        searchEditText.setHint("输入昵称、备注名来搜索用户");
        clearButton.setOnClickListener(new SearchBoxClickListener(this));

        // Only labelType 0 shows the add-friend and edit-category buttons; every other mode hides
        // them with GONE, so they take no space.
        if (labelType == 0) {

            headerView2.findViewById(R.id.btn_add_friend).setVisibility(View.VISIBLE);
            headerView2.findViewById(R.id.btn_edit_category).setVisibility(View.VISIBLE);
        } else {
            headerView2.findViewById(R.id.btn_add_friend).setVisibility(View.GONE);
            headerView2.findViewById(R.id.btn_edit_category).setVisibility(View.GONE);
        }
        friendCountText = (TextView) headerView2.findViewById(R.id.friend_count);
        groupCountText = (TextView) headerView2.findViewById(R.id.follow_count);
        // Fills both header counts from cached preferences; ProgressUpdateRunnable2 reads them
        // again once loading reaches its total.
        int[] followCounts = PreferenceCacheHelper.getFollowCounts(getActivity());
        friendCountText.setText(new StringBuilder(String.valueOf(followCounts[0])).toString());
        groupCountText.setText(new StringBuilder(String.valueOf(followCounts[1])).toString());

        headerView2.findViewById(R.id.btn_add_friend).setOnClickListener(new FollowFansClickListener(this));
        headerView2.findViewById(R.id.btn_edit_category).setOnClickListener(new FollowListClickListener(this));

        emptyView = new TextView(getActivity());
        emptyView.setText("你还没有好友");
        emptyView.setTextSize(14);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addFooter(emptyView);

        listView.setFooterDividersEnabled(false);
        listView.setOnScrollListener(new ListScrollListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher2(this));
        setListAdapter(friendsAdapter);

        // Pull-to-refresh is off in every mode; reloads come from manualRefresh, refresh and the
        // broadcast receivers instead.
        setEnableRefresh(false);

		letterIndexView = (VernierTextView)  root.findViewById(R.id.tvLeagueLetterIndex);
		letterIndexView.setListener(new LetterIndexListener(this));

        // Chooses between cached friends and a reload. Type 2 always reloads. For type 3 with
        // needRefreshFriends false, a non-empty cache is shown minus existing members and an empty
        // cache reloads; with the flag true, the flag is cleared and the code falls through to a
        // reload. For other types a set flag is cleared before reloading, otherwise a non-empty
        // cache is shown and an empty one reloads.
        if (labelType != 2) {
            if (labelType == 3) {
                if (!getMyApplication().needRefreshFriends) {
                    if (getMyApplication().mFriends.size() > 0) {
                        // Works on a copy so that removing members never shrinks the
                        // application-wide mFriends list.
                        List<UserDataExt> mFriendTemps = new ArrayList<UserDataExt>();
                        mFriendTemps.addAll(getMyApplication().mFriends);
                        if (existingMembers != null && existingMembers.size() != 0) {
                            if (existingMembers != null && existingMembers.size() != 0) {
                                // For each member, the first friend with an equal non-null id is
                                // removed and the inner loop stops. For example, friend ids
                                // [1,2,3] with members [2,5] give [1,3], and id 5 matches nothing.
                                for (int j = 0; j < existingMembers.size(); j++) {
                                    for (int i = 0; i < mFriendTemps.size(); i++) {
                                        if (existingMembers.get(j).getId() != null && mFriendTemps.get(i).getId() != null) {
                                            if (existingMembers.get(j).getId().equals(mFriendTemps.get(i).getId())) {
                                                mFriendTemps.remove(i);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        friendsAdapter.setItems(mFriendTemps);
                        return;
                    }
                    manualRefresh(true);
                    return;
                }
                getMyApplication().needRefreshFriends = false;
            } else if (getMyApplication().needRefreshFriends) {
                getMyApplication().needRefreshFriends = false;
            } else if (getMyApplication().mFriends.size() > 0) {
                friendsAdapter.setItems(getMyApplication().mFriends);
                // Reached only when the cache size is above zero, so this always hides emptyView.
                if (getMyApplication().mFriends != null && getMyApplication().mFriends.size() > 0) {
                    emptyView.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
        manualRefresh(true);
    }

    /**
     * Shows search results; for the group member picker, friends that are already members are left out.
     */
    static void onSearchResult(FriendsListFragment fragment, List list) {
        // A null list leaves the adapter unchanged. For type 3 the same member filtering as in
        // initViews runs on a copy, so the list passed in is not altered.
        if (list != null) {
            if (fragment.labelType == 3) {
                List mFriendTemps = new ArrayList();
                mFriendTemps.addAll(list);
                if (fragment.existingMembers != null && fragment.existingMembers.size() != 0) {
                    for (int j = 0; j < fragment.existingMembers.size(); j++) {
                        for (int i = 0; i < mFriendTemps.size(); i++) {
                            if (fragment.existingMembers.get(j).getId() != null
                                    && ((UserDataExt) mFriendTemps.get(i)).getId() != null
                                    && fragment.existingMembers.get(j).getId()
                                    .equals(((UserDataExt) mFriendTemps.get(i)).getId())) {
                                mFriendTemps.remove(i);
                                break;
                            }
                        }
                    }
                }
                fragment.friendsAdapter.setItems(mFriendTemps);
            } else {
                fragment.friendsAdapter.setItems(list);
            }
        }
    }

    /**
     * The header stays visible in both states; only the empty message and the letter index swap
     * visibility.
     */
    void showEmptyState(boolean show) {
        if (!show) {
            headerView2.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            letterIndexView.setVisibility(View.VISIBLE);
        } else {
            headerView2.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.VISIBLE);
            letterIndexView.setVisibility(View.GONE);
        }
    }

    /**
     * Always creates the picker mode (type 3); other modes need a caller that sets FRAGMENT_FLAG
     * itself.
     */
    public static FriendsListFragment newInstance() {
        FriendsListFragment mContactsFriendsFragment = new FriendsListFragment();
        Bundle args = new Bundle();
        args.putInt(FRAGMENT_FLAG, 3);
        mContactsFriendsFragment.setArguments(args);
        return mContactsFriendsFragment;
    }

    /**
     * Modes other than 2 reload through mAnywhered.startFriendsTask, whose progress reaches
     * LoadFriendsProgressListener; mode 2 reruns the search with a null query.
     */
    @Override
    public void refresh() {
        if (labelType != 2) {
            mAnywhered.startFriendsTask();
        } else {
            searchHelper.search(null);
        }
    }

    @Override
    public void onListItemClick(AdapterView<?> l, View view, int position, long id) {

        // The tapped row view is disabled before any other check, even when getItem returns null.
        view.setEnabled(false);
        final UserDataExt friend = friendsAdapter.getItem(position);
        if (friend != null) {
            if (labelType == 1) {
                if (!DialogUtils.redirectToRegistComplement(getActivity(), true)) {
                    Intent intent = new Intent(getActivity(), ChatMsgActivity.class);
                    intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", friend);
                    startActivity(intent);
                }
            } else if (labelType == 2) {

                Intent intent = new Intent(getActivity(), ChatMsgActivity.class);
                intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", friend);
                startActivity(intent);
            } else if (labelType == 0) {
                Intent intent = new Intent(getActivity(), FriendAndStrangerInfoActivity.class);
                intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", friend.getId());
                intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", friend.getPhoto());
                intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", friend);
                if (friend.getRemark() != null) {
                    intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_REMARKS", friend.getRemark());
                }
                startActivity(intent);

            } else if (labelType == 3) {

                // Toggles the check mark and keeps selectedIds in step with it; the contains
                // checks stop an id from being added twice.
                if (friend.isIdChecked()) {

                    friend.setIdChecked(false);
                    if (selectedIds.contains(friend.getId())) {
                        // getId() returns an Integer, so this calls remove(Object) and removes the
                        // id value; an int argument would instead remove by list position.
                        selectedIds.remove(friend.getId());
                    }
                } else {
                    friend.setIdChecked(true);
                    if (!selectedIds.contains(friend.getId())) {
                        selectedIds.add(friend.getId());
                    }
                }
                friendsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void inflateLayout() {
        addContentView(R.layout.refresh_list_layout_gone);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // groupId stays null when the host intent has no extras or no group-id extra, and
        // submitSelectedMembers passes it on as it is.
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.getExtras() != null) {
            groupId = (Integer) intent.getExtras().get("com.qualera.peiban.Anywhered.EXTRA_GROUP_ID");
        }
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        labelType = getArguments().getInt(FRAGMENT_FLAG, 0);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        if (labelType == 3) {
            // The picker builds ContactListAdapter with true and every other mode builds it with
            // false.
            friendsAdapter = new ContactListAdapter(getActivity(), true);
            selectedIds = new ArrayList<Integer>();
            groupBaseParam = new GroupBaseParam();
        } else {
            friendsAdapter = new ContactListAdapter(getActivity(), false);
        }
        // Must exist before onViewCreated, because initViews and the receivers use it, and before
        // onDestroy, which reads its tasks without a null check.
        searchHelper = new ContactSearchLoader(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // 终止查询任务
        if (searchHelper.searchTask != null) {
            searchHelper.searchTask.cancel(true);
        }
        CommonUtil.cancelRunningTask(searchHelper.loadTask);
        // Mirrors the registration in onViewCreated: the friend-request and push receivers exist
        // only when labelType is not 2, while the remark and approve receivers are registered in
        // every mode.
        if (labelType != 2) {
            localBroadcastManager.unregisterReceiver(friendRequestReceiver);
            localBroadcastManager.unregisterReceiver(pushReceiver);
        }
        localBroadcastManager.unregisterReceiver(remarkReceiver);
        localBroadcastManager.unregisterReceiver(approveReceiver);
    }

    /**
     * Tapping the right tab replaces this fragment with GroupListFragment.
     */
    @Override
    public void onFragmentLabRightClick() {
        super.onFragmentLabRightClick();
        switchContent(GroupListFragment.class, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        friendsAdapter.pause();
        windowManager.removeView(floatingLabel);
    }

    @Override
    public void onResume() {
        super.onResume();
        windowManager.addView(floatingLabel, popupLayoutParams);
    	friendsAdapter.resume();
    }

    /**
     * Hides the floating letter label
     */
    public void updateLoadingState() {
        // Runs from HideLabelRunnable after a delay, so it returns when the fragment is no longer
        // added. A null window token means the label is not attached to the window, as after
        // onPause removed it, and the label is then left alone.
        if (!isAdded()) {
            return;
        }
        if (floatingLabel != null && floatingLabel.getWindowToken() != null) {
            floatingLabel.setVisibility(View.GONE);
        }
    }

    /**
     * 提交多选部分
     */
    public void submitSelectedMembers() {
        // With nothing selected, or outside picker mode where selectedIds is null, only a reminder
        // toast is shown and no request is sent.
        if (selectedIds != null && selectedIds.size() > 0) {
            groupBaseParam.setMembers(selectedIds);
            groupBaseParam.setGroupId(groupId);
            ContactSearchLoader searchHelper = this.searchHelper;
            // A new AddGroupMemberTask starts only when CommonUtil.cancelRunningTask returns true
            // for the current loadTask. It is stored in the same loadTask slot that onDestroy
            // cancels.
            if (CommonUtil.cancelRunningTask(searchHelper.loadTask)) {
                searchHelper.loadTask = new AddGroupMemberTask(searchHelper.fragment.getActivity(),
                        searchHelper.fragment.addMemberCallback, searchHelper.fragment.groupBaseParam);
                searchHelper.loadTask.executeParallel(new Void[0]);
            }
            // Clears the check mark on every item in the adapter after sending; the contents of
            // selectedIds are not changed here.
            for (int i = 0; i < friendsAdapter.getItems().size(); i++) {
                friendsAdapter.getItems().get(i).setIdChecked(false);
            }
            friendsAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(),
                    "请选择好友!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Turns off loading of further pages; the whole friend list comes from one load.
        setEnableQueryMore(false);

        if (labelType != 2) {
            localBroadcastManager.registerReceiver(friendRequestReceiver, new IntentFilter("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_APPROVE_ALLFRIEND_REQUEST"));
            localBroadcastManager.registerReceiver(pushReceiver, new IntentFilter("com.cybero.sns.android.anywhered.push.INTENT_BROADCASE"));
        }
        localBroadcastManager.registerReceiver(approveReceiver, new IntentFilter("com.qualera.peiban.intent.action.INTENT_REFRESH_FRIENDLIST"));
        localBroadcastManager.registerReceiver(remarkReceiver, new IntentFilter("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_REMARKS"));
        if (labelType == 3) {

            setEnableRefresh(false);
        }
        // Registered before initViews runs, because initViews may call manualRefresh and start a
        // load that reports progress.
        getMyApplication().registLoadFriendsProgress(loadProgressListener);
        initViews(view);
    }

    @Override
    public void resetHeadInfo() {
        super.resetHeadInfo();
        // Only type 0 logs the show-friend analytics event with the app channel and sets the
        // header tabs, with the friends tab selected and the groups tab on the right.
        if (labelType == 0) {
            if (labelType == 0) {
                MobclickAgent.onEvent(getActivity(), "show_friend_fragment", getMyApplication().MCHANNEL);
            }
            setFragmentCustomLabTitle(2);
            getFragmentLabLeftView().setText("好友");
            getFragmentLabLeftView().setSelected(true);
            getFragmentLabRightView().setText("群组");
            getFragmentLabRightView().setSelected(false);
            getFragmentRightTextView().setText("");
            setLabIndex("SAVE_KEY_ACTION_CONTACT", 0);
        }
    }
}

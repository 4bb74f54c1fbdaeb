/*
 * Shows a list of users that switches between a one-column people list and a four-column grid,
 * with a horizontal strip of users as a list header. Rows come from dataLoader.users: refresh
 * re-locates, resets both adapters and calls load(true), while queryMore and the first load call
 * load(false). The display mode is saved to preferences from the menu and restored in
 * onViewCreated. The header strip stays hidden until showTopUsers fills userList. Each time the
 * fragment is shown, resetHeadInfo restyles the shared title bar, and REFRESH_TIME makes
 * BaseFragment's timed refresh fire after 10 minutes.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.PairActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.tasks.TopVipTask;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.BaseGroupAdapter;
import com.cybero.sns.android.anywhered.widget.BaseListAdapter;
import com.cybero.sns.android.anywhered.widget.HorizontialListView;
import com.cybero.sns.android.anywhered.widget.UserAdapter;
import com.cybero.sns.android.anywhered.widget.UserGridAdapter;
import com.cybero.sns.android.anywhered.widget.UserListAdapter2;
import com.ixvodex.hissian.result.UserBaseData;
import com.ixvodex.hissian.result.UserData;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Observer;
import java.util.Random;

public class MbcFragment extends RefreshListFragment {
    /**
     * Holds the loaded users; it is created in onCreate, before any view exists.
     */
    UserListLoader dataLoader;
    private UserListAdapter2 peopleAdapter;
    private UserAdapter shareAdapter;
    UserGridAdapter headAdapter;
    private HorizontialListView headList;
    /**
     * Either shareAdapter in mode 1 or peopleAdapter otherwise; null until onViewCreated.
     */
    BaseListAdapter<UserData> currentAdapter;
    /**
     * Set when the first load starts in onViewCreated, and cleared by clearLoading.
     */
    boolean loading;
    boolean refreshing = false;
    /**
     * Backing list for the header strip; showTopUsers refills it in place.
     */
    List<UserBaseData> userList = new ArrayList<UserBaseData>();
    /**
     * 1 means the four-column grid with shareAdapter; any other value means the one-column list
     * with peopleAdapter. The default is 2.
     */
    private int showMode = 2;
    /**
     * True for loads started by refresh, false for queryMore and the first load.
     */
    boolean autoLoad = true;

    private Observer locateObserver = new RefreshObserver(this);

    TaskCallback fetchCallback = new UserListTaskCallback(this);

    /**
     * Before onViewCreated only showMode is stored, and onViewCreated later overwrites it from
     * preferences. Afterwards, the loader's users go to the new adapter, which replaces the list
     * adapter.
     */
    private void switchMode(int mode) {
        showMode = mode;
        if (currentAdapter != null) {
            if (mode == 1) {
                currentAdapter = shareAdapter;
                setColumnNum(4);
            } else {
                currentAdapter = peopleAdapter;
                setColumnNum(1);
            }
            currentAdapter.setItems(dataLoader.users);
            listView.setAdapter(currentAdapter);
        }
    }

    /**
     * Null or empty input leaves the current strip untouched.
     */
    static void showTopUsers(MbcFragment fragment, List<UserBaseData> users) {
        if (users != null && !users.isEmpty()) {
            fragment.userList.clear();
            UserData me = PreferenceCacheHelper.getUserData(fragment.getActivity());
            Log.d(MbcFragment.class.getSimpleName(), users.toString());
            if (me.isVip()) {
                // a VIP user is shown among the others at a random position
                UserBaseData self = new UserBaseData();
                self.setName(me.getName());
                self.setId(me.getId());
                self.setPhoto(me.getPhoto());
                self.setSex(me.getSex());
                // The index is drawn from [0, max(1, size - 1)), so with two or more users the
                // self entry never lands last. For example, 5 users give an index from 0 to 3 and
                // 1 user gives 0. This inserts into the caller's list.
                users.add(new Random().nextInt(Math.max(1, users.size() - 1)), self);
                fragment.headAdapter.setHasHeader(false);
            } else {
                fragment.headAdapter.setHasHeader(true);
            }
            fragment.userList.addAll(users);
            fragment.headAdapter.notifyDataSetChanged();
            // The header starts hidden in onViewCreated and is revealed only once users arrive.
            if (fragment.headerView != null) {
                fragment.listView.setHeaderDividersEnabled(true);
                fragment.headerView.setVisibility(View.VISIBLE);
            }
        }
    }

    static void clearLoading(MbcFragment fragment) {
        fragment.loading = false;
    }

    @Override
    public final void refresh() {
        Anywhered app = getMyApplication();
        app.locateMyself(locateObserver);
        peopleAdapter.reset();
        shareAdapter.reset();
        autoLoad = true;
        dataLoader.load(true);
    }

    @Override
    public final void onListItemClick(AdapterView<?> l, View v, int position, long id) {
        // The position indexes currentAdapter directly; a null item is ignored.
        UserData user = currentAdapter.getItem(position);
        if (user != null) {
            Intent i = new Intent(getActivity(), FriendAndStrangerInfoActivity.class);
            i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", user.getId());
            i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", user.getPhoto());
            i.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", user);
            startActivity(i);
        }
    }

    public final void updateLoadingState() {
        Anywhered application = (Anywhered) getActivity().getApplication();
        // Runs TopVipTask in parallel and hands its results to fetchCallback.
        new TopVipTask(application, fetchCallback).executeParallel();
    }

    @Override
    public final void queryMore() {
        autoLoad = false;
        dataLoader.load(false);
    }

    @Override
    public void inflateLayout() {
        addContentView(R.layout.mbcfragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result clears the loaded users and reloads. The request code is not checked, so
        // this covers the PairActivity request 8.
        if (resultCode == Activity.RESULT_OK) {
            dataLoader.users.clear();
            refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader and both adapters exist before onViewCreated, which depends on them.
        dataLoader = new UserListLoader(this);
        peopleAdapter = new UserListAdapter2(getActivity(), getMyApplication(), true);
        shareAdapter = new UserAdapter(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFragmentLabCentClick() {
        super.onFragmentLabCentClick();
    }

    @Override
    public void onFragmentLabRightClick() {
        super.onFragmentLabRightClick();
        // The right tab opens the share list with a target bundle fetched with flag 2.
        switchContent(ShareListFragment.class,
                getTargetBundle(ShareListFragment.class, 2));
    }

    @Override
    public void onFragmentRightTitleClick() {
        Activity activity = getActivity();
        MobclickAgent.onEvent(activity, "mbcfragment_righttitle_click",
                getMyApplication().MCHANNEL);
        // PairActivity opens only when redirectToRegistComplement returns false; request code 8
        // comes back through onActivityResult.
        if (!DialogUtils.redirectToRegistComplement(activity, false)) {
            Intent intent = new Intent(activity, PairActivity.class);
            startActivityForResult(intent, 8);
        }
    }

    @Override
    public void onMenuItemSelect(int position) {
        // Positions 6 and 7 switch and persist the display mode; 8 opens PairActivity like the
        // right title button.
        if (position == 6) {
            switchMode(1);
            PreferenceCacheHelper.saveMbcLastShowMode(mAnywhered, 1);
        } else if (position == 7) {
            switchMode(2);
            PreferenceCacheHelper.saveMbcLastShowMode(mAnywhered, 2);
        } else if (position == 8) {
            Activity activity = getActivity();
            if (!DialogUtils.redirectToRegistComplement(activity, false)) {
                Intent intent = new Intent(activity, PairActivity.class);
                startActivityForResult(intent, 8);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        peopleAdapter.pause();
        shareAdapter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (peopleAdapter != null) {
            peopleAdapter.resume();
        }
        if (shareAdapter != null) {
            shareAdapter.resume();
        }
    }

    @Override
    public void onViewCreated(View paramView, Bundle savedInstanceState) {
        super.onViewCreated(paramView, savedInstanceState);
        // Restores the last mode from default preferences, falling back to 2, the list mode.
        showMode = PreferenceManager.getDefaultSharedPreferences(mAnywhered).getInt(
                "com.cybero.sns.android.anywhered.util.PreferenceCacheHelperMbcLastShowMode",
                2);
        // initial mode
        if (showMode == 1) {
            currentAdapter = shareAdapter;
            setColumnNum(4);
        } else {
            currentAdapter = peopleAdapter;
            setColumnNum(1);
        }
        listView.setAdapter(currentAdapter);
        // An empty adapter triggers the first load: manualRefresh shows the indicator, loading is
        // marked, and the data loads with false.
        if (currentAdapter.getCount() == 0) {
            autoLoad = false;
            manualRefresh(false);
            loading = true;
            dataLoader.load(false);
        }
        // The header strip is built after the adapter is set, and it stays hidden until
        // showTopUsers fills it.
        addHeader(R.layout.mbc_head_layout);
        headList = (HorizontialListView) paramView.findViewById(R.id.mbc_fragment_headlist);
        headAdapter = new UserGridAdapter(getActivity());
        ((BaseGroupAdapter<UserBaseData>) headAdapter).setItems(userList);
        headList.setAdapter(headAdapter);
        // Clicks on the strip go to ItemClickListener bound to this fragment.
        headList.setOnItemClickListener(new ItemClickListener(this));
        if (headerView != null) {
            listView.setHeaderDividersEnabled(false);
            headerView.setVisibility(View.GONE);
        }
    }

    @Override
    public int refreshTime() {
        return REFRESH_TIME;
    }

    @Override
    public void resetHeadInfo() {
        // Runs each time the fragment is shown. Lab mode 2 hides the centre tab and the left tab
        // is selected. The right title becomes a padded text button, and the left back button set
        // just before by BaseFragment is hidden.
        super.resetHeadInfo();
        Activity activity = getActivity();
        MobclickAgent.onEvent(activity, "show_mbcperson_fragment", getMyApplication().MCHANNEL);
        setFragmentCustomLabTitle(2);
        getFragmentLabLeftView().setText("人");
        getFragmentLabLeftView().setSelected(true);
        getFragmentLabRightView().setText("分享");
        getFragmentLabRightView().setSelected(false);
        getFragmentRightTextView().setBackgroundResource(R.drawable.button_white_bg_selector);
        getFragmentRightTextView().setText("筛选");
        getFragmentRightTextView().setPadding(0, 0, CommonUtil.dpToPx(activity, 10.0F), 0);
        showFragmentRightTitleButton(true);
        showFragmentLeftTitleButton(false);
        // Records tab 0 under this key in the host activity.
        setLabIndex("SAVE_KEY_ACTION_MBC", 0);
    }
}

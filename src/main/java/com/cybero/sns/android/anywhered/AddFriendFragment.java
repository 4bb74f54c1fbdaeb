/*
 * Paged user search screen with three modes read from the launching intent: plain user search,
 * company search and school search. onViewCreated checks the mode extra and finishes the screen
 * when it is missing or outside 1..3. It then wires the search button, text watcher and editor
 * action, and sets the title, hint and tip for the mode. loadPage builds a SearchParam from the
 * shared searchName and searchType and calls the friend API method for that mode. needCompleteInfo
 * decides whether company and school modes ask users to fill in their own info or search at once
 * for a name passed in the intent.
 */
package com.cybero.sns.android.anywhered;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.cybero.sns.android.anywhered.fragment.PagedListFragment;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.params.SearchParam;
import com.ixvodex.hissian.result.Pair;
import com.ixvodex.hissian.result.UserData;

import java.util.List;

@SuppressLint("ValidFragment")
final class AddFriendFragment extends PagedListFragment {
    final AddFriendActivity activity;
    /**
     * Mode taken from the intent extra; only 1, 2 and 3 get past onViewCreated.
     */
    int searchType;
    private String initialName;
    Button searchButton;
    EditText searchInput;
    InputMethodManager inputMethodManager;
    String searchName;
    TextView tipView;
    /**
     * Starts true; markInfoCompleted clears it, and so does a non-blank name in the intent.
     */
    boolean needCompleteInfo = true;
    private TextWatcher searchTextWatcher = new ClearButtonWatcher(this);
    
    AddFriendFragment(final AddFriendActivity activity) {
        this.activity = activity;
    }

    static void markInfoCompleted(final AddFriendFragment fragment) {
        fragment.needCompleteInfo = false;
    }

    /**
     * Fetches one page of 20 users starting at offset first, for the name held in searchName. It
     * returns the second element of the API's Pair, or null when searchType matched no case and no
     * call was made.
     */
    @Override
	protected final List<UserData> loadPage(final int first) {
    	SearchParam param = new SearchParam();
    	param.setName(searchName);
    	param.setFirst(first);
    	param.setLimit(20);// 每页条数
    	Pair pair = null;
    	switch(searchType) {
    	case 1:
    		// Only the plain user search sets a type on the parameter.
    		param.setType(2);
    		
        	pair = AnywhereClient.getInstance().getFriendApi().searchUser(param);
        	break;
        case 2:
        	pair = AnywhereClient.getInstance().getFriendApi().searchByCompany(param);
        	break;
        case 3:
        	pair = AnywhereClient.getInstance().getFriendApi().searchByCollege(param);
        	break;
    	}
        return pair != null ? (List<UserData>)pair.second : null;
    }

	@Override
	public final void inflateLayout() {
		addContentView(R.layout.add_friend_activity);
	}
	
	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Without the mode extra no API can be chosen, so the screen finishes and all view setup
        // is skipped.
        if (activity.getIntent().getExtras() == null 
        		|| !activity.getIntent().getExtras().containsKey("com.qualera.peiban.AddFriendActivity.EXTRA_ADD_FRIENDS_TYPE")) {
        	if (AddFriendActivity.debug) Log.d("AddFriendActivity", "AddFriendsActivity intent need a type param");
        	finish();
        	return;
        }
        
        searchType = activity.getIntent().getExtras().getInt("com.qualera.peiban.AddFriendActivity.EXTRA_ADD_FRIENDS_TYPE");
        // Example: a mode of 0 or 4 finishes the screen here.
        if (searchType > 3 || searchType <= 0) {
        	if (AddFriendActivity.debug) Log.d("AddFriendActivity", "AddFriendsActivity intent param is invalid");
        	finish();
        	return;
        }
        
        if (this.activity.getIntent().getExtras() != null) {
        	if (activity.getIntent().getExtras().containsKey("com.qualera.peiban.AddFriendActivity.EXTRA_SEARCH_BY_NAME")){
            	initialName = activity.getIntent().getExtras().getString("com.qualera.peiban.AddFriendActivity.EXTRA_SEARCH_BY_NAME");
        	}
        }
        
        searchButton = (Button)view.findViewById(R.id.ivTitleBtnFriendsSearch);
        tipView = (TextView) view.findViewById(R.id.btnMsgGroupEdit);
        searchInput = (EditText) view.findViewById(R.id.editTextSearch);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        
        searchButton.setOnClickListener(new SearchButtonListener(this));
        searchInput.addTextChangedListener(searchTextWatcher);
        searchButton.setEnabled(false);
        
        /**
         * 三种类型[1:默认的查找好友;2:搜索公司信息;3:搜索学校信息]
         */
        searchName = initialName;
        if (this.initialName != null && !this.initialName.trim().equals("")) {
        	needCompleteInfo = false;
        }
        
        searchInput.setHintTextColor(0x99808080);
        switch(searchType) {
        	case 1:
        		activity.setTitle("查找好友");
        		searchInput.setHint("昵称/邮件/陪伴号");
        		break;
        	case 2:
        		searchInput.setHint("填写公司名称");
        		// In info-completion mode a tip says the entry will be saved to the profile, and
        		// nothing is loaded yet.
        		if (needCompleteInfo) {
        			activity.setTitle("完善信息");
        			tipView.setVisibility(View.VISIBLE);
        			tipView.setText("为使其他用户方便搜索到你，请完善你的公司信息，此信息将会存入你的个人资料！");
        		} else {
        			activity.setTitle("搜索同事");
        			tipView.setVisibility(View.GONE);
        			// With a prefilled name, the field shows it with the cursor at its end,
        			// loadUsers starts a load at once and refresh is turned off.
        			searchInput.setText(initialName);
        			searchInput.setPadding(CommonUtil.dpToPx(getActivity(), 25f), 0, 0, 0);
        			searchInput.setSelection(initialName.length());
        			loadUsers(false, 0);
        			setEnableRefresh(false);
        		}
        		break;
        	case 3:
        		searchInput.setHint("填写学校名称");
        		if (needCompleteInfo) {
        			activity.setTitle("完善信息");
        			tipView.setVisibility(View.VISIBLE);
        			tipView.setText("为使其他用户方便搜索到你，请完善你的学校信息，此信息将会存入你的个人资料！");
        		} else {
        			activity.setTitle("搜索同学");
        			tipView.setVisibility(View.GONE);
        			searchInput.setText(initialName);
        			searchInput.setPadding(CommonUtil.dpToPx(getActivity(), 25f), 0, 0, 0);
        			searchInput.setSelection(initialName.length());
        			loadUsers(false, 0);
        			setEnableRefresh(false);
        		}
        		break;
        }
        
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Editor actions on the search field go to SearchEditorActionListener, together with the
        // input method manager fetched here.
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this, imm));
    }
}

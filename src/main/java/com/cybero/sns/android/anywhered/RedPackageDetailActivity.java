/*
 * Shows a red packet's sender, message and summary, and the list of who grabbed how many coins.
 * inflateLayout takes the packet id from the launching intent, builds the header and list, and
 * starts a RedPacketDetailTask whose results go to RedPackageDetailResultHandler; showDetail fills
 * the header and adapter from redPkgDetail. finish cancels the task, drops references and sets
 * finished. onStop then detaches the list and swaps in a placeholder layout, and onDestroy
 * releases the images.
 */
package com.cybero.sns.android.anywhered;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.tasks.RedPacketDetailTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.RedPackageDetailAdapter;
import com.cybero.sns.android.anywhered.widget.RoundImageView;
import com.ixvodex.hissian.result.ObtainRedPkgDetailData;
import com.ixvodex.hissian.result.ObtainRedPkgItem;
import com.squareup.picasso.Picasso;

public class RedPackageDetailActivity extends BaseFragmentActivity
{
	/**
	 * Set in inflateLayout, where the adapter and inflater are created from it, and cleared in
	 * finish.
	 */
	private static RedPackageDetailActivity instance;
	
	private String redPkgId;
	
	ObtainRedPkgDetailData redPkgDetail;
	
	/**
	 * Gates the debug print in onDestroy; inflateLayout checks AppConfig.debug directly to record
	 * startTime.
	 */
	public static final boolean DEBUG = AppConfig.debug;
	
	private long startTime;
	
	private ListView listView;
	
	RedPackageDetailAdapter adapter;
	
	// 红包概要
	TextView summaryText;
	
	// 当前用户抢到的豆豆
	TextView myCoinText;
	
	// 红包留言
	TextView commentText;
	
	// 发送者名字
	TextView senderNameText;
	
	RoundImageView senderAvatar;
	
	private RelativeLayout rootLayout;
	
	TextView noCoinText;
	
	TextView coinLabel;
	
	/**
	 * Set only by finish; onStop uses it to tell leaving apart from merely being hidden.
	 */
	private boolean finished = false;
	
	private LayoutInflater inflater;
	
	private View headerView;
	
	private ImageView headerBackground;
	
	private View.OnClickListener backClickListener = new RedPackageDetailBackListener(this);
	
	private TaskCallback taskCallback = new RedPackageDetailResultHandler(this);
	
	/**
	 * Holds the running RedPacketDetailTask and the activity it reports to; null after finish.
	 */
	private RedPackageDetailHelper detailLoader;
	
	// 把加载到的红包详情显示到头部和列表中
	static void showDetail(RedPackageDetailActivity activity)
	{
		// Expects redPkgDetail to be set and the header views bound. The sender name falls back to
		// 帅哥的红包 when empty, and the comment and summary keep their layout text when empty.
		ImageLoader2.displayAvatar(activity, activity.redPkgDetail.getSenderPhoto(), activity.redPkgDetail.getSenderSex(), activity.senderAvatar, null);
		if (!TextUtils.isEmpty(activity.redPkgDetail.getSenderName()))
		{
			activity.senderNameText.setText(activity.redPkgDetail.getSenderName() + "的红包");
		}
		else
		{
			activity.senderNameText.setText("帅哥的红包");
		}
		if (!TextUtils.isEmpty(activity.redPkgDetail.getComment()))
		{
			activity.commentText.setText(activity.redPkgDetail.getComment());
		}
		if (!TextUtils.isEmpty(activity.redPkgDetail.getSummary()))
		{
			activity.summaryText.setText(activity.redPkgDetail.getSummary());
		}
		// With at least one grabber, the list is filled and the current user's row is found by
		// user id; a row with user id 42 and coin 5 shows 5 for user 42. If the user appears more
		// than once the last row wins, and rows lacking an id or coin are skipped.
		if (activity.redPkgDetail.getDetails() != null && activity.redPkgDetail.getDetails().size() > 0)
		{
			activity.adapter.setItems(activity.redPkgDetail.getDetails());
			int myUserId = PreferenceCacheHelper.getUserId(activity);
			if (activity.redPkgDetail.getDetails() != null)
			{
				boolean found = false;
				for (int index = 0; index < activity.redPkgDetail.getDetails().size(); index++)
				{
					ObtainRedPkgItem item = activity.redPkgDetail.getDetails().get(index);
					if (item.getUserId() != null && item.getCoin() != null && item.getUserId().intValue() == myUserId)
					{
						activity.myCoinText.setVisibility(View.VISIBLE);
						activity.coinLabel.setVisibility(View.VISIBLE);
						activity.myCoinText.setText("" + item.getCoin());
						found = true;
					}
				}
				if (!found)
				{
					activity.noCoinText.setVisibility(View.GONE);
				}
				return;
			}
			activity.myCoinText.setVisibility(View.GONE);
			activity.coinLabel.setVisibility(View.GONE);
			activity.noCoinText.setVisibility(View.GONE);
		}
		else
		{
			// With no grabbers, all three coin views are hidden.
			activity.myCoinText.setVisibility(View.GONE);
			activity.coinLabel.setVisibility(View.GONE);
			activity.noCoinText.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void finish()
	{
		super.finish();
		// Cancels any pending detail load and clears the listeners and callbacks that point back
		// at this activity, then marks it finished for onStop.
		if (null != detailLoader)
		{
			CommonUtil.cancelRunningTask(detailLoader.task);
			detailLoader = null;
		}
		
		inflater = null;
		instance = null;
		taskCallback = null;
		mLeftTitleButton.setOnClickListener(null);
		backClickListener = null;
		finished = true;
	}
	
	@Override
	protected boolean haveTitle()
	{
		return false;
	}
	
	@Override
	protected void inflateLayout()
	{
		if (AppConfig.debug)
		{
			startTime = System.currentTimeMillis();
		}
		addContentView(R.layout.activity_rp_detail);
		Intent intent = getIntent();
		if (null != intent)
		{
			// Accepts either a full detail object under REDPACKAGEDETAIL, whose id is taken from
			// it, or a bare id under REDPACKAGEID. A missing or empty id finishes the activity,
			// and redPkgId then stays unset, so no load starts below.
			if (intent.getExtras().containsKey("REDPACKAGEDETAIL"))
			{
				redPkgDetail = (ObtainRedPkgDetailData) intent.getSerializableExtra("REDPACKAGEDETAIL");
				if (!TextUtils.isEmpty(redPkgDetail.getRedPkgId()))
				{
					redPkgId = redPkgDetail.getRedPkgId();
				}
				else
				{
					finish();
				}
			}
			else if (intent.getExtras().containsKey("REDPACKAGEID"))
			{
				String pkgId = intent.getStringExtra("REDPACKAGEID");
				if (!TextUtils.isEmpty(pkgId))
				{
					redPkgId = pkgId;
				}
				else
				{
					finish();
				}
			}
			else
			{
				finish();
			}
		}
		else
		{
			finish();
		}
		
		instance = this;
		rootLayout = (RelativeLayout) findViewById(R.id.root_layer);
		// haveTitle returns false, so the title views come from this layout and are assigned to
		// the base class's fields.
		mTitleTextView = (TextView) findViewById(R.id.screen_title);
		mLeftTitleButton = (TextView) findViewById(R.id.left_title_button);
		mLeftTitleButton.setOnClickListener(backClickListener);
		mRightTitleButton = (TextView) findViewById(R.id.right_title_button);
		rootLayout.setBackgroundResource(R.color.red_bg);
		mTitleTextView.setText("红包详情");
		setLeftTitleButtonImage(R.drawable.red_packet_back_button);
		
		listView = (ListView) findViewById(R.id.grab_rp_list_view);
		adapter = new RedPackageDetailAdapter(instance);
		inflater = LayoutInflater.from(instance);
		headerView = inflater.inflate(R.layout.rp_detail_list_header_view, null);
		headerBackground = (ImageView) headerView.findViewById(R.id.rp_background_view);
		
		senderAvatar = (RoundImageView) headerView.findViewById(R.id.sender_img);
		senderNameText = (TextView) headerView.findViewById(R.id.sender_name_text);
		commentText = (TextView) headerView.findViewById(R.id.rp_sender_comment);
		myCoinText = (TextView) headerView.findViewById(R.id.my_coin_text);
		summaryText = (TextView) headerView.findViewById(R.id.rp_coin_count);
		coinLabel = (TextView) headerView.findViewById(R.id.coin_label);
		noCoinText = (TextView) headerView.findViewById(R.id.no_coin_text);
		
		senderAvatar.setImageResource(R.drawable.headportrait_default_small);
		headerBackground.setImageResource(R.drawable.big_beans_list_red_pack_top);
		// The header is added before setAdapter, so it scrolls as the first list row.
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		detailLoader = new RedPackageDetailHelper(this);
		if (!TextUtils.isEmpty(redPkgId))
		{
			// The load starts only when an id was found and cancelRunningTask reports true for any
			// earlier task.
			if (CommonUtil.cancelRunningTask(detailLoader.task))
			{
				detailLoader.task = new RedPacketDetailTask(detailLoader.activity, detailLoader.activity.taskCallback, redPkgId);
				detailLoader.task.executeParallel();
			}
		}
	}
	
	@Override
	protected void onDestroy()
	{
		if (DEBUG)
		{
			System.out.println("离开红包详情页面,onDestroyView");
		}
		// Cancels Picasso's pending request for the avatar before clearing its image, so a late
		// load can't refill a view being released.
		if (null != senderAvatar)
		{
			Picasso.with(this).cancelRequest(senderAvatar);
			senderAvatar.setImageDrawable(null);
			senderAvatar.releaseImage();
			senderAvatar.destroyDrawingCache();
			senderAvatar = null;
		}
		if (null != senderAvatar)
		{
			senderAvatar.setImageDrawable(null);
		}
		if (null != headerBackground)
		{
			headerBackground.setImageDrawable(null);
			headerBackground.destroyDrawingCache();
		}
		if (null != mLeftTitleButton)
		{
			mLeftTitleButton.destroyDrawingCache();
		}
		if (null != headerView)
		{
			((ViewGroup) headerView).removeAllViews();
			headerView = null;
		}
		if (null != adapter)
		{
			adapter.setItems(null);
			adapter = null;
		}
		super.onDestroy();
		System.gc();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
		// Runs only after finish. The list drops its adapter, header and child views, and the
		// content is replaced by activity_out_exception, so the old view tree is no longer held.
		if (finished)
		{
			if (null != listView)
			{
				listView.setAdapter(null);
				if (listView.getChildCount() > 0)
				{
					listView.removeHeaderView(headerView);
					listView.removeViews(0, listView.getChildCount());
				}
			}
			adapter.reset();
			adapter = null;
			setContentView(R.layout.activity_out_exception);
		}
	}
}

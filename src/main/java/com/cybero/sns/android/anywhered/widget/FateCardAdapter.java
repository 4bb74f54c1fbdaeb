/*
 * Binds UserFateData items to square photo cards in a GridPagerAdapter2 grid and reuses cells
 * through FateCardHolder tags. Each bind shows the avatar and colours the greet button from the
 * chat-status lookup in greetingDao. It also attaches a fresh CardClickListener and
 * GreetClickListener for that item. Those listeners read activity, greetingDao, senderId and app
 * from this adapter, and GreetClickListener writes its greeted flag.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.util.ChatMessageStore;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.UserFateData;

public final class FateCardAdapter extends GridPagerAdapter2<UserFateData>
{
	Activity activity;
	/**
	 * Read once in the constructor from PreferenceCacheHelper. GreetClickListener uses it as the
	 * sender of every greeting from this adapter.
	 */
	int senderId;
	FriendSqlHelper greetingDao;
	/**
	 * Overwritten on every bind and on every greet click, so it only holds the most recent lookup.
	 */
	boolean greeted;
	Anywhered app;
    
	private LayoutInflater inflater;
    private int cardSize;//卡片大小
    private int[] screenSize;
    private ChatMessageStore sqlHelper;
    int margin;

    public FateCardAdapter(Activity activity)
    {
    	super(activity);
    	
    	screenSize = CommonUtil.getScreenSize(activity);
    	this.activity = activity;
    	app = (Anywhered) activity.getApplication();
        inflater = LayoutInflater.from(activity);
   
        sqlHelper = app.getSqlHelperChat();
    	greetingDao = sqlHelper.userSqlHelper;    	
    	
    	// Half of screenSize[0] minus 8, rounded to the nearest pixel: 720 gives 712 * 0.5 + 0.5 =
    	// 356.5, which is cast to 356.
    	cardSize = (int) ((screenSize[0] - 8) * 0.5 +0.5);    	
    	senderId = PreferenceCacheHelper.getUserId(this.activity);
    	margin = CommonUtil.dpToPx(this.activity, 2.0F);
    	
    }

    @Override
    public final View getCellView(int position, View convertView)
    {
        FateCardHolder holder;
        final UserFateData item = getItem(position);

        if (convertView == null)
        {
            holder = new FateCardHolder();
            convertView = inflater.inflate(R.layout.item_fate_card, null);
            holder.container = (RelativeLayout) convertView.findViewById(R.id.card_base_layout);
            holder.photo = (ImageView)convertView.findViewById(R.id.card_photo);
            
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.photo
            						.getLayoutParams();
    		params.width = cardSize;
    		params.height = cardSize;	
    		// The photo gets no left margin and the 2dp margin on its top, right and bottom. The
    		// same params object is then set on the badge, so the badge takes the photo's size.
    		params.setMargins(0,margin,margin,margin);
    		holder.photo.setLayoutParams(params);
    		holder.badge = (ImageView)convertView.findViewById(R.id.card_badge);
    		holder.badge.setLayoutParams(params);
            holder.greetText = (TextView)convertView.findViewById(R.id.card_greet);
            convertView.setTag(holder);
        }
        else
        {
            holder = (FateCardHolder)convertView.getTag();
        }
       
        // A new listener on each bind keeps a recycled cell pointing at its current item rather
        // than the item it was first built for.
        holder.container.setOnClickListener(new CardClickListener(this, item));

		ImageLoader2.displayAvatar(activity, item.getPhoto(), item.getSex(), holder.photo, cardSize, cardSize, null);       

        TextView greetBtn = holder.greetText;
        greeted = greetingDao.isChatStatusOn(item.getId());
		if (greeted)
		{
			greetBtn.setBackgroundResource(R.drawable.button_user_info_on);
		} else {
			greetBtn.setBackgroundResource(R.drawable.button_user_info_off);
		}
		holder.greetText.setOnClickListener(new GreetClickListener(this, item));
		
        return convertView;
    }


	@Override
	public void onDataChanged(Object sender, final Object data) {
		notifyDataSetChanged();
	}
}

/*
 * List adapter that binds UserData visitors into notification_item2 rows and lets each row's
 * status button act on that user. getView fills a row from its item, shows a date header where
 * today's visits give way to earlier ones, and picks the status background from the chat store.
 * The static helpers copy a UserData into a UserFateData and build a message that SayHelloTask
 * sends in parallel, using the adapter's activity, app and senderId. Both helpers are
 * package-level, so other classes in this package can call them.
 */
package com.cybero.sns.android.anywhered.widget;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.MsgState;
import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.app.SlidingFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.MbcFragment;
import com.cybero.sns.android.anywhered.tasks.SayHelloTask;
import com.cybero.sns.android.anywhered.util.ChatMessageStore;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.FriendSqlHelper;
import com.cybero.sns.android.anywhered.util.FriendManager;
import com.cybero.sns.android.anywhered.util.ImageLoader2;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.hissian.result.UserFateData;

import java.util.Calendar;

public final class UserListAdapter2 extends BaseListAdapter<UserData> {
    /**
     * Starts false and applies to every row alike.
     */
    private boolean showBadge = false;
    private LayoutInflater inflater;
    Activity activity;
    private ChatMessageStore sqlHelper;
    FriendSqlHelper chatStore;
    private int avatarSize;
    /**
     * When false, rows hide the status button and only the first row shows photoView.
     */
    private boolean showFlag;
  
    Anywhered app;
    
    public UserListAdapter2(Activity context, Anywhered app, boolean showFlag) {
        super(context);

        inflater = LayoutInflater.from(context);
        this.activity = context;
        this.app = app;
        sqlHelper = app.getSqlHelperChat();
        // The user helper held by the chat SQL helper, queried on every bind for that row's
        // status.
        chatStore = sqlHelper.userSqlHelper;
        // 3 dp in pixels, passed to the avatar loader along with the 75 dp image size.
        avatarSize = CommonUtil.dpToPx(context, 3f);
        this.showFlag = showFlag;
    }

    // Builds a chat message to the given user and sends it in the background.
    static void sendMessage(UserListAdapter2 adapter, View view, UserFateData data, String type, String content) {
        // Fills the message from the arguments plus fixed values: current time, limit -1, offset
        // 0, status 6, the adapter's senderId as sender, and the target user's id through
        // setCount. Timespan is cleared.
        MsgState message = new MsgState();
        message.setType(type);
        message.setTime(System.currentTimeMillis());
        message.setLimit(Integer.valueOf(-1));
        message.setContent(content);
        message.setSender(adapter.senderId);
        message.setStatus(6);
        message.setOffset(Integer.valueOf(0));
        message.setCount(data.getId());
        message.setTimespan(null);
        // executeParallel starts the task without queuing behind other tasks; the view, activity,
        // user data and app go with it.
        new SayHelloTask(view, message, adapter.activity, data, adapter.app).executeParallel(new Void[0]);
    }

    /**
     * Copies only the listed profile fields; other fields of the target are left unchanged.
     */
    static void copyUserData(UserData from, UserFateData to) {
        to.setId(from.getId());
        to.setType(from.getType());
        to.setName(from.getName());
        to.setSex(from.getSex());
        to.setPhoto(from.getPhoto());
        to.setBirthday(from.getBirthday());
        to.setAge(from.getAge());
        to.setProvince(from.getProvince());
        to.setCharms(from.getCharms());
        to.setCity(from.getCity());
    }

    @Override
    public final void onDataChanged(Object oldData, Object newData) {
        // Any data change redraws all rows.
        notifyDataSetChanged();
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        ItemViewHolder holder;
        
        if (convertView == null) {
            
            convertView = inflater.inflate(R.layout.notification_item2, null);

            holder = new ItemViewHolder((byte) 0);
            
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            holder.titleView = (TextView) convertView.findViewById(R.id.notification_from_user);
            holder.container = (LinearLayout) convertView.findViewById(R.id.container);
            holder.timeView = (TextView) convertView.findViewById(R.id.notification_time);
            holder.contentView = (TextView) convertView.findViewById(R.id.notification_content);
            holder.actionView = (TextView) convertView.findViewById(R.id.notification_action);
            holder.iconView = (ImageView) convertView.findViewById(R.id.notification_icon1);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.distance_text);
            holder.replyView = (TextView) convertView.findViewById(R.id.notification_sign);
            holder.badgeIcon = (ImageView) convertView.findViewById(R.id.badge_icon);
            holder.countView = (TextView) convertView.findViewById(R.id.notification_count);
            holder.priceView = (TextView) convertView.findViewById(R.id.notification_price);
            holder.statusView = (TextView) convertView.findViewById(R.id.chat_status);
            holder.photoView = (ImageView) convertView.findViewById(R.id.icon1);
            convertView.setTag(holder);
         
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }
       
        // Status and photo visibility are set on every bind because recycled rows may carry the
        // other state.
        if (showFlag!=true) {
            holder.statusView.setVisibility(View.GONE);
        } else {
            holder.statusView.setVisibility(View.VISIBLE);
        }
        
        if (showFlag!=true && position==0) {
            holder.photoView.setVisibility(View.VISIBLE);
        } else {
            holder.photoView.setVisibility(View.GONE);
        }
        
        // The date header is hidden by default and shown only at the boundaries below.
        holder.countView.setVisibility(View.GONE);

        UserData item = getItem(position);
        
        // Needs a non-null item; rows without a time never get a header.
        if(item.getTime()!=null){
           
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
                
            // millis is what CommonUtil.getTimeInMillis gives for today's year, month and day;
            // visits at or after it count as today.
            long millis = CommonUtil.getTimeInMillis(year, month, day);
                        
            // x is 0 for today, otherwise whole days before millis plus one. For example, a visit
            // 36 hours before millis gives 1 + 1 = 2.
            int x  = item.getTime() >= millis ? 0 : (int) ((millis - item.getTime())/ (1000 * 60 * 60 * 24)) + 1;      

            // The first row gets the today header only if its own visit is today.
            if (position - 1 < 0) {
                if (x==0) {
                    holder.countView.setText("今日来访");
                    holder.countView.setVisibility(View.VISIBLE);
                }
            } else {
                // Compares with the row above: the earlier-visits header goes on the first row
                // older than today that directly follows a today row. A null time above counts as
                // 1, so no header follows it.
                UserData itemNext = getItem(position-1);
                long n  = itemNext.getTime() == null ? 1 : (itemNext.getTime() >= millis ? 0 : (millis - itemNext.getTime())/ (1000 * 60 * 60 * 24) + 1);
                if (n==0 && x>0) {
                    holder.countView.setText("以往来访");
                    holder.countView.setVisibility(View.VISIBLE);                       
                }
            }

        }

        
        // 75 dp converted to pixels for both avatar dimensions.
        int imageSize = CommonUtil.dpToPx(activity, 75);
       
        // Class names are compared exactly, so only SlidingFragmentActivity itself, not a
        // subclass, passes MbcFragment's name to the loader.
        if (activity.getClass().getName().equals(SlidingFragmentActivity.class.getName())) {
            ImageLoader2.displayAvatar(activity, item.getPhoto(), item.getSex(), holder.imageView, imageSize, imageSize, avatarSize, MbcFragment.class.getName());
        } else {
            ImageLoader2.displayAvatar(activity, item.getPhoto(), item.getSex(), holder.imageView, imageSize, imageSize, avatarSize, null);
        }
         
        holder.titleView.setText(item.getName());
        
        // VIP rows get the VIP name colour and a bold VIP tag, and the flag is recorded with
        // FriendManager. The tag's background must be a GradientDrawable for the colour cast.
        if(item.isVip()){
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.vip_name_color));
            holder.priceView.setText(Html.fromHtml("<B>VIP<B>"));
            holder.priceView.setVisibility(View.VISIBLE);
            ((GradientDrawable)holder.priceView.getBackground()).setColor(0xFFFF7777);
            FriendManager.getInstance((Anywhered)activity.getApplication()).setVip(item.getId(), item.isVip());
        } else {
            holder.titleView.setTextColor(activity.getResources().getColor(R.color.normal_name_color));
            holder.priceView.setVisibility(View.GONE);
        }
        
        // Only 男 gets the male background; any other value, including null, gets the default one.
        if ("男".equals(item.getSex())) {
            holder.container.setBackgroundResource(R.drawable.male_chat_bg);
        } else {
            holder.container.setBackgroundResource(R.drawable.grid_pager_item_bg);
        }
        
        // Age is always shown, and a missing age falls back to 18. Likewise, a missing astrology
        // value falls back to a fixed sign name below.
        if (item.getAge()!=null) {
            holder.timeView.setText("" + item.getAge());
            holder.timeView.setVisibility(View.VISIBLE);
        } else {
            holder.timeView.setText("18");
            holder.timeView.setVisibility(View.VISIBLE);
        }
         
        if (item.getAstrology()!=null) {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(CommonUtil.getZodiacName(item.getAstrology()));
        } else {
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText("摩羯");
        }
        
        if (!CommonUtil.isEmpty(item.getDistance())) {
            holder.subtitleView.setText(item.getDistance());
            holder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleView.setVisibility(View.GONE);
        }
        
        // A positive vocation code is mapped by CommonUtil and then supplies both the tag text and
        // its colour. The dialog_tag background must be a GradientDrawable for the cast.
        if (item.getVocation()!=null && item.getVocation()>0) { 
            
            int ret =  CommonUtil.mapShortCode(item.getVocation().shortValue());
            String category = CommonUtil.getJobCategoryName(ret);
            holder.actionView.setText(category);
            holder.actionView.setBackgroundResource(R.drawable.dialog_tag);
            int color = CommonUtil.getColorForCode(ret);
            ((GradientDrawable)holder.actionView.getBackground()).setColor(color);
            holder.actionView.setVisibility(View.VISIBLE);
        } else {
            holder.actionView.setVisibility(View.GONE);
        }
        
        if (item.isMultiPhotos()) {
            holder.iconView.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setVisibility(View.GONE);
        }
        
        if (CommonUtil.isEmpty(item.getSign())) {
            holder.replyView.setVisibility(View.GONE);   
        } else {
            // Signatures of 15 or more characters are cut to the first 13 plus "...". For example,
            // a 20-character sign shows 16 characters, while a 14-character sign shows whole.
            if (item.getSign().length() >= 15) {
                holder.replyView.setText(item.getSign().substring(0,13) + "...");
            } else {
                holder.replyView.setText(item.getSign());
            }
            
            holder.replyView.setVisibility(View.VISIBLE);
        }
        

        if (showBadge) {
            holder.badgeIcon.setVisibility(View.VISIBLE);
        } else {
            holder.badgeIcon.setVisibility(View.GONE);
        }
        
        TextView statusView = holder.statusView;
        // Looked up for this user on every bind; it picks the on or off selector.
        favored = chatStore.isChatStatusOn(item.getId());

        if (favored) {
             statusView.setBackgroundResource(R.drawable.chat_ote_selector);
         } else {
             statusView.setBackgroundResource(R.drawable.chat_unote_selector);
         }
         
         // A new listener on each bind ties the button to this row's item, so a recycled row never
         // acts on the previous user.
         holder.statusView.setOnClickListener(new MessageClickListener(this, item));
 
        return convertView;
    }
    /**
     * Sender id that sendMessage writes into each message; it starts at 0.
     */
    int senderId ;
    /**
     * Holds the status of the last row bound and is overwritten on every getView.
     */
    boolean favored ;

}

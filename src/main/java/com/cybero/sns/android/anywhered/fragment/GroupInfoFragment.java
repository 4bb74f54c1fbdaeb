/*
 * Shows a group's member count, owner, name and intro, and lets the user join, leave or dissolve
 * it, rename it, mute it or clear its chat. onViewCreated takes the group from a GroupBaseData
 * extra or from the cached detail for an Easemob id, copies it into local fields with
 * applyGroupBase, builds rows in setupMemberActions, then starts GroupBasicInfoTask. Once
 * groupData is set, applyGroupDetail fills a second set of synced fields that refreshViews
 * prefers, and mirrors the group into the local store. Every server task shares taskCallback,
 * starts only when CommonUtil.cancelRunningTask returns true, and is cancelled in onDestroy.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.Anywhered;
import com.cybero.sns.android.anywhered.AppConfig;
import com.cybero.sns.android.anywhered.FriendAndStrangerInfoActivity;
import com.cybero.sns.android.anywhered.GroupMemberActivity;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.DropGroupTask;
import com.cybero.sns.android.anywhered.tasks.EditGroupTask;
import com.cybero.sns.android.anywhered.tasks.GroupBasicInfoTask;
import com.cybero.sns.android.anywhered.tasks.RemoveGroupMemberTask;
import com.cybero.sns.android.anywhered.tasks.SetMsgDisturbTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.GroupInfoLoader;
import com.cybero.sns.android.anywhered.util.GroupStore;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.ChoiceDialog;
import com.cybero.sns.android.anywhered.widget.DialogCallback;
import com.cybero.sns.android.anywhered.widget.SectionItemView;
import com.ixvodex.hissian.params.GroupBaseParam;
import com.ixvodex.hissian.params.GroupSettingParam;
import com.ixvodex.hissian.result.GroupBaseData;
import com.ixvodex.hissian.result.GroupDetailData;
import com.ixvodex.hissian.result.UserData;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chatchange.utils.UserUtils;
import com.easemob.chatchange.widget.CustomDialog;

import java.util.ArrayList;

/**
 * 群信息展示
 * 
 */
public final class GroupInfoFragment extends BaseFragment implements View.OnClickListener, DialogCallback {

    private static final String TAG = "GroupInforFragment";

    /**
     * Set when the intent carries the ISME extra; isGroupMember then returns false, so the screen
     * is built as for a non-member.
     */
    private boolean fromOwnGroup;
    private GroupBaseData groupBaseFromIntent;
    // 环信群id，在判断群成员、群设置的时候要用到
    String easemobGroupId;

    /**
     * Server detail. When non-null it outranks groupDetail in isGroupMember, and outranks the
     * local mute flag in refreshViews and currentMsgDisturb. applyGroupDetail reads it without a
     * null check.
     */
    GroupDetailData groupData;
    // 本地缓存的群信息，判断用户是否是群成员时地位次于groupData
    private GroupDetailData groupDetail;
    private UserData adminUserBase;
    /**
     * Local values from applyGroupBase; refreshViews shows each one only when its synced
     * counterpart is null or empty.
     */
    private int memberCount;
    private String adminName;
    private String groupName;
    private String groupDesc;
    private Integer adminId;
    /**
     * Local group id; knownGroupId falls back to it, and applyGroupDetail removes the stored group
     * by it when the group is dissolved.
     */
    Integer baseGroupId;
    /**
     * Decided in setupMemberActions before initViews; it chooses dissolve over leave and enables
     * editing of the name and intro.
     */
    private boolean isAdmin;
    private int currentUserId;
    UserData ownerUser;
    UserData detailAdminUser;
    /**
     * Local mute flag (1 muted, 0 not), used only when groupData has none.
     */
    private Integer msgDisturb;
    String editedName;

    // 以下三个值在和服务端数据同步后会更新
    String adminDisplayName;
    String grpName;
    Integer currentMemberCount;
    // 群介绍
    String groupIntro;

    /** 群ID，和服务端同步后才有值 */
    Integer groupId;
    // 标识群已被解散
    boolean dissolved = false;

    private SectionItemView membersItem;
    private SectionItemView ownerItem;
    private SectionItemView nameItem;
    private SectionItemView introItem;

    private LinearLayout.LayoutParams itemLayoutParams;

    LinearLayout memberContainer;
    Button joinButton;
    Button leaveButton;
    private View clearHistoryView;
    private ImageView disturbIcon;

    private boolean debugLog = AppConfig.debug;
    // 状态：解散群
    private DropGroupTask dropGroupTask;
    private EditGroupTask completeGroupTask;
    private RemoveGroupMemberTask removeMemberTask;

    private GroupBasicInfoTask loadGroupTask;
    private SetMsgDisturbTask msgDisturbTask;

    /**
     * Shared by the edit and leave requests and never reset. A name set earlier is therefore sent
     * again with a later intro edit, and a leave request carries both.
     */
    private GroupBaseParam groupBaseParam = new GroupBaseParam();
    private GroupSettingParam groupSettingParam = new GroupSettingParam();

    @SuppressLint("HandlerLeak")
    Handler handler = new RefreshHandler(this);

    /**
     * One callback instance receives the results of all five tasks.
     */
    private TaskCallback taskCallback = new GroupActionCallback(this);

    /**
     * Builds the rows for the current membership and adds new rows on each call. A non-member gets
     * the four rows and the join button. A member also gets the mute and clear-history item, and a
     * leave or dissolve button instead of join.
     */
    void setupMemberActions(View view) {
        if (!isGroupMember()) { // 非群成员，可以申请入群
            initViews(view);
            refreshViews();
        } else {
            // group.getAdminUser().getId()为群主的id
            // 如果管理群的管理员是自己，那么群主是自己
            if (adminId != null && adminId == currentUserId) {
                isAdmin = true;
            } else {
                isAdmin = false;
            }

            // isAdmin must be set before initViews, which reads it to decide whether the name and
            // intro rows get click listeners.
            initViews(view);
            View amView = View.inflate(getActivity(), R.layout.activity_group_bottom_item, null);
            disturbIcon = (ImageView) amView.findViewById(R.id.msg_state_icon);
            disturbIcon.setOnClickListener(this);
            clearHistoryView = amView.findViewById(R.id.clearhistory_layout);
            clearHistoryView.setOnClickListener(this);
            memberContainer.addView(amView, itemLayoutParams);

            if (isAdmin) {
                leaveButton.setText("解散群");
            } else {
                leaveButton.setText("退出群");
            }
            leaveButton.setVisibility(View.VISIBLE);
            leaveButton.setOnClickListener(this);
            // initViews made the join button visible, so members hide it again here.
            joinButton.setVisibility(View.GONE);

            refreshViews();
        }
    }

    // 用服务端同步来的群信息更新界面和本地群数据
    final void applyGroupDetail() {
        // After refreshing the rows, the local copies are synced. A dissolved group is removed
        // from the store by baseGroupId and from mGroupDataList. A stored group is updated with
        // the membership flag, and for members the don't-notify list follows msgDistrub: added
        // when 1, removed otherwise. A group not yet in the store is never inserted here.
        ownerUser = groupData.getAdminUser();
        GroupDetailData detail = groupData;
        detailAdminUser = detail.getAdminUser();
        if (detailAdminUser != null) {
            adminDisplayName = detailAdminUser.getName();
        }
        currentMemberCount = detail.getCurMemCount();
        grpName = detail.getGrpName();
        groupIntro = detail.getGrpDesc();
        groupId = detail.getId();
        refreshViews();
        GroupStore sqlHelperGroup = mAnywhered.getSqlHelperGroup();
        // Dissolution is checked first, so a dissolved group is removed even if its member flag is
        // still 1.
        if (dissolved) {
            sqlHelperGroup.removeGroup(baseGroupId);
            if (Anywhered.mGroupDataList.containsKey(easemobGroupId)) {
                Anywhered.mGroupDataList.remove(easemobGroupId);
            }
        } else if (isGroupMember() && sqlHelperGroup.groupExists(groupId)) {
            sqlHelperGroup.updateGroup(groupData, Boolean.valueOf(true));
            UserUtils.putGroupInfo(easemobGroupId, groupData);
            if (groupData != null && groupData.getMsgDistrub() != null && groupData.getMsgDistrub().intValue() == 1) {
                Anywhered.getDontNotifyGroupList().put(groupData.getEasemobGrpId(), groupData.getEasemobGrpId());
            } else {
                Anywhered.getDontNotifyGroupList().remove(groupData.getEasemobGrpId());
            }
        } else if (!isGroupMember() && sqlHelperGroup.groupExists(groupId)) {
            sqlHelperGroup.updateGroup(groupData, Boolean.valueOf(false));
            if (Anywhered.mGroupDataList.containsKey(easemobGroupId)) {
                Anywhered.mGroupDataList.remove(easemobGroupId);
            }
        }
    }

    /**
     * onViewCreated also passes a GroupDetailData here, so that type is a GroupBaseData. A missing
     * admin or member count keeps the earlier value, so memberCount stays 0 if never provided.
     */
    private void applyGroupBase(GroupBaseData group) {
        adminUserBase = group.getAdminUser();
        if (adminUserBase != null) {
            adminId = adminUserBase.getId();
            adminName = adminUserBase.getName();
        }
        if (group.getCurMemCount() != null) {
            memberCount = group.getCurMemCount();
        }

        baseGroupId = group.getId();
        groupName = group.getGrpName();
        groupDesc = group.getGrpDesc();
        msgDisturb = group.getMsgDistrub();
    }

    /**
     * Does nothing for a null value, before the bottom item exists (non-member screens), or for
     * values other than 0 and 1.
     */
    private void setDisturbIcon(Integer value) {
        if (value != null && disturbIcon != null) {
            if (value.intValue() == 1) {// 1: 免打扰 0：非免打扰
                disturbIcon.setImageResource(R.drawable.msg_state_on);
            } else if (value.intValue() == 0) {
                disturbIcon.setImageResource(R.drawable.msg_state_off);
            }
        }
    }

    /**
     * Adds the members, owner, name and intro rows in that order. Name and intro get a click
     * listener only when isAdmin, so only the owner can open their edit dialogs. The join button
     * is made visible for every caller.
     */
    private void initViews(View view) {
        memberContainer = (LinearLayout) view.findViewById(R.id.member_list);
        joinButton = (Button) view.findViewById(R.id.join_btn);
        leaveButton = (Button) view.findViewById(R.id.leave_btn);
        joinButton.setOnClickListener(this);

        itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Rows added with itemLayoutParams get a 10dp top gap, converted to pixels for the screen
        // density.
        itemLayoutParams.setMargins(0, CommonUtil.dpToPx(getActivity(), 10.0F), 0, 0);

        membersItem = new SectionItemView(getActivity(), "全部成员", true);
        membersItem.setOnClickListener(this);
        memberContainer.addView(membersItem);

        ownerItem = new SectionItemView(getActivity(), "群主", true);
        ownerItem.setOnClickListener(this);
        ownerItem.setBottom(true);
        memberContainer.addView(ownerItem);

        if (isAdmin) {
            nameItem = new SectionItemView(getActivity(), "群名称", true);
            nameItem.setOnClickListener(this);
        } else {
            nameItem = new SectionItemView(getActivity(), "群名称", false);
        }
        memberContainer.addView(nameItem, itemLayoutParams);

        if (isAdmin) {
            introItem = new SectionItemView(getActivity(), "群介绍", true);
            introItem.setOnClickListener(this);
        } else {
            introItem = new SectionItemView(getActivity(), "群介绍", false);
        }

        introItem.setBottom(true);
        memberContainer.addView(introItem);

        joinButton.setVisibility(View.VISIBLE);
    }

    /**
     * Detaches every row and hides both buttons; the row fields still point at the detached views.
     */
    final void clearMemberViews() {
        memberContainer.removeAllViews();
        leaveButton.setVisibility(View.GONE);
        joinButton.setVisibility(View.GONE);
    }

    /**
     * 判断当前用户是否是群成员：从自己的群进入时返回false，
     * 否则优先用groupData，没有时用本地的groupDetail判断。
     */
    final boolean isGroupMember() {
        // Example: with groupData null and a cached groupDetail flag of 1 the result is true; once
        // groupData arrives with flag 0 it becomes false.
        if (fromOwnGroup) {
            return false;
        }
        GroupDetailData data = groupData != null ? groupData : groupDetail;
        return data != null && data.getIsGroupMember().intValue() == 1;
    }

    /**
     * 如果同步过服务端数据，使用服务端的群信息，否则使用上级界面传递过来的信息
     */
    final void refreshViews() {
        // Needs the rows from initViews. Example: before sync currentMemberCount is null, so a
        // local memberCount of 12 shows as "12"; after sync the server count replaces it.
        if (currentMemberCount != null) {
            membersItem.setFirstText(currentMemberCount + "");
        } else {
            membersItem.setFirstText(memberCount + "");
        }

        if (!TextUtils.isEmpty(adminDisplayName)) {
            ownerItem.setFirstText(adminDisplayName);
        } else {
            ownerItem.setFirstText(adminName);
        }
        if (!TextUtils.isEmpty(grpName)) {
            nameItem.setFirstText(grpName);
        } else {
            nameItem.setFirstText(groupName);
        }

        if (!TextUtils.isEmpty(groupIntro)) {
            introItem.setFirstText(groupIntro);
        } else {
            introItem.setFirstText(groupDesc);
        }

        if (groupData != null && groupData.getMsgDistrub() != null) {
            setDisturbIcon(groupData.getMsgDistrub());
        } else if (msgDisturb != null) {
            setDisturbIcon(msgDisturb);
        }
    }

    /**
     * Queries GroupInfoLoader on every call but uses its detail only when groupData has no value;
     * returns null if neither has one.
     */
    private Integer currentMsgDisturb() {
        GroupDetailData group = GroupInfoLoader.getInstance(mAnywhered).getGroupDetail(easemobGroupId, false);
        if (groupData != null && groupData.getMsgDistrub() != null) {
            return groupData.getMsgDistrub();
        }
        if (group != null && group.getMsgDistrub() != null) {
            return group.getMsgDistrub();
        }
        return null;
    }

    /**
     * One-way, since nothing here clears the flag. Once set, onClick answers every tap with a
     * toast, and applyGroupDetail deletes the local group.
     */
    final void markDissolved() {
        dissolved = true;
    }

    /** 群ID：服务端同步过来的，还没有时用本地群信息的 */
    private Integer knownGroupId() {
        return groupId != null ? groupId : baseGroupId;
    }

    /**
     * The owner dissolves the group with DropGroupTask. Anyone else sends RemoveGroupMemberTask
     * with a member list holding only their own id.
     */
    protected final void startLeaveTask() {
        if (isAdmin) {
            if (debugLog) {
                Log.d(TAG, "startDropGroupTask");
            }
            if (CommonUtil.cancelRunningTask(dropGroupTask)) {
                dropGroupTask = new DropGroupTask(getActivity(), taskCallback, knownGroupId());
                dropGroupTask.executeParallel(new Void[0]);
            }
        } else {
            // 其它人，踢自己出群聊
            ArrayList<Integer> members = new ArrayList<Integer>();
            groupBaseParam.setGroupId(knownGroupId());
            members.add(currentUserId);
            groupBaseParam.setMembers(members);
            if (debugLog) {
                Log.d(TAG, "startRemoveGroupMemberTask");
            }
            if (CommonUtil.cancelRunningTask(removeMemberTask)) {
                removeMemberTask = new RemoveGroupMemberTask(getActivity(), taskCallback, groupBaseParam);
                removeMemberTask.executeParallel(new Void[0]);
            }
        }
    }

    @Override
    public final String getDefaultHint(int stateCode) {
        return null;
    }

    /**
     * stateCode 1 is the name and 2 the intro, matching the codes the dialogs get in onClick. The
     * row text changes before EditGroupTask replies. A cancelled selection sends nothing, though
     * the group id is already written to the param.
     */
    @Override
    public final void onSelected(int stateCode, Object obj, boolean select) {
        groupBaseParam.setGroupId(knownGroupId());
        if (select) {
            switch (stateCode) {
            case 1:
                editedName = (String) obj;
                groupBaseParam.setName(editedName);
                nameItem.setFirstText(editedName);
                break;
            case 2:
                String intro = (String) obj;
                groupBaseParam.setDescribe(intro);
                introItem.setFirstText(intro);
                break;
            }
            if (debugLog) {
                Log.d(TAG, "startCompleteGroupTask");
            }
            if (CommonUtil.cancelRunningTask(completeGroupTask)) {
                completeGroupTask = new EditGroupTask(getActivity(), taskCallback, groupBaseParam);
                completeGroupTask.executeParallel(new Void[0]);
            }
        }
    }

    /**
     * An empty id only shows a failure toast. The conversation is cleared first, then a received,
     * already successful text message tagged subMsgType "1" is imported and added, so the chat
     * keeps one notice that earlier messages were cleared.
     */
    protected final void clearChatHistory(String username) {
        if (TextUtils.isEmpty(username)) {
            Toast.makeText(getActivity(), "清空失败请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }

        EMChatManager.getInstance().clearConversation(username);

        EMConversation conversation = EMChatManager.getInstance().getConversationByType(username,
                EMConversation.EMConversationType.GroupChat);
        // 生成系统消息
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        TextMessageBody body = new TextMessageBody("之前消息已清空");
        // 设置消息body
        message.status = EMMessage.Status.SUCCESS;
        message.direct = EMMessage.Direct.RECEIVE;
        message.addBody(body);
        message.setChatType(EMMessage.ChatType.GroupChat);
        message.setAttribute("subMsgType", String.valueOf(1));
        message.setReceipt(username);
        EMChatManager.getInstance().importMessage(message, false);
        conversation.addMessage(message);
    }

    /**
     * Returns editedName unless it is empty, then serviceName, then localName, else "". Example:
     * ("Team", null, "") gives "Team" and ("Team", "New", "") gives "New". Callers pass the last
     * submitted value as editedName, so it wins over the synced value.
     */
    private static String pickName(String serviceName, String editedName, String localName) {
        if (TextUtils.isEmpty(editedName)) {
            if (!TextUtils.isEmpty(serviceName)) {
                editedName = serviceName;
            } else if (!TextUtils.isEmpty(localName)) {
                editedName = localName;
            } else {
                editedName = "";
            }
        }
        return editedName;
    }

    /**
     * Rejects an empty result for codes 1 and 2 with a toast; any other code is accepted.
     */
    @Override
    public final boolean validate(int stateCode, String result) {
        switch (stateCode) {
        case 1:
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(getActivity(), "请填写群名称", Toast.LENGTH_SHORT).show();
                return false;
            }
            break;
        case 2:
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(getActivity(), "请填写群介绍", Toast.LENGTH_SHORT).show();
                return false;
            }
            break;
        }
        return true;
    }

    /*
     * 更新群信息
     */
    public final void startLoadGroupTask() {
        // The request uses the Easemob group id, so it works before groupId is known; results
        // arrive through taskCallback.
        if (CommonUtil.cancelRunningTask(loadGroupTask)) {
            loadGroupTask = new GroupBasicInfoTask(easemobGroupId, taskCallback);
            loadGroupTask.executeParallel(new Void[0]);
        }
    }

    @Override
    public final void inflateLayout() {
        addContentView(R.layout.activity_group_interface);
    }

    /**
     * The dissolved check comes first, so no button acts on a dissolved group. Each branch
     * compares the clicked view by identity.
     */
    @Override
    public final void onClick(View btn) {
        if (dissolved) {
            Toast.makeText(getActivity(), "此群已被解散", Toast.LENGTH_SHORT).show();
            return;
        }

        if (btn == joinButton) {
            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setMessage("只支持群主邀请入群，是否联系群主邀请您入群？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new ChatStartListener(this));
            builder.setNegativeButton("取消", new DismissListener(this));
            builder.create().show();
        } else if (btn == membersItem) {
            Intent intent = new Intent(getActivity(), GroupMemberActivity.class);
            intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_GROUP_ID", groupId);
            intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_GROUP_HUANXINID", easemobGroupId);
            intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_GROUP_ISADMIN", isAdmin);
            intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_GROUP_PARCEL", groupData);
            // 如果服务端数据没同步过来，那么群id是拿不到的
            if (groupId != null) {
                // Started on the activity, so the result goes to the activity's onActivityResult
                // rather than this fragment's.
                getActivity().startActivityForResult(intent, 0);
            }
        } else if (btn == ownerItem) {
            Intent intent = new Intent(getActivity(), FriendAndStrangerInfoActivity.class);
            // ownerUser is set only by applyGroupDetail, so before the server sync this tap does
            // nothing.
            if (ownerUser != null) {
                intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PHOTO", ownerUser.getPhoto());
                intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_ID", ownerUser.getId());
                intent.putExtra("com.qualera.peiban.Anywhered.EXTRA_USER_PARCEL", ownerUser);
                startActivity(intent);
            }
        } else if (btn == disturbIcon) {
            if (currentMsgDisturb() == null) {
                return;
            }

            // Uses the synced groupId, which stays null until applyGroupDetail has run.
            groupSettingParam.setGroupId(groupId);

            // Example: a current value of 1 sets groupData and the icon to 0, unmutes the group in
            // GroupInfoLoader and sends 0. Local state flips before the server replies.
            if (currentMsgDisturb().intValue() == 1) {
                if (groupData != null) {
                    groupData.setMsgDistrub(0);
                }
                setDisturbIcon(0); // 设为启用消息
                GroupInfoLoader.getInstance(mAnywhered).setGroupMuted(easemobGroupId, false);

                // 服务端
                groupSettingParam.setMsgDistrub(0);

            } else if (currentMsgDisturb().intValue() == 0) {
                if (groupData != null) {
                    groupData.setMsgDistrub(1);
                }

                setDisturbIcon(1); // 置为 关闭消息
                GroupInfoLoader.getInstance(mAnywhered).setGroupMuted(easemobGroupId, true);
                // 服务端
                groupSettingParam.setMsgDistrub(1);
            }

            if (debugLog) {
                Log.d(TAG, "startMsgDisturbTask");
            }
            if (CommonUtil.cancelRunningTask(msgDisturbTask)) {
                msgDisturbTask = new SetMsgDisturbTask(groupSettingParam, taskCallback);
                msgDisturbTask.executeParallel(new Void[0]);
            }
        } else if (btn == clearHistoryView) {

            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            builder.setMessage("确定删除群聊天记录吗?");
            builder.setTitle("注意");
            builder.setPositiveButton("确认", new EasemobGroupListener(this));
            builder.setNegativeButton("取消", new DismissListener2(this));
            builder.create().show();
        } else if (btn == leaveButton) {

            CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
            // Only the prompt wording depends on isAdmin.
            if (isAdmin) {
                builder.setMessage("确定解散该群并删除聊天记录吗?");
            } else {
                builder.setMessage("确定退出该群并删除聊天记录吗?");
            }
            builder.setTitle("注意");
            builder.setPositiveButton("确认", new ConfirmReloadListener(this));
            builder.setNegativeButton("取消", new DismissListener3(this));
            builder.create().show();

        } else if (btn == nameItem) {
            // Reachable only for the owner, because initViews attaches this listener only then.
            // The dialog's last argument is the stateCode that validate and onSelected receive.
            String initialValue = pickName(grpName, groupBaseParam.getName(), "");
            ChoiceDialog dialog = new ChoiceDialog(getActivity(), 1, "请输入群名称", this, 1);
            dialog.setInputText(initialValue);
            dialog.setClearButtonVisible(false);
            dialog.setInitialValue(groupBaseParam.getName());
            dialog.show();
        } else if (btn == introItem) {
            String initialValue = pickName(groupIntro, groupBaseParam.getDescribe(), "");
            ChoiceDialog dialog = new ChoiceDialog(getActivity(), 1, "请输入群介绍", this, 2);
            dialog.setInputText(initialValue);
            dialog.setClearButtonVisible(false);
            dialog.setInitialValue(groupBaseParam.getDescribe());
            dialog.show();
        }
    }

    /**
     * Cancels every task this fragment can start.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        CommonUtil.cancelRunningTask(completeGroupTask);
        CommonUtil.cancelRunningTask(removeMemberTask);
        CommonUtil.cancelRunningTask(dropGroupTask);
        CommonUtil.cancelRunningTask(loadGroupTask);
        CommonUtil.cancelRunningTask(msgDisturbTask);
    }

    /**
     * Both branches of setupMemberActions run initViews, so all four rows exist here once
     * onViewCreated has completed. The param objects are dropped along with the views.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        membersItem.recycle();
        ownerItem.recycle();
        introItem.recycle();
        nameItem.recycle();
        groupBaseParam = null;
        groupSettingParam = null;
        System.gc();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read first because setupMemberActions compares it with adminId, and a leave request
        // sends it as the member to remove.
        currentUserId = PreferenceCacheHelper.getUserId(mAnywhered);

        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // An ISME extra carries a full GroupBaseData, while a GROUP_ID extra carries only
                // the Easemob id. With neither, finish() is called but the method goes on with
                // easemobGroupId null, so no cached detail is loaded.
                if (bundle.containsKey("com.qualera.peiban.Anywhered.EXTRA_GROUP_ISME")) {
                    fromOwnGroup = true;
                    groupBaseFromIntent = (GroupBaseData) bundle.get("com.qualera.peiban.Anywhered.EXTRA_GROUP_ISME");

                    easemobGroupId = groupBaseFromIntent.getEasemobGrpId();
                } else if (bundle.containsKey("com.qualera.peiban.Anywhered.EXTRA_GROUP_ID")) {
                    fromOwnGroup = false;
                    easemobGroupId = (String) bundle.get("com.qualera.peiban.Anywhered.EXTRA_GROUP_ID");
                } else {
                    finish();
                }
            }
        }
        if (fromOwnGroup) {
            applyGroupBase(groupBaseFromIntent);
        } else {
            // The cached detail, when present, fills the local fields until the server data
            // arrives.
            if (easemobGroupId != null) {
                groupDetail = GroupInfoLoader.getInstance(mAnywhered).getGroupDetail(easemobGroupId, false);
                if (groupDetail != null) { // 如果原群存在，那么群名称可以直接从群基本信息获取
                    applyGroupBase(groupDetail);
                }
            }
        }
        // Rows are built from local data first; the load task then fetches the server copy.
        setupMemberActions(view);
        // 更新群信息
        startLoadGroupTask();
    }
}

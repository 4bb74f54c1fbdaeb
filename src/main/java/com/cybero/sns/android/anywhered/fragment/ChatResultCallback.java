/*
 * Receives the fragment's background task results, keyed by request id, and turns each one into UI
 * work on the HallChatFragment: toasts, dialogs, red-packet screens, or calls back into fragment
 * methods. A null result only produces a toast when the network is down. Id 157 carries a
 * HallMsgBringTopData with a coin balance, 115 a text send, 160 and 161 red-packet detail, 164 a
 * Pair holding a login MsgResult and top messages, 165 another MsgResult, and 163 touches the
 * history flag. Other ids are ignored.
 */
package com.cybero.sns.android.anywhered.fragment;

import android.view.View;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.OpenRedPackgeActivity;
import com.cybero.sns.android.anywhered.RedPackageDetailActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.HallMsgBringTopData;
import com.ixvodex.hissian.result.ObtainRedPkgDetailData;
import com.ixvodex.hissian.result.UserData;
import com.ixvodex.msg.client.MsgResult;
import com.ixvodex.msg.share.Pair;
import com.easemob.chatchange.widget.CustomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

final class ChatResultCallback extends TaskCallback {
    final HallChatFragment fragment;

    ChatResultCallback(HallChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(int requestId, Object result, Exception error) {
        // For a null result, nothing is shown unless the device is offline, so failures that
        // happen with a connection stay silent here.
        if (result == null) {
            if (!CommonUtil.isNetworkConnected(this.fragment.getActivity())) {
                // Ids 160 and 161 get the red-packet-specific offline message; every other id gets
                // the generic network hint.
                if (requestId != 157 && (requestId == 160 || requestId == 161)) {
                    Toast.makeText(this.fragment.getActivity(), "无法查看红包，请检查网络", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this.fragment.getActivity(), "请检查网络", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            if (requestId == 157) {
                HallMsgBringTopData topData = (HallMsgBringTopData)result;
                // Reads the cached user so a returned coin balance can be written back and
                // persisted before any error handling.
                UserData user = PreferenceCacheHelper.getUserData(this.fragment.getActivity());
                if (topData.getCoin() != null) {
                    user.setCoin(topData.getCoin());
                    PreferenceCacheHelper.saveUserData(this.fragment.getActivity(), user);
                    // This local broadcast lets other screens update their shown coin or score
                    // after the balance changes.
                    this.fragment.localBroadcast.sendBroadcast(new Intent("com.cybero.sns.android.anywhere.intent.action.INTENT_ACTION_CHANGE_SCOREORCOIN"));
                }

                // Stops on success, or when result or errcode is missing, because the failure
                // branches below need both. For example, result "failure" with a null errcode
                // shows nothing.
                if (topData.isSuccess() || topData.getResult() == null || topData.getErrcode() == null) {
                    return;
                }

                int errorCode = topData.getErrcode().intValue();
                // Code 831 with result "failure" collapses the input panel, shows the emoji
                // toggle, and offers a dialog. Its positive button leads to recharge and its
                // negative button restores the toolbar.
                if (topData.getResult().equals("failure") && errorCode == 831) {
                    HallChatFragment.inputPanel.setVisibility(View.GONE);
                    HallChatFragment.emojiToggle.setVisibility(View.VISIBLE);
                    CustomDialog.Builder builder = new CustomDialog.Builder(this.fragment.getActivity());
                    // The server's desc is used when present; the built-in text is used only when
                    // desc is null.
                    builder.setMessage(topData.getDesc() == null ? "发送失败，金币不足，赶紧去充值金币吧" : topData.getDesc());
                    builder.setTitle("发送消息失败");
                    builder.setPositiveButton("充金币", new RechargeDialogListener(this));
                    builder.setNegativeButton("取消", new CancelDialogListener(this));
                    builder.create().show();
                } else if (topData.getResult().equals("failure") && errorCode == 830) {
                    Toast.makeText(this.fragment.getMyApplication(), topData.getDesc(), Toast.LENGTH_SHORT).show();
                } else {
                    // Any other failure toasts the server desc, or a fallback when desc is null or
                    // empty.
                    String message;
                    if (TextUtils.isEmpty(topData.getDesc())) {
                        message = "发送失败";
                    } else {
                        message = topData.getDesc();
                    }

                    Toast.makeText(this.fragment.getMyApplication(), message, Toast.LENGTH_SHORT).show();
                }
            } else {
                // For id 115, a String result is the text to send and goes to sendTextMessage.
                // Anything else is read as BaseData, and its desc (or a fallback) is toasted.
                if (requestId == 115) {
                    if (!(result instanceof String)) {
                        String desc = ((BaseData)result).getDesc();
                        Toast.makeText(this.fragment.getMyApplication(), TextUtils.isEmpty(desc) ? "发送失败" : desc, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String text = (String)result;
                    this.fragment.sendTextMessage(text);
                    return;
                }

                Intent openIntent;
                ObtainRedPkgDetailData detail;
                // For id 160, success opens OpenRedPackgeActivity with the detail. On failure, the
                // errcode chooses what happens.
                if (requestId == 160) {
                    detail = (ObtainRedPkgDetailData)result;
                    if ("success".equals(detail.getResult())) {
                        openIntent = new Intent(this.fragment.getActivity(), OpenRedPackgeActivity.class);
                        openIntent.putExtra("REDPACKAGEDETAIL", detail);
                        this.fragment.startActivity(openIntent);
                    } else {
                        Intent detailIntent;
                        // Codes 901 and 902 open RedPackageDetailActivity, and 903 and 904 open
                        // OpenRedPackgeActivity, all with the same REDPACKAGEDETAIL extra. Any
                        // other code falls back to a toast of desc or a default text.
                        if (detail.getErrcode() != null && detail.getErrcode() == 901) {
                            detailIntent = new Intent(this.fragment.getActivity(), RedPackageDetailActivity.class);
                            detailIntent.putExtra("REDPACKAGEDETAIL", detail);
                            this.fragment.startActivity(detailIntent);
                        } else if (detail.getErrcode() != null && detail.getErrcode() == 903) {
                            openIntent = new Intent(this.fragment.getActivity(), OpenRedPackgeActivity.class);
                            openIntent.putExtra("REDPACKAGEDETAIL", detail);
                            this.fragment.startActivity(openIntent);
                        } else if (detail.getErrcode() != null && detail.getErrcode() == 902) {
                            detailIntent = new Intent(this.fragment.getActivity(), RedPackageDetailActivity.class);
                            detailIntent.putExtra("REDPACKAGEDETAIL", detail);
                            this.fragment.startActivity(detailIntent);
                        } else if (detail.getErrcode() != null && detail.getErrcode() == 904) {
                            openIntent = new Intent(this.fragment.getActivity(), OpenRedPackgeActivity.class);
                            openIntent.putExtra("REDPACKAGEDETAIL", detail);
                            this.fragment.startActivity(openIntent);
                        } else if (detail.getDesc() != null) {
                            Toast.makeText(this.fragment.getActivity(), detail.getDesc(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this.fragment.getActivity(), "抢红包失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (requestId == 161) {
                    // For id 161, success goes straight to RedPackageDetailActivity, and failure
                    // only toasts.
                    detail = (ObtainRedPkgDetailData)result;
                    if ("success".equals(detail.getResult())) {
                        openIntent = new Intent(this.fragment.getActivity(), RedPackageDetailActivity.class);
                        openIntent.putExtra("REDPACKAGEDETAIL", detail);
                        this.fragment.startActivity(openIntent);
                    } else if (detail.getDesc() != null) {
                        Toast.makeText(this.fragment.getActivity(), detail.getDesc(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this.fragment.getActivity(), "抢红包失败", Toast.LENGTH_SHORT).show();
                    }
                } else if (requestId == 164) {
                    // pair.first is the MsgResult and pair.second a Queue of top messages. A null
                    // first skips everything, including updateSendFee.
                    Pair pair = (Pair)result;
                    if (pair.first != null) {
                        MsgResult loginResult = (MsgResult)pair.first;
                        if (loginResult.isOK()) {
                            if (HallChatFragment.DEBUG) {
                                Toast.makeText(this.fragment.getActivity(), "登入聊天室成功", Toast.LENGTH_SHORT).show();
                            }

                            // On success the fragment checks its session, refreshes the list
                            // adapter and runs handleIntent with null, which is the same call made
                            // for result -7 below.
                            this.fragment.checkSession();
                            this.fragment.refreshAdapter();
                            this.fragment.handleIntent((Intent)null);
                        } else {
                            // These debug-only toasts differ: the empty-desc branch prints desc
                            // and the result, while the other prints only the result code.
                            if (HallChatFragment.DEBUG) {
                                if (TextUtils.isEmpty(loginResult.getDesc())) {
                                    Toast.makeText(this.fragment.getActivity(), "mr.isOK() falsemr.getDesc():" + loginResult.getDesc() + "mr.getResult():" + loginResult.getResult(), Toast.LENGTH_SHORT).show();
                                } else {
                                    StringBuilder failText = new StringBuilder("mr.isOK() false");
                                    failText.append(loginResult.getResult());
                                    Toast.makeText(this.fragment.getActivity(), failText.toString(), Toast.LENGTH_SHORT).show();
                                }
                            }

                            // Result -7 is the only failed login that still runs
                            // handleIntent(null).
                            if (loginResult.getResult() == -7) {
                                this.fragment.handleIntent((Intent)null);
                            }
                        }

                        // The queue is copied into a new list for fillTopMessages. The fragment's
                        // static topMessages is then cached permanently under
                        // room_top_message_list_udp, but only when a non-empty queue arrived.
                        if (pair.second != null && ((Queue)pair.second).size() > 0) {
                            List topList = new ArrayList();
                            topList.addAll((Collection)pair.second);
                            this.fragment.fillTopMessages(topList);
                            this.fragment.app.cacheSavePermanentObject((Serializable)HallChatFragment.topMessages, "room_top_message_list_udp");
                        } else if (HallChatFragment.DEBUG) {
                            Toast.makeText(this.fragment.getActivity(), "登入聊天室失败data.second空", Toast.LENGTH_SHORT).show();
                        }

                        // Runs whether or not login succeeded, as long as pair.first was present.
                        this.fragment.updateSendFee();
                    } else if (HallChatFragment.DEBUG) {
                        Toast.makeText(this.fragment.getActivity(), "登入聊天室失败data.first空", Toast.LENGTH_SHORT).show();
                    }
                } else if (requestId == 165) {
                    MsgResult logoutResult = (MsgResult)result;
                    // Only an OK result is reported; anything else stays silent.
                    if (logoutResult.isOK()) {
                        Toast.makeText(this.fragment.getActivity(), "退出聊天室成功", Toast.LENGTH_SHORT).show();
                    }
                } else if (requestId != 166 && requestId == 163) {
                    this.fragment.historyLoaded = false;
                }
            }
        }
    }
}

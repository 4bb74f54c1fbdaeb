/*
 * Handles the results of background tasks started by ChatAllHistoryFragment, reading and writing
 * that fragment's fields directly. onResult drops null data, then branches on the type code. For
 * 165 it stores the ChargeGuideData as the fragment's banner data and fills the banner text views.
 * For 147 it treats the data as SettingData and either caches the new call switch or reacts to the
 * error code with a dialog, a toast or a jump to another screen. The dialog buttons are handled by
 * the ChatAllHistoryFragmentClosure1x1 to 1x6 listeners.
 */
package com.easemob.chatchange.activity;

import android.view.View;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.SystemSettingActivity;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.DialogUtils;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.result.ChargeGuideData;
import com.ixvodex.hissian.result.SettingData;
import com.easemob.chatchange.widget.CustomDialog;

/**
 * Keeps the owning fragment so that results can update its views and fields, and so that the
 * dialog button listeners built below can reach it through this object.
 */
class ChatAllHistoryFragmentClosure extends TaskCallback {
	final ChatAllHistoryFragment fragment;

	ChatAllHistoryFragmentClosure(ChatAllHistoryFragment paramChatAllHistoryFragment) {
		this.fragment = paramChatAllHistoryFragment;
	}

	public void onResult(int type, Object data, Exception dataException) {
		// A null result is ignored before any branch, and dataException is never read, so a failed
		// task that delivers no data changes nothing on screen.
		if (data == null)
			return;
		
		if (type == 165) {
			// The banner is shown only while the static isShowBanner flag is set. The close button
			// in ChatAllHistoryFragmentClosure3 clears that flag, so later 165 results keep the
			// banner hidden.
			if (ChatAllHistoryFragment.isShowBanner) {
				 this.fragment.runLayoutTotal.setVisibility(View.VISIBLE);
			}
	
			if (this.fragment.data == null)
				this.fragment.data = new ChargeGuideData();
			// The result replaces the fragment's data, which the banner click handler later passes
			// to addClickablePart.
			this.fragment.data = ((ChargeGuideData) data);

			// The text is set only when the guide has content, so any earlier text stays in place
			// otherwise.
			if (this.fragment.data.getContext() != null)
				this.fragment.chatRunTextView.setText(this.fragment.data.getContext());
			
			if (this.fragment.data.getContext() != null)
				this.fragment.chatRunIntent.setText(this.fragment.data.getHrefTxt());
		}

		if (type == 147) {
			SettingData d = (SettingData) data;
			
			// On success only the call switch is merged into the cache. The stored SettingData is
			// loaded, its switchCall is replaced and the whole object is saved back, so the other
			// cached fields keep their values. A null switchCall leaves the cache untouched.
			if (d.isSuccess()) {
				if (d.getSwitchCall() != null) {
					SettingData currentSettingData = PreferenceCacheHelper.getSettingData(this.fragment.getActivity());
					currentSettingData.setSwitchCall(d.getSwitchCall());
					PreferenceCacheHelper.saveSettingData(this.fragment.getActivity(), currentSettingData);
				}
			}
			else {
				if (d.getErrcode() != null) {
					// Codes 811 to 817, and 805 in the default branch, each return after their own
					// reaction. Any other code ends in a toast.
					switch (d.getErrcode()) {

					case 811:
						// The message is the server description when one is present and a built-in
						// text otherwise. The listeners receive this closure, through which they
						// reach the fragment.
						CustomDialog.Builder alertDialogBuilder = new CustomDialog.Builder(
								this.fragment.getActivity());
						alertDialogBuilder
								.setMessage(d.getDesc() == null ? "\u672a\u7ed1\u5b9a\u624b\u673a" : d
										.getDesc());
						alertDialogBuilder.setTitle("\u6ce8\u610f");
						alertDialogBuilder.setPositiveButton("\u7ed1\u5b9a",
								new ChatAllHistoryFragmentClosure1x1(this));
						alertDialogBuilder.setNegativeButton("\u53d6\u6d88",
								new ChatAllHistoryFragmentClosure1x2(this));
						alertDialogBuilder.create().show();
						return;

					case 812:
						CustomDialog.Builder insufficientQuotientDialogBuilder = new CustomDialog.Builder(
								this.fragment.getActivity());
						insufficientQuotientDialogBuilder
								.setMessage(d.getDesc() == null ? "\u60a8\u7684\u79ef\u5206\u4e0d\u8db3\u901a\u8bdd\u4e00\u5206\u949f\uff0c\u8bf7\u8d2d\u4e70\u79ef\u5206\u540e\u518d\u6765\u8ddf\u7f8e\u5973\u5e05\u54e5\u7535\u8bdd\u804a\u5929\u54e6\uff01"
										: d.getDesc());
						insufficientQuotientDialogBuilder.setTitle("\u6ce8\u610f");
						insufficientQuotientDialogBuilder.setPositiveButton(
								"\u5145\u503c", new ChatAllHistoryFragmentClosure1x3(this));
						insufficientQuotientDialogBuilder
								.setNegativeButton("\u53d6\u6d88",
										new ChatAllHistoryFragmentClosure1x4(this));
						insufficientQuotientDialogBuilder.create().show();
						return;

					// 813 and 814 share one toast of the server description.
					case 813:
					case 814:
						Toast.makeText(this.fragment.getActivity(),
								d.getDesc(), Toast.LENGTH_SHORT).show();
						return;

					case 815:
						DialogUtils
								.redirectToRegistComplement(this.fragment
										.getActivity(), true);
						return;

					case 816:
						this.fragment
								.getActivity()
								.startActivity(
										new Intent(
												this.fragment
														.getActivity(),
												SystemSettingActivity.class));
						return;

					case 817:
						Toast.makeText(this.fragment.getActivity(),
								d.getDesc(), Toast.LENGTH_SHORT).show();
						return;

					default:
						// 805 is tested inside default because it is not one of the case labels.
						// It opens a dialog shaped like the one for 812, with its own fallback
						// message and its own listeners.
						if (d.getErrcode() == 805) {
							CustomDialog.Builder vipDialogBuilder = new CustomDialog.Builder(
									this.fragment.getActivity());
							vipDialogBuilder
									.setMessage(d.getDesc() == null ? "\u4f1a\u5458\u4e13\u5c5e\u670d\u52a1\uff0c\u60a8\u9700\u8981\u6210\u4e3a\u4f1a\u5458\u624d\u80fd\u8ddf\u7f8e\u5973\u5e05\u54e5\u6253\u7535\u8bdd\u54e6\uff01\u8bf7\u5f00\u901a\u4f1a\u5458\uff01"
											: d.getDesc());
							vipDialogBuilder.setTitle("\u6ce8\u610f");
							vipDialogBuilder.setPositiveButton("\u5145\u503c",
									new ChatAllHistoryFragmentClosure1x5(this));
							vipDialogBuilder
									.setNegativeButton("\u53d6\u6d88",
											new ChatAllHistoryFragmentClosure1x6(this));
							vipDialogBuilder.create().show();

							return;
						}

						// TextUtils.isEmpty counts both null and a zero-length description as
						// empty, and either one selects the fixed fallback text.
						boolean b = TextUtils.isEmpty(d.getDesc());
						if (b)
							Toast.makeText(
									this.fragment.getActivity(),
									"\u5f00\u542f\u5931\u8d25", Toast.LENGTH_SHORT).show();
						else
							Toast.makeText(
									this.fragment.getActivity(),
									d.getDesc(), Toast.LENGTH_SHORT).show();
						break;
					}
				} else {
					// A failure with no error code gets the same description-or-fallback toast as
					// an unrecognised code.
					boolean b = TextUtils.isEmpty(d.getDesc());
					if (b) {
						Toast.makeText(this.fragment.getActivity(), "\u5f00\u542f\u5931\u8d25",
								0).show();
					} else
						Toast.makeText(this.fragment.getActivity(),
								d.getDesc(), Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
};

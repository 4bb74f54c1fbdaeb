package com.cybero.sns.android.anywhered.util;

import android.content.Context;

import com.ixvodex.hissian.result.BuyVipData;

import java.io.FileNotFoundException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

/**
 * VIP 套餐列表(会员充值页)和会员列表(我的会员页), 保存在应用的文件里, 下次打开时先显示
 */
public final class MemberListHelper {
	private static final String VIP_LIST_FILE = "vip_list";
	private static final String MEMBER_LIST_FILE = "member_list";

	private final Context context;
	public ArrayList<BuyVipData> vipList;
	public ArrayList<BuyVipData> memberList;

	public MemberListHelper(Context context) {
		this.context = context;
	}

	public ArrayList<BuyVipData> getVipList() {
		if (vipList == null)
			vipList = read(VIP_LIST_FILE);
		return vipList;
	}

	public ArrayList<BuyVipData> getMemberList() {
		if (memberList == null)
			memberList = read(MEMBER_LIST_FILE);
		return memberList;
	}

	public void save() {
		write(VIP_LIST_FILE, vipList);
	}

	public void saveMemberList() {
		write(MEMBER_LIST_FILE, memberList);
	}

	@SuppressWarnings("unchecked")
	private ArrayList<BuyVipData> read(String name) {
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(name));
			try {
				return (ArrayList<BuyVipData>) in.readObject();
			} finally {
				in.close();
			}
		} catch (FileNotFoundException e) {
			// 还没有保存过
		} catch (Exception e) {
			e.printStackTrace();
			context.deleteFile(name);
		}
		return new ArrayList<BuyVipData>();
	}

	private void write(String name, ArrayList<BuyVipData> list) {
		if (list == null)
			return;
		try {
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
			try {
				out.writeObject(list);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

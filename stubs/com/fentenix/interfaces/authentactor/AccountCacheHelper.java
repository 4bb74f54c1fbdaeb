// Stand-in for the FenteNix payment SDK (not available here): the payment accounts known on this device, kept in memory.
package com.fentenix.interfaces.authentactor;

import android.content.Context;

import com.fentenix.interfaces.network.protocol.schemas.User_Schema;

import java.util.ArrayList;
import java.util.List;

public class AccountCacheHelper {
	private static final AccountCacheHelper instance = new AccountCacheHelper();
	private final List<User_Schema> accounts = new ArrayList<User_Schema>();

	public static AccountCacheHelper getInstance() {
		return instance;
	}

	public synchronized List<User_Schema> getAcccountList(Context context) {
		return new ArrayList<User_Schema>(accounts);
	}

	public synchronized void addOrUpdateAccount(Context context, User_Schema user) {
		for (int i = 0; i < accounts.size(); i++) {
			if (String.valueOf(accounts.get(i).userID).equals(user.userID)) {
				accounts.set(i, user);
				return;
			}
		}
		accounts.add(user);
	}

	/** Forgets the sign-in vouchers of all accounts. */
	public synchronized void removeUserDcAll(Context context) {
		for (User_Schema user : accounts) {
			user.voucher = null;
		}
	}
}

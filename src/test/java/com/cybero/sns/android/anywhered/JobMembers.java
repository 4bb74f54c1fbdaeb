package com.cybero.sns.android.anywhered;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.cybero.sns.android.anywhere.AnywhereClient;
import com.ixvodex.hissian.params.BuyParam;
import com.ixvodex.hissian.params.CodeParam;
import com.ixvodex.hissian.result.RegistData;
import com.ixvodex.hissian.server.DreamrunnerServer;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Test helper for the calls, points, shares and background jobs: members set up through the server's own calls. */
final class JobMembers {
	private static int phones;

	private JobMembers() {
	}

	/** a member of the given sex signed in (also to the IM service) with a bound phone and a profile photo, VIP if asked */
	static RegistData member(DreamrunnerServer server, String sex, String name, boolean vip) {
		RegistData reg = TestUsers.signIn(sex, name);
		int id = reg.getId();
		AnywhereClient client = AnywhereClient.getInstance();
		String phone = String.valueOf(13900000000L + id * 100 + ++phones);
		CodeParam code = new CodeParam();
		code.setPhone(phone);
		assertTrue(client.getAccountApi().getVerifyCode(code).isSuccess());
		code.setCode(server.lastVerifyCode(phone));
		assertTrue(client.getUserApi().bindAccount(code).isSuccess());
		try { // a profile photo: without one the app sends the user to complete the registration first
			String photo = client.uploadFile("2", picture("head" + id), 0).getNames().get(0);
			assertTrue(client.photoApi().addAlbumPhotoV3(photo).isSuccess());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		if (vip)
			vip(server);
		assertTrue(((Anywhered) RuntimeEnvironment.getApplication()).relogin());
		return reg;
	}

	/** the signed-in member buys a month of VIP and the payment provider confirms it (the test's own call) */
	static void vip(DreamrunnerServer server) {
		BuyParam buy = new BuyParam();
		buy.setId(1);
		assertTrue(server.confirmPayment(AnywhereClient.getInstance().getPointsApi().buyVip(buy).getOrderId()));
	}

	/** the signed-in member buys a package (goods type 0 points, 2 coins) and the payment provider confirms it */
	static void buy(DreamrunnerServer server, int goodsType, int id) {
		BuyParam buy = new BuyParam();
		buy.setGoodsType((short) goodsType);
		buy.setId(id);
		assertTrue(server.confirmPayment(AnywhereClient.getInstance().getPointsApi().generateOrders(buy).getOrderId()));
	}

	/** the device's position, as the app's location timer picks it up */
	static void locate(double latitude, double longitude) {
		Taps.located(latitude, longitude);
		new LocationTimerTask(Taps.app()).run();
	}

	/** a small picture file in the app's files, as the gallery would give it */
	static String picture(String name) {
		File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return file.getPath();
	}

	/** the position of the item whose row shows the given text, or -1 */
	static int position(ListView list, String text) {
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++)
			if (Screens.texts(adapter.getView(i, null, list)).contains(text))
				return i;
		return -1;
	}

	/** the row that a list's adapter makes for the item showing the given text, or null */
	static View row(ListView list, String text) {
		int i = position(list, text);
		return i < 0 ? null : list.getAdapter().getView(i, null, list);
	}

	/** taps the row showing the given text */
	static void tapRow(ListView list, String text) {
		int i = position(list, text);
		assertTrue(text, i >= 0);
		list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
	}
}

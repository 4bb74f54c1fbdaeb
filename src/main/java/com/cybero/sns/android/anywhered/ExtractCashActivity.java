/*
 * Lets the user trade points for one of six cash tickets and file a payout order. onCreate fills
 * the ticket list from the app cache or from six defaults, starts CashTicketListTask, and binds
 * the ticket, option, name, phone, account and submit views to one click listener. Name, phone and
 * account are entered through ChoiceDialog and checked in validate, which writes accepted values
 * into their views. checkOrderInput then turns those views and the selected ticket into
 * orderParam, which submitCashOrder sends. All three tasks report to the same taskListener, and a
 * successful order makes onOrderResult start MyDetailTask2.
 */
package com.cybero.sns.android.anywhered;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.app.BaseFragmentActivity;
import com.cybero.sns.android.anywhered.fragment.UserInfoFragment;
import com.cybero.sns.android.anywhered.tasks.BaseTask;
import com.cybero.sns.android.anywhered.tasks.CashOrderTask;
import com.cybero.sns.android.anywhered.tasks.CashTicketListTask;
import com.cybero.sns.android.anywhered.tasks.MyDetailTask2;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.cybero.sns.android.anywhered.widget.ChoiceDialog;
import com.cybero.sns.android.anywhered.widget.DialogCallback;
import com.ixvodex.hissian.params.BaseParam;
import com.ixvodex.hissian.params.CashOrderParam;
import com.ixvodex.hissian.result.BaseData;
import com.ixvodex.hissian.result.CashTicketData;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写提现申请详情的Activity
 * 
 */
public class ExtractCashActivity extends BaseFragmentActivity implements
		DialogCallback {
	
	public static final String logTag = UserInfoFragment.class
			.getSimpleName();
	private ImageView imgTicket1;
	private ImageView imgTicket2;
	private ImageView imgTicket3;
	private ImageView imgTicket4;
	private ImageView imgTicket5;
	private ImageView imgTicket6;
	ImageView imgOptionA;
	ImageView imgOptionB;
	private TextView textPoints1;
	private TextView textPoints2;
	private TextView textPoints3;
	private TextView textPoints4;
	private TextView textPoints5;
	private TextView textPoints6;
	/**
	 * Six radio images in ticket order. selectTicket indexes them by the same position as tickets.
	 */
	ImageView[] ticketImages;
	private TextView[] ticketPointLabels;
	/**
	 * 所需现金券的名称
	 */
	TextView textTicketName;
	/**
	 * 姓名
	 */
	TextView textName;
	/**
	 * 电话
	 */
	TextView textPhone;
	/**
	 * 账号
	 */
	TextView textAccount;
	private Button buttonSubmit;
	/**
	 * 显示余额
	 */
	private TextView textBalance;

	/**
	 * 当前选中的现金券序号
	 */
	int selectedTicket;
	/** 是否启用调试 */
	boolean debug = AppConfig.debug;
	/** 账号类型 */
	int accountType = 1;
	/**
	 * Ticket data in display order. showTicketPoints and selectTicket read positions 0 to 5, so
	 * the list must hold at least six entries.
	 */
	List<CashTicketData> tickets = new ArrayList<CashTicketData>();
	/**
	 * Built by checkOrderInput and read by submitCashOrder, so a successful check has to come
	 * first.
	 */
	CashOrderParam orderParam;
	Anywhered app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (Anywhered) getApplication();
		// A null cache entry means nothing is stored under this key, so the six default tickets
		// are used. Otherwise the cached list replaces them.
		if (app.cacheReadObject(List.class, "call_and_chat_extractcash") == null) {
			tickets.add(new CashTicketData(500000, 50.0, "50万现金券"));
			tickets.add(new CashTicketData(1000000, 50.0, "90万现金券"));
			tickets.add(new CashTicketData(2000000, 50.0, "180万现金券"));
			tickets.add(new CashTicketData(3000000, 50.0, "270万现金券"));
			tickets.add(new CashTicketData(5000000, 50.0, "450万现金券"));
			tickets.add(new CashTicketData(10000000, 50.0, "900万现金券"));
			tickets = tickets;
		} else {
			tickets = (List<CashTicketData>) app
					.cacheReadObject(List.class,
							"call_and_chat_extractcash");
		}
		if (debug)
			Log.d(logTag, "startPhotoalbumsTask");
		// loadTask is still null on a first create, so cancelRunningTask returns true and the list
		// request starts with baseParam. Field initialisers run at construction, before onCreate,
		// so baseParam and taskListener are already set even though they are declared further
		// down.
		if (!cancelRunningTask(loadTask)) {
			if (debug)
				Log.d(logTag, "can not cancle mPhotoalbumsTask");
			Toast.makeText(this, "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
		} else {
			loadTask = new CashTicketListTask(taskListener, baseParam);
			loadTask.executeParallel();
		}
		this.setTitle("填写详情");
		imgTicket1 = (ImageView) findViewById(R.id.img_ticket1);
		imgTicket2 = (ImageView) findViewById(R.id.img_ticket2);
		imgTicket3 = (ImageView) findViewById(R.id.img_ticket3);
		imgTicket4 = (ImageView) findViewById(R.id.img_ticket4);
		imgTicket5 = (ImageView) findViewById(R.id.img_ticket5);
		imgTicket6 = (ImageView) findViewById(R.id.img_ticket6);
		imgOptionA = (ImageView) findViewById(R.id.img_optionA);
		imgOptionB = (ImageView) findViewById(R.id.img_optionB);
		ticketImages = new ImageView[] { imgTicket1, imgTicket2, imgTicket3,
				imgTicket4, imgTicket5, imgTicket6 };
		textBalance = (TextView) findViewById(R.id.text_balance);
		textTicketName = (TextView) findViewById(R.id.text_ticket_name);
		textName = (TextView) findViewById(R.id.text_name);
		textPhone = (TextView) findViewById(R.id.text_phone);
		textAccount = (TextView) findViewById(R.id.text_account);
		buttonSubmit = (Button) findViewById(R.id.button_submit);

		textPoints1 = (TextView) findViewById(R.id.text_points1);
		textPoints2 = (TextView) findViewById(R.id.text_points2);
		textPoints3 = (TextView) findViewById(R.id.text_points3);
		textPoints4 = (TextView) findViewById(R.id.text_points4);
		textPoints5 = (TextView) findViewById(R.id.text_points5);
		textPoints6 = (TextView) findViewById(R.id.text_points6);
		ticketPointLabels = new TextView[] { textPoints1, textPoints2,
				textPoints3, textPoints4, textPoints5, textPoints6 };
		// Needs ticketPointLabels, built just above, and tickets, filled earlier in onCreate.
		showTicketPoints();
		textBalance.setText(CommonUtil.toStringOrZero(PreferenceCacheHelper
				.getUserIntegral(this)));

		buttonSubmit.setOnClickListener(clickListener);
		imgTicket1.setOnClickListener(clickListener);
		imgTicket2.setOnClickListener(clickListener);
		imgTicket3.setOnClickListener(clickListener);
		imgTicket4.setOnClickListener(clickListener);
		imgTicket5.setOnClickListener(clickListener);
		imgTicket6.setOnClickListener(clickListener);
		imgOptionA.setOnClickListener(clickListener);
		imgOptionB.setOnClickListener(clickListener);
		textName.setOnClickListener(clickListener);
		textPhone.setOnClickListener(clickListener);
		textAccount.setOnClickListener(clickListener);
	}

	/**
	 * 取消正在运行的请求逻辑
	 * 
	 * @param task
	 *            所有的异步任务超类
	 * @return 任务是否取消成功
	 */
	private boolean cancelRunningTask(BaseTask task) {
		// Returns true when there is nothing to stop (null or finished) or when the task is or
		// becomes cancelled. It returns false only when cancel(true) fails on a task not yet
		// cancelled, and callers then refuse to start a new one.
		if (task == null || task.getStatus() == AsyncTask.Status.FINISHED) {
			return true;
		}
		if (debug)
			Log.d(logTag, "request already running attempting to cancel: ");
		if (task.cancel(true) || task.isCancelled()) {
			return true;
		} else {
			if (debug)
				Log.d(logTag, "Unable to cancel task.");
			return false;
		}
	}

	/**
	 * Sent unchanged with the ticket list request.
	 */
	private BaseParam baseParam = new BaseParam();
	/**
	 * 专门用来加载现金券数据的异步任务
	 */
	private CashTicketListTask loadTask;
	/**
	 * 专门用来提交订单的异步任务
	 */
	private CashOrderTask submitTask;
	/**
	 * 兑换成功后启动的异步任务
	 */
	MyDetailTask2 refreshTask;
	/**
	 * One callback shared by the list, order and refresh tasks.
	 */
	TaskCallback taskListener = new ExtractCashResultCallback(this);
	private View.OnClickListener clickListener = new ExtractCashClickListener(this);

	/**
	 * 处理提交订单的结果，成功后启动后续任务
	 */
	void onOrderResult(BaseData data) {
		// The constant is compared first, so a null result takes the failure branch and shows the
		// description.
		if ("success".equals(data.getResult())) {
			Toast.makeText(this, "兑换成功", Toast.LENGTH_SHORT).show();
			if (debug)
				Log.d(logTag, "startPhotoalbumsTask");
			// On success the detail refresh starts, unless an earlier refresh cannot be cancelled.
			if (!cancelRunningTask(refreshTask)) {
				if (debug)
					Log.d(logTag, "can not cancle mPhotoalbumsTask");
				Toast.makeText(this, "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
			} else {
				refreshTask = new MyDetailTask2(taskListener);
				refreshTask.executeParallel();
			}
		} else {
			Toast.makeText(this, data.getDesc(), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 逐个为现金券标记数值
	 */
	final void showTicketPoints() {
		// Each label shows the points in units of 10000, so 500000 becomes 50万. The loop runs over
		// the six labels, not over the list size.
		for (int i = 0; i < ticketPointLabels.length; i++) {
			CashTicketData ticket = tickets.get(i);
			ticketPointLabels[i].setText(ticket.getPoints() / 10000 + "万");
		}
	}

	/**
	 * 标记选中的现金券并显示其名称
	 */
	void selectTicket(int index) {
		// All six images are reset before the chosen one is checked, so exactly one is marked.
		// index must be 0 to 5.
		for (int i = 0; i < ticketImages.length; i++) {
			ticketImages[i].setImageResource(R.drawable.radio_unchecked);
		}
		ticketImages[index].setImageResource(R.drawable.radio_checked);
		textTicketName.setText(tickets.get(index).getName());
	}

	/**
	 * 校验姓名、电话和账号，通过后生成订单参数
	 */
	boolean checkOrderInput() {
		boolean valid = false;
		// Checks run name, then phone, then account, and only the first failure is reported.
		// orderParam is replaced only when all three pass.
		if (CommonUtil.isEmpty(textName.getText().toString())) {
			Toast.makeText(this, "姓名为空", Toast.LENGTH_SHORT).show();
		} else if (!CommonUtil.isEmpty(textPhone.getText().toString())
				&& CommonUtil.isPhoneNumber(textPhone.getText().toString())) {
			if (CommonUtil.isEmpty(textAccount.getText().toString())) {
				Toast.makeText(this, "支付账号为空", Toast.LENGTH_SHORT).show();
			} else {
				orderParam = new CashOrderParam();
				// Ticket ids are one-based: the second ticket, index 1, is sent as id 2. The order
				// id field is filled with the current user id.
				int ticketId = selectedTicket + 1;
				int orderId = PreferenceCacheHelper.getUserId(this);
				orderParam.setOrderId(orderId);
				orderParam.setCashTicketId(ticketId);
				orderParam.setReceiverName(textName.getText().toString());
				orderParam.setReceiverPhone(textPhone.getText().toString());
				orderParam.setAccountType(accountType);
				orderParam.setAccount(textAccount.getText().toString());
				valid = true;
			}
		} else {
			Toast.makeText(this, "电话格式不正确", Toast.LENGTH_SHORT).show();
		}
		return valid;
	}

	/**
	 * 提交订单
	 */
	public final void submitCashOrder() {
		if (debug)
			Log.d(logTag, "startPhotoalbumsTask");
		// Unlike the list and refresh requests, a pending or running order is not cancelled. A new
		// one is refused until the previous one has finished.
		if (submitTask != null && submitTask.getStatus() != AsyncTask.Status.FINISHED) {
			if (debug)
				Log.d(logTag, "can not cancle mPhotoalbumsTask");
			Toast.makeText(this, "正在执行上一次请求，请稍等！", Toast.LENGTH_SHORT).show();
		} else {
			submitTask = new CashOrderTask(taskListener, orderParam);
			submitTask.executeParallel();
		}
	}

	/**
	 * ChoiceDialog 选中按钮之后的回调，当前页面不处理
	 */
	@Override
	public final void onSelected(int type, Object choice, boolean manual) {
	}

	/**
	 * 显示姓名、手机号或账号的输入框
	 * 
	 * @param inputTitle
	 *            标题
	 * @param type
	 *            类型，用来区分点击的是“姓名”“手机号”或“账号”
	 * @param value
	 *            初始值
	 * @param errorMsg
	 *            验证没有通过之后显示的错误信息
	 */
	public final void showInputDialog(String inputTitle, int type,
			String value, String errorMsg) {
		// The type given here goes to the dialog together with this activity as its callback.
		// validate switches on the same values: 1 for name, 2 for phone, 3 for account. An error
		// message, when given, is set before the dialog is shown.
		ChoiceDialog d = new ChoiceDialog(this, 1, inputTitle, this, type);
		d.setInputText(value);
		d.setInitialValue("");
		d.setClearButtonVisible(false);
		if (!TextUtils.isEmpty(errorMsg)) {
			d.showError(errorMsg);
		}
		d.show();
	}

	/**
	 * 确认输入值的合法性,同时根据对话框的类型不同将文本显示到界面上去
	 */
	@Override
	public final boolean validate(int type, String result) {
		// Returning false after a toast rejects the input, and accepted values are written into
		// the matching view, which checkOrderInput later reads. Lengths count chars, so a
		// one-character name or a 31-character account is rejected. Unknown types are accepted
		// without any change.
		switch (type) {
		case 1:
			if (TextUtils.isEmpty(result)) {
				Toast.makeText(this, "请填写姓名", Toast.LENGTH_SHORT).show();
				return false;
			} else if (result.length() < 2 || result.length() > 14) {
				Toast.makeText(this, "姓名应该在2~14个字符", Toast.LENGTH_SHORT).show();
				return false;
			} else {
				textName.setText(result);
			}
			break;
		case 2:
			if (TextUtils.isEmpty(result)) {
				Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
				return false;
			} else if (!CommonUtil.isPhoneNumber(result)) {
				Toast.makeText(this, "请输入正确手机号", Toast.LENGTH_SHORT).show();
				return false;
			} else {
				textPhone.setText(result);
			}
			break;
		case 3:
			if (TextUtils.isEmpty(result)) {
				Toast.makeText(this, "请填写账号", Toast.LENGTH_SHORT).show();
				return false;
			} else if (result.length() < 2 || result.length() > 30) {
				Toast.makeText(this, "账号应该在2~30个字符", Toast.LENGTH_SHORT).show();
				return false;
			} else {
				textAccount.setText(result);
			}
			break;

		default:
			break;
		}
		return true;
	}

	@Override
	public final String getDefaultHint(int button) {
		// No default hint is supplied for any button.
		return null;
	}

	@Override
	protected void inflateLayout() {
		addContentView(R.layout.activity_extractcash);
	}
}

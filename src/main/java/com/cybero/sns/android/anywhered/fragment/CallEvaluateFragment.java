package com.cybero.sns.android.anywhered.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.CallEvaluateTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;
import com.cybero.sns.android.anywhered.util.CommonUtil;
import com.cybero.sns.android.anywhered.util.PreferenceCacheHelper;
import com.ixvodex.hissian.params.CallEvaluateParam;
import com.ixvodex.hissian.result.BaseData;

/**
 * 通话结束：显示时长和消耗的积分，给本次通话打分
 */
public final class CallEvaluateFragment extends BaseFragment implements View.OnClickListener {

	RatingBar ratingBar;
	private Button submitButton;
	private CallEvaluateTask evaluateTask;

	private final TaskCallback evaluateCallback = new TaskCallback() {
		@Override
		public void onResult(int operation, Object result, Exception error) {
			if (getActivity() == null) {
				return;
			}
			BaseData data = (BaseData) result;
			if (data == null) {
				Toast.makeText(getActivity(), "连接服务器失败，请稍后重试", Toast.LENGTH_SHORT).show();
			} else if (data.isSuccess()) {
				Toast.makeText(getActivity(), "评价成功，谢谢", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(getActivity(), TextUtils.isEmpty(data.getDesc()) ? "评价失败，请稍后重试" : data.getDesc(),
						Toast.LENGTH_SHORT).show();
			}
		}
	};

	/** 秒数显示为“X分Y秒” */
	static String formatDuration(String seconds) {
		int total;
		try {
			total = Integer.parseInt(seconds);
		} catch (NumberFormatException e) {
			return "--";
		}
		return total >= 60 ? (total / 60) + "分" + (total % 60) + "秒" : total + "秒";
	}

	@Override
	public void inflateLayout() {
		addContentView(R.layout.call_over_score);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Intent intent = getActivity().getIntent();
		String cost = intent.getStringExtra("callCostPoint");
		((TextView) view.findViewById(R.id.call_over_time)).setText("通话时长：" + formatDuration(intent.getStringExtra("callTimeLen")));
		((TextView) view.findViewById(R.id.call_over_cost)).setText("消耗积分：" + (TextUtils.isEmpty(cost) ? "0" : cost));
		ratingBar = (RatingBar) view.findViewById(R.id.call_over_rating);
		submitButton = (Button) view.findViewById(R.id.call_over_submit);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int level = (int) ratingBar.getRating();
		String callId = PreferenceCacheHelper.getCallAndChatCallId(getActivity());
		if (level <= 0) {
			Toast.makeText(getActivity(), "请先给本次通话打分", Toast.LENGTH_SHORT).show();
		} else if (CommonUtil.isEmpty(callId)) {
			Toast.makeText(getActivity(), "通话信息已失效，无法评价", Toast.LENGTH_SHORT).show();
		} else if (CommonUtil.cancelRunningTask(evaluateTask)) {
			CallEvaluateParam param = new CallEvaluateParam();
			param.setCallId(callId);
			param.setLevel(level);
			evaluateTask = new CallEvaluateTask(evaluateCallback, param);
			evaluateTask.executeParallel();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		CommonUtil.cancelRunningTask(evaluateTask);
	}
}

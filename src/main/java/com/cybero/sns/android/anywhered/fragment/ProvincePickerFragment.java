package com.cybero.sns.android.anywhered.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cybero.sns.android.anywhere.model.City;
import com.cybero.sns.android.anywhere.model.Province;
import com.cybero.sns.android.anywhere.model.ProvinceList;
import com.cybero.sns.android.anywhered.R;
import com.cybero.sns.android.anywhered.tasks.LoginTask;
import com.cybero.sns.android.anywhered.tasks.TaskCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省份，再选择城市；结果(MODIFYUSERPROVINCE_PROVINCE、MODIFYUSERPROVINCE_CITY)返回给调用者
 */
public final class ProvincePickerFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private ListView listView;
	private TextView currentText;
	List<Province> provinces;
	/** 已选的省份，为空时列表显示省份 */
	Province selectedProvince;
	TaskCallback callback = new ProvinceListCallback(this);

	@Override
	public void inflateLayout() {
		addContentView(R.layout.province_picker_layout);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		listView = (ListView) view.findViewById(R.id.province_list);
		currentText = (TextView) view.findViewById(R.id.province_current);
		listView.setOnItemClickListener(this);
		Intent intent = getActivity().getIntent();
		String province = intent.getStringExtra("MODIFYUSERPROVINCE_PROVINCE");
		String city = intent.getStringExtra("MODIFYUSERPROVINCE_CITY");
		if (province != null) {
			currentText.setText("当前：" + province + (city != null ? " " + city : ""));
		} else {
			currentText.setVisibility(View.GONE);
		}
		new LoginTask(this, callback).executeParallel(new Void[0]);
	}

	/** 省份列表已读出 */
	void showProvinces(ProvinceList list) {
		provinces = list != null ? list.getProvinces() : null;
		List<String> names = new ArrayList<String>();
		if (provinces != null) {
			for (Province p : provinces) {
				names.add(p.getName());
			}
		}
		selectedProvince = null;
		listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (selectedProvince == null) {
			selectedProvince = provinces.get(position);
			List<City> cities = selectedProvince.getCities();
			if (cities == null || cities.isEmpty()) {
				returnResult(null);
				return;
			}
			List<String> names = new ArrayList<String>();
			for (City c : cities) {
				names.add(c.getText());
			}
			currentText.setVisibility(View.VISIBLE);
			currentText.setText(selectedProvince.getName());
			listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
		} else {
			returnResult(selectedProvince.getCities().get(position).getText());
		}
	}

	private void returnResult(String city) {
		Intent data = new Intent();
		data.putExtra("MODIFYUSERPROVINCE_PROVINCE", selectedProvince.getName());
		if (city != null) {
			data.putExtra("MODIFYUSERPROVINCE_CITY", city);
		}
		getActivity().setResult(Activity.RESULT_OK, data);
		finish();
	}
}

/*
 * Builds and caches one province-to-city linked picker in static fields, rebuilding it whenever a
 * different Context asks for it. Top-level zone rows (parent_no 0) become provinces, and each
 * province's child rows become its city column. Both are kept in parallel lists indexed by
 * province position. On confirm, the chosen pair becomes a display string that is passed, with the
 * province's description, to the callback from the latest getSharedCityPickView call.
 */
package org.lanronix.cityselectpickview;

import android.content.Context;
import android.util.Log;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.bean.ProvinceBean;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.List;

import org.lanronix.cityselectpickview.db.ZoneBean;
import org.lanronix.cityselectpickview.db.ZoneDBUtil;

public class CityPickViewFactory {

	static CitySelectCallback _callback;
	static OptionsPickerView _pvCity;
	static Context _ctx;
	
	private static ArrayList<ProvinceBean> _provinceList;
	private static ArrayList<ArrayList<String>> _cityList;
	
	public static OptionsPickerView getSharedCityPickView(Context ctx,
			CitySelectCallback callback) {
		// A picker built for another screen is rebuilt for this one.
		if (_ctx != ctx) {
			_pvCity = null;
		}
		_ctx = ctx;
		_callback = callback;
		if (_pvCity == null) {
			initDataSource();
		}
		return _pvCity;
	}

	private static void initDataSource() {
		_pvCity = new OptionsPickerView(_ctx);

		_provinceList = new ArrayList<ProvinceBean>();
		_cityList = new ArrayList<ArrayList<String>>();

		DbUtils db = ZoneDBUtil.getDb(_ctx);
		try {
			List<ZoneBean> list = db.findAll(Selector
					.from(ZoneBean.class)
					.where("parent_no", "=", 0)
					.orderBy("type_name, pinyin"));
			for (ZoneBean bean : list) {
				Log.d("TAG", "initDataSource: " + bean.getArea_name());
				_provinceList.add(new ProvinceBean(bean.getId(), bean
						.getArea_name(), bean.getAbbreviate(), bean.getPinyin()));
				ArrayList<String> tmpCity = new ArrayList<String>();
				List<ZoneBean> children = db.findAll(Selector
						.from(ZoneBean.class)
						.where("parent_no", "=", bean.getNo())
						.and("type_name", "=", "")
						.orderBy("type_name, pinyin"));
				// A province with no matching children gets its own name as its only city, so
				// every province has a non-empty second column, e.g. province X alone yields [X].
				if (children.size() == 0) {
					tmpCity.add(bean.getArea_name());
				} else {
					for (ZoneBean zoneBean : children) {
						tmpCity.add(zoneBean.getArea_name());
					}
				}
				_cityList.add(tmpCity);
			}
		} catch (DbException e) {
			// If a query fails, the lists keep whatever was loaded so far, and the picker is still
			// configured and returned.
			e.printStackTrace();
		}

		// 联动的选项
		_pvCity.setPicker(_provinceList, _cityList, true);

		// 选项
		_pvCity.setTitle("");
		_pvCity.setCyclic(false, false, false);
		_pvCity.setSelectOptions(0, 0);

		_pvCity
				.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

					@Override
					public void onOptionsSelect(int options1, int option2,
							int options3) {
						// options1 and option2 index the parallel lists directly, so they must
						// match the positions built in initDataSource.
						ProvinceBean prov = _provinceList.get(options1);
						String city = _cityList.get(options1).get(option2);
						String provShort = prov.getDescription();
						String provCity;
						// The equal case is the no-children fallback, so the name appears once;
						// otherwise province P and city C give "P C".
						if (prov.getName().equals(city)) {
							provCity = city;
						} else {
							provCity = prov.getName() + " " + city;
						}
						if (_callback != null) {
							_callback.didSelectWith(provCity, provShort);
						}
					}
				});

	}
}

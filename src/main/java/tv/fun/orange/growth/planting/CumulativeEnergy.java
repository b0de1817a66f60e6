/*
 * Keeps an accumulated energy total and a pest in a JSON string in OrangePrefs under
 * KEY_CUMULATIVE_ENERGY. newEnergy either loads that state and brings it up to date from the
 * clock, or creates a fresh state with one hour's energy and a new Pest. onTimeTick turns whole
 * hours elapsed since firstTime into increments for increaseEnergy. increaseEnergy caps hours at
 * MAX_HOURS and energies at MAX_ENERGIES, adds no energy while a pest is present, posts an
 * EventEnergyChange and saves. collectEnergies and init restart the clock with every counter at
 * zero.
 */
package tv.fun.orange.growth.planting;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import app.prefs2.OrangePrefs;
import app.growth.GrowthManager;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.common.utils.FunDateTimer;
import tv.fun.orange.growth.event.EventEnergyChange;

public class CumulativeEnergy implements Serializable {

	public static final String KEY_CUMULATIVE_ENERGY = "key_cumulative_energy";
	public static final int MAX_HOURS = 48;// 两天
	public static final int MAX_ENERGIES = 240;
	public static final int ENERGIES_PER_HOUR = 5; // 每小时5能量
	public int hours;
	public int energies;
	public long firstTime;
	public int energyHours;
	public Pest pest;

	/**
	 * Returns null when nothing is stored or parsing throws, so callers must handle null;
	 * newEnergy treats it as "no state yet".
	 */
	public static CumulativeEnergy fromJson() {
		String jsonStr = OrangePrefs.getInstance().getString(KEY_CUMULATIVE_ENERGY, "");
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				return JSON.parseObject(jsonStr, CumulativeEnergy.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	public static CumulativeEnergy newEnergy() {
		Log.d("OrangePlanting", "newEnergy");
		CumulativeEnergy en = fromJson();
		if (en != null) {
			en.onTimeTick();
		} else {
			en = new CumulativeEnergy();
			en.init();
			// A fresh state starts with ENERGIES_PER_HOUR (5) energy although hours and
			// energyHours are still 0.
			en.setEnergies(ENERGIES_PER_HOUR);
			Pest pest = new Pest();
			pest.init();
			en.setPest(pest);
			en.saveToLocal();
		}
		Log.d("OrangePlanting", "jsonStr=" + en.toJson());
		return en;
	}

	public void collectEnergies() {
		init();
		saveToLocal();
	}

	public int getEnergies() {
		return energies;
	}

	public int getEnergyHours() {
		return energyHours;
	}

	public long getFirstTime() {
		return firstTime;
	}

	public int getHours() {
		return hours;
	}

	public Pest getPest() {
		return pest;
	}

	public boolean hasPest() {
		return pest != null && pest.isHasPest();
	}

	/**
	 * When the growth manager is initialized and isTreeAtLevel holds for the current tree, the
	 * counters and the pest are reset and saved instead of increased.
	 */
	public void increaseEnergy(int hoursInc, int energyHoursInc) {
		if (GrowthManager.getInstance().isInitialized()) {
			TreeInfo treeInfo = GrowthManager.getInstance().getPlantingManager().getTreeInfo();
			if (treeInfo != null){
				if (GrowthManager.getInstance().getPlantingManager().isTreeAtLevel(treeInfo.getTreeId())) {
					init();
					if (pest != null) {
						pest.init();
					}
					saveToLocal();
					return;
				}
			}
		}
		boolean changed = false;
		// Hours grow only while below the cap, and setHours clamps the sum; for example 46 + 5 is
		// stored as 48.
		if (getHours() < MAX_HOURS) {
			setHours(getHours() + hoursInc);
			changed = true;
		}
		// Energy grows only with no active pest, a positive increment and room below the cap. For
		// example, energyHoursInc 3 gives energyInc 15; from 230, setEnergies stores 240, while
		// the event still carries 15.
		if (!hasPest() && energyHoursInc > 0 && getEnergies() < MAX_ENERGIES) {
			setEnergyHours(getEnergyHours() + energyHoursInc);
			int energyInc = energyHoursInc * ENERGIES_PER_HOUR;
			setEnergies(getEnergies() + energyInc);

			EventBus.getDefault().post(new EventEnergyChange(EventEnergyChange.ADD_ENERGY, energyInc));
			changed = true;
		}
		if (changed) {
			saveToLocal();
		}
	}

	public void init() {
		firstTime = FunDateTimer.getCurrentTimeMillis();
		hours = 0;
		energies = 0;
		energyHours = 0;
	}

	public void killPest() {
		if (pest != null) {
			pest.kill();
			pest.setNum(pest.getNum() + 1);
			// energyHours restarts at zero, so a later onTimeTick counts energy hours from
			// pest.getFirstTime() when that is later than firstTime.
			energyHours = 0;
			saveToLocal();
		}
	}

	public void onTimeTick() {
		Log.d("OrangePlanting", "onTimeTick");
		if (firstTime > 0 && getHours() < MAX_HOURS) {
			long now = FunDateTimer.getCurrentTimeMillis();
			// Integer division keeps only whole hours; 2.9 hours elapsed counts as 2.
			long difHours = (now - firstTime) / 3600000L;
			long difEnergyHours = difHours;
			// A pest time later than firstTime makes energy hours count from the pest's time
			// instead.
			if (pest != null && pest.getFirstTime() > firstTime) {
				difEnergyHours = (now - pest.getFirstTime()) / 3600000L;
			}
			Log.d("OrangePlanting",
					"difHours=" + difHours + " difEnergyHours=" + difEnergyHours + " hours=" + getHours() + " energyHours=" + getEnergyHours());
			// Acts only once a new whole hour has passed. For example, firstTime 5 hours ago with
			// hours 3 calls increaseEnergy(2, difEnergyHours - energyHours); a zero or negative
			// second argument adds no energy.
			if (difHours > getHours()) {
				increaseEnergy((int) (difHours - getHours()), (int) (difEnergyHours - getEnergyHours()));
			}
		} else {
			Log.d("OrangePlanting", "firstTime is 0 or hours >= 48");
		}
	}

	/**
	 * Unlike collectEnergies, this does not save, so the stored JSON keeps the old values until
	 * saveToLocal runs.
	 */
	public void reset() {
		init();
		if (pest != null) {
			pest.reset();
		}
	}

	public void saveToLocal() {
		String jsonStr = toJson();
		OrangePrefs.getInstance().putString(KEY_CUMULATIVE_ENERGY, jsonStr);
	}

	/**
	 * Only the upper bound is clamped; lower values are stored unchanged.
	 */
	public void setEnergies(int energies) {
		this.energies = energies;
		if (energies > MAX_ENERGIES) {
			this.energies = MAX_ENERGIES;
		}
	}

	public void setEnergyHours(int energyHours) {
		this.energyHours = energyHours;
		if (energyHours > MAX_HOURS) {
			this.energyHours = MAX_HOURS;
		}
	}

	public void setFirstTime(long firstTime) {
		this.firstTime = firstTime;
	}

	public void setHours(int hours) {
		this.hours = hours;
		if (hours > MAX_HOURS) {
			this.hours = MAX_HOURS;
		}
	}

	public void setPest(Pest pest) {
		this.pest = pest;
	}

	/**
	 * On a serialization failure this returns "", which saveToLocal would store and fromJson then
	 * reads as no saved state.
	 */
	public String toJson() {
		try {
			return JSON.toJSONString(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
}

/*
 * Holds string-keyed values of mixed types in insertion order, with a ContentValues-like API of
 * typed puts and coercing getters. A copy can be built from android ContentValues, or the object
 * can wrap a caller's map. The typed getters read the same backing map and convert numbers or
 * parse strings, logging and returning null when they can't. toString renders comma-separated
 * key=value pairs without the excluded keys. As a Parcelable it writes the map and rebuilds it
 * into a fresh LinkedHashMap on read.
 */
package tv.fun.orange.common.utils;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class CustomContentValue implements Parcelable {

	public static final String TAG = "ContentValues";

	/**
	 * Keys that toString leaves out; each instance gets its own mutable list holding these three
	 * entries.
	 */
	public ArrayList<String> excludeKeys = new ArrayList<String>() {
		{
			add("h_sn");
			add("ih");
			add("fudid");
		}
	};

	/**
	 * LinkedHashMap keeps put order, so toString output and parcel order follow the order in which
	 * keys were first inserted.
	 */
	public LinkedHashMap<String, Object> mContentValues;

	public CustomContentValue() {
		mContentValues = new LinkedHashMap<String, Object>(8);
	}

	public CustomContentValue(LinkedHashMap<String,Object> mContentValues) {
		// Stores the caller's map itself, not a copy, so later changes on either side are seen by
		// both; a null map makes nearly every method throw NullPointerException.
		this.mContentValues = mContentValues;
	}

	public CustomContentValue(ContentValues contentValues) {
		// On null or empty input the map starts out empty.
		if (contentValues == null || contentValues.size() == 0) {
			mContentValues = new LinkedHashMap<String, Object>(8);
			return;
		}
		// If copying fails part way, the map keeps the entries copied so far and the exception is
		// only printed.
		try {
			mContentValues = new LinkedHashMap<>();
			for (String key : contentValues.keySet()) {
				mContentValues.put(key, contentValues.get(key));
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public CustomContentValue(int size) {
		// With load factor 1.0 the map grows only once entries exceed its rounded-up capacity,
		// e.g. size 5 gives capacity 8 and a resize at the ninth entry.
		mContentValues = new LinkedHashMap<String, Object>(size, 1.0f);
	}

	public void clear() {
		mContentValues.clear();
	}

	public boolean containsKey(String key) {
		return mContentValues.containsKey(key);
	}

	@Override
	public boolean equals(Object object) {
		if (!(object instanceof CustomContentValue)) {
			return false;
		}
		// Map equality ignores insertion order, and byte[] values compare by reference, so equal
		// array contents still count as different.
		return mContentValues.equals(((CustomContentValue) object).mContentValues);
	}

	public Object get(String key) {
		return mContentValues.get(key);
	}

	public Boolean getAsBoolean(String key) {
		Object value = mContentValues.get(key);
		// Casting null does not throw, so a missing key returns null; other types fall to the
		// catch. Strings give true for any-case "true" or exactly "1", so "yes" gives false;
		// numbers give true when nonzero, e.g. 2 gives true and 0.5 gives false because intValue
		// truncates it to 0.
		try {
			return (Boolean) value;
		} catch (ClassCastException e) {
			if (value instanceof CharSequence) {
				return Boolean.valueOf(value.toString()) || "1".equals(value);
			} else if (value instanceof Number) {
				return ((Number) value).intValue() != 0;
			} else {
				Log.e(TAG, "Cannot cast value for " + key + " to a Boolean: " + value, e);
				return null;
			}
		}
	}

	public Byte getAsByte(String key) {
		Object value = mContentValues.get(key);
		try {
			// Numbers are narrowed, so Integer 300 becomes 44; strings go through Byte.valueOf,
			// where "300" fails the range check and yields null.
			return value != null ? ((Number) value).byteValue() : null;
		} catch (ClassCastException e) {
			if (value instanceof CharSequence) {
				try {
					return Byte.valueOf(value.toString());
				} catch (NumberFormatException e2) {
					Log.e(TAG, "Cannot parse Byte value for " + value + " at key " + key);
					return null;
				}
			} else {
				Log.e(TAG, "Cannot cast value for " + key + " to a Byte: " + value, e);
				return null;
			}
		}
	}

	public byte[] getAsByteArray(String key) {
		Object value = mContentValues.get(key);
		// No coercion here; a value of any other type gives null without logging.
		if (value instanceof byte[]) {
			return (byte[]) value;
		} else {
			return null;
		}
	}

	public Double getAsDouble(String key) {
		Object value = mContentValues.get(key);
		try {
			return value != null ? ((Number) value).doubleValue() : null;
		} catch (ClassCastException e) {
			if (value instanceof CharSequence) {
				try {
					return Double.valueOf(value.toString());
				} catch (NumberFormatException e2) {
					Log.e(TAG, "Cannot parse Double value for " + value + " at key " + key);
					return null;
				}
			} else {
				Log.e(TAG, "Cannot cast value for " + key + " to a Double: " + value, e);
				return null;
			}
		}
	}

	public Float getAsFloat(String key) {
		Object value = mContentValues.get(key);
		try {
			return value != null ? ((Number) value).floatValue() : null;
		} catch (ClassCastException e) {
			if (value instanceof CharSequence) {
				try {
					return Float.valueOf(value.toString());
				} catch (NumberFormatException e2) {
					Log.e(TAG, "Cannot parse Float value for " + value + " at key " + key);
					return null;
				}
			} else {
				Log.e(TAG, "Cannot cast value for " + key + " to a Float: " + value, e);
				return null;
			}
		}
	}
	
	public Integer getAsInteger(String key) {
		Object value = mContentValues.get(key);
        try {
            // A Double 3.9 truncates to 3, but the string "3.9" fails Integer.valueOf and gives
            // null.
            return value != null ? ((Number) value).intValue() : null;
        } catch (ClassCastException e) {
            if (value instanceof CharSequence) {
                try {
                    return Integer.valueOf(value.toString());
                } catch (NumberFormatException e2) {
                    Log.e(TAG, "Cannot parse Integer value for " + value + " at key " + key);
                    return null;
                }
            } else {
                Log.e(TAG, "Cannot cast value for " + key + " to a Integer: " + value, e);
                return null;
            }
        }
	}
	
	public Long getAsLong(String key) {
		Object value = mContentValues.get(key);
        try {
            return value != null ? ((Number) value).longValue() : null;
        } catch (ClassCastException e) {
            if (value instanceof CharSequence) {
                try {
                    return Long.valueOf(value.toString());
                } catch (NumberFormatException e2) {
                    Log.e(TAG, "Cannot parse Long value for " + value + " at key " + key);
                    return null;
                }
            } else {
                Log.e(TAG, "Cannot cast value for " + key + " to a Long: " + value, e);
                return null;
            }
        }
	}

	public Short getAsShort(String key) {
		Object value = mContentValues.get(key);
		try {
			return value != null ? ((Number) value).shortValue() : null;
		} catch (ClassCastException e) {
			if (value instanceof CharSequence) {
				try {
					return Short.valueOf(value.toString());
				} catch (NumberFormatException e2) {
					Log.e(TAG, "Cannot parse Short value for " + value + " at key " + key);
					return null;
				}
			} else {
				Log.e(TAG, "Cannot cast value for " + key + " to a Short: " + value, e);
				return null;
			}
		}
	}

	public String getAsString(String key) {
		Object value = mContentValues.get(key);
		// Any non-null value goes through its own toString, so a byte[] yields the default object
		// text rather than its contents.
		return value != null ? value.toString() : null;
	}

	@SuppressWarnings("unchecked")
	@Deprecated
	public ArrayList<String> getStringArrayList(String key) {
		// An unchecked cast: a value that is not a list throws ClassCastException here, while a
		// list holding non-strings fails only later, when an element is read.
		return (ArrayList<String>) mContentValues.get(key);
	}

	@Override
	public int hashCode() {
		return mContentValues.hashCode();
	}

	public boolean isEmpty() {
		return mContentValues.isEmpty();
	}

	public Set<String> keySet() {
		// Returns the map's live view, so removing keys through it removes entries here.
		return mContentValues.keySet();
	}

	public void put(String key, Boolean value) {
		mContentValues.put(key, value);
	}

	public void put(String key, Byte value) {
		mContentValues.put(key, value);
	}

	public void put(String key, byte[] value) {
		mContentValues.put(key, value);
	}

	public void put(String key, Double value) {
		mContentValues.put(key, value);
	}

	public void put(String key, Float value) {
		mContentValues.put(key, value);
	}

	public void put(String key, Integer value) {
		mContentValues.put(key, value);
	}

	public void put(String key, Long value) {
		mContentValues.put(key, value);
	}

	public void put(String key, Short value) {
		mContentValues.put(key, value);
	}

	public void put(String key, String value) {
		mContentValues.put(key, value);
	}

	public void putAll(CustomContentValue contentValues) {
		// Entries for keys already present are overwritten by the argument's values.
		mContentValues.putAll(contentValues.mContentValues);
	}

	public void putNull(String key) {
		// The key stays present with a null value: containsKey is true and every getter returns
		// null.
		mContentValues.put(key, null);
	}

	@Deprecated
	public void putStringArrayList(String key, ArrayList<String> value) {
		mContentValues.put(key, value);
	}

	public void remove(String key) {
		mContentValues.remove(key);
	}

	public int size() {
		return mContentValues.size();
	}

	@Override
	public String toString() {

		StringBuilder sb = new StringBuilder();
		if (mContentValues == null || mContentValues.isEmpty()) {
			return "";
		}

		for (String key : mContentValues.keySet()) {

			// Excluded keys are skipped before the separator is added, so no empty slots appear;
			// e.g. {a=1, ih=2, b=null} gives "a=1,b=null".
			if (excludeKeys.contains(key)) {
				continue;
			}
			Object value = get(key);
			if (value != null) {
				value = getAsString(key);
			}
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(key + "=" + value);
		}

		return sb.toString();
	}

	public Set<Map.Entry<String, Object>> valueSet() {
		return mContentValues.entrySet();
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		// Parcel.writeMap writes each value with writeValue, so a value of a type Parcel doesn't
		// support throws at write time.
		dest.writeMap(mContentValues);
	}
	
	public static final Parcelable.Creator<CustomContentValue> CREATOR = 
			new Parcelable.Creator<CustomContentValue>() {
	    	@SuppressWarnings("unchecked")
	    	public CustomContentValue createFromParcel(Parcel in) {
	    		// Reading into a LinkedHashMap keeps the written order; the new object gets a
	    		// fresh default excludeKeys list.
	    		LinkedHashMap<String, Object> map = new LinkedHashMap<String, Object>();
	    		in.readMap(map, null);
	    		return new CustomContentValue(map);
	    	}
			
			public CustomContentValue[] newArray(int size) {
				return new CustomContentValue[size];
			}
	};
}

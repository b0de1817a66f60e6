/*
 * Turns a space-separated selection string such as 'lcn=5 is_hd=true service_type!=?' plus
 * positional selectionArgs into a flat record of per-field filter conditions for a TV service
 * list, and renders that record as a log string. parseQueryParameter is the only writer: it splits
 * the selection into tokens, finds each token's comparison operator, lowercases the field name and
 * dispatches on it to fill the matching fields of a new instance. List conditions are a count plus
 * a fixed-size array whose first count slots are meaningful. Boolean conditions are a value plus a
 * flag saying the condition was given. Callers read the public fields directly, and toString
 * reports only conditions whose flags are set.
 */
package com.ralsadex.tosapi.common;

import tvos.tv.TUtils;
import tvos.tv.channel.TEnTunerType;

/**
 * Plain holder of public mutable fields with no constructor logic. A fresh instance has every flag
 * false and every count zero, so an unconstrained field is recognised by its flag, not by array
 * contents, which stay zero- or null-filled.
 */
public final class TVServiceQueryParameter {
	public final static String TAG = "TVServiceQueryParameter";
	/**
	 * Capacity of every value array. Most parsing branches check the relevant count against it
	 * before each store, so values beyond the fiftieth for one list are dropped silently while the
	 * field flag still turns on.
	 */
	public final static int MAX_VALUES_COUNT = 50;

	//key condition
	public int keyValueCount = 0;
	/**
	 * keyValues holds keys from '=' and every other non-'!=' operator, while keyNegtiveValues
	 * holds those from '!='. Only the first keyValueCount or keyNegtiveValueCount slots are
	 * meaningful.
	 */
	public int keyValues[] = new int[MAX_VALUES_COUNT];
	public int keyNegtiveValueCount = 0;
	public int keyNegtiveValues[] = new int[MAX_VALUES_COUNT];
	/**
	 * Set by any key condition, positive or negative; toString prints either list only when this
	 * is true and that list's count is above zero.
	 */
	public boolean keyField = false;
	
	//number condition
	public int numberValueCount = 0;
	/**
	 * Filled for any operator: the operator is not consulted, so 'number>5' records 5 just as
	 * 'number=5' does.
	 */
	public int numberValues[] = new int[MAX_VALUES_COUNT];
	public boolean numberField = false;
	
	//skipped condition
	public boolean skipped = false;
	/**
	 * Each boolean condition is a value/flag pair. Both default to false, so 'skipped=false'
	 * differs from having no condition only through the flag.
	 */
	public boolean skippedField = false;
	
	//isHD condition
	public boolean isHD = false;
	public boolean hdField = false;
	
	//deteled condition
	public boolean deleted = false;
	public boolean deletedField = false;
	
	//iscam condition
	public boolean isCam = false;
	public boolean camField = false;

	//serviceType condition
	public int serviceTypeValueCount = 0;
	public int serviceTypeValues[] = new int[MAX_VALUES_COUNT];
	public int serviceTypeNegtiveValueCount = 0;
	public int serviceTypeNegtiveValues[] = new int[MAX_VALUES_COUNT];
	/**
	 * Like key, service_type keeps separate include and exclude lists, chosen by whether the token
	 * used '!='.
	 */
	public boolean serviceTypeField = false;
	
	
	//name condition
	public int nameValueCount = 0;
	/**
	 * Literal names are lowercased with the rest of the token before storage, while names taken
	 * from selectionArgs keep their case: 'name=News' stores 'news', but 'name=?' with the arg
	 * 'News' stores 'News'.
	 */
	public String nameValues[] = new String[MAX_VALUES_COUNT];
	public boolean nameField = false;

	//favorite condition
	public boolean favorite = false;
	public boolean favoriteField = false;
	
	//locked condition
	public boolean locked = false;
	public boolean lockedField = false;
	
	//scrambled condition
	public boolean scrambled = false;
	public boolean scrambledField = false;
	
	//serviceId condition
	public int serviceIDValueCount = 0;
	/**
	 * service_id, ts_id, on_id, channel_id and satellite_id are plain include lists: any operator
	 * adds to them and none has an exclude list.
	 */
	public int serviceIDValues[] = new int[MAX_VALUES_COUNT];
	public boolean serviceIDField = false;
	
	//tsId condition
	public int tsIDValueCount = 0;
	public int tsIDValues[] = new int[MAX_VALUES_COUNT];
	public boolean tsIDField = false;
	
	//onId condition
	public int onIDValueCount = 0;
	public int onIDValues[] = new int[MAX_VALUES_COUNT];
	public boolean onIDField = false;
	
	//frequency condition
	public int frequencyValueCount = 0;
	public int frequencyValues[] = new int[MAX_VALUES_COUNT];
	public boolean frequencyField = false;
	
	//frequency section condition
	public int frequencySectionCount = 0;
	/**
	 * frequencySections and frequencyCompareActions are parallel arrays that share
	 * frequencySectionCount as their length. Entry i is a bound plus the COMPARE_ACTION code
	 * saying how a frequency must relate to it.
	 */
	public int frequencySections[] = new int[MAX_VALUES_COUNT];
	public int frequencyCompareActions[] = new int[MAX_VALUES_COUNT];
	/**
	 * Codes stored in frequencyCompareActions: BIG for '>', NOT_LITTLE for '>=', LITTLE for '<',
	 * NOTBIG for '<='.
	 */
	public static final int COMPARE_ACTION_BIG 	= 1;
	public static final int COMPARE_ACTION_NOT_LITTLE	= 2;
	public static final int COMPARE_ACTION_LITTLE = 3;
	public static final int COMPARE_ACTION_NOTBIG 	= 4;
	
	//lcn condition
	public int lcnValueCount = 0;
	public int lcnValues[] = new int[MAX_VALUES_COUNT];
	public boolean lcnField = false;
	public int lcnNegtiveValueCount = 0;
	public int lcnNegtiveValues[] = new int[MAX_VALUES_COUNT];
	
	//simuLcn condition
	public int simuLcnValueCount = 0;
	public int simuLcnValues[] = new int[MAX_VALUES_COUNT];
	public int simuLcnNegtiveValueCount = 0;
	public int simuLcnNegtiveValues[] = new int[MAX_VALUES_COUNT];
	public boolean simuLcnField = false;
	
	//deliveryType condition
	public int deliveryTypeValueCount = 0;
	/**
	 * Holds tuner-type ordinals. Its count is capped on entry by TEnTunerType.TUNER_MAX.ordinal()
	 * rather than by MAX_VALUES_COUNT alone, and a stored TUNER_MAX value is expanded into the
	 * full list of ordinals below it.
	 */
	public int deliveryTypeValues[] = new int[MAX_VALUES_COUNT];
	public boolean deliveryTypeField = false;
	
	//ChannelId condition
	public int channelIdValueCount = 0;
	public int channelIdValues[] = new int[MAX_VALUES_COUNT];
	public boolean channelIdField = false;
	
	//satelliteId condition
	public int satelliteIdValueCount = 0;
	public int satelliteIdValues[] = new int[MAX_VALUES_COUNT];
	public boolean satelliteIdField = false;

	
	/**
	 * Returns a populated instance, or null when no token names a recognised field; orderBy is not
	 * read. A null selection throws NullPointerException at the first contains call. A non-numeric
	 * value for an integer field throws NumberFormatException out of the method, so partial
	 * results are lost.
	 */
	public static final TVServiceQueryParameter parseQueryParameter(String selection, String[] selectionArgs, String orderBy) {
		String selections[] = null;
		// Conditions are separated by single spaces, so a condition must not contain spaces
		// itself. 'lcn = 5' becomes the tokens 'lcn', '=' and '5', and none of them yields a
		// two-part split, so nothing is recorded for it.
		if (selection.contains(" ")) {
			selections = selection.split(" ");
		} else {
			selections = new String[1];
			selections[0] = selection;
		}

		if (selections != null) {
			boolean isValid = false;
			TVServiceQueryParameter queryParameter = new TVServiceQueryParameter();
			// Each token is parsed on its own. A repeated list field appends to its list and a
			// repeated boolean overwrites its value, e.g. 'lcn=1 lcn=2' gives lcnValues [1,2].
			for (int index = 0; index < selections.length; index++) {
				String selections1[] = null;
				String left = null;
				String right = null;
				boolean equals = false;
				boolean bigEquals = false;
				boolean littleEquals = false;
				boolean notEquals = false;
				boolean big = false;
				boolean little = false;

				// Two-character operators are tested before their one-character prefixes, and '='
				// last. 'frequency>=100' also contains '>' and '=', and testing '>' first would
				// split it into 'frequency' and '=100', whose parseInt would then fail.
				if (selections[index].contains(">=")) {
					bigEquals = true;
					selections1 = selections[index].split(">=");
				} else if (selections[index].contains("!=")) {
					notEquals = true;
					selections1 = selections[index].split("!=");
				} else if (selections[index].contains("<=")) {
					littleEquals = true;
					selections1 = selections[index].split("<=");
				} else if (selections[index].contains(">")) {
					big = true;
					selections1 = selections[index].split(">");
				} else if (selections[index].contains("<")) {
					little = true;
					selections1 = selections[index].split("<");
				} else if (selections[index].contains("=")) {
					equals = true;
					selections1 = selections[index].split("=");
				}
				
				// A token with no operator, including the empty tokens produced by consecutive
				// spaces, falls through this check and contributes nothing.
				boolean operatorFlag = equals || bigEquals || littleEquals || notEquals || big || little;
				
				if (operatorFlag) {
					// argsCount is reset for every token, so each '?' condition reads the whole
					// selectionArgs array, not just its own share. 'lcn=? service_id=?' with args
					// ["3","7"] gives lcnValues [7,3] and serviceIDValues [7,3].
					int argsCount = 0;
					if (selectionArgs != null) {
						argsCount = selectionArgs.length;
					}
					
					// Exactly two parts are required. 'key=' splits into just ["key"] because
					// split drops trailing empty strings, so it is logged and skipped.
					if (selections1 != null && selections1.length == 2) {
						left = selections1[0];
						right = selections1[1];
					} else {
						if (selections1 == null) {
							TUtils.logd(TAG, "in parseQueryParameter(),selections1 is null");
						} else if (selections1.length != 3) {
							// a three-part split is skipped without logging
							TUtils.logd(TAG, "in parseQueryParameter(),selections1.length=" + selections1.length);
						}
						continue;
					}

					// Lowercasing both sides makes field names case-insensitive but also lowers
					// literal values; the '?' test is unaffected.
					left = left.toLowerCase();
					right = right.toLowerCase();
					if (left.equals("key")) {
						queryParameter.keyField = true;
						// A wildcard with no selectionArgs falls to the literal branch, where
						// parseInt("?") throws NumberFormatException.
						boolean hasWildcard = right.equals("?");
						// '!=' fills the exclude list; every other operator, including '>' and
						// '<', fills the include list.
						if (notEquals) {
							if (hasWildcard && argsCount > 0) {
								// List wildcards consume selectionArgs from the last element to
								// the first, so values land in reverse order. The loop stops early
								// once the list holds MAX_VALUES_COUNT entries.
								while (argsCount > 0 && queryParameter.keyNegtiveValueCount < MAX_VALUES_COUNT) {
									queryParameter.keyNegtiveValues[queryParameter.keyNegtiveValueCount++] = Integer
											.parseInt(selectionArgs[argsCount - 1]);
									argsCount--;
								}
							} else if (queryParameter.keyNegtiveValueCount < MAX_VALUES_COUNT) {
								queryParameter.keyNegtiveValues[queryParameter.keyNegtiveValueCount++] = Integer
										.parseInt(right);
							}
						} else {
							if (hasWildcard && argsCount > 0) {
								while (argsCount > 0 && queryParameter.keyValueCount < MAX_VALUES_COUNT) {
									queryParameter.keyValues[queryParameter.keyValueCount++] = Integer
											.parseInt(selectionArgs[argsCount - 1]);
									argsCount--;
								}
							} else if (queryParameter.keyValueCount < MAX_VALUES_COUNT) {
								queryParameter.keyValues[queryParameter.keyValueCount++] = Integer
										.parseInt(right);
							}
						}
					} else if (left.equals("number")) {
						queryParameter.numberField = true;
						if (right.equals("?") && argsCount > 0) {
							while (argsCount > 0 && queryParameter.numberValueCount < MAX_VALUES_COUNT) {
								queryParameter.numberValues[queryParameter.numberValueCount++] = Integer
										.parseInt(selectionArgs[argsCount - 1]);
								argsCount--;
							}
						} else if (queryParameter.numberValueCount < MAX_VALUES_COUNT) {
							queryParameter.numberValues[queryParameter.numberValueCount++] = Integer
									.parseInt(right);
						}
					} else if (left.equals("skipped")) {
						queryParameter.skippedField = true;
						// Boolean wildcards read only selectionArgs[0], whatever other args exist,
						// and the operator is not consulted, so 'skipped!=true' sets skipped to
						// true. Boolean.parseBoolean gives true only for 'true' in any letter
						// case, so any other text, including '?' when no args are given, yields
						// false.
						if (right.equals("?") && argsCount > 0) {
							queryParameter.skipped = Boolean
									.parseBoolean(selectionArgs[0]);
						} else {
							queryParameter.skipped = Boolean
									.parseBoolean(right);
						}
					} else if (left.equals("deleted")) {
						queryParameter.deletedField = true;
						if (right.equals("?") && argsCount > 0) {
							queryParameter.deleted = Boolean
									.parseBoolean(selectionArgs[0]);
						} else {
							queryParameter.deleted = Boolean
									.parseBoolean(right);
						}
					} else if (left.equals("is_cam")) {
						queryParameter.camField = true;
						if (right.equals("?") && argsCount > 0) {
							queryParameter.isCam = Boolean
									.parseBoolean(selectionArgs[0]);
						} else {
							queryParameter.isCam = Boolean
									.parseBoolean(right);
						}
					} else if (left.equals("is_hd")) {
						queryParameter.hdField = true;
						if (right.equals("?") && argsCount > 0) {
							queryParameter.isHD = Boolean
									.parseBoolean(selectionArgs[0]);
						} else {
							queryParameter.isHD = Boolean
									.parseBoolean(right);
						}
					} else if (left.equals("service_type")) {
						queryParameter.serviceTypeField = true;
						boolean hasWildcard = right.equals("?");
						if (notEquals) {
							if (hasWildcard && argsCount > 0) {
								while (argsCount > 0 && queryParameter.serviceTypeNegtiveValueCount < MAX_VALUES_COUNT) {
									queryParameter.serviceTypeNegtiveValues[queryParameter.serviceTypeNegtiveValueCount++] = Integer
											.parseInt(selectionArgs[argsCount - 1]);
									argsCount--;
								}
							} else if (queryParameter.serviceTypeNegtiveValueCount < MAX_VALUES_COUNT) {
								queryParameter.serviceTypeNegtiveValues[queryParameter.serviceTypeNegtiveValueCount++] = Integer
										.parseInt(right);
							}
						} else {
							if (hasWildcard && argsCount > 0) {
								while (argsCount > 0 && queryParameter.serviceTypeValueCount < MAX_VALUES_COUNT) {
									queryParameter.serviceTypeValues[queryParameter.serviceTypeValueCount++] = Integer
											.parseInt(selectionArgs[argsCount - 1]);
									argsCount--;
								}
							} else if (queryParameter.serviceTypeValueCount < MAX_VALUES_COUNT) {
								queryParameter.serviceTypeValues[queryParameter.serviceTypeValueCount++] = Integer
										.parseInt(right);
							}
						}
					} else if (left.equals("lcn")) {
						queryParameter.lcnField = true;
						boolean hasWildcard = right.equals("?");
						if (notEquals) {
							if (hasWildcard && argsCount > 0) {
								while (argsCount > 0 && queryParameter.lcnNegtiveValueCount < MAX_VALUES_COUNT) {
									queryParameter.lcnNegtiveValues[queryParameter.lcnNegtiveValueCount++] = Integer
											.parseInt(selectionArgs[argsCount - 1]);
									argsCount--;
								}
							} else if (queryParameter.lcnNegtiveValueCount < MAX_VALUES_COUNT) {
								queryParameter.lcnNegtiveValues[queryParameter.lcnNegtiveValueCount++] = Integer
										.parseInt(right);
							}
						} else {
							if (hasWildcard && argsCount > 0) {
								while (argsCount > 0 && queryParameter.lcnValueCount < MAX_VALUES_COUNT) {
									queryParameter.lcnValues[queryParameter.lcnValueCount++] = Integer
											.parseInt(selectionArgs[argsCount - 1]);
									argsCount--;
								}
							} else if (queryParameter.lcnValueCount < MAX_VALUES_COUNT) {
								queryParameter.lcnValues[queryParameter.lcnValueCount++] = Integer
										.parseInt(right);
							}
						}
					} else if (left.equals("simu_lcn")) {
						queryParameter.simuLcnField = true;
						boolean hasWildcard = right.equals("?");
						if (notEquals) {
							if (hasWildcard && argsCount > 0) {
								while (argsCount > 0 && queryParameter.simuLcnNegtiveValueCount < MAX_VALUES_COUNT) {
									queryParameter.simuLcnNegtiveValues[queryParameter.simuLcnNegtiveValueCount++] = Integer
											.parseInt(selectionArgs[argsCount - 1]);
									argsCount--;
								}
							} else if (queryParameter.simuLcnNegtiveValueCount < MAX_VALUES_COUNT) {
								queryParameter.simuLcnNegtiveValues[queryParameter.simuLcnNegtiveValueCount++] = Integer
										.parseInt(right);
							}
						} else {
							if (hasWildcard && argsCount > 0) {
								while (argsCount > 0 && queryParameter.simuLcnValueCount < MAX_VALUES_COUNT) {
									queryParameter.simuLcnValues[queryParameter.simuLcnValueCount++] = Integer
											.parseInt(selectionArgs[argsCount - 1]);
									argsCount--;
								}
							} else if (queryParameter.simuLcnValueCount < MAX_VALUES_COUNT) {
								queryParameter.simuLcnValues[queryParameter.simuLcnValueCount++] = Integer
										.parseInt(right);
							}
						}
					} else if (left.equals("name")) {
						queryParameter.nameField = true;
						// With no args, 'name=?' stores the literal string '?' rather than
						// throwing, because no number is parsed here.
						if (right.equals("?") && argsCount > 0) {
							while (argsCount > 0 && queryParameter.nameValueCount < MAX_VALUES_COUNT) {
								queryParameter.nameValues[queryParameter.nameValueCount++] = selectionArgs[argsCount - 1];
								argsCount--;
							}
						} else if (queryParameter.nameValueCount < MAX_VALUES_COUNT) {
							queryParameter.nameValues[queryParameter.nameValueCount++] = right;
						}
					} else if (left.equals("frequency")) {
						queryParameter.frequencyField = true;
						boolean hasWildcard = right.equals("?");
						// Only '=' goes to the exact-value list, and the four range operators
						// become bounds. '!=' records nothing, and neither does a '?' with a range
						// operator, yet both still set frequencyField and make the result valid.
						if (equals) {
							if (hasWildcard && argsCount > 0) {
								while (argsCount > 0 && queryParameter.frequencyValueCount < MAX_VALUES_COUNT) {
									queryParameter.frequencyValues[queryParameter.frequencyValueCount++] = Integer
											.parseInt(selectionArgs[argsCount - 1]);
									argsCount--;
								}
							} else if (queryParameter.frequencyValueCount < MAX_VALUES_COUNT) {
								queryParameter.frequencyValues[queryParameter.frequencyValueCount++] = Integer
										.parseInt(right);
							}
						} else if (!hasWildcard && queryParameter.frequencySectionCount < MAX_VALUES_COUNT) {
							// Example: 'frequency>=474000 frequency<858000' yields sections
							// [474000, 858000], actions [NOT_LITTLE, LITTLE] and
							// frequencySectionCount 2.
							if (big) {
								queryParameter.frequencySections[queryParameter.frequencySectionCount] = Integer
										.parseInt(right);
								queryParameter.frequencyCompareActions[queryParameter.frequencySectionCount] = COMPARE_ACTION_BIG;
								queryParameter.frequencySectionCount++;
							} else if (little) {
								queryParameter.frequencySections[queryParameter.frequencySectionCount] = Integer
										.parseInt(right);
								queryParameter.frequencyCompareActions[queryParameter.frequencySectionCount] = COMPARE_ACTION_LITTLE;
								queryParameter.frequencySectionCount++;
							} else if (bigEquals) {
								queryParameter.frequencySections[queryParameter.frequencySectionCount] = Integer
										.parseInt(right);
								queryParameter.frequencyCompareActions[queryParameter.frequencySectionCount] = COMPARE_ACTION_NOT_LITTLE;
								queryParameter.frequencySectionCount++;
							} else if (littleEquals) {
								queryParameter.frequencySections[queryParameter.frequencySectionCount] = Integer
										.parseInt(right);
								queryParameter.frequencyCompareActions[queryParameter.frequencySectionCount] = COMPARE_ACTION_NOTBIG;
								queryParameter.frequencySectionCount++;
							}
						}
					} else if (left.equals("delivery_type")) {
						queryParameter.deliveryTypeField = true;
						// This guard compares against the tuner-type count, not MAX_VALUES_COUNT.
						// Once the list already holds that many entries, later delivery_type
						// tokens only set the flag and store nothing.
						if (queryParameter.deliveryTypeValueCount < TEnTunerType.TUNER_MAX.ordinal()) {
							int value;
							if (right.equals("?") && argsCount > 0) {
								// -1 is only a starting value. argsCount is positive here, so the
								// loop runs at least once and value ends as the last argument
								// read.
								value = -1;
								while (argsCount > 0 && queryParameter.deliveryTypeValueCount < MAX_VALUES_COUNT) {
									value = Integer.parseInt(selectionArgs[argsCount - 1]);
									queryParameter.deliveryTypeValues[queryParameter.deliveryTypeValueCount++] = value;
									argsCount--;
									// Reading stops at a TUNER_MAX entry because the expansion
									// below replaces the whole list anyway.
									if (value == TEnTunerType.TUNER_MAX.ordinal()) {
										break;
									}
								}
							} else {
								value = Integer.parseInt(right);
								queryParameter.deliveryTypeValues[queryParameter.deliveryTypeValueCount++] = value;
							}

							// TUNER_MAX selects every tuner type
							if (value == TEnTunerType.TUNER_MAX.ordinal()) {
								// The expansion overwrites whatever was collected. With TUNER_MAX
								// at ordinal N, the list becomes 0, 1, ..., N-1 and the count
								// becomes N.
								queryParameter.deliveryTypeValueCount = value;
								for (int arrayIndex = 0; arrayIndex < value; arrayIndex++) {
									queryParameter.deliveryTypeValues[arrayIndex] = arrayIndex;
								}
							}
						}
					} else if (left.equals("favorite")) {
						queryParameter.favoriteField = true;
						if (right.equals("?") && argsCount > 0) {
							queryParameter.favorite = Boolean
									.parseBoolean(selectionArgs[0]);
						} else {
							queryParameter.favorite = Boolean
									.parseBoolean(right);
						}
					} else if (left.equals("locked")) {
						queryParameter.lockedField = true;
						if (right.equals("?") && argsCount > 0) {
							queryParameter.locked = Boolean
									.parseBoolean(selectionArgs[0]);
						} else {
							queryParameter.locked = Boolean
									.parseBoolean(right);
						}
					} else if (left.equals("scrambled")) {
						queryParameter.scrambledField = true;
						if (right.equals("?") && argsCount > 0) {
							queryParameter.scrambled = Boolean
									.parseBoolean(selectionArgs[0]);
						} else {
							queryParameter.scrambled = Boolean
									.parseBoolean(right);
						}
					} else if (left.equals("service_id")) {
						queryParameter.serviceIDField = true;
						if (right.equals("?") && argsCount > 0) {
							while (argsCount > 0 && queryParameter.serviceIDValueCount < MAX_VALUES_COUNT) {
								queryParameter.serviceIDValues[queryParameter.serviceIDValueCount++] = Integer
										.parseInt(selectionArgs[argsCount - 1]);
								argsCount--;
							}
						} else if (queryParameter.serviceIDValueCount < MAX_VALUES_COUNT) {
							queryParameter.serviceIDValues[queryParameter.serviceIDValueCount++] = Integer
									.parseInt(right);
						}
					} else if (left.equals("ts_id")) {
						queryParameter.tsIDField = true;
						if (right.equals("?") && argsCount > 0) {
							while (argsCount > 0 && queryParameter.tsIDValueCount < MAX_VALUES_COUNT) {
								queryParameter.tsIDValues[queryParameter.tsIDValueCount++] = Integer
										.parseInt(selectionArgs[argsCount - 1]);
								argsCount--;
							}
						} else if (queryParameter.tsIDValueCount < MAX_VALUES_COUNT) {
							queryParameter.tsIDValues[queryParameter.tsIDValueCount++] = Integer
									.parseInt(right);
						}
					} else if (left.equals("on_id")) {
						queryParameter.onIDField = true;
						if (right.equals("?") && argsCount > 0) {
							while (argsCount > 0 && queryParameter.onIDValueCount < MAX_VALUES_COUNT) {
								queryParameter.onIDValues[queryParameter.onIDValueCount++] = Integer
										.parseInt(selectionArgs[argsCount - 1]);
								argsCount--;
							}
						} else if (queryParameter.onIDValueCount < MAX_VALUES_COUNT) {
							queryParameter.onIDValues[queryParameter.onIDValueCount++] = Integer
									.parseInt(right);
						}
					} else if (left.equals("channel_id")) {
						queryParameter.channelIdField = true;
						if (right.equals("?") && argsCount > 0) {
							while (argsCount > 0 && queryParameter.channelIdValueCount < MAX_VALUES_COUNT) {
								queryParameter.channelIdValues[queryParameter.channelIdValueCount++] = Integer
										.parseInt(selectionArgs[argsCount - 1]);
								argsCount--;
							}
						} else if (queryParameter.channelIdValueCount < MAX_VALUES_COUNT) {
							queryParameter.channelIdValues[queryParameter.channelIdValueCount++] = Integer
									.parseInt(right);
						}
					} else if (left.equals("satellite_id")) {
						queryParameter.satelliteIdField = true;
						if (right.equals("?") && argsCount > 0) {
							while (argsCount > 0 && queryParameter.satelliteIdValueCount < MAX_VALUES_COUNT) {
								queryParameter.satelliteIdValues[queryParameter.satelliteIdValueCount++] = Integer
										.parseInt(selectionArgs[argsCount - 1]);
								argsCount--;
							}
						} else if (queryParameter.satelliteIdValueCount < MAX_VALUES_COUNT) {
							queryParameter.satelliteIdValues[queryParameter.satelliteIdValueCount++] = Integer
									.parseInt(right);
						}
					} else {
						// unknown field names do not make the query valid
						continue;
					}
					// Reached for every recognised field, even when nothing was stored, so a
					// single such token makes the whole result non-null.
					isValid = true;
				}
			}
			if (isValid) {
				return queryParameter;
			}
		}
		// Reached when every token was unrecognised or malformed, including an empty selection,
		// which becomes a single empty token with no operator.
		return null;
	}

	/**
	 * Builds a debug string that starts from Object.toString(), the class name and hash code. It
	 * then appends each list whose flag is set and whose count is above zero, and each boolean
	 * whose flag is set. Lists print with a trailing comma, e.g. ',lcnField=[1,2,]'. Frequency
	 * sections and the channel_id and satellite_id values are not included.
	 */
	public String toString() {
		String tempString = super.toString();
		// Because both the flag and the count are tested, a field whose flag is set but whose list
		// stayed empty prints nothing.
		if (keyValueCount > 0 && keyField == true) {
			tempString += ",keyField=[";
			for (int index = 0; index < keyValueCount; index++) {
				tempString += (keyValues[index] + ",");
			}
			tempString += "]";
		}
		if (keyNegtiveValueCount > 0 && keyField == true) {
			tempString += ",keyNegtiveField=[";
			for (int index = 0; index < keyNegtiveValueCount; index++) {
				tempString += (keyNegtiveValues[index] + ",");
			}
			tempString += "]";
		}
		if (numberValueCount > 0 && numberField == true) {
			tempString += ",numberField=[";
			for (int index = 0; index < numberValueCount; index++) {
				tempString += (numberValues[index] + ",");
			}
			tempString += "]";
		}



		// Boolean pairs print the value even when it is false, so ',skippedField=false' marks an
		// explicit condition.
		if (skippedField == true) {
			tempString += ",skippedField=" + skipped;
		}

		if (deletedField == true) {
			tempString += ",deletedField=" + deleted;
		}

		if (camField == true) {
			tempString += ",camField=" + isCam;
		}

		if (hdField == true) {
			tempString += ",hdField=" + isHD;
		}

		if (serviceTypeValueCount > 0 && serviceTypeField == true) {
			tempString += ",serviceTypeField=[";
			for (int index = 0; index < serviceTypeValueCount; index++) {
				tempString += (serviceTypeValues[index] + ",");
			}
			tempString += "]";
		}

		if (serviceTypeNegtiveValueCount > 0 && serviceTypeField == true) {
			tempString += ",serviceTypeNegtiveField=[";
			for (int index = 0; index < serviceTypeNegtiveValueCount; index++) {
				tempString += (serviceTypeNegtiveValues[index] + ",");
			}
			tempString += "]";
		}

		if (nameValueCount > 0 && nameField == true) {
			tempString += ",nameField=[";
			for (int index = 0; index < nameValueCount; index++) {
				tempString += (nameValues[index] + ",");
			}
			tempString += "]";
		}


		if (favoriteField == true) {
			tempString += ",favoriteField=" + favorite;
		}

		if (lockedField == true) {
			tempString += ",lockedField=" + locked;
		}

		if (scrambledField == true) {
			tempString += ",scrambledField=" + scrambled;
		}


		if (serviceIDValueCount > 0 && serviceIDField == true) {
			tempString += ",serviceIDField=[";
			for (int index = 0; index < serviceIDValueCount; index++) {
				tempString += (serviceIDValues[index] + ",");
			}
			tempString += "]";
		}

		if (tsIDValueCount > 0 && tsIDField == true) {
			tempString += ",tsIDField=[";
			for (int index = 0; index < tsIDValueCount; index++) {
				tempString += (tsIDValues[index] + ",");
			}
			tempString += "]";
		}

		if (onIDValueCount > 0 && onIDField == true) {
			tempString += ",onIDField=[";
			for (int index = 0; index < onIDValueCount; index++) {
				// This list puts the comma before each value, giving ',onIDField=[,1,2]', unlike
				// the other lists.
				tempString += ("," + onIDValues[index]);
			}
			tempString += "]";
		}

		if (frequencyValueCount > 0 && frequencyField == true) {
			tempString += ",frequencyField=[";
			for (int index = 0; index < frequencyValueCount; index++) {
				tempString += (frequencyValues[index] + ",");
			}
			tempString += "]";
		}

		// After a TUNER_MAX expansion this prints every ordinal from 0 upward.
		if (deliveryTypeValueCount > 0 && deliveryTypeField == true) {
			tempString += ",deliveryTypeField=[";
			for (int index = 0; index < deliveryTypeValueCount; index++) {
				tempString += (deliveryTypeValues[index] + ",");
			}
			tempString += "]";
		}

		if (lcnValueCount > 0 && lcnField == true) {
			tempString += ",lcnField=[";
			for (int index = 0; index < lcnValueCount; index++) {
				tempString += (lcnValues[index] + ",");
			}
			tempString += "]";
		}
		
		// Exclude lists print under their own Negtive labels, so include and exclude values stay
		// apart in the log.
		if (lcnNegtiveValueCount > 0 && lcnField == true) {
			tempString += ",lcnNegtiveField=[";
			for (int index = 0; index < lcnNegtiveValueCount; index++) {
				tempString += (lcnNegtiveValues[index] + ",");
			}
			tempString += "]";
		}
		
		if (simuLcnValueCount > 0 && simuLcnField == true) {
			tempString += ",simuLcnField=[";
			for (int index = 0; index < simuLcnValueCount; index++) {
				tempString += (simuLcnValues[index] + ",");
			}
			tempString += "]";
		}
		
		if (simuLcnNegtiveValueCount > 0 && simuLcnField == true) {
			tempString += ",simuLcnNegtiveField=[";
			for (int index = 0; index < simuLcnNegtiveValueCount; index++) {
				tempString += (simuLcnNegtiveValues[index] + ",");
			}
			tempString += "]";
		}

		return tempString;
	}
}

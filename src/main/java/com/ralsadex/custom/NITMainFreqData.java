/*
 * Holds one main-frequency entry with its symbol rate and QAM value as unparsed strings.
 */
package com.ralsadex.custom;

public class NITMainFreqData {
	
	public static final String TAG_NAME = "NITMainFreqData";
	
	public String mainFreq = null;
	public String symbolRate = null;
	public String qam = null;

	public NITMainFreqData(String mainFreq, String symbolRate, String qam) {
		this.mainFreq = mainFreq;
		this.symbolRate = symbolRate;
		this.qam = qam;
	}

	/**
	 * A missing MainFreq attribute leaves the field null, and this getter then returns
	 * "(Default)", so toString never returns null.
	 */
	public String getMainFreq() {
		if (mainFreq == null)
			return "(Default)";
		else
			return mainFreq;
	}

	public String getQAM() {
		return qam;
	}

	public String getSymbolRate() {
		return symbolRate;
	}

	@Override
	public String toString() {
		return getMainFreq();
	}
	
}

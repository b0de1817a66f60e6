/*
 * Root of the parsed model: ParseHandler appends each network as its start tag is read, and
 * getNetworks returns that live list.
 */
package com.ralsadex.custom;

import java.util.ArrayList;

public class TclNetWorkXML {
	
	public static final String TAG_NAME = "TCLNetWorkXML";
	public ArrayList<NetWork> networks = null;
	
	public TclNetWorkXML() {
		networks = new ArrayList<NetWork>();
	}
	
	public void addNetwork(NetWork netWork) {
		networks.add(netWork);
	}
	
	public ArrayList<NetWork> getNetworks() {
		return networks;
	}
}

/*
 * Rewrites request URLs onto fallback hosts for several service types, keyed by int type codes
 * that HostConfig.setHost also uses. For each type, the *FromHost accessors resolve a backup host
 * list lazily. They return the cached array, else wrap the host configured in HostConfig in a
 * one-element array and cache it, else start a SolriTecManager fetch. When that leaves nothing,
 * getBackUpIps substitutes the built-in default array. buildBackUpUrls and buildBackUpUrlsByPick
 * accept a URL only if HostConfig knows its host, choose one backup host, and splice it in front
 * of the original path and query. All state lives in static fields shared by every caller.
 */
package app.solritec;

import android.text.TextUtils;
import android.util.Log;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class BackUpHostUrl {
	public static final String TAG = "BackUpHostUrl";
	public static final int URL_INDEX = 0;
	public static final int IP_INDEX = 1;
	/**
	 * Per-type caches, filled by the set* methods or by the *FromHost accessors. Null means not
	 * yet resolved. A cached array is returned unchanged until a setter replaces it.
	 */
	public static String[] funBackUpIps;
	public static String[] joBackUpIps;
	public static String[] jmBackUpIps;
	public static String[] jlBackUpIps;
	public static String[] jvBackUpIps;
	public static String[] jsBackUpIps;
	public static String[] jtBackUpIps;
	public static String[] jaBackUpIps;
	
	public static String[] cloudBackUpIps;//云盘的容灾IP
	public static String[] activityBackUpIps;//活动的容灾IP
	
	public static String[] orangeBackUpIps;
	public static String[] proxyBackUpIps;

	public static String[] jaTvBackUpIps;

	public static String[] imageBackUpIps;
	public static AtomicInteger retryCount = new AtomicInteger(0);
	/**
	 * Upper bounds for the first two fetch stages in the *FromHost accessors. IMAGE_TRY_NUM
	 * applies only to the image type and TRY_NUM to all the others.
	 */
	public static final int TRY_NUM = 5;
	public static final int IMAGE_TRY_NUM = 5;
	/**
	 * Service type codes. The same values select the field written by HostConfig.setHost and the
	 * branch taken in getBackUpIps, selectHostByIndex and pickBackUpHost.
	 */
	public static final int JA_BACK_UP = 0;
	public static final int JO_BACK_UP = 1;
	public static final int JM_BACK_UP = 2;
	public static final int JL_BACK_UP = 3;
	public static final int JV_BACK_UP = 4;
	public static final int JS_BACK_UP = 5;
	public static final int JT_BACK_UP = 6;
	public static final int FUN_BACK_UP = 7;
	public static final int IMAGE_BACK_UP = 9;
	public static final int PORXY_BACK_UP = 10;
	public static final int ORANGE_BACK_UP = 11;
	public static final int JA_TV_BACK_UP = 12;
	public static final int ACTIVITY_BACK_UP = 13;
	public static final int CLOUD_BACK_UP = 14;
	public static final int ETC_BACK_UP= 15;
	/**
	 * getBackUpIps has no case for this code, so it gets the empty array, as does any other code
	 * without a case.
	 */
	public static final int NO_BACK_UP = -1;
	public static int index = 0;
	
	/**
	 * Built-in fallbacks that getBackUpIps returns when a type's resolved array is null or empty.
	 * Each entry carries its own scheme because the URL builders prepend the host text verbatim.
	 */
	public static String[] funDefaultIps = new String[]{
		"http://203.0.113.10"
	};

	public static String[] joDefaultIps = new String[]{
		"http://203.0.113.10"
	};
	public static String[] jmDefaultIps = new String[]{
		"http://203.0.113.10"
	};

	public static String[] jlDefaultIps = new String[]{
		"http://203.0.113.10"
	};
	
	public static String[] jvDefaultIps = new String[]{
		"http://203.0.113.10"
	};
	
	public static String[] jsDefaultIps = new String[]{
		"http://203.0.113.10"
	};
	
	public static String[] jtDefaultIps = new String[]{
		"http://203.0.113.10"
	};
	
	public static String[] jaDefaultIps = new String[]{
		"http://203.0.113.10"
	};

	public static String[] orangeDefaultIps = new String[]{
		"http://203.0.113.10"
	};
	
	public static String[] jaTvDefaultIps = new String[]{
		"http://203.0.113.10"
	};
	
	public static String[] cloudDefaultIps = new String[]{
		"http://203.0.113.10"
	};
	
	public static String[] activityDefaultIps = new String[]{
		"http://203.0.113.10"
	};

	public static String[] proxyDefaultIps = new String[]{
		"http://203.0.113.10"
	};

	/**
	 * Three entries, so a random pick or an index walk over the image type has more than one
	 * candidate.
	 */
	public static String[] imageDefaultIps = new String[]{
		"http://img.media.example",
		"http://203.0.113.20",
		"http://203.0.113.21"
	};

	/**
	 * ETC_BACK_UP always gets this list, because getBackUpIps has no configured-host or fetch path
	 * for that type.
	 */
	public static String [] etcDefaultIps = new String[]{
			"http://203.0.113.20",
			"http://203.0.113.21"
	};
	/**
	 * One generator shared by every pickBackUpHost call.
	 */
	public static Random random = new Random();

	/**
	 * Replaces the cached list outright, as every set*BackUpIps method does. Passing null clears
	 * the cache, so the next getJaBackUpIpsFromHost call resolves again from HostConfig.
	 */
	public static void setJaBackUpIps(String[] ips){
		jaBackUpIps = ips;
	}
	
	public static void setJaTvBackUpIps(String[] ips){
		jaTvBackUpIps = ips;
	}
	
	public static void setJlBackUpIps(String[] ips){
		jlBackUpIps = ips;
	}
	
	public static void setJmBackUpIps(String[] ips){
		jmBackUpIps = ips;
	}
	
	public static void setJoBackUpIps(String[] ips){
		joBackUpIps = ips;
	}
	
	public static void setJsBackUpIps(String[] ips){
		jsBackUpIps = ips;
	}
	
	public static void setJtBackUpIps(String[] ips){
		jtBackUpIps = ips;
	}
	
	public static void setJvBackUpIps(String[] ips){
		jvBackUpIps = ips;
	}
	
	public static void setOrangeBackUpIps(String[] ips) {
		orangeBackUpIps = ips;
	}

	public static void setProxyBackUpIps(String[] ips) {
		proxyBackUpIps = ips;
	}

	public static void setActivityBackUpIps(String[] ips) {
		activityBackUpIps = ips;
	}

	public static void setCloudBackUpIps(String[] ips) {
		cloudBackUpIps = ips;
	}

	/**
	 * Only IMAGE_BACK_UP consults a configured host; every other type draws uniformly from hosts.
	 * The configured image host is used even when it is an empty string, since only null is
	 * tested. On the random path hosts must be non-null and non-empty, because nextInt(0) throws
	 * IllegalArgumentException.
	 */
	public static String pickBackUpHost(String[] hosts, int type){
		String host = null;
		switch (type) {
		case IMAGE_BACK_UP:
			host = HostConfig.getInstance().getImageHost();
			break;
		default:
			host = null;
			break;
		}
		if (host == null) {
			host = hosts[random.nextInt(hosts.length)];
		}
		return host;
	}
	
	public static String getHost(String urlString){
		URL url = toUrl(urlString);
		if(url == null) {
			return null;
		}
		return url.getHost();
	}

	/**
	 * Returns a two-element list: the rewritten URL, then the chosen host. Returns null when
	 * beforeUrl is empty or unparseable, when its host is not in HostConfig.knownHosts, or when no
	 * host is chosen. index and last go straight to selectHostByIndex, so for types without a
	 * configured host, index must lie in 0..ips.length-1.
	 */
	public static List<String> buildBackUpUrls(String[] ips, int index, boolean last, String beforeUrl, int type) {
		
		if(TextUtils.isEmpty(beforeUrl)) {
			return null;
		}
		
        Log.w(TAG, "beforeUrl:" + beforeUrl);

		URL url = toUrl(beforeUrl);
		if(url == null) {
			return null;
		}
		
		String host = url.getHost();
		// Only hosts in HostConfig's knownHosts list pass this gate; any other host makes the
		// method return null before a host is selected.
		if(!HostConfig.getInstance().isKnownHost(host)) {
			return null;
		}
		
		List<String> backUpUrls  = new ArrayList<String>();

		String path = url.getPath();
		String query = url.getQuery();
		String selectHost = selectHostByIndex(ips, last, index, type);
		if (selectHost == null) {
			return null;
		}

		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append(selectHost);
		urlBuffer.append(path);
		// A null or empty query adds nothing, so no bare question mark is appended.
		if(!TextUtils.isEmpty(query)) {
			urlBuffer.append("?");
			urlBuffer.append(query);
		}
		
		String bakUrl = urlBuffer.toString();
		Log.w(TAG, "BackUpUrl:" + bakUrl);
		// The chosen host is added as the second element so the caller can read which backup the
		// URL points at.
		backUpUrls.add(bakUrl);
		backUpUrls.add(selectHost);
		return backUpUrls;
	}
	
	/**
	 * Runs the same checks and returns the same list shape as buildBackUpUrls, but the host comes
	 * from pickBackUpHost. That is the configured image host for IMAGE_BACK_UP and a random entry
	 * of ips otherwise, so repeated calls may land on different hosts.
	 */
	public static List<String> buildBackUpUrlsByPick(String[] ips, String beforeUrl, int type){

		if(TextUtils.isEmpty(beforeUrl)) {
			return null;
		}

		Log.w(TAG, "beforeUrl:" + beforeUrl);

		URL url = toUrl(beforeUrl);
		if(url == null) {
			return null;
		}

		String host = url.getHost();
		if(!HostConfig.getInstance().isKnownHost(host)) {
			return null;
		}

		List<String> backUpUrls  = new ArrayList<String>();

		String path = url.getPath();
		String query = url.getQuery();
		String pickHost = pickBackUpHost(ips, type);
		if (pickHost == null) {
			return null;
		}

		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append(pickHost);
		urlBuffer.append(path);
		if(!TextUtils.isEmpty(query)) {
			urlBuffer.append("?");
			urlBuffer.append(query);
		}

		String bakUrl = urlBuffer.toString();
		Log.w(TAG, "BackUpUrl:" + bakUrl);
		backUpUrls.add(bakUrl);
		backUpUrls.add(pickHost);
		return backUpUrls;
	}

	/**
	 * Uses the same path and query splice as the builders but skips the knownHosts check, so any
	 * parseable URL is rewritten. replaceHost is appended verbatim, and a null value becomes the
	 * text null through StringBuffer.append.
	 */
	public static String replaceHost(String beforeUrl, String replaceHost){

		if(TextUtils.isEmpty(beforeUrl)) {
			return null;
		}

		Log.w(TAG, "beforeUrl:" + beforeUrl);

		URL url = toUrl(beforeUrl);
		if(url == null) {
			return null;
		}

		String path = url.getPath();
		String query = url.getQuery();

		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append(replaceHost);
		urlBuffer.append(path);
		if(!TextUtils.isEmpty(query)) {
			urlBuffer.append("?");
			urlBuffer.append(query);
		}

		String bakUrl = urlBuffer.toString();
		Log.w(TAG, "BackUpUrl:" + bakUrl);
		return bakUrl;
	}
	
	/**
	 * Each listed type asks its *FromHost accessor and falls back to the built-in defaults when
	 * that gives null or an empty array. Example: with nothing cached and no configured jo host,
	 * JO_BACK_UP starts a fetch and still returns joDefaultIps. A code without a case keeps the
	 * initial empty array, and neither pickBackUpHost nor selectHostByIndex can index into it.
	 */
	public static String[] getBackUpIps(int type) {
		String[] ips = new String[0];
		switch(type) {
		case JA_BACK_UP:
			ips = BackUpHostUrl.getJaBackUpIpsFromHost();
			if (ips == null || ips.length == 0) {
				ips = BackUpHostUrl.jaDefaultIps;
			}
			break;
		case JL_BACK_UP:
			ips = BackUpHostUrl.getJlBackUpIpsFromHost();
			if (ips == null || ips.length == 0) {
				ips = BackUpHostUrl.jlDefaultIps;
			}
			break;
		case JM_BACK_UP:
			ips = BackUpHostUrl.getJmBackUpIpsFromHost();
			if (ips == null || ips.length == 0) {
				ips = BackUpHostUrl.jmDefaultIps;
			}
			break;
		case JO_BACK_UP:
			ips = BackUpHostUrl.getJoBackUpIpsFromHost();
			if (ips == null || ips.length == 0) {
				ips = BackUpHostUrl.joDefaultIps;
			}
			break;
		case JS_BACK_UP:
			ips = BackUpHostUrl.getJsBackUpIpsFromHost();
			if (ips == null || ips.length == 0) {
				ips = BackUpHostUrl.jsDefaultIps;
			}
			break;
		case JT_BACK_UP:
			ips = BackUpHostUrl.getJtBackUpIpsFromHost();
			if (ips == null || ips.length == 0) {
				ips = BackUpHostUrl.jtDefaultIps;
			}
			break;
		case JV_BACK_UP:
			ips = BackUpHostUrl.getJvBackUpIpsFromHost();
			if (ips == null || ips.length == 0) {
				ips = BackUpHostUrl.jvDefaultIps;
			}
			break;
		case FUN_BACK_UP:
			ips = BackUpHostUrl.getFunBackUpIpsFromHost();
			if (ips == null || ips.length == 0) {
				ips = BackUpHostUrl.funDefaultIps;
			}
			break;
		case IMAGE_BACK_UP:
			ips = BackUpHostUrl.getImageBackUpIpsFromHost();
			if (ips == null || ips.length == 0) {
				ips = BackUpHostUrl.imageDefaultIps;
			}
			break;
		case ORANGE_BACK_UP:
			ips = BackUpHostUrl.getOrangeBackUpIpsFromHost();
			if (ips == null || ips.length == 0) {
				ips = BackUpHostUrl.orangeDefaultIps;
			}
			break;
		case PORXY_BACK_UP:
			ips = BackUpHostUrl.getProxyBackUpIpsFromHost();
			if (ips == null || ips.length == 0) {
				ips = BackUpHostUrl.proxyDefaultIps;
			}
			break;
		case JA_TV_BACK_UP:
			ips = BackUpHostUrl.getJaTvBackUpIpsFromHost();
			if (ips == null || ips.length == 0) {
				ips = BackUpHostUrl.jaTvDefaultIps;
			}
			break;

		case CLOUD_BACK_UP:
			ips = BackUpHostUrl.getCloudBackUpIpsFromHost();
			if(ips == null || ips.length == 0) {
				ips = BackUpHostUrl.cloudDefaultIps;
			}
			break;
		case ACTIVITY_BACK_UP:
			ips = BackUpHostUrl.getActivityBackUpIpsFromHost();
			if(ips == null || ips.length == 0) {
				ips = BackUpHostUrl.activityDefaultIps;
			}
			break;
		case ETC_BACK_UP:
			ips = BackUpHostUrl.etcDefaultIps;
			Log.d(TAG, "getBackupIpArray, ETC_BACK_UP:" + ips);
			break;
			default:
				break;
		}
		return ips;
	}
	
	/**
	 * Every *FromHost accessor resolves in the same three steps. It returns the cached array, else
	 * wraps HostConfig's configured host in a one-element array and caches it, else starts at most
	 * one SolriTecManager fetch and returns the field as it then stands, which may still be null.
	 * Once a list is cached, a later HostConfig.setHost for the type is not seen until
	 * setJaBackUpIps replaces or clears the cache.
	 */
	public static String[] getJaBackUpIpsFromHost() {
		if (BackUpHostUrl.jaBackUpIps != null) {
			return BackUpHostUrl.jaBackUpIps;
		}

		String jaHost = HostConfig.getInstance().getJaHost();
		// Only a non-empty configured host is cached; an empty string falls through to the fetch
		// stage.
		if (!TextUtils.isEmpty(jaHost)) {
			Log.d(TAG, "ja backup ip:" + jaHost);
			BackUpHostUrl.jaBackUpIps = new String[]{jaHost};
			return BackUpHostUrl.jaBackUpIps;
		}

		int bJHttpAwsRequestCount = SolriTecManager.getInstance().getBjHttpCount();
		int whAwsRequestCount = SolriTecManager.getInstance().getWhCount();
		int bJHttpsAwsRequestCount = SolriTecManager.getInstance().getHttpsCount();
		Log.d(TAG, "bJHttpAwsRequestCount:" + bJHttpAwsRequestCount + ", whAwsRequestCount:" + whAwsRequestCount
				+ ", bJHttpsAwsRequestCount:" + bJHttpsAwsRequestCount);
		// Fetch stages escalate by SolriTecManager's counters: fetchBjSolriTecByHttp while its
		// count is below TRY_NUM (5), then fetchWhSolriTec while its count is below 5, then
		// fetchBjSolriTecByHttps while its count is below 1. When all three are spent, no fetch
		// starts. Example: counts 5, 2 and 0 start fetchWhSolriTec.
		if (bJHttpAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttp();
		} else if (whAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchWhSolriTec();
		} else if (bJHttpsAwsRequestCount < 1) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttps();
		}

		return BackUpHostUrl.jaBackUpIps;
	}

	/**
	 * Resolves the same way as getJaBackUpIpsFromHost, reading HostConfig.getJaTvHost and caching
	 * into jaTvBackUpIps.
	 */
	public static String[] getJaTvBackUpIpsFromHost() {
		if (BackUpHostUrl.jaTvBackUpIps != null) {
			return BackUpHostUrl.jaTvBackUpIps;
		}

		String jaTvHost = HostConfig.getInstance().getJaTvHost();
		if (!TextUtils.isEmpty(jaTvHost)) {
			Log.d(TAG, "orange backup ip:" + jaTvHost);
			BackUpHostUrl.jaTvBackUpIps = new String[]{jaTvHost};
			return BackUpHostUrl.jaTvBackUpIps;
		}

		int bJHttpAwsRequestCount = SolriTecManager.getInstance().getBjHttpCount();
		int whAwsRequestCount = SolriTecManager.getInstance().getWhCount();
		int bJHttpsAwsRequestCount = SolriTecManager.getInstance().getHttpsCount();
		Log.d(TAG, "bJHttpAwsRequestCount:" + bJHttpAwsRequestCount + ", whAwsRequestCount:" + whAwsRequestCount
				+ ", bJHttpsAwsRequestCount:" + bJHttpsAwsRequestCount);
		if (bJHttpAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttp();
		} else if (whAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchWhSolriTec();
		} else if (bJHttpsAwsRequestCount < 1) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttps();
		}

		return BackUpHostUrl.jaTvBackUpIps;
	}

	/**
	 * Resolves the same way for the jl type, caching into jlBackUpIps.
	 */
	public static String[] getJlBackUpIpsFromHost() {
		if (BackUpHostUrl.jlBackUpIps != null) {
			return BackUpHostUrl.jlBackUpIps;
		}

		String jlHost = HostConfig.getInstance().getJlHost();
		if (!TextUtils.isEmpty(jlHost)) {
			Log.d(TAG, "jl backup ip:" + jlHost);
			BackUpHostUrl.jlBackUpIps = new String[]{jlHost};
			return BackUpHostUrl.jlBackUpIps;
		}

		int bJHttpAwsRequestCount = SolriTecManager.getInstance().getBjHttpCount();
		int whAwsRequestCount = SolriTecManager.getInstance().getWhCount();
		int bJHttpsAwsRequestCount = SolriTecManager.getInstance().getHttpsCount();
		Log.d(TAG, "bJHttpAwsRequestCount:" + bJHttpAwsRequestCount + ", whAwsRequestCount:" + whAwsRequestCount
				+ ", bJHttpsAwsRequestCount:" + bJHttpsAwsRequestCount);
		if (bJHttpAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttp();
		} else if (whAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchWhSolriTec();
		} else if (bJHttpsAwsRequestCount < 1) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttps();
		}

		return BackUpHostUrl.jlBackUpIps;
	}

	/**
	 * Resolves the same way for the jm type, caching into jmBackUpIps.
	 */
	public static String[] getJmBackUpIpsFromHost() {
		if (BackUpHostUrl.jmBackUpIps != null) {
			return BackUpHostUrl.jmBackUpIps;
		}

		String jmHost = HostConfig.getInstance().getJmHost();
		if (!TextUtils.isEmpty(jmHost)) {
			Log.d(TAG, "jm backup ip:" + jmHost);
			BackUpHostUrl.jmBackUpIps = new String[]{jmHost};
			return BackUpHostUrl.jmBackUpIps;
		}

		int bJHttpAwsRequestCount = SolriTecManager.getInstance().getBjHttpCount();
		int whAwsRequestCount = SolriTecManager.getInstance().getWhCount();
		int bJHttpsAwsRequestCount = SolriTecManager.getInstance().getHttpsCount();
		Log.d(TAG, "bJHttpAwsRequestCount:" + bJHttpAwsRequestCount + ", whAwsRequestCount:" + whAwsRequestCount
				+ ", bJHttpsAwsRequestCount:" + bJHttpsAwsRequestCount);
		if (bJHttpAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttp();
		} else if (whAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchWhSolriTec();
		} else if (bJHttpsAwsRequestCount < 1) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttps();
		}

		return BackUpHostUrl.jmBackUpIps;
	}

	/**
	 * Resolves the same way for the jo type, caching into joBackUpIps.
	 */
	public static String[] getJoBackUpIpsFromHost() {
		if (BackUpHostUrl.joBackUpIps != null) {
			return BackUpHostUrl.joBackUpIps;
		}

		String joHost = HostConfig.getInstance().getJoHost();
		if (!TextUtils.isEmpty(joHost)) {
			Log.d(TAG, "jo backup ip:" + joHost);
			BackUpHostUrl.joBackUpIps = new String[]{joHost};
			return BackUpHostUrl.joBackUpIps;
		}

		int bJHttpAwsRequestCount = SolriTecManager.getInstance().getBjHttpCount();
		int whAwsRequestCount = SolriTecManager.getInstance().getWhCount();
		int bJHttpsAwsRequestCount = SolriTecManager.getInstance().getHttpsCount();
		Log.d(TAG, "bJHttpAwsRequestCount:" + bJHttpAwsRequestCount + ", whAwsRequestCount:" + whAwsRequestCount
				+ ", bJHttpsAwsRequestCount:" + bJHttpsAwsRequestCount);
		if (bJHttpAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttp();
		} else if (whAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchWhSolriTec();
		} else if (bJHttpsAwsRequestCount < 1) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttps();
		}

		return BackUpHostUrl.joBackUpIps;
	}

	/**
	 * Resolves the same way for the js type, caching into jsBackUpIps.
	 */
	public static String[] getJsBackUpIpsFromHost() {
		if (BackUpHostUrl.jsBackUpIps != null) {
			return BackUpHostUrl.jsBackUpIps;
		}

		String jsHost = HostConfig.getInstance().getJsHost();
		if (!TextUtils.isEmpty(jsHost)) {
			Log.d(TAG, "js backup ip:" + jsHost);
			BackUpHostUrl.jsBackUpIps = new String[]{jsHost};
			return BackUpHostUrl.jsBackUpIps;
		}

		int bJHttpAwsRequestCount = SolriTecManager.getInstance().getBjHttpCount();
		int whAwsRequestCount = SolriTecManager.getInstance().getWhCount();
		int bJHttpsAwsRequestCount = SolriTecManager.getInstance().getHttpsCount();
		Log.d(TAG, "bJHttpAwsRequestCount:" + bJHttpAwsRequestCount + ", whAwsRequestCount:" + whAwsRequestCount
				+ ", bJHttpsAwsRequestCount:" + bJHttpsAwsRequestCount);
		if (bJHttpAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttp();
		} else if (whAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchWhSolriTec();
		} else if (bJHttpsAwsRequestCount < 1) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttps();
		}

		return BackUpHostUrl.jsBackUpIps;
	}

	/**
	 * Resolves the same way for the jt type, caching into jtBackUpIps.
	 */
	public static String[] getJtBackUpIpsFromHost() {
		if (BackUpHostUrl.jtBackUpIps != null) {
			return BackUpHostUrl.jtBackUpIps;
		}

		String jtHost = HostConfig.getInstance().getJtHost();
		if (!TextUtils.isEmpty(jtHost)) {
			Log.d(TAG, "jt backup ip:" + jtHost);
			BackUpHostUrl.jtBackUpIps = new String[]{jtHost};
			return BackUpHostUrl.jtBackUpIps;
		}

		int bJHttpAwsRequestCount = SolriTecManager.getInstance().getBjHttpCount();
		int whAwsRequestCount = SolriTecManager.getInstance().getWhCount();
		int bJHttpsAwsRequestCount = SolriTecManager.getInstance().getHttpsCount();
		Log.d(TAG, "bJHttpAwsRequestCount:" + bJHttpAwsRequestCount + ", whAwsRequestCount:" + whAwsRequestCount
				+ ", bJHttpsAwsRequestCount:" + bJHttpsAwsRequestCount);
		if (bJHttpAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttp();
		} else if (whAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchWhSolriTec();
		} else if (bJHttpsAwsRequestCount < 1) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttps();
		}

		return BackUpHostUrl.jtBackUpIps;
	}

	/**
	 * Resolves the same way for the jv type, caching into jvBackUpIps.
	 */
	public static String[] getJvBackUpIpsFromHost() {
		if (BackUpHostUrl.jvBackUpIps != null) {
			return BackUpHostUrl.jvBackUpIps;
		}

		String jvHost = HostConfig.getInstance().getJvHost();
		if (!TextUtils.isEmpty(jvHost)) {
			Log.d(TAG, "jv backup ip:" + jvHost);
			BackUpHostUrl.jvBackUpIps = new String[]{jvHost};
			return BackUpHostUrl.jvBackUpIps;
		}

		int bJHttpAwsRequestCount = SolriTecManager.getInstance().getBjHttpCount();
		int whAwsRequestCount = SolriTecManager.getInstance().getWhCount();
		int bJHttpsAwsRequestCount = SolriTecManager.getInstance().getHttpsCount();
		Log.d(TAG, "bJHttpAwsRequestCount:" + bJHttpAwsRequestCount + ", whAwsRequestCount:" + whAwsRequestCount
				+ ", bJHttpsAwsRequestCount:" + bJHttpsAwsRequestCount);
		if (bJHttpAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttp();
		} else if (whAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchWhSolriTec();
		} else if (bJHttpsAwsRequestCount < 1) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttps();
		}

		return BackUpHostUrl.jvBackUpIps;
	}

	/**
	 * Resolves the same way, but each counter is read inside its condition, so a later counter is
	 * queried only after the earlier stages are exhausted. Nothing is logged on this path.
	 */
	public static String[] getFunBackUpIpsFromHost() {
		if (BackUpHostUrl.funBackUpIps != null) {
			return BackUpHostUrl.funBackUpIps;
		}

		String funHost = HostConfig.getInstance().getFunHost();
		if (!TextUtils.isEmpty(funHost)) {
			Log.d(TAG, "fun backup ip:" + funHost);
			BackUpHostUrl.funBackUpIps = new String[]{funHost};
			return BackUpHostUrl.funBackUpIps;
		}

		if (SolriTecManager.getInstance().getBjHttpCount() < TRY_NUM) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttp();
		} else if (SolriTecManager.getInstance().getWhCount() < TRY_NUM) {
			SolriTecManager.getInstance().fetchWhSolriTec();
		} else if (SolriTecManager.getInstance().getHttpsCount() < 1) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttps();
		}

		return BackUpHostUrl.funBackUpIps;
	}

	/**
	 * The stage limits here use IMAGE_TRY_NUM instead of TRY_NUM; both are declared as 5.
	 */
	public static String[] getImageBackUpIpsFromHost() {
		if (BackUpHostUrl.imageBackUpIps != null) {
			return BackUpHostUrl.imageBackUpIps;
		}

		String imageHost = HostConfig.getInstance().getImageHost();
		if (!TextUtils.isEmpty(imageHost)) {
			Log.d(TAG, "image backup ip:" + imageHost);
			BackUpHostUrl.imageBackUpIps = new String[]{imageHost};
			return BackUpHostUrl.imageBackUpIps;
		}

		int bJHttpAwsRequestCount = SolriTecManager.getInstance().getBjHttpCount();
		int whAwsRequestCount = SolriTecManager.getInstance().getWhCount();
		int bJHttpsAwsRequestCount = SolriTecManager.getInstance().getHttpsCount();
		Log.d(TAG, "bJHttpAwsRequestCount:" + bJHttpAwsRequestCount + ", whAwsRequestCount:" + whAwsRequestCount
				+ ", bJHttpsAwsRequestCount:" + bJHttpsAwsRequestCount);
		if (bJHttpAwsRequestCount < IMAGE_TRY_NUM) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttp();
		} else if (whAwsRequestCount < IMAGE_TRY_NUM) {
			SolriTecManager.getInstance().fetchWhSolriTec();
		}else if (bJHttpsAwsRequestCount < 1) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttps();
		}

		return BackUpHostUrl.imageBackUpIps;
	}
	
	/**
	 * Follows the same replace-or-clear contract as the other setters.
	 */
	public static void setFunBackUpIps(String[] ips){
		funBackUpIps = ips;
	}
	
	/**
	 * getImageBackUpIpsFromHost returns this cache ahead of the configured image host, so a set
	 * list overrides HostConfig for the image type.
	 */
	public static void setImageBackUpIps(String[] ips){
		imageBackUpIps = ips;
	}
	
	/**
	 * For the ten types in the switch, a host configured in HostConfig takes precedence, even an
	 * empty string, since only null is tested. ORANGE, JA_TV, ACTIVITY, CLOUD and ETC always fall
	 * through to ips. index must lie in 0..ips.length-1 or the array access throws.
	 */
	public static String selectHostByIndex(String[] ips, boolean last, int index, int type) {
		String selectHost = null;
		switch (type) {
		case JA_BACK_UP:
			selectHost = HostConfig.getInstance().getJaHost();
			break;
		case JL_BACK_UP:
			selectHost = HostConfig.getInstance().getJlHost();
			break;
		case JM_BACK_UP:
			selectHost = HostConfig.getInstance().getJmHost();
			break;
		case JO_BACK_UP:
			selectHost = HostConfig.getInstance().getJoHost();
			break;
		case JS_BACK_UP:
			selectHost = HostConfig.getInstance().getJsHost();
			break;
		case JT_BACK_UP:
			selectHost = HostConfig.getInstance().getJtHost();
			break;
		case JV_BACK_UP:
			selectHost = HostConfig.getInstance().getJvHost();
			break;
		case FUN_BACK_UP:
			selectHost = HostConfig.getInstance().getFunHost();
			break;
		case IMAGE_BACK_UP:
			selectHost = HostConfig.getInstance().getImageHost();
			break;
		case PORXY_BACK_UP:
			selectHost = HostConfig.getInstance().getProxyHost();
			break;
		default:
			selectHost = null;
			break;
		}
		// without a configured host, count the index from the front or from the back of the list
		if (selectHost == null) {
			// Example with ips of length 3: index 0 gives ips[0] when last is true and ips[2] when
			// it is false, and index 2 reverses that.
			if (last) {
				selectHost = ips[index];
			} else {
				selectHost = ips[ips.length - index - 1];
			}
		}
		return selectHost;
	}

	/**
	 * Resolves the same way for the orange type. selectHostByIndex has no orange case, so the
	 * configured orange host never reaches buildBackUpUrls directly; it only enters through this
	 * cached list.
	 */
	public static String[] getOrangeBackUpIpsFromHost() {
		if (BackUpHostUrl.orangeBackUpIps != null) {
			return BackUpHostUrl.orangeBackUpIps;
		}

		String orangeHost = HostConfig.getInstance().getOrangeHost();
		if (!TextUtils.isEmpty(orangeHost)) {
			Log.d(TAG, "orange backup ip:" + orangeHost);
			BackUpHostUrl.orangeBackUpIps = new String[] { orangeHost };
			return BackUpHostUrl.orangeBackUpIps;
		}

		int bJHttpAwsRequestCount = SolriTecManager.getInstance()
				.getBjHttpCount();
		int whAwsRequestCount = SolriTecManager.getInstance().getWhCount();
		int bJHttpsAwsRequestCount = SolriTecManager.getInstance()
				.getHttpsCount();
		Log.d(TAG, "bJHttpAwsRequestCount:" + bJHttpAwsRequestCount
				+ ", whAwsRequestCount:" + whAwsRequestCount
				+ ", bJHttpsAwsRequestCount:" + bJHttpsAwsRequestCount);
		if (bJHttpAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttp();
		} else if (whAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchWhSolriTec();
		} else if (bJHttpsAwsRequestCount < 1) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttps();
		}

		return BackUpHostUrl.orangeBackUpIps;
	}

	/**
	 * Resolves the same way for the proxy type, caching into proxyBackUpIps.
	 */
	public static String[] getProxyBackUpIpsFromHost() {
		if (BackUpHostUrl.proxyBackUpIps != null) {
			return BackUpHostUrl.proxyBackUpIps;
		}

		String proxyHost = HostConfig.getInstance().getProxyHost();
		if (!TextUtils.isEmpty(proxyHost)) {
			Log.d(TAG, "porxy backup ip:" + proxyHost);
			BackUpHostUrl.proxyBackUpIps = new String[] { proxyHost };
			return BackUpHostUrl.proxyBackUpIps;
		}

		int bJHttpAwsRequestCount = SolriTecManager.getInstance()
				.getBjHttpCount();
		int whAwsRequestCount = SolriTecManager.getInstance().getWhCount();
		int bJHttpsAwsRequestCount = SolriTecManager.getInstance()
				.getHttpsCount();
		Log.d(TAG, "bJHttpAwsRequestCount:" + bJHttpAwsRequestCount
				+ ", whAwsRequestCount:" + whAwsRequestCount
				+ ", bJHttpsAwsRequestCount:" + bJHttpsAwsRequestCount);
		if (bJHttpAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttp();
		} else if (whAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchWhSolriTec();
		} else if (bJHttpsAwsRequestCount < 1) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttps();
		}

		return BackUpHostUrl.proxyBackUpIps;
	}

	/**
	 * Parses with java.net.URL, which needs a protocol it knows, such as http. Empty input returns
	 * null at once. Any parse failure is caught, its stack trace printed, and null returned.
	 */
	public static URL toUrl(String urlString) {
		if (TextUtils.isEmpty(urlString)) return null;

		try {
			return new URL(urlString);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Resolves the same way for the activity type, reading HostConfig.getActivityHost.
	 */
	public static String[] getActivityBackUpIpsFromHost() {
		if (BackUpHostUrl.activityBackUpIps != null) {
			return BackUpHostUrl.activityBackUpIps;
		}

		String activityHost = HostConfig.getInstance().getActivityHost();
		if (!TextUtils.isEmpty(activityHost)) {
			Log.d(TAG, "orange backup ip:" + activityHost);
			BackUpHostUrl.activityBackUpIps = new String[]{activityHost};
			return BackUpHostUrl.activityBackUpIps;
		}

		int bJHttpAwsRequestCount = SolriTecManager.getInstance().getBjHttpCount();
		int whAwsRequestCount = SolriTecManager.getInstance().getWhCount();
		int bJHttpsAwsRequestCount = SolriTecManager.getInstance().getHttpsCount();
		Log.d(TAG, "bJHttpAwsRequestCount:" + bJHttpAwsRequestCount + ", whAwsRequestCount:" + whAwsRequestCount
				+ ", bJHttpsAwsRequestCount:" + bJHttpsAwsRequestCount);
		if (bJHttpAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttp();
		} else if (whAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchWhSolriTec();
		} else if (bJHttpsAwsRequestCount < 1) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttps();
		}

		return BackUpHostUrl.activityBackUpIps;
	}

	/**
	 * Resolves the same way for the cloud type, reading HostConfig.getCloudHost.
	 */
	public static String[] getCloudBackUpIpsFromHost() {
		if (BackUpHostUrl.cloudBackUpIps != null) {
			return BackUpHostUrl.cloudBackUpIps;
		}

		String cloudHost = HostConfig.getInstance().getCloudHost();
		if (!TextUtils.isEmpty(cloudHost)) {
			Log.d(TAG, "orange backup ip:" + cloudHost);
			BackUpHostUrl.cloudBackUpIps = new String[]{cloudHost};
			return BackUpHostUrl.cloudBackUpIps;
		}

		int bJHttpAwsRequestCount = SolriTecManager.getInstance().getBjHttpCount();
		int whAwsRequestCount = SolriTecManager.getInstance().getWhCount();
		int bJHttpsAwsRequestCount = SolriTecManager.getInstance().getHttpsCount();
		Log.d(TAG, "bJHttpAwsRequestCount:" + bJHttpAwsRequestCount + ", whAwsRequestCount:" + whAwsRequestCount 
				+ ", bJHttpsAwsRequestCount:" + bJHttpsAwsRequestCount);
		if (bJHttpAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttp();
		} else if (whAwsRequestCount < TRY_NUM) {
			SolriTecManager.getInstance().fetchWhSolriTec();
		} else if (bJHttpsAwsRequestCount < 1) {
			SolriTecManager.getInstance().fetchBjSolriTecByHttps();
		}

		return BackUpHostUrl.cloudBackUpIps;
	}
}

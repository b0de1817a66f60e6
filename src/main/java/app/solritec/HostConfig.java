/*
 * Holds the configuration that BackUpHostUrl consults. This covers per-type host overrides written
 * by setHost, the fixed domain names, and two lookup lists built from those domains. One shared
 * instance is created on first use by getInstance. knownHosts decides which URLs BackUpHostUrl
 * will rewrite. The is*Host and is*Domain checks compare a bare host name by exact, case-sensitive
 * equality.
 */
package app.solritec;

import java.util.ArrayList;
import java.util.List;

public class HostConfig {

	/**
	 * Per-type overrides, null until setHost assigns them. BackUpHostUrl prefers any non-null
	 * value over its own lists.
	 */
	public String joHost;
	public String jlHost;
	public String jmHost;
	public String jvHost;
	public String jsHost;
	public String jtHost;
	public String jaHost;
	public String funHost;
	public String imageHost;
	public String proxyHost;
	public String orangeHost;
	public String jaTvHost;
	public String cloudHost;
	public String activityHost;


	/**
	 * The constructor copies these domain names into knownHosts and backUpHosts. Reassigning a
	 * field afterwards therefore changes the single-domain checks but not the list lookups.
	 */
	public String joDomain = "jo.tvapi.example";
	public String jtDomain = "jt.tvapi.example";
	public String jmDomain = "jm.tvapi.example";
	public String jvDomain = "jv.tvapi.example";
	public String jlDomain = "jl.tvapi.example";
	public String jsDomain = "js.tvapi.example";
	public String jaDomain = "ja.tvapi.example";
	public String imageDomain = "img.tvapi.example";

	public String orangeDomain = "orange.tvapi.example";
	
	public String jaTvDomain = "ja-tv.media.example";
	
	public String ossDomain = "oss-bj.cloud.example";
	
	public String activitiesDomain = "activities.media.example";

	public String etcDomain = "etc.media.example";

	
	public static HostConfig instance;
	
	/**
	 * knownHosts also contains imageDomain and etcDomain, which backUpHosts lacks.
	 */
	public List<String> knownHosts = new ArrayList<String>();	
	public List<String> backUpHosts = new ArrayList<String>();

	public HostConfig() {
		knownHosts.add(orangeDomain);
		knownHosts.add(joDomain);

		knownHosts.add(jmDomain);
		knownHosts.add(jvDomain);
		knownHosts.add(jlDomain);
		knownHosts.add(jsDomain);
		knownHosts.add(jtDomain);
		knownHosts.add(jaDomain);

		knownHosts.add(imageDomain);
		knownHosts.add(jaTvDomain);
		knownHosts.add(ossDomain);
		knownHosts.add(activitiesDomain);

		knownHosts.add(etcDomain);

		backUpHosts.add(joDomain);
		backUpHosts.add(jmDomain);
		backUpHosts.add(jvDomain);
		backUpHosts.add(jlDomain);
		backUpHosts.add(jsDomain);
		backUpHosts.add(jtDomain);
		backUpHosts.add(jaDomain);

		backUpHosts.add(orangeDomain);
		backUpHosts.add(jaTvDomain);
		backUpHosts.add(ossDomain);
		backUpHosts.add(activitiesDomain);
	}

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static HostConfig getInstance() {
		if (instance == null) {
			instance = new HostConfig();
		}
		return instance;
	}

	public boolean isJaHost(String host) {
		if (jaDomain.equals(host)) {
			return true;
		}

		return false;
	}

	public boolean isOrangeHost(String host) {
		if (orangeDomain.equals(host)) {
			return true;
		}

		return false;
	}

	/**
	 * Stores host as the override for one type code; ETC_BACK_UP, NO_BACK_UP and any other
	 * unlisted code are ignored. Passing null clears the override, but BackUpHostUrl keeps any
	 * array it already cached from the old value.
	 */
	public synchronized void setHost(String host, int type){
		switch(type) {
			case BackUpHostUrl.JA_BACK_UP:
				jaHost = host;
				break;
			case BackUpHostUrl.JO_BACK_UP:
				joHost = host;
				break;
			case BackUpHostUrl.JM_BACK_UP:
				jmHost = host;
				break;
			case BackUpHostUrl.JL_BACK_UP:
				jlHost = host;
				break;
			case BackUpHostUrl.JV_BACK_UP:
				jvHost = host;
				break;
			case BackUpHostUrl.JS_BACK_UP:
				jsHost = host;
				break;
			case BackUpHostUrl.JT_BACK_UP:
				jtHost = host;
				break;
			case BackUpHostUrl.FUN_BACK_UP:
				funHost = host;
				break;
			case BackUpHostUrl.IMAGE_BACK_UP:
				imageHost = host;
				break;
			case BackUpHostUrl.PORXY_BACK_UP:
				proxyHost = host;
				break;
			case BackUpHostUrl.ORANGE_BACK_UP:
				orangeHost = host;
				break;
			case BackUpHostUrl.JA_TV_BACK_UP:
				jaTvHost = host;
				break;
			case BackUpHostUrl.ACTIVITY_BACK_UP:
				activityHost = host;
				break;
			case BackUpHostUrl.CLOUD_BACK_UP:
				cloudHost = host;
				break;
		}
	}

	public boolean isBackUpHost(String host) {
		if (backUpHosts.contains(host)) {
			return true;
		}
		
		return false;
	}
	
	public boolean isKnownHost(String host){
		if (knownHosts.contains(host)) {
			return true;
		}
		
		return false;
	}
	
	public String getActivityHost() {
		return activityHost;
	}

	public String getCloudHost() {
		return cloudHost;
	}

	public String getFunHost() {
		return funHost;
	}

	/**
	 * Synchronized like setHost, so a read of the image host waits for a concurrent setHost call
	 * to finish.
	 */
	public synchronized String getImageHost() {
		return imageHost;
	}

	public String getJaHost(){
		return jaHost;
	}

	public String getJaTvHost() {
		return jaTvHost;
	}

	public String getJlHost() {
		return jlHost;
	}

	public String getJmHost() {
		return jmHost;
	}

	public String getJoHost() {
		return joHost;
	}

	public String getJsHost() {
		return jsHost;
	}

	public String getJtHost() {
		return jtHost;
	}

	public String getJvHost() {
		return jvHost;
	}

	public String getOrangeHost() {
		return orangeHost;
	}

	public String getProxyHost(){
		return proxyHost;
	}

	public boolean isActivitiesHost(String host) {
		if (activitiesDomain.equals(host)) {
			return true;
		}

		return false;
	}

	public boolean isOssHost(String host) {
		if (ossDomain.equals(host)) {
			return true;
		}

		return false;
	}

	public boolean isJlDomain(String host) {
		if (jlDomain.equals(host)) {
			return true;
		}

		return false;
	}

	public boolean isJmDomain(String host) {
		if (jmDomain.equals(host)) {
			return true;
		}

		return false;
	}

	public boolean isJoDomain(String host) {
		if (joDomain.equals(host)) {
			return true;
		}

		return false;
	}

	public boolean isJsDomain(String host) {
		if (jsDomain.equals(host)) {
			return true;
		}

		return false;
	}

	public boolean isJtDomain(String host) {
		if (jtDomain.equals(host)) {
			return true;
		}

		return false;
	}

	public boolean isJvDomain(String host) {
		if (jvDomain.equals(host)) {
			return true;
		}

		return false;
	}

	public boolean isJaTvDomain(String host) {
		if (jaTvDomain.equals(host)) {
			return true;
		}

		return false;
	}
}

/*
 * Supplies the fixed log endpoint used for both GET and POST uploads.
 */
package app.net;

public class LogUrl {

	public static String getUrl(){
		return "https://applog.example/tvapp-log/log.htm";
	}
	
}

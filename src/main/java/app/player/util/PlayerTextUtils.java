/*
 * Text helpers for the player: mapping a quality label to a sort index, building an episode title,
 * and formatting a duration in seconds as a clock string.
 */
package app.player.util;

import android.annotation.SuppressLint;
import android.widget.TextView;

import app.core.util.StringUtil;

import tv.fun.orange.media.bean.EpisodesPageInfo;

public class PlayerTextUtils {
	public static int qualityIndex(String quality) {
		// Unknown or null labels return 0, the same index as "4K". Some labels are matched
		// ignoring case and others exactly.
		int index = 0;
		if ("4K".equals(quality)) {
			index = 0;
		} else if ("杜比4K".equalsIgnoreCase(quality)) {
			index = 1;
		} else if ("1080P".equalsIgnoreCase(quality)) {
			index = 2;
		} else if ("杜比1080P".equalsIgnoreCase(quality)) {
			index = 3;
		} else if ("超清".equals(quality)) {
			index = 4;
		} else if ("杜比超清".equals(quality)) {
			index = 5;
		} else if ("高清".equals(quality)) {
			index = 6;
		} else if ("杜比高清".equals(quality)) {
			index = 7;
		} else if ("标清".equals(quality)) {
			index = 8;
		} else if ("杜比标清".equals(quality)) {
			index = 9;
		} else if ("流畅".equals(quality)) {
			index = 10;
		}
		return index;
	}
	
	public static String buildEpisodeTitle(String title, EpisodesPageInfo.EpisodeData.Episode data){
		String text = "";
    	// A blank or null title gives "". Otherwise the result is the title plus a space, followed
    	// by the episode name unless it matches the title after trimming. For example, "Show" with
    	// episode "Show " gives "Show ".
    	if(!StringUtil.isBlankOrNull(title)){
    		StringBuffer sb = new StringBuffer();
			sb.append(title).append(" ");
			if(data != null){
				String episodeTitle = data.getName();
				if(!StringUtil.isBlankOrNull(episodeTitle) && !title.trim().equals(episodeTitle.trim())){
					sb.append(episodeTitle);
				}
			}
			text = sb.toString();
    	}
		return text;
	}
    
    @SuppressLint("DefaultLocale")
	public static String formatDuration(int duration){
        String length;
        // For example, 3725 seconds gives 1, 2 and 5, which formats as "01:02:05", while 125 gives
        // "02:05". Hours are not capped, so 100 hours prints three digits.
        int hh = duration / 3600;
        int mm = (duration % 3600) / 60;
        int ss = duration % 60;
        if(hh != 0){
            length = String.format("%02d:%02d:%02d", hh, mm, ss);
        }else{
            length = String.format("%02d:%02d", mm, ss);
        }
        return length;
    }

    @SuppressLint("DefaultLocale")
	public static void setDurationText(TextView tv, int duration){
		int hh = duration / 3600;
		int mm = (duration % 3600) / 60;
		int ss = duration % 60;
		String length;
		if (hh != 0) {
			length = String.format("%02d:%02d:%02d", hh, mm, ss);
		} else {
			length = String.format("%02d:%02d", mm, ss);
		}
		tv.setText(length);
	}
}

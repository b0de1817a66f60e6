/*
 * Keeps one process-wide record that groups the boot, first-buffer, stuck-buffer, play-time,
 * drag-buffer and playback info objects together with a TimeRecord. Only the PlaybackInfo and the
 * TimeRecord exist from construction. The other five stay null until their setters run, so their
 * getters can return null.
 */
package app.report2;

public class LaunchTimeRecord {

	public static LaunchTimeRecord instance;
	
	/**
	 * The field names differ from their types; the getter and setter names match the types.
	 */
	public BootInfo sessionInfo;
	public FirstBufferInfo searchInfo;
	public StuckBufferInfo playInfo;
	public PlayTimeInfo pageInfo;
	public DragBufferInfo dragInfo;
	public PlaybackInfo statInfo;
	
	
	public LaunchTimeRecord() {
		
		statInfo = new PlaybackInfo();
	}
	
	/**
	 * Creation happens under the class lock, so callers racing on the first call all get one
	 * instance.
	 */
	public static LaunchTimeRecord getInstance() {
		
		synchronized (LaunchTimeRecord.class) {
			
			if (null == instance) {
				
				instance = new LaunchTimeRecord();
			}
		}
		
		return instance;
	}

	public final TimeRecord timeRecord = new TimeRecord();

	public TimeRecord getTimeRecord() {
		return timeRecord;
	}

	public BootInfo getBootInfo() {
		return sessionInfo;
	}

	public DragBufferInfo getDragBufferInfo() {
		return dragInfo;
	}

	public FirstBufferInfo getFirstBufferInfo() {
		return searchInfo;
	}

	public StuckBufferInfo getStuckBufferInfo() {
		return playInfo;
	}

	public PlayTimeInfo getPlayTimeInfo() {
		return pageInfo;
	}

	public PlaybackInfo getPlaybackInfo() {
		return statInfo;
	}

	public void setBootInfo(BootInfo sessionInfo) {
		this.sessionInfo = sessionInfo;
	}

	public void setDragBufferInfo(DragBufferInfo dragInfo) {
		this.dragInfo = dragInfo;
	}
	
	public void setFirstBufferInfo(FirstBufferInfo searchInfo) {
		this.searchInfo = searchInfo;
	}

	public void setStuckBufferInfo(StuckBufferInfo playInfo) {
		this.playInfo = playInfo;
	}

	public void setPlayTimeInfo(PlayTimeInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
}

package app.report2;

public class LaunchTimeRecord {

	public static LaunchTimeRecord instance;
	
	public BootInfo sessionInfo;
	public FirstBufferInfo searchInfo;
	public StuckBufferInfo playInfo;
	public PlayTimeInfo pageInfo;
	public DragBufferInfo dragInfo;
	public PlaybackInfo statInfo;
	
	
	/**
	 * Only statInfo is created here. The other records stay null until their setters are called.
	 */
	public LaunchTimeRecord() {
		
		statInfo = new PlaybackInfo();
	}
	
	/**
	 * Creation is done under the class lock, so all callers share one instance.
	 */
	public static LaunchTimeRecord getInstance() {
		
		synchronized (LaunchTimeRecord.class) {
			
			if (null == instance) {
				
				instance = new LaunchTimeRecord();
			}
		}
		
		return instance;
	}

	public BootInfo getSessionInfo() {
		return sessionInfo;
	}

	public DragBufferInfo getDragInfo() {
		return dragInfo;
	}

	public FirstBufferInfo getSearchInfo() {
		return searchInfo;
	}

	public StuckBufferInfo getPlayInfo() {
		return playInfo;
	}

	public PlayTimeInfo getPageInfo() {
		return pageInfo;
	}

	/**
	 * statInfo has no setter; it is the same object for the life of the instance.
	 */
	public PlaybackInfo getStatInfo() {
		return statInfo;
	}

	public void setSessionInfo(BootInfo sessionInfo) {
		this.sessionInfo = sessionInfo;
	}

	public void setDragInfo(DragBufferInfo dragInfo) {
		this.dragInfo = dragInfo;
	}
	
	public void setSearchInfo(FirstBufferInfo searchInfo) {
		this.searchInfo = searchInfo;
	}

	public void setPlayInfo(StuckBufferInfo playInfo) {
		this.playInfo = playInfo;
	}

	public void setPageInfo(PlayTimeInfo pageInfo) {
		this.pageInfo = pageInfo;
	}
}

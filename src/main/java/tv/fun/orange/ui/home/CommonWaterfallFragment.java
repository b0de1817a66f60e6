/*
 * Shows a tab's waterfall of rows (floors) and fills in rows that arrive without items by fetching
 * each row's URL lazily. bindData numbers the floors, splices in activity cards, drops rows with
 * no registered template, and moves each empty URL-backed row into pendingRows and
 * pendingUrlsByFloor unless its data is already in rowDataCache. postPendingLoad schedules
 * tryLoadPendingRowData, which requests one floor near the focused section through a pooled
 * JsonLoader. PendingRowObserver stores the parsed row and posts run(), which inserts the row in
 * floor order and notifies the adapter. Scrolling down, reaching the bottom or having fewer than
 * three sections schedules the next load, and visible items are reported per floor.
 */
package tv.fun.orange.ui.home;

import android.annotation.SuppressLint;
import android.funsupport.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.Subscribe;

import activity.ActionDataManager;
import app.core.GlobalApplication;
import app.home.section.TemplateRegistry;
import app.net.url.UrlBuilder;
import app.report2.ClickReportInfo;
import app.report2.ReportUtil;
import app.report2.SettingsStore;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.base.bean.WaterfallDataObject;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.businessActivies.event.HomeActionDataEvent;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.widget.recyclerview.IGridLayoutManager;
import tv.fun.orange.media.bean.MediaExtend;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.player.utils.PlayUtil;
import tv.fun.orange.router.bean.IActivitiesBean;
import tv.fun.orange.waterfall.WaterfallLayoutManager;

/**
 * Implements Runnable so that the fragment itself is the callback PendingRowObserver posts after a
 * row loads; run() drains pendingRowsByUrl.
 */
@SuppressLint({"NewApi","ValidFragment"})
public class CommonWaterfallFragment extends BaseWaterfallFragment<WaterfallDataObject, WaterfallRowObject, MediaExtend>
		implements Runnable {

	private static final String TAG = "CommonWaterfallFragment";

	// When true, getInitialData returns the common blank object instead of the superclass's
	// initial data.
	public boolean blankMode = false;
	// Rows whose data has loaded but that are not yet inserted, keyed by the requested URL; filled
	// by PendingRowObserver and drained by run().
	public LinkedHashMap<String, WaterfallRowObject> pendingRowsByUrl;
	// Parsed row data by request URL; bindData reuses it instead of refetching, and bindData does
	// not clear it, so it outlives rebinding.
	public LinkedHashMap<String, WaterfallRowObject> rowDataCache = new LinkedHashMap<>();
	// Rows taken out of the list in bindData because they wait for data; run() matches loaded URLs
	// against them and removes each one as it is reinserted.
	public ArrayList<WaterfallRowObject> pendingRows;
	// Floor index to URL for rows not yet requested, in ascending floor order as bindData adds
	// them; each URL appears once.
	public LinkedHashMap<Integer, String> pendingUrlsByFloor;
	// Pool of loaders; loadPendingRowData reuses an idle one, and bindData and onRequestData
	// cancel every entry.
	public ArrayList<JsonLoader> jsonLoaders;
	// Data most recently passed to bindData; run() inserts loaded rows into its row list.
	public WaterfallDataObject waterfallData;

	// Defaults to an empty tab type and blankMode off.
	public CommonWaterfallFragment() {
		this("");
	}

	public CommonWaterfallFragment(String tabType) {
		this(tabType, false);
	}

	public CommonWaterfallFragment(String tabType, boolean blankMode) {
		super(tabType, WaterfallDataObject.class, MediaExtend.class);
		this.blankMode = blankMode;
	}

	@Override
	public void resetPullState() {
		// do nothing
	}

	@Override
	public void stopToPlay() {
		// do nothing
	}

	// Receives one row request's result. A valid parse goes into cacheRows even when the loader
	// was canceled, but it reaches resultRows and triggers the callback only if the loader is not
	// canceled.
	public static class PendingRowObserver implements JsonLoadObserver {

		public static final String TAG = "PendingRowDataObr";
		public LinkedHashMap<String, WaterfallRowObject> cacheRows;
		public LinkedHashMap<String, WaterfallRowObject> resultRows;
		public Runnable onLoadedCallback;
		public JsonLoader jsonLoader;

		public PendingRowObserver(LinkedHashMap<String, WaterfallRowObject> cacheRows,
                                  LinkedHashMap<String, WaterfallRowObject> resultRows,
                                  Runnable onLoadedCallback) {
			this.cacheRows = cacheRows;
			this.resultRows = resultRows;
			this.onLoadedCallback = onLoadedCallback;
		}

		@Override
		public void OnLoadStart() {
			// do nothing
		}

		@Override
		public boolean OnLoadResult(final String url, String jsonstr) {
			Log.d(TAG, "OnLoadResult url:" + url + ",jsonStr:" + jsonstr);
			WaterfallRowObject rowObject = null;
			try {
				// A parse failure leaves rowObject null, and the validity check below handles it.
				rowObject = JSON.parseObject(jsonstr, WaterfallRowObject.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Rows with no items are neither cached nor delivered.
			if (rowObject == null || rowObject.getData() == null || rowObject.getData().size() <= 0) {
				Log.e(TAG, "OnLoadResult WaterfallRowObject is invalid!");
				return true;
			}
			if (cacheRows != null) cacheRows.put(url, rowObject);
			if (jsonLoader != null && jsonLoader.isCanceled()) {
				Log.e(TAG, "OnLoadResult jsonloader is canceled!");
				return false;
			}
			if (resultRows != null) resultRows.put(url, rowObject);
			// Posting to the main handler makes the fragment's run() touch the adapter on the UI
			// thread.
			if (onLoadedCallback != null)
				GlobalApplication.getInstance().getMainHandler().post(onLoadedCallback);
			return true;
		}

		@Override
		public void OnLoadError(String url) {
			// do nothing
		}

		@Override
		public void OnLoadEnd(StateCode stateCode) {
			Log.d(TAG, "OnLoadEnd stateCode:" + stateCode);
		}

		/**
		 * Must be set before loading so the cancel check in OnLoadResult sees the loader;
		 * loadPendingRowData does this.
		 */
		public void setJsonLoader(JsonLoader loader) {
			this.jsonLoader = loader;
		}
	}

	// Matches by prefix because bindData may have passed the row's URL through UrlBuilder, so the
	// requested URL can be longer than the row's own. Rows without a URL are skipped and the first
	// match wins; pendingRows is created in bindData, which must run first.
	public WaterfallRowObject findRowByUrlPrefix(String url) {
		for (WaterfallRowObject rowObject : pendingRows) {
			if (TextUtils.isEmpty(rowObject.getUrl())) continue;
			if (url.startsWith(rowObject.getUrl())) return rowObject;
		}
		return null;
	}

	// Builds a fresh observer wired to rowDataCache, pendingRowsByUrl and this fragment. It takes
	// an idle loader out of the pool or builds one, puts it back at the end of the pool and starts
	// the request; busy loaders stay where they are.
	public final void loadPendingRowData(String url) {
		Log.d(TAG, "loadPendingRowData url:" + url);
		PendingRowObserver jsonLoadObserver = new PendingRowObserver(rowDataCache, pendingRowsByUrl, this);
		JsonLoader jsonLoader = null;
		if (jsonLoaders != null) {
			// reuse the first loader that is not busy
			for (Iterator<JsonLoader> iterator = jsonLoaders.iterator(); iterator.hasNext(); ) {
				JsonLoader tmp = iterator.next();
				if (!tmp.isLoading()) {
					jsonLoader = tmp;
					iterator.remove();
					break;
				}
			}
		} else {
			jsonLoaders = new ArrayList<>();
		}

		if (jsonLoader == null) jsonLoader = new JsonLoader(jsonLoadObserver);
		jsonLoadObserver.setJsonLoader(jsonLoader);
		jsonLoaders.add(jsonLoader);
		jsonLoader.load(url, true);
	}

	// Delivered on the main thread by EventBus. Only activity tab card events re-run the
	// insertion, and only after waterfallData is bound; the adapter refreshes only if a card was
	// placed.
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onActionLoadedEvent(HomeActionDataEvent event) {
		Log.e(TAG,"==onActionLoadedEvent==");
		if (!(waterfallData == null || !TextUtils.equals(event.getActionType(), "activityTabCard"))) {
			boolean isAdd = insertActivitiesIntoRows(waterfallData);
			if (isAdd) adapter.notifyDataSetChanged();
		}
	}

	// For each of this tab's activities, converts the 1-based position to an index and tries the
	// first two floors. A matching floor and template rule overwrites an existing item in place,
	// so row lengths do not change. Inside the floor loop, continue moves to the next floor and
	// break ends the search for this activity. Returns true if any item was replaced.
	public final boolean insertActivitiesIntoRows(WaterfallDataObject object) {
		boolean isAdd = false;
		List<IActivitiesBean> list = ActionDataManager.getInstance().getTabCardActions(tabType);
		Log.e(TAG,"==插入当前页活动内容==mTabType:" + tabType + " ,活动数量:" + (list == null ? 0 : list.size()));
		if(null != list && list.size()>0) {
			for (int a = 0; a < list.size(); a++) {
				IActivitiesBean actionBean = list.get(a);
				String aTabType = actionBean.getTabType(); //当前活动对应的tab类型
				int pos = actionBean.getPosition() - 1; //活动位置从1开始，列表索引从0开始
				Log.e(TAG,"==当前tab活动==序号：" + a + " ,活动插入位置:"+pos);
				ArrayList<WaterfallRowObject> rowList = object.getData().getRows(); //楼层列表
				for (int i = 0; i < rowList.size() && i<2; i++) {
					WaterfallRowObject rowObject = rowList.get(i);
					String templateStyle = rowObject.getTemplateStyle();
					List<MediaExtend> listItem = rowObject.getData();
					if (listItem == null) continue;
					int itemSize = listItem.size();
					// For a video_play floor, the capacity checked is the item list of its second
					// element; if that element or list is missing, the floor's own size is used.
					if("video_play".equalsIgnoreCase(templateStyle)){
						try {
							itemSize = listItem.get(1).getItems().size();
						} catch (Exception e) {
							itemSize = listItem.size();
						}
					}
					Log.e(TAG,"==检查并插入到对应楼层==floor:" + i + " ,data size:"+itemSize);

					// A position at or beyond the floor's capacity is skipped for this floor.
					if(pos<itemSize) {
						MediaExtend actionItem = PlayUtil.fromActivitiesBean(actionBean);
						//添加精选tab活动
						if("orangechildrecommend".equalsIgnoreCase(tabType) && TextUtils.equals("orangechildrecommend", aTabType)){
							Log.d(TAG,"==精选 tab 活动==floor："+i+" ,pos:"+pos);
							//第一层第三个位置
							if(i==0&&pos==2){
								if(!"video_play".equalsIgnoreCase(templateStyle)){
									continue;
								}
								try {
									listItem.get(1).getItems().set(2,actionItem);
								} catch (Exception e) {
									e.printStackTrace();
									break;
								}
								isAdd = true;
								break;
							}
							//第二层，活动位置3到6
							else if(i==1&&pos>=3&&pos<=6){
								pos-=3;
								if(!"general18".equalsIgnoreCase(templateStyle)){
									continue;
								}
								listItem.set(pos,actionItem);
								isAdd = true;
								break;
							}
						}

						//插入VIP tab 活动
						else if("orangechildvip".equalsIgnoreCase(tabType) && TextUtils.equals("orangechildvip", aTabType)){
							//第二层第三个位置
							if(i==1&&pos==2&&"general18".equalsIgnoreCase(templateStyle)){
								Log.d(TAG,"==插入VIP tab 活动==");
								pos-=2;
								listItem.set(pos,actionItem);
								isAdd = true;
								break;
							}
						}
						//插入英语 tab 活动
						else if("orangechildenglish".equalsIgnoreCase(tabType) && TextUtils.equals("orangechildenglish", aTabType)){
							//第二层第三个位置
							if(i==1&&pos==2&&"general27".equalsIgnoreCase(templateStyle)){
								Log.d(TAG,"==插入英语 tab 活动==");
								pos-=2;
								listItem.set(pos,actionItem);
								isAdd = true;
								break;
							}
						}
						//插入学知识 tab 活动
						else if("orangechildknowledge".equalsIgnoreCase(tabType) && TextUtils.equals("orangechildknowledge", aTabType)){
							//第一层第一个位置
							if(i==0&&pos==0&&"general27".equalsIgnoreCase(templateStyle)){
								Log.d(TAG,"==插入学知识 tab 活动==");
								listItem.set(pos,actionItem);
								isAdd = true;
								break;
							}
						}
						//插入儿歌 tab 活动
						else if("orangechildsong".equalsIgnoreCase(tabType) && TextUtils.equals("orangechildsong", aTabType)){
							//第二层，活动位置从3开始
							if(i==1&&pos>=2&&"general12".equalsIgnoreCase(templateStyle)){
								Log.d(TAG,"==插入儿歌 tab 活动==");
								pos-=2;
								listItem.set(pos,actionItem);
								isAdd = true;
								break;
							}
						}
					}
				}
			}
		}
		return isAdd;
	}

	// When there are more rows than getColumnCount(), only the first getColumnCount() rows are
	// serialized, and the rest are restored so the object is unchanged in memory. Example: 3
	// columns and 5 rows removes indices 4 then 3, prepending each so extraRows is [3, 4],
	// serializes three rows and appends both back in order.
	@Override
	public String transformJson(WaterfallDataObject object, String json) {
		// filter extra cached row data
		int colcount = getColumnCount();
		if (object != null && object.getRowCount() > colcount) {
			ArrayList<WaterfallRowObject> rows = object.getData().getRows();
			ArrayList<WaterfallRowObject> extraRows = new ArrayList<>();
			for (int i = rows.size() - 1; i >= colcount; i--) {
				WaterfallRowObject rowObject = rows.remove(i);
				extraRows.add(0, rowObject);
			}
			json = JSON.toJSONString(object);
			rows.addAll(extraRows);
			extraRows.clear();
		} else {
			super.transformJson(object, json);
		}
		return json;
	}

	// Inserts at most one loaded row per call, and later entries wait for the next posted call.
	// Entries without a matching pending row are discarded. If a row with the same floor index is
	// already present, the method returns early and skips the follow-up load check at the end.
	@Override
	public void run() {
		Log.d(TAG, "Run on Ui Thread, handle pending insert row data");
		for (Iterator<Map.Entry<String, WaterfallRowObject>> iterator = pendingRowsByUrl.entrySet().iterator(); iterator.hasNext(); ) {
			Map.Entry<String, WaterfallRowObject> pair = iterator.next();
			String key = pair.getKey();
			WaterfallRowObject cache = pair.getValue();
			Log.d(TAG, "run start handle insert pending data, url:" + key);
			WaterfallRowObject found = findRowByUrlPrefix(key);
			if (found == null) {
				iterator.remove();
				continue;
			}
			ArrayList<WaterfallRowObject> rows = waterfallData.getData().getRows();
			iterator.remove();
			pendingRows.remove(found);
			for (WaterfallRowObject equal : rows) {
				if (found.getFlooridx() == equal.getFlooridx()) {
					Log.w(TAG, "flooridx:" + found.getFlooridx() + " has already added, return!");
					return;
				}
			}
			found.setData(cache.getData());
			// Rows stay sorted by flooridx, so s counts the rows with a smaller index. Example:
			// flooridx values [0, 1, 4] and a found row with 3 give s = 2, inserting it before 4.
			int s = 0;
			for (WaterfallRowObject rowObject : rows) {
				if (found.getFlooridx() > rowObject.getFlooridx()) s++;
				else break;
			}
			if (s < rows.size()) rows.add(s, found);
			else rows.add(found);
			// Without a registered template, the row has already been inserted but the adapter is
			// not notified, and the loop moves to the next entry.
			TemplateRegistry.BaseTemplate template = TemplateRegistry.templates.get(found.getTemplateStyle());
			if (template != null) {
				try {
					template.fillPlaceholders(found.getRowData(), MediaExtend.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Log.e(TAG, "run template:" + found.getTemplateStyle() + " not support!");
				continue;
			}
			// A row inserted as the first section redraws everything. Otherwise indices are
			// rebuilt and only the new section's items are announced, widened by one to include
			// its header when it has one.
			if (s == 0) adapter.notifyDataSetChanged();
			else {
				adapter.setupIndices(true);
				int ps = adapter.getPositionForSection(s);
				int count = template.getSize();
				if (adapter.hasHeaderInSection(s)) {
					ps -= 1;
					count += 1;
				}
				layoutManager.notifyItemRangeInserted(ps, count);
				Log.d(TAG, "run notifyItemRangeInserted start:" + ps + ", size:" + count);
				adapter.notifyItemRangeInserted(ps, count);
			}
			break;
		}
		// While fewer than three sections are shown, another load is scheduled so the screen fills
		// without scrolling.
		if (adapter.getSectionCount() < 3) postPendingLoad();
	}

	// Removing the queued task first merges rapid triggers, such as scroll events, into one
	// tryLoadPendingRowData call 100 ms after the last one.
	public final void postPendingLoad() {
		GlobalApplication.getInstance().getMainHandler().removeCallbacks(pendingLoadTask);
		GlobalApplication.getInstance().runOnMainThreadDelayed(pendingLoadTask, 100L);
	}

	public Runnable pendingLoadTask = new Runnable() {
		@Override
		public void run() {
			tryLoadPendingRowData();
		}
	};

	@Override
	public Object getInitialData() {
		if (blankMode) return WaterfallDataObject.getCommonBlankObject();
		return super.getInitialData();
	}

	// Cancels outstanding loaders and schedules loading only when bindData left floors waiting for
	// data.
	@Override
	public void onRequestData() {
		Log.d(TAG, "afterRefreshData tabtype:" + tabType);
		if (pendingUrlsByFloor == null || pendingUrlsByFloor.size() <= 0) {
			Log.d(TAG, "afterRefreshData tabtype:" + tabType + " no row need load data!");
			return;
		}
		if (jsonLoaders == null) jsonLoaders = new ArrayList<>();
		else {
			for (JsonLoader jsonLoader : jsonLoaders) {
				jsonLoader.cancel();
			}
		}
		postPendingLoad();
	}

	// Resets all pending state for the new data before scanning it. Floor indices are assigned
	// before any row is removed, so they record each row's original position and later let run()
	// put loaded rows back in order.
	@Override
	public void bindData(Object object) {
		Log.d(TAG, "beforeRefreshData tabtype:" + tabType);
		waterfallData = (WaterfallDataObject) object;

		// Runs on the unfiltered row list, so its first two floors are the first two rows as
		// received.
		insertActivitiesIntoRows(waterfallData); //插入活动

		if (pendingRowsByUrl != null) pendingRowsByUrl.clear();
		else pendingRowsByUrl = new LinkedHashMap<>();
		if (pendingRows != null) pendingRows.clear();
		else pendingRows = new ArrayList<>();
		if (pendingUrlsByFloor != null) pendingUrlsByFloor.clear();
		else pendingUrlsByFloor = new LinkedHashMap<>();
		if (jsonLoaders != null) {
			for (JsonLoader jsonLoader : jsonLoaders) {
				jsonLoader.cancel();
			}
		}
		int size = waterfallData.getData().getRows().size();
		for (int i = 0; i < size; i++) {
			WaterfallRowObject rowObject = waterfallData.getData().getRows().get(i);
			rowObject.setFlooridx(i);
		}
		Iterator<WaterfallRowObject> iterator = waterfallData.getData().getRows().iterator();
		if (iterator != null) {
			while(iterator.hasNext()){
				WaterfallRowObject rowObject = iterator.next();
				if (TemplateRegistry.templates.get(rowObject.getTemplateStyle()) == null) {
					iterator.remove();
					continue;
				}
				if (!TextUtils.isEmpty(rowObject.getUrl()) && (rowObject.getData() == null || rowObject.getData().size() <= 0)) {
					String url = rowObject.getUrl();
					// Common parameters are added only when the URL has no version parameter; the
					// resulting string is both the cache key and the request URL.
					if (!url.contains("version=")) url = UrlBuilder.appendCommonParamsIfPresent(url);
					WaterfallRowObject cache = rowDataCache.get(url);
					if (cache != null) {
						Log.d(TAG, "beforeRefreshData row data in cache");
						rowObject.setData(cache.getData());
						continue;
					}
					// A row without cached data leaves the visible list until run() reinserts it.
					// A later row with the same URL is removed but not queued, so only the first
					// one is refilled.
					iterator.remove();
					if (pendingUrlsByFloor.containsValue(url)) continue;
					pendingUrlsByFloor.put(rowObject.getFlooridx(), url);
					pendingRows.add(rowObject);
				}
			}
		}
	}

	@Override
	public void createRootView(LayoutInflater inflater) {
		super.createRootView(inflater);
		// Removing before adding keeps a single registration if the root view is created again.
		recyclerView.removeOnScrollListener(scrollListener);
		recyclerView.addOnScrollListener(scrollListener);
		// Across the visible positions, collects reportable items and sends one recommend-show
		// report per run of consecutive items from the same floor. Each entry is
		// action:id:stp:mtype_ and is appended only for an item not yet marked, which is then
		// marked so later scrolls skip it. Any exception abandons the current batch.
		layoutManager.setOnItemShowListener(new WaterfallLayoutManager.OnItemShowListener() {
			@Override
			public void itemShowPosition(int fromPostion, int endPosition) {
				SettingsStore.getInstance().savePlaybackSettings();
				ClickReportInfo clickReportInfo = new ClickReportInfo();
				clickReportInfo.setIsHp(ClickReportInfo.getInstance().getIsHp());
				try {
					// 是否为同一楼层
					String pagId = null;
					StringBuffer hids = new StringBuffer();
					Log.d(TAG, "fromPosition:" + fromPostion + ", endPosition:" + endPosition);
					for (int i = fromPostion; i <= endPosition; ++i) {
						if (adapter.isSectionHeaderPosition(i)) continue;
						int sctionPosition = adapter.getSectionForPosition(i);
						int positionInSection = adapter.getPositionWithInSection(i);
						Log.d(TAG, "sectionPosition:" + sctionPosition + ", itemPosition:" + positionInSection);
						WaterfallRowObject rowObject = (WaterfallRowObject) adapter.getDataForSection(sctionPosition);
						if (rowObject == null || rowObject.getData() == null || positionInSection >= rowObject.getData().size())
							continue;
						MediaExtend mediaExtend = rowObject.getData().get(positionInSection);
						if (mediaExtend != null && !"slide_row".equals(mediaExtend.getStyle_template())
								&& !"playlist_row".equals(mediaExtend.getStyle_template())) {
							String url = MediaConstant.getReportId(mediaExtend.getAction_template(),mediaExtend);
							ArrayList<MediaExtend> listExtend = new ArrayList<>();
							// An item without its own report id stands for a group, so its child
							// items are reported instead.
							if (TextUtils.isEmpty(url)) {
								listExtend = mediaExtend.getItems();
							} else {
								listExtend.add(mediaExtend);
							}
							if (listExtend == null || listExtend.size() == 0)
								continue;

							for (int j = 0; j < listExtend.size(); j++) {
								MediaExtend extend = listExtend.get(j);

								String url2 = MediaConstant.getReportId(extend.getAction_template(), extend);
								if(!TextUtils.isEmpty(url2)){
									// A change of floor name flushes what was gathered for the
									// previous floor before starting a new buffer.
									if (pagId != null && !pagId.equals(rowObject.getName())) {
										String hid = hids.toString();
										if (!TextUtils.isEmpty(hid))
											ReportUtil.sendRecommendShow(clickReportInfo, "0", pagId, hid);
										hids = new StringBuffer();
									}
									Log.d(TAG, "==同一楼层拼接上报字段==" + extend.getName());
									clickReportInfo.setPlayFlag(extend.getSource());
									pagId = rowObject.getName();
									if (!extend.isRecommendShow()) {
										hids.append(extend.getAction_template());
										hids.append(":" + url2);
										hids.append(":" + extend.getStp());
										hids.append(":" + extend.getMtype() + "_");
										extend.setRecommendShow(true);
									}
								}

							}
						}
					}
					// Flushes the last floor's entries.
					String h = hids.toString();
					if (!TextUtils.isEmpty(h))
						ReportUtil.sendRecommendShow(clickReportInfo, "0", pagId, h);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Reaching the bottom also schedules the next pending floor.
		layoutManager.setOnBottomOutListener(new IGridLayoutManager.OnBottomOut() {
			@Override
			public void onBottomOut(View bottom, int position) {
				Log.d(TAG, "onBottomOut");
				requestPendingLoad(CommonWaterfallFragment.this);
			}
		});
	}
	// Exposure reporting runs only while the fragment is entered; onExit stops it.
	@Override
	public boolean onEnter(boolean active, BaseFragment<WaterfallDataObject> from, boolean animated) {
		boolean ret = super.onEnter(active, from, animated);
		layoutManager.startItemShowReport();
		return ret;
	}

	@Override
	public void onExit(boolean forward) {
		super.onExit(forward);
		layoutManager.stopItemShowReport();
	}

	// Takes the focused child's adapter position (0 when nothing has focus) and its section. It
	// then requests the first waiting floor whose index is at most one past that section and
	// removes it from the queue, so each call requests at most one floor. Example: focus in
	// section 2 allows floors up to 3.
	public final void tryLoadPendingRowData() {
		if (pendingUrlsByFloor == null || pendingUrlsByFloor.size() <= 0)
			return;
		View focus = recyclerView.getFocusedChild();
		int pos = 0;
		if (focus != null) pos = layoutManager.getPosition(focus);
		int sec = 0;
		// A negative position leaves the section at 0.
		if (pos >= 0) sec = adapter.getSectionForPosition(pos);
		Log.d(TAG, "tryLoadPendingRowData tabtype:" + tabType + " postion:" + pos + ", section:" + sec);
		for (Iterator<Map.Entry<Integer, String>> iterator = pendingUrlsByFloor.entrySet().iterator(); iterator.hasNext(); ) {
			Map.Entry<Integer, String> pair = iterator.next();
			int flooridx = pair.getKey();
			if (flooridx <= sec + 1) {
				String url = pair.getValue();
				loadPendingRowData(url);
				iterator.remove();
				break;
			}
		}
	}

	// Only downward scrolling (dy > 0) schedules loading.
	public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

		@Override
		public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
			if (dy > 0) requestPendingLoad(CommonWaterfallFragment.this);
		}
	};

	public static void requestPendingLoad(CommonWaterfallFragment fragment) {
		fragment.postPendingLoad();
	}
}

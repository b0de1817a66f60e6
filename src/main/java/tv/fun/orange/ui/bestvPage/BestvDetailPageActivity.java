/*
 * Shows the detail page for one media item named by the "media_id" intent extra. It loads the
 * detail JSON, decrypts and parses it, and checks playback rights through UserManager. It then
 * fills the poster, titles, credits and action buttons. A successful detail load fetches the
 * episode list and starts the related-media loader, whose result fills a six-column grid. The
 * episode list is cached per URL, and the first network load re-enters loadEpisodes to parse it.
 * The chosen episode index comes from saved watch history and is shared with WebMediaBroadCast,
 * the episode dialog and the player launch. View changes are posted through runOnUiThread because
 * loader callbacks and a common-thread task trigger them, and the EventBus and broadcast
 * registrations made in onCreate are undone in onDestroy.
 */
package tv.fun.orange.ui.bestvPage;

import android.content.Intent;
import android.content.IntentFilter;
import android.funsupport.v7.widget.GridLayoutManager;
import android.funsupport.v7.widget.RecyclerView;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.transition.Transition;

import app.core.GlobalApplication;
import app.core.util.AesUtil;
import app.ui.animation.StackBlur;
import app.api.url.UrlBuilder;
import app.report2.ActivityActionTracker;
import app.report2.ClickReportInfo;
import app.shared.base.report.PageTracker;
import app.report2.ReportUtil;
import app.cache.episode.EpisodeJsonCache;
import app.user.UserManager;
import app.pay.entry.PayEntry;

import org.greenrobot.eventbus.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import tv.fun.orange.R;
import tv.fun.orange.base.BaseUMActivity;
import tv.fun.orange.bean.HistoryObject;
import tv.fun.orange.bean.CommonMediaDetailEntity;
import tv.fun.orange.common.jsonloader.JsonLoadObserver;
import tv.fun.orange.common.jsonloader.JsonLoader;
import tv.fun.orange.commonres.dialog.LoadingBar;
import tv.fun.orange.commonres.widget.BestvScrollView;
import tv.fun.orange.commonres.widget.recyclerview.RecyclerViewExt;
import tv.fun.orange.media.bean.BestvEpisodesPageInfo;
import tv.fun.orange.media.bean.BestvEpisodesPageInfo.EpisodeData.Episode;
import tv.fun.orange.media.bean.BestvRecommendBean;
import tv.fun.orange.media.bean.BestvRecommendBean.RecommendBean;
import tv.fun.orange.media.bean.MediaAuthBean;
import tv.fun.orange.mediavip.event.PayEndEvent;
import tv.fun.orange.player.utils.PlayUtil;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.storage.event.FavoriteChangeEvent;
import tv.fun.orange.ui.detail.WebMediaBroadCast;
import tv.fun.orange.ui.special.FullPlayerActivity;

@Route(path = "/media/detail_bestv")
public class BestvDetailPageActivity extends BaseUMActivity implements View.OnClickListener, WebMediaBroadCast.PlayListener {
    /**
     * Raw id from the intent extra, used for the related-media URL and the player extra;
     * getMediaId() instead returns the id from the loaded detail data.
     */
    public String mediaId;
    public ImageView posterView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView scoreView;
    public TextView descriptionView;
    public TextView postDescriptionView;
    public TextView isEndView;
    public TextView directorNameView;
	public TextView currentEpisodeView;
    public LinearLayout moreLayout;
    public LinearLayout directorLayout;
    public LinearLayout actorLayout;
    public LinearLayout contentLayout;
    public LinearLayout recommendLayout;
	public LinearLayout playLayout;
	public LinearLayout buyLayout;
    public TextView copyrightView;
	public TextView collectTextView;
	public ImageView collectIconView;
	public LinearLayout selectEpisodeLayout;
	public LinearLayout collectLayout;
	public TextView reloadButton;
	public TextView noDataTitle;
	/**
	 * Null until the first error, when the ViewStub is inflated; later errors only make it visible
	 * again.
	 */
	public View stubView;
    public RecyclerViewExt recommendRecycler;

	public JsonLoader detailLoader;
	public JsonLoader episodeLoader;
	public JsonLoader recommendLoader;

    public BestvScrollView scrollView;

	/**
	 * Stays null until a detail parse succeeds; showDetail, startPlay, loadHistory and the other
	 * post-load methods read it without a null check.
	 */
	public CommonMediaDetailEntity mediaPage2 = null; //详情页面数据

    public BestvRecommendAdapter recommendAdapter;
    public GridLayoutManager gridLayoutManager;

	public PageTracker pageTracker;

	/**
	 * Weak reference to this activity that the load callbacks check before acting on the page.
	 */
	public WeakReference<BestvDetailPageActivity> activityRef = null;

	/**
	 * Refreshed only by updateFavoriteState; the collect click uses it to pick both the toast text
	 * and whether to delete or save the DB record.
	 */
	public boolean isFavorite = false;

	public View rootView;

	/**
	 * Set to INIT when a detail load starts, INTERCEPT when parsing throws, and SOLD_OUT on a 404
	 * code; showErrorView picks its texts and the reload behaviour from it.
	 */
	public LoadingBar.LoadingState loadingState;



	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.bg_gradient)));
		// The inflated root is kept so that setBlurBackground can later set the blurred poster as
		// its background.
		rootView = LayoutInflater.from(this).inflate(R.layout.activity_bestv_detail, null);
		// Must exist before initUI, which registers this activity as its play listener; creating
		// it later would hit a null field.
		mediaBroadCast = new WebMediaBroadCast();
		setContentView(rootView);
		activityRef = new WeakReference<>(this);
		initUI();

		Intent intent = getIntent();
		if (intent != null)
			mediaId = intent.getStringExtra("media_id");

		// The loading bar is initialised here because loadDetailData shows it straight away.
		LoadingBar.getInstance().init(this);
		loadDetailData(mediaId, true);

		// Guards against registering twice, which EventBus rejects.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}

		// The receiver gets media-open broadcasts and reports play stops back through onPlayStop.
		IntentFilter ItFt = new IntentFilter();
		ItFt.addAction("com.orange.tv.open.media");
		registerReceiver(mediaBroadCast, ItFt);
		pageTracker = new PageTracker();
		pageTracker.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		unregisterReceiver(mediaBroadCast);
	}

	@Override
	public void onClick(View v) {
		// Every click is recorded on the page tracker before being dispatched by view id.
		pageTracker.record();

		if (v.getId() == R.id.ll_bestv_play) {
			//立即播放
			startPlay();
		} else if (v.getId() == R.id.ll_bestv_buy) {
			// The VIP type falls back to "" while no detail data is loaded.
			PayEntry.startVipBuyDefault(this, "mplay", getMediaId(), PayEntry.getMediaSource(false),
					mediaPage2 != null ? mediaPage2.getData().getVip_type() : "");
			// Reset first so that no type or source from an earlier action survives into this buy
			// action.
			ActivityActionTracker.getInstance().reset();
			ActivityActionTracker.getInstance().setActionType(ActivityActionTracker.TYPE_BUY);
			ActivityActionTracker.getInstance().setActionSource(ActivityActionTracker.SOURCE_DETAIL);
		} else if (v.getId() == R.id.ll_bestv_select_episode) {
			//选集
			if (episodeList != null && episodeList.size() > 0) {
				BestvEpisodeDialog detailMenuDialog = BestvEpisodeDialog.newInstance(episodeList,
						postDescriptionView.getText().toString(), mediaPage, playingIndex);
				detailMenuDialog.show(getSupportFragmentManager(), "bestvEpisodeDialog");
				detailMenuDialog.setListener(new BestvEpisodeDialog.BestvEpisodeListener() {
					@Override
					public void onEpisodeClick(int position) {
						// Clears the current-play flag on the old episode before switching; -1
						// means nothing is selected yet, so there is nothing to clear.
						if (playingIndex >= 0) {
							episodeList.get(playingIndex).setCurrentPlay(false);
						}
						playingIndex = position;
						updateCurrentEpisode();
						startPlay();
					}
				});
			}
		} else if(v.getId() == R.id.ll_bestv_collect){
            // The toast is chosen from the state before the DB change, so an existing favourite
            // shows the cancel text.
            GlobalApplication.getInstance().showToastText(isFavorite ?
                    getResources().getString(R.string.app_un_cancel_favorited ):getResources().getString(R.string.app_has_favorited));
            // Favourites are stored under the "mplay_bestv" type, the same type that
            // updateFavoriteState and loadHistory query.
            if (isFavorite) {
                HandleDbManager.getInstance().deleteById(getMediaId(), "mplay_bestv");
            }else{
                HandleDbManager.getInstance().saveFavoriteRecord(getMediaId(), "mplay_bestv", mediaPage2.getData().getName(), mediaPage2.getData().getStill());
            }
		} else if (v.getId() == R.id.ll_bestv_more) {
			//简介
			BestvDescriptionDialog mDescriptionDialog = BestvDescriptionDialog.newInstance(mediaPage2.getData().getName(),
					mediaPage2.getData().getDescription());
			mDescriptionDialog.show(getSupportFragmentManager(), "bestvDesDialog");
		}
	}

    public final void initUI() {
        copyrightView = findViewById(R.id.iv_bestv_copyright);
        scrollView = findViewById(R.id.bestv_scroll);
        // Stops left and right focus moves from leaving the scroll view.
        scrollView.setBlockFocusOutDirections(View.FOCUS_LEFT, View.FOCUS_RIGHT);
        posterView = findViewById(R.id.iv_bestv_post);
        currentEpisodeView = findViewById(R.id.tv_bestv_curr_episode);
        postDescriptionView = findViewById(R.id.tv_bestv_post_description);
        isEndView = findViewById(R.id.tv_bestv_post_is_end);

        scoreView = findViewById(R.id.tv_bestv_score);
        moreLayout = findViewById(R.id.ll_bestv_more);

        titleView = findViewById(R.id.tv_bestv_title);
        subTitleView = findViewById(R.id.tv_bestv_sub_title);
        descriptionView = findViewById(R.id.tv_bestv_description);

        directorLayout = findViewById(R.id.ll_bestv_director);
        directorNameView = findViewById(R.id.tv_bestv_director_name);

        actorLayout = findViewById(R.id.ll_bestv_actor);

		playLayout = findViewById(R.id.ll_bestv_play);
		buyLayout = findViewById(R.id.ll_bestv_buy);
        
        collectIconView = findViewById(R.id.iv_bestv_collect);
        collectTextView = findViewById(R.id.tv_bestv_collect);

        selectEpisodeLayout = findViewById(R.id.ll_bestv_select_episode);
		collectLayout = findViewById(R.id.ll_bestv_collect);

		contentLayout = findViewById(R.id.ll_bestv_content);
        recommendLayout = findViewById(R.id.ll_bestv_recommend);
        recommendRecycler = findViewById(R.id.recycler_recommend);

        // All five action views share onClick, which tells them apart by view id.
        moreLayout.setOnClickListener(this);
		playLayout.setOnClickListener(this);
		buyLayout.setOnClickListener(this);
        selectEpisodeLayout.setOnClickListener(this);
		collectLayout.setOnClickListener(this);
		mediaBroadCast.addPlayListener(this);
    }

	/**
	 * Adds bottomOffset pixels below every recommendation cell and nothing on the other sides.
	 */
	public class BottomSpaceDecoration extends RecyclerView.ItemDecoration {

		public int bottomOffset;

		public BottomSpaceDecoration(int bottomOffset) {
			this.bottomOffset = bottomOffset;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.set(0, 0, 0, bottomOffset);
		}
	}


	/**
	 * Builds both the detail loader and the related-media loader, but starts only the detail
	 * loader; its success path starts the other. useCache is false when a retry follows a parse
	 * failure.
	 */
	public final void loadDetailData(final String loadId, final boolean useCache) {
		Log.i("BestvDetailPageActivity","loadDetailPageData");
		Log.i("BestvDetailPageActivity","media_id:" + mediaId);
		String detail_2 = UrlBuilder.getMediaDetailV2Url(loadId);
		// A timeout cancels the detail load and shows the error view, while a user cancel also
		// cancels the load but closes the page.
		LoadingBar.getInstance().show(this,
				true, new LoadingBar.LoadingDataObserver() {

                    @Override
                    public void onTimeoutListener() {
						if (detailLoader != null) {
							detailLoader.cancel();
						}
                        showErrorView();
                    }

                    @Override
                    public void onCancelListener() {
						if (detailLoader != null) {
							detailLoader.cancel();
						}
                        finish();
                    }
                }, -1, showAdvert ? 0 : 1);

			detailLoader = new JsonLoader(new JsonLoadObserver() {

			@Override
			public boolean OnLoadResult(String url, String jsonStr) {
				Log.i("BestvDetailPageActivity","DetailPageData OnLoadResult url:" + url);
				Log.i("BestvDetailPageActivity","DetailPageData OnLoadResult jsonStr:" + jsonStr);
				// The response is decrypted before parsing; the plain JSON text is what gets
				// parsed into the detail entity.
				String string = AesUtil.decrypt(new StringBuffer(jsonStr), "");
				try {
					mediaPage2 = JSON.parseObject(string, CommonMediaDetailEntity.class);
				} catch (Exception e) {
                    // Marking the failure as INTERCEPT makes the reload button retry without the
                    // cache, so a bad cached copy is not parsed again.
                    loadingState = LoadingBar.LoadingState.INTERCEPT;
					e.printStackTrace();
				}
				// Returning false reports the result as unusable to the loader.
				if (activityRef == null || mediaPage2 == null) {
					return false;
				}
				if (!"200".equalsIgnoreCase(mediaPage2.getRetCode())) {
					// A 404 code is recorded as sold out, so the error view offers to close the
					// page instead of reloading.
					if ("404".equalsIgnoreCase(mediaPage2.getRetCode())) {
                       loadingState = LoadingBar.LoadingState.SOLD_OUT;
					}
					return false;
				} else {
					//get media auth data
					mediaAuth = UserManager
							.getInstance()
							.getMediaAuth(0, mediaPage2.getData().getMedia_id(), "mplay");

					if (mediaAuth == null) {
						return false;
					}

					// Playability comes only from the auth data's canWatch flag, where "1" means
					// the item can be watched; updateBuyVisibility must run after this so it sees
					// the new value.
					mediaPage2.getData().setCanplay("1".equals(mediaAuth.getData().getCanWatch()));

					updateBuyVisibility();
					if (mediaPage2.getData().isIs_singleset()) {
						pageType = BestvPageType.EBestvPageSingle;
					} else {
						pageType = BestvPageType.EBestvPageEpisodes;
					}
					updateSelectEpisodeVisibility();
					// History is read here, before loadEpisodes runs in OnLoadEnd, because
					// getPlayIndex needs it to pick the starting episode.
					loadHistory();
					return true;
				}
			}

			@Override
			public void OnLoadStart() {
                loadingState = LoadingBar.LoadingState.INIT;
			}

			@Override
			public void OnLoadError(String url) {
			}

			@Override
			public void OnLoadEnd(StateCode stateCode) {
				Log.i("BestvDetailPageActivity","DetailPageData OnLoadEnd stateCode:" + stateCode);
				// On success the error view is hidden, the detail is drawn, episodes are requested
				// and recommendations start; any other state shows the error view. The loading bar
				// is dismissed either way.
				if (stateCode == StateCode.SUCCESS) {
					Log.e("BestvDetailPageActivity","media canplay:" + mediaPage2.getData().isCanplay());
					hideErrorView();
					showDetail();
					loadEpisodes();
					recommendLoader.start();
				}else{
                    showErrorView();
                }
				LoadingBar.getInstance().dismiss();
			}
		}, detail_2, useCache);

		// Uses the mediaId field from the intent, not loadId.
		String relate = UrlBuilder.getMediaRelateUrl(mediaId);
		recommendLoader = new JsonLoader(new JsonLoadObserver() {
			@Override
			public boolean OnLoadResult(String url, String jsonStr) {
				Log.i("BestvDetailPageActivity","mRecommendLoader OnLoadResult url :" + url);
				Log.i("BestvDetailPageActivity","mRecommendLoader OnLoadResult jsonStr :" + jsonStr);
				try {
					recommendBean = JSON.parseObject(jsonStr, BestvRecommendBean.class);
				} catch (Exception e) {
					e.printStackTrace();
				}

				Log.i("BestvDetailPageActivity","mBestvRecommendBean:" + recommendBean);
				// Only a 200 code with non-null data fills recommendList; otherwise OnLoadEnd will
				// not draw the grid.
				if (recommendBean != null && "200".equals(recommendBean.getRetCode()) && recommendBean.getData() != null) {
					recommendList = recommendBean.getData();
					return true;
				}
				return false;
			}

			@Override
			public void OnLoadStart() {

			}

			@Override
			public void OnLoadError(String url) {
			}

			@Override
			public void OnLoadEnd(StateCode stateCode) {
				Log.i("BestvDetailPageActivity","mRecommendLoader OnLoadEnd url :" + stateCode);
				if (stateCode == StateCode.SUCCESS) {
                    showRecommend();
				}
			}
		}, relate, useCache);
		// Started last so that recommendLoader is already assigned when the detail OnLoadEnd calls
		// start on it.
		detailLoader.start();
    }


	/**
	 * Runs in two passes: on a cache miss it downloads the episode JSON, stores it and calls
	 * itself again, and on a cache hit it parses the JSON and chooses the playing episode.
	 */
	public final void loadEpisodes() {
		if (mediaPage2 == null || mediaPage2.getData() == null || activityRef == null || activityRef.get() == null) {
			return;
		}


		final String episode = UrlBuilder.getMediaEpisodeUrl(mediaPage2.getData().getMedia_id());
		Log.i("BestvDetailPageActivity","mEpisodeLoader url:" + episode);
		// The cache is keyed by the episode URL, so a media item fetched earlier in the process
		// skips the network.
		final String cachedJson = EpisodeJsonCache.getInstance().getJson(episode);
		if (cachedJson == null) {
			episodeLoader = (new JsonLoader(new JsonLoadObserver() {

				@Override
				public boolean OnLoadResult(String url, String jsonStr) {
					Log.i("BestvDetailPageActivity","mEpisodeLoader OnLoadResult jsonStr:" + jsonStr);
					if (activityRef == null || activityRef.get() == null) {
						return false;
					}
					//cache data
					EpisodeJsonCache.getInstance().putJson(url, jsonStr);

					runOnUiThread(new Runnable() {
						@Override
						public void run() {

							loadEpisodes();
						}
					});

					return true;
				}

				@Override
				public void OnLoadStart() {
				}

				@Override
				public void OnLoadEnd(StateCode stateCode) {
				}

				@Override
				public void OnLoadError(String url) {
				}
			}, episode));
			episodeLoader.start();
		} else {
			Log.i("BestvDetailPageActivity","mEpisodeLoader json：" + cachedJson);
			// Parsing and index selection run on the common thread; updateCurrentEpisode posts the
			// text change back to the UI thread.
			GlobalApplication.getInstance().runOnCommonThread(new Runnable() {
				@Override
				public void run() {
					try {
						episodesInfo = JSON.parseObject(cachedJson, BestvEpisodesPageInfo.class);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (episodesInfo == null) {
						return;
					}
					String retCode = episodesInfo.getRetCode();
					// Only a 200 code with a non-empty item list is used; anything else leaves
					// episodeList and playingIndex unchanged.
					if (retCode != null && "200".equals(retCode)) {
						if (episodesInfo.getData() == null || episodesInfo.getData().getItem() == null
								|| episodesInfo.getData().getItem().size() == 0) {
							Log.e("BestvDetailPageActivity","EpisodeDataCallback onDataLoadFinished, data == null or getEpisodes == null");
							return;
						}
						// Playability and the pay mode and count from the auth data are copied
						// onto the episode data before initEpisodes is called.
						episodesInfo.getData().setCanplay(mediaPage2.getData().isCanplay());

                        if (mediaAuth != null) {
							episodesInfo.getData().setEpisodes_pay_mode(mediaAuth.getData().getEpisodesPayMode());
							episodesInfo.getData().setEpisodes_pay_nums(mediaAuth.getData().getEpisodesPayNums());
                        }
						episodesInfo.getData().initEpisodes();

						episodeList = (ArrayList<Episode>) episodesInfo.getData().getItem();
						// preLength is the starting index getPlayIndex uses for descending order
						// when there is no history.
						preLength = episodesInfo.getData().getPreLength();
						playingIndex = getPlayIndex();
						updateCurrentEpisode();
						Log.i("BestvDetailPageActivity","mCurrentPlaying：" + playingIndex);
					} else {
						Log.e("BestvDetailPageActivity","EpisodeDataCallback onDataLoadFinished, retCode:" + retCode);
					}
				}
			});

		}
	}
    /**
     * Only hides the episode selector for single-item pages and never shows it again; for episode
     * pages its layout visibility is kept.
     */
    public final void updateSelectEpisodeVisibility() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (pageType == BestvPageType.EBestvPageSingle) {
					selectEpisodeLayout.setVisibility(View.GONE);
				}
			}
		});

    }
    /**
     * The buy button is shown exactly when the media is not playable.
     */
    public final void updateBuyVisibility() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!mediaPage2.getData().isCanplay()) {
					buyLayout.setVisibility(View.VISIBLE);
				} else {
					buyLayout.setVisibility(View.GONE);
				}
			}
		});

    }


    /**
     * Does nothing until an episode list exists and an index has been chosen. The pay mode and
     * count extras are added only when auth data was loaded.
     */
    public final void startPlay() {
        if (episodeList == null || playingIndex < 0) {
            return;
        }
        Intent intent = new Intent(this, FullPlayerActivity.class);
        intent.putExtra("intent_media_key", mediaId);
        intent.putExtra("intent_video_type_key", 0);
        intent.putExtra("intent_episode_key", episodeList.get(playingIndex).getEpisode_id());
        intent.putExtra("intent_next_key", false);
        intent.putExtra("intent_title_name", mediaPage2.getData().getName());
        intent.putExtra("intent_can_play", mediaPage2.getData().isCanplay());

        if (mediaAuth != null) {
            intent.putExtra("intent_episode_pay_mode", mediaAuth.getData().getEpisodesPayMode());
            intent.putExtra("intent_episode_pay_num", mediaAuth.getData().getEpisodesPayNums());
        }

        intent.putExtra("intent_vip_type", mediaPage2.getData().getVip_type());

        startActivity(intent);
    }

	private static final String TAG = "BestvDetailPageActivity";

	public final void showErrorView() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// On the first error the stub is inflated and its reload listener is attached.
				// That listener reads loadingState at click time, so it follows the latest
				// failure.
				if (stubView == null) {
					if (activityRef == null || activityRef.get() == null) {
						return;
					}
					stubView = ((ViewStub) findViewById(R.id.stub)).inflate();
					noDataTitle = (TextView) findViewById(R.id.no_data_title);
					reloadButton = (TextView) stubView.findViewById(R.id.reload);
					reloadButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (loadingState == LoadingBar.LoadingState.SOLD_OUT) {
								finish();
							}else if(loadingState == LoadingBar.LoadingState.INTERCEPT){
								loadDetailData(mediaId, false);
							}else {
								loadDetailData(mediaId, true);
							}
						}
					});
				} else {
					stubView.setVisibility(View.VISIBLE);
				}
				// A sold-out page gets the sold-out title and the finish label, and every other
				// failure gets the timeout title and the reload label.
				if (loadingState == LoadingBar.LoadingState.SOLD_OUT) {
					noDataTitle.setText(getResources().getString(R.string.sold_out));
					reloadButton.setText(getResources().getString(R.string.no_resource_finish));
					reloadButton.requestFocus();
				}else{
					noDataTitle.setText(getResources().getString(R.string.connecttimeout));
					reloadButton.requestFocus();
					reloadButton.setText(getResources().getString(R.string.reloaddata));
				}
				reloadButton.requestFocus();
			}
		});
	}

	public final void hideErrorView() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (stubView != null) {
					stubView.setVisibility(View.GONE);
				}
			}
		});

	}

    /**
     * Builds a new six-column layout manager and adapter from recommendList each time it runs.
     */
    public void showRecommend(){
		runOnUiThread(new Runnable()  {
			@Override
			public void run() {
				gridLayoutManager = new GridLayoutManager(BestvDetailPageActivity.this, 6);
				recommendRecycler.setLayoutManager(gridLayoutManager);
				recommendAdapter = new BestvRecommendAdapter(recommendList, BestvDetailPageActivity.this);
				recommendAdapter.setListener(new BestvRecommendAdapter.BestvRecommendListener() {
					@Override
					public void onRecommendClick(int position) {
						RecommendBean item = recommendAdapter.getItem(position);
						if (item == null) {
							return;
						}
						pageTracker.record();
						ClickReportInfo.getInstance().setCategory("1");
						ClickReportInfo.getInstance().setPayType(null);
						ClickReportInfo.getInstance().setFloor1(getResources().getString(R.string.bestv_recommend));
						ClickReportInfo.getInstance().setAddr(String.valueOf(position));
						ClickReportInfo.getInstance().setRefer("1");
						ClickReportInfo.getInstance().setContentId(item.getMedia_id());
						ClickReportInfo.getInstance().setPageName("1");
						ClickReportInfo.getInstance().setVideo("1");
						ClickReportInfo.getInstance().setClickType("16");
						ClickReportInfo.getInstance().setSceneId(mediaId);
						ReportUtil.sendClickReport(ClickReportInfo.getInstance());
						Intent intent = new Intent(BestvDetailPageActivity.this, BestvDetailPageActivity.class);
						intent.putExtra("media_id", item.getMedia_id());
						startActivity(intent);
						finish();
					}
				});
				// Nested scrolling is turned off so that the surrounding scroll view handles the
				// scrolling.
				recommendRecycler.setNestedScrollingEnabled(false);
				recommendRecycler.setAdapter(recommendAdapter);
				recommendRecycler.addItemDecoration(new BottomSpaceDecoration(getResources().getDimensionPixelSize(R.dimen.dimen_34px)));
				recommendLayout.setVisibility(View.VISIBLE);
			}
		});
    }

    /**
     * Text starts with the release year; when categories exist, an image span made from the
     * vertical-line drawable is set and the first category is appended.
     */
    public final void setSubTitle(){
		Drawable drawable = GlobalApplication.getContext().getResources().getDrawable(R.drawable.vertical_line);
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
		stringBuilder.append(mediaPage2.getData().getRelease_year());
		int length = stringBuilder.length();


		if (mediaPage2.getData().getCategories() != null && mediaPage2.getData().getCategories().length > 0) {
			stringBuilder.append("");
			stringBuilder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), length, stringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			stringBuilder.append(mediaPage2.getData().getCategories()[0]);
		}
		subTitleView.setText(stringBuilder);
	}

	/**
	 * Example: for a 600 by 900 bitmap the crop starts at y 300 and is 600 by 300, which is then
	 * blurred with radius 25.
	 */
	public final void setBlurBackground(Bitmap bitmap) {
		// blur the middle third of the poster as page background
		Bitmap bit = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() / 3, bitmap.getWidth(), bitmap.getHeight() / 3);

		Drawable drawable = new BitmapDrawable(StackBlur.blur(bit, 25, true));
		rootView.setBackgroundDrawable(drawable);
	}

	/**
	 * Holds the episode id and play position that loadHistory and getPlayIndex set, and calls back
	 * onPlayStop.
	 */
	public WebMediaBroadCast mediaBroadCast;

	/**
	 * The item list of episodesInfo. playingIndex indexes it, and -1 means no episode is chosen.
	 */
	public ArrayList<Episode> episodeList;
	public BestvEpisodesPageInfo episodesInfo;
	public BestvRecommendBean recommendBean;
	public List<RecommendBean> recommendList;
	public HistoryObject history;
	public MediaAuthBean mediaAuth;
	public int preLength;
	public int playingIndex = -1;
	/**
	 * Set from the detail's end flag in showDetail and passed to the episode dialog.
	 */
	public boolean mediaPage = false;
	public BestvPageType pageType;

	public enum BestvPageType {
		EBestvPageSingle, EBestvPageEpisodes
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(FavoriteChangeEvent event) {
		if (event == null) {
			return;
		}
		updateFavoriteState();
	}

	/**
	 * Ignores stops for other media. It then maps the broadcast's current episode id to an index
	 * in episodesInfo and refreshes the episode number.
	 */
	@Override
	public void onPlayStop(String mediaId) {
		if (!getMediaId().equals(mediaId)) {
			return;
		}
		String episodeId = mediaBroadCast.getCurrentPlayId();
		if (TextUtils.isEmpty(episodeId)) {
			return;
		}
		playingIndex = PlayUtil.indexOfBestvEpisode(episodeId, episodesInfo);
		updateCurrentEpisode();
	}

	/**
	 * Loads the saved history for this media under "mplay_bestv" and primes the broadcast with its
	 * episode id and watch time. With no history it primes position 0 and no episode.
	 */
	public final void loadHistory() {

		String historyInfoFromCache = HandleDbManager.getInstance().getHistoryInfoFromCache(mediaPage2.getData().getMedia_id(), "mplay_bestv");

		if (historyInfoFromCache != null) {
			try {
				history = JSON.parseObject(historyInfoFromCache, HistoryObject.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			history = null;
		}

		if (history != null) {
			mediaBroadCast.setPlayPosition(history.getWatch_time());
			mediaBroadCast.setEpisodeId(history.getEpisode_id());

			Log.d(TAG, "episode=" + history.getEpisode_id());
		} else {
			mediaBroadCast.setPlayPosition(0);
			mediaBroadCast.setEpisodeId(null);
		}
	}


	/**
	 * With history, starts at the saved episode; a watch time of -1 advances through
	 * PlayUtil.getNextIndex and resets the broadcast to that episode at position 0. Without
	 * history, "desc" order starts at preLength and any other order at 0. Example: preLength 3 in
	 * desc order gives index 3.
	 */
	public final int getPlayIndex() {
		int index;
		if (history != null) {
			String episodeId = history.getEpisode_id();
			int watchTime = history.getWatch_time();
			index = PlayUtil.indexOfBestvEpisode(episodeId, episodesInfo);

			if (watchTime == -1) {
				index = PlayUtil.getNextIndex(isDefaultOrder(), episodesInfo.getData().isIs_end(), index, episodeList.size());
				Episode episode = getEpisode(index, episodesInfo);
				mediaBroadCast.setEpisodeId(episode.getEpisode_id());
				mediaBroadCast.setPlayPosition(0);
			}
		} else {
			if (episodesInfo.getData().getOrder().equalsIgnoreCase("desc")) {
				index = preLength;
			} else {
				index = 0;
			}
		}


		Episode episode = getEpisode(index, episodesInfo);

		// skip disabled episodes
		while (episode != null && episode.getDisable() == 1) {
			index = index + 1;
			episode = getEpisode(index, episodesInfo);
			if (episode == null || episode.getDisable() == 1) {
				continue;
			} else {
				mediaBroadCast.setEpisodeId(episode.getEpisode_id());
				mediaBroadCast.setPlayPosition(0);
				break;
			}
		}
		return episode == null ? -1 : index;
	}

	/**
	 * The result is passed to PlayUtil.getNextIndex as its order flag.
	 */
	public final boolean isDefaultOrder() {
		if ("".equalsIgnoreCase(episodesInfo.getData().getOrder())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns null when the info, its data or its item list is missing, or when the index is at or
	 * past the list size.
	 */
	public final Episode getEpisode(final int index, BestvEpisodesPageInfo episodesPageInfo) {
		if (episodesPageInfo == null
				|| episodesPageInfo.getData() == null
				|| episodesPageInfo.getData().getItem() == null) {
			return null;
		}
		if (index >= episodesPageInfo.getData().getItem().size()) {
			return null;
		}
		return episodesPageInfo.getData().getItem().get(index);
	}

	/**
	 * After a payment ends, the buy button is hidden, focus moves to play, and the media and its
	 * episodes lose their pay and VIP tips.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(PayEndEvent peb) {
        buyLayout.setVisibility(View.GONE);
        playLayout.requestFocus();
        mediaPage2.getData().setCanplay(true);
        clearEpisodePayTips();
	}

    public void clearEpisodePayTips() {
        for (int i = 0; i < episodeList.size(); i++) {
            episodeList.get(i).setShowVip(false);
            episodeList.get(i).setShowPay(false);
        }
    }

    /**
     * Shows the index as a 1-based number: playingIndex 0 shows "1", and -1 shows "0".
     */
    public void updateCurrentEpisode() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				currentEpisodeView.setText(String.valueOf(playingIndex + 1));
			}
		});
    }

    /**
     * Queries the DB for a favourite record of this media and sets the collect label and icon to
     * match. showDetail and the favourite event both call it.
     */
    public void updateFavoriteState(){
        isFavorite = HandleDbManager.getInstance().hasMediaById(mediaPage2.getData().getMedia_id(), "mplay_bestv");
        if(isFavorite){
			collectTextView.setText(getResources().getString(R.string.app_player_menu_fav_done));
			collectIconView.setBackgroundResource(R.drawable.bestv_collected_icon);
        }else{
           collectTextView.setText(getResources().getString(R.string.app_player_menu_fav_set));
		   collectIconView.setBackgroundResource(R.drawable.bestv_uncollect_icon);
        }
    }

	/**
	 * Returns "" until detail data is loaded, so DB, payment and onPlayStop comparisons made
	 * before then use an empty id.
	 */
	public final String getMediaId()
	{
		if (mediaPage2 == null || mediaPage2.getData() == null) {
			return "";
		}
		return mediaPage2.getData().getMedia_id();
	}

	public final void showDetail(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				contentLayout.setVisibility(View.VISIBLE);
				// The poster is loaded as a bitmap so the same image can fill the poster view and
				// the blurred page background.
				Glide.with(BestvDetailPageActivity.this).asBitmap()
						.load(mediaPage2.getData().getPoster()).into(new SimpleTarget<Bitmap>() {
					@Override
					public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
						posterView.setImageBitmap(bitmap);
						setBlurBackground(bitmap);
					}
				});

				if(!TextUtils.isEmpty(mediaPage2.getData().getCopyright())){
					copyrightView.setVisibility(View.VISIBLE);
					copyrightView.setText(String.format(getString(R.string.bestv_coypright), mediaPage2.getData().getCopyright()));
				}
				postDescriptionView.setText(String.format(getString(R.string.bestv_total_num), mediaPage2.getData().getTotal_num()));
				mediaPage = mediaPage2.getData().isIs_end();
				isEndView.setText(mediaPage2.getData().isIs_end() ? getResources().getString(R.string.bestv_is_end) : getResources().getString(R.string.bestv_not_end));
				titleView.setText(mediaPage2.getData().getName());

				setSubTitle();

				// Drops the last three characters and appends "...". For example "ABCDEFG" becomes
				// "ABCD...", and text of three or fewer characters is kept as is.
				if(!TextUtils.isEmpty(mediaPage2.getData().getDescription())){
					descriptionView.setText(mediaPage2.getData().getDescription());
					CharSequence stringBuilder = descriptionView.getText();
					String shortDescription = stringBuilder.length() <= 3 ? stringBuilder.toString()
							: stringBuilder.subSequence(0, stringBuilder.length() - 3).toString() + "...";
					descriptionView.setText(shortDescription);
				}
				scoreView.setText(String.valueOf(mediaPage2.getData().getScore()));

				// Only the first director is shown.
				if(mediaPage2.getData().getDirectors() != null && mediaPage2.getData().getDirectors().length>0){
					directorLayout.setVisibility(View.VISIBLE);
					directorNameView.setText(mediaPage2.getData().getDirectors()[0]);
				}

				// Adds one chip-styled TextView per actor, each with an 8px-dimension left margin
				// and a pixel-unit text size.
				if(mediaPage2.getData().getActors() != null && mediaPage2.getData().getActors().length > 0){
					actorLayout.setVisibility(View.VISIBLE);
					for (int i = 0; i < mediaPage2.getData().getActors().length; i++) {
						TextView textView = new TextView(BestvDetailPageActivity.this);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						params.leftMargin = (int) getResources().getDimension(R.dimen.dimen_8px);
						textView.setBackgroundResource(R.drawable.bestv_name_shape_bg);
						textView.setGravity(Gravity.CENTER);
						textView.setMaxLines(1);
						textView.setText(mediaPage2.getData().getActors()[i].toString());
						int length = getResources().getDimensionPixelSize(R.dimen.dimen_25px);
						int width = getResources().getDimensionPixelSize(R.dimen.dimen_4px);
						textView.setPadding(length, width, length, width);
						textView.setIncludeFontPadding(false);
						textView.setTextColor(getResources().getColor(R.color.white_255));
						textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dimen_30px));
						textView.setLayoutParams(params);
						actorLayout.addView(textView);
					}
				}
				// Favourite state is refreshed last, once the media id from mediaPage2 is
				// available to the DB query.
				updateFavoriteState();
			}
		});
	}
}

/*
 * Handles favorite and history menu actions for one media item. Each handler picks an id and a
 * storage call from the item's action template, writes through the HandleDbManager singleton,
 * posts a MenuFavChangeEvent on the default EventBus, finishes the menu activity and may show a
 * toast. Clear-all actions first show a confirm dialog. Its clear button does the storage work and
 * closes the activity, and its cancel button only dismisses the dialog. The activity is reached
 * through a static weak reference that every constructor call overwrites, so the most recently
 * built listener decides which activity all instances close.
 */
package app.menu.favorite;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

import app.core.GlobalApplication;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.fun.orange.R;
import tv.fun.orange.event.MenuFavChangeEvent;
import tv.fun.orange.media.constants.MediaConstant;
import tv.fun.orange.menu.FunMenuConstant.MediaExtendLimtParcelable;
import tv.fun.orange.menu.MenuActivity;
import tv.fun.orange.menu.MenuActivity.OnMenuItemListener;
import tv.fun.orange.storage.db.HandleDbManager;
import tv.fun.orange.ui.dialog.CustomDialog;

public class FavoriteMenuListener implements OnMenuItemListener {

	/**
	 * Weak so that a listener still held elsewhere does not keep a finished activity alive; every
	 * use checks both the field and get() for null, because the activity may already have been
	 * collected.
	 */
	public static WeakReference<MenuActivity> activityRef ;
	
	public FavoriteMenuListener(MenuActivity act){
		activityRef =  new WeakReference<MenuActivity>(act);
	}

	/**
	 * Matching ignores case. "mtopic", "vtopic" and "mextopic" save by topic id, "vplay" saves by
	 * media id along with anchor details, and "anchor" saves by anchor id with the literal "3".
	 * Any other template stores nothing, posts no event and shows no toast, yet still finishes the
	 * activity.
	 */
	@Override
	public void addToFavorite(MediaExtendLimtParcelable meidainfo) {
        Log.d("FunMenuNormalListener", "FunMenuNormalListener addToFavorite meidainfo is " + (meidainfo == null ? null : meidainfo.getMedia_id()));
        String img = meidainfo.getImg();
         
        // Falls back to the still image when the item has no cover image, so the saved record
        // still gets a picture.
        if(TextUtils.isEmpty(img)) {
            img = meidainfo.getStill();
        }
        String msg =null;
        String media_id = "";
		if("mtopic".equalsIgnoreCase(meidainfo.getAction_template()) ||
				"vtopic".equalsIgnoreCase(meidainfo.getAction_template()) ||
				"mextopic".equalsIgnoreCase(meidainfo.getAction_template())){
			media_id = meidainfo.getTopic_id();
			HandleDbManager.getInstance().saveFavoriteAnchor(meidainfo.getTopic_id(), 
					meidainfo.getAction_template(), meidainfo.getName(), 
					img);
			msg = GlobalApplication.getApplication().getResources().getString(R.string.app_has_favorited);
		}else if("vplay".equalsIgnoreCase(meidainfo.getAction_template())){
			
			media_id = meidainfo.getMedia_id();
			HandleDbManager.getInstance().saveHistoryMedia(meidainfo.getMedia_id(), 
					meidainfo.getAction_template(), meidainfo.getName(), meidainfo.getAnchor_icon(), 
					meidainfo.getAnchor_name(), meidainfo.getAnchor_id(), 
					img);
			msg = GlobalApplication.getApplication().getResources().getString(R.string.app_has_favorited);
			
		}else if("anchor".equalsIgnoreCase(meidainfo.getAction_template())){
			
			// Appending "" turns the anchor id into its string form, so an id of 42 is stored and
			// posted as "42".
			media_id = meidainfo.getAnchor_id()+"";
			HandleDbManager.getInstance().saveFavorite(meidainfo.getAnchor_id()+"", 
					meidainfo.getAction_template(), meidainfo.getName(), img, 
					"3");
			msg = GlobalApplication.getApplication().getResources().getString(R.string.un_anchor_favorited);
		}
		
		// Code 1 marks an addition; the event is skipped when the chosen id is empty, so listeners
		// never receive an addition without an id.
		if(!TextUtils.isEmpty(media_id)){
			EventBus.getDefault().post(new MenuFavChangeEvent(media_id, meidainfo.getAction_template(),1));
		}
		if(activityRef!=null && activityRef.get()!= null){
			activityRef.get().finish();
		}
		if(!TextUtils.isEmpty(msg))
			Toast.makeText(GlobalApplication.getApplication().getApplicationContext(), msg,Toast.LENGTH_SHORT).show();
		
	}
	
	/**
	 * The dialog message names the group being cleared: video wording for "vtopic" or "vplay",
	 * collection wording for templates that MediaConstant.isCollectTemplate accepts, anchor
	 * wording for "anchor", and an empty message for anything else. Nothing is shown when the
	 * activity is already gone.
	 */
	public final void confirmDeleteAllFavorite(final String action_template){
		
		if(activityRef==null|| activityRef.get() == null)
			return ;
		
		final CustomDialog dialog = new CustomDialog(activityRef.get(),true);
		// LinkedHashMap keeps insertion order, so the dialog receives the buttons as clear first,
		// then cancel.
		Map<String, OnClickListener> btnMap = new LinkedHashMap<String, View.OnClickListener>();
		String msg = "";
		if("vtopic".equalsIgnoreCase(action_template) || 
				"vplay".equalsIgnoreCase(action_template)){
			msg = String.format(GlobalApplication.getApplication()
						.getResources().getString(R.string.delete_all_favorite_tip), 
						GlobalApplication.getApplication().getResources()
							.getString(R.string.favority_video));
		}else if(MediaConstant.isCollectTemplate(action_template)){
			msg = String.format(GlobalApplication.getApplication().
					getResources().getString(R.string.delete_all_favorite_tip),
					GlobalApplication.getApplication().getResources().getString(R.string.my_collect_video));
		}else if("anchor".equalsIgnoreCase(action_template)){
			msg = String.format(GlobalApplication.getApplication()
					.getResources().getString(R.string.delete_all_favorite_tip), 
					GlobalApplication.getApplication().getResources()
						.getString(R.string.all_favorite_anchor));
		}
		
		final String clare = GlobalApplication.getApplication().getResources()
									.getString(R.string.clear);
		btnMap.put(clare
				, new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Collect templates wipe every favorite at once; any other template
						// removes only the rows stored under that template.
						if(MediaConstant.isCollectTemplate(action_template)){
							HandleDbManager.getInstance().clearAllFavorites();
						}else{
							HandleDbManager.getInstance().removeFavoritesByTemplate(action_template);
						}
						// An empty id with code 3 tells listeners that a whole template group was
						// cleared rather than a single item.
						EventBus.getDefault().post(new MenuFavChangeEvent("", action_template
								,3));
						dialog.dismiss();
						if(activityRef!=null && activityRef.get()!= null){
							activityRef.get().finish();
						}
					}

				});
		btnMap.put(GlobalApplication.getApplication().getResources().getString(R.string.cancle)
				, new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}

				});

		dialog.showWithButtons(msg, null, btnMap,clare );
	}
	
	/**
	 * Same confirm-dialog flow as the favorite clear, but with a fixed history message. Type 0
	 * clears played-media history and any other value clears the history cache. Unlike the
	 * favorite clear, no change event is posted here.
	 */
	public final void confirmDeleteAllHistory(final int type){
		
		if(activityRef==null|| activityRef.get() == null)
			return ;
		
		final CustomDialog dialog = new CustomDialog(activityRef.get(),true);
		Map<String, OnClickListener> btnMap = new LinkedHashMap<String, View.OnClickListener>();
		String	msg = String.format(GlobalApplication.getApplication()
				.getResources().getString(R.string.delete_all_favorite_tip), 
				GlobalApplication.getApplication().getResources()
					.getString(R.string.favorite_history_tab));
		
		final String clare = GlobalApplication.getApplication().getResources()
									.getString(R.string.clear);
		btnMap.put(clare
				
				
				, new OnClickListener() {

					@Override
					public void onClick(View v) {
						if(type == 0){
							HandleDbManager.getInstance().clearHistoryMedia(); 
						}else{
							HandleDbManager.getInstance().clearHistoryCache();
							
						}
						dialog.dismiss();
						if(activityRef!=null && activityRef.get()!= null){
							activityRef.get().finish();
						}
					}

				});
		btnMap.put(GlobalApplication.getApplication().getResources().getString(R.string.cancle)
				, new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}

				});
		
		dialog.showWithButtons(msg, null, btnMap,clare );
	}

	@Override
	public void deleteAllFavorite(MediaExtendLimtParcelable meidainfo) {
		Log.d("FunMenuNormalListener", "FunMenuNormalListener deleteAllFavorite");
		// The event with code 3 is posted by the dialog only after the user confirms the clear.
		confirmDeleteAllFavorite(meidainfo.getAction_template());
	}

	@Override
	public void deleteAllHistory(int type) {
		Log.d("FunMenuNormalListener", "FunMenuNormalListener deleteAllHistory");
		confirmDeleteAllHistory(type);
	}

	/**
	 * Type 1 deletes by media id and template, and type 0 deletes by media id and source. Any
	 * other type deletes nothing but still finishes the activity, while a null item returns before
	 * finishing.
	 */
	@Override
	public void deleteHistory(MediaExtendLimtParcelable meidainfo,int type) {
        Log.d("FunMenuNormalListener", "FunMenuNormalListener deleteHistory meidainfo is " + (meidainfo == null ? null : meidainfo.getMedia_id()));
		if(null == meidainfo)
			return ;
		
		if(type == 1){
			HandleDbManager.getInstance().deleteHistoryById(meidainfo.getMedia_id(),
					meidainfo.getAction_template());
		}else if(type == 0){
			HandleDbManager.getInstance().removeHistoryInfoByMediaId(meidainfo.getMedia_id(),meidainfo.getSource());
		}
		if(activityRef!=null && activityRef.get()!= null){
			activityRef.get().finish();
		}
	}

	/**
	 * Only the listed templates and collect templates produce an id and a toast. Collect items are
	 * removed from two stores, special info and favorite media; other items are removed by id and
	 * template. Code 2 marks a removal.
	 */
	@Override
	public void unFavorite(MediaExtendLimtParcelable meidainfo) {
        Log.d("FunMenuNormalListener", "FunMenuNormalListener unFavorite meidainfo is " + (meidainfo == null ? null : meidainfo.getMedia_id()));

        String msg =null;
        String media_id = "";
		if("vtopic".equalsIgnoreCase(meidainfo.getAction_template())){
			media_id = meidainfo.getTopic_id();
			msg = GlobalApplication.getApplication().getResources().getString(R.string.app_un_cancel_favorited);
		}else if("anchor".equalsIgnoreCase(meidainfo.getAction_template())){
			media_id = meidainfo.getAnchor_id()+"";
			msg = GlobalApplication.getApplication().getResources().getString(R.string.un_cancel_anchor_favorited);
		}else if("vplay".equalsIgnoreCase(meidainfo.getAction_template())){
			media_id = meidainfo.getMedia_id();
			msg = GlobalApplication.getApplication().getResources().getString(R.string.app_un_cancel_favorited);
		}else if("mplay".equalsIgnoreCase(meidainfo.getAction_template())){
			media_id = meidainfo.getMedia_id();
			msg = GlobalApplication.getApplication().getResources().getString(R.string.app_un_cancel_favorited);
		}else if("mplay_mi".equalsIgnoreCase(meidainfo.getAction_template())){
			media_id = meidainfo.getMedia_id();
			msg = GlobalApplication.getApplication().getResources().getString(R.string.app_un_cancel_favorited);
		}else if(MediaConstant.isCollectTemplate(meidainfo.getAction_template())){
			// Collect items may lack a media id, so the topic id is used instead: a media id of ""
			// with topic id "t7" yields "t7".
			media_id = TextUtils.isEmpty(meidainfo.getMedia_id()) ? meidainfo.getTopic_id() :
			meidainfo.getMedia_id();
			msg = GlobalApplication.getApplication().getResources().getString(R.string.app_un_cancel_collected);
		}
		
		if(!TextUtils.isEmpty(media_id)){
			// The template is tested again here, so the storage path follows isCollectTemplate
			// regardless of which branch above chose the id.
			if(MediaConstant.isCollectTemplate(meidainfo.getAction_template())){
				HandleDbManager.getInstance().removeSpecialInfoWithCallback(media_id,null);
				HandleDbManager.getInstance().removeFavoriteMedia(media_id,meidainfo.getSource());
			}else{
				HandleDbManager.getInstance().deleteById(media_id,
						meidainfo.getAction_template());
				
			}
			EventBus.getDefault().post(new MenuFavChangeEvent(media_id, meidainfo.getAction_template(),2));
		}

		// The activity is finished even when no id was found, so the menu always closes after this
		// action.
		if(activityRef!=null && activityRef.get()!= null){
			activityRef.get().finish();
		}
		if(!TextUtils.isEmpty(msg))
			Toast.makeText(GlobalApplication.getApplication().getApplicationContext(), msg,Toast.LENGTH_SHORT).show();
		
	}

}

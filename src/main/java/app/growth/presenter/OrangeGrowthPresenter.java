/*
 * Implements GrowthPresenterProvider and registers it with ARouter under /growth/growth_presenter.
 * Most methods delegate to the GrowthManager singleton, GrowthUtils or
 * AdvertOrangePointEventFactory. startGrowth initializes the manager and registers lifecycle
 * callbacks. onPrepare, stopGrowth, resumeGrowth, pauseGrowth and finishGrowth do nothing until
 * isInitialized() is true, so startGrowth must come first. Ad-related orange point requests and
 * their state flags pass straight through to GrowthUtils and the event factory.
 */
package app.growth.presenter;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.core.GlobalApplication;
import app.core.event.EventDispatcher;
import app.growth.GrowthManager;
import app.urlsign.UrlSigner;
import app.router.provider.GrowthPresenterProvider;

import tv.fun.orange.growth.bean.ResponseSendPointBean;
import tv.fun.orange.growth.event.AdvertOrangePointEventFactory;
import tv.fun.orange.growth.utils.GrowthUtils;
import tv.fun.orange.router.bean.IAdPlayCompleteEvent;

@Route(path = "/growth/growth_presenter")
public class OrangeGrowthPresenter extends GrowthPresenterProvider {

    @Override
    public void onPrepare() {
        if (GrowthManager.getInstance().isInitialized()) {
            GrowthManager.getInstance().getMissionManager().startPlay();
        }
    }

    @Override
    public String getTipText(int energy) {
        return GrowthUtils.formatNumber(energy);
    }

    @Override
    public String getFormattedTip(String scoreName, String value) {
        // The result is whatever UrlSigner.getQueryParameter builds from the two arguments;
        // nothing is formatted here.
        return UrlSigner.getQueryParameter(scoreName, value);
    }

    @Override
    public void stopGrowth() {
        if (GrowthManager.getInstance().isInitialized()) {
            GrowthManager.getInstance().getMissionManager().stopPlay();
        }
    }

    @Override
    public void startGrowth() {
        // Unlike the other lifecycle methods, this has no isInitialized guard, so init(true) runs
        // on every call.
        GrowthManager.getInstance().init(true);
        GrowthManager.getInstance().registerLifecycleCallbacks(GlobalApplication.getApplication());

    }

    @Override
    public void resumeGrowth() {
        if (GrowthManager.getInstance().isInitialized()) {
            GrowthManager.getInstance().resumeTasks();
        }
    }

    @Override
    public void pauseGrowth() {
        if (GrowthManager.getInstance().isInitialized()) {
            GrowthManager.getInstance().pauseTasks();
        }
    }

    @Override
    public void finishGrowth() {
        // Has the same effect as stopGrowth: the mission manager stops playing, and no further
        // teardown happens here.
        if (GrowthManager.getInstance().isInitialized()) {
            GrowthManager.getInstance().getMissionManager().stopPlay();
        }
    }

    @Override
    public boolean hasRequestedOrangePoint() {
        return AdvertOrangePointEventFactory.isHasRequestOrangePoint();
    }

    @Override
    public boolean isTodayMax() {
        return AdvertOrangePointEventFactory.isIsTodayMax();
    }

    @Override
    public void init(Context context) {
        // Only logs; the real setup happens in startGrowth.
        Log.e("OrangeGrowthPresenterIm","==init==");
    }

    @Override
    public void resetOrangeEvent() {
        AdvertOrangePointEventFactory.resetEvent();
    }

    //橘豆
    @Override
    public void giveOrangePoint(String adCode) {
        GrowthUtils.requestGiveOrangePoint(adCode, new GrowthUtils.ReqGiveOPointCall() {
            @Override
            public void giveOrangePointResult(ResponseSendPointBean resultBean) {
                // A null response is ignored, so no event is dispatched for it.
                if(resultBean != null){
                    Log.d("OrangeGrowthPresenterIm","==广告播放完成请求送橙豆==");
                    EventDispatcher.dispatch(AdvertOrangePointEventFactory
                            .getEvent(resultBean));
                }
            }
        });
    }


    @Override
    public void onAdPlayComplete(FragmentActivity context, IAdPlayCompleteEvent event) {
        GrowthUtils.showAdPlayCompleteDialog(context,event);
    }

}

/*
 * Tracks when pests appear: firstTime is a reference time taken from FunDateTimer, and init, kill
 * and reset all restart it from the current time, with reset also setting num to 0.
 */
package tv.fun.orange.growth.planting;

import java.io.Serializable;

import tv.fun.orange.common.utils.FunDateTimer;

/*
  虫害类
 */
public class Pest implements Serializable {

    public long firstTime;
    public int num;
    public final static long  ONE_HOUR = 3600 * 1000; //1小时对应时间毫秒数的倍数
    public static final int HOURS_PER_GENERATE= 72; //每多少个小时为一代

    public long getFirstTime() {
        return firstTime;
    }

    public int getNum() {
        return num;
    }

    public void setFirstTime(long time) {
        firstTime = time;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void init(){
        long now = FunDateTimer.getCurrentTimeMillis();
        setFirstTime(now);
    }

    /**
     * 检测是否有害虫
     */
    public boolean isHasPest(){
        // 3,600,000 × 72 = 259,200,000 ms. Because the comparison is >=, a firstTime exactly 72
        // hours old already counts as having pests.
        long startTime = FunDateTimer.getCurrentTimeMillis() - ONE_HOUR*HOURS_PER_GENERATE;
        return startTime>=getFirstTime();
    }

    /**
     * 灭虫
     */
    public void kill(){
        init();

    }

    public void reset(){
        init();
        setNum(0);
    }
}

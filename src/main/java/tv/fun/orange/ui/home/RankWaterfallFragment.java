/*
 * Turns the bound waterfall data into one ranking row. It keeps at most three source rows, pads
 * them to exactly three, and lays out three header cells followed by the rows' items interleaved
 * column by column, each row cut to the shortest row's length. Each header cell shows its row's
 * image, or a bundled drawable when that image is empty. createRootView sets the list's left
 * margin and right padding.
 */
package tv.fun.orange.ui.home;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.common.util.DimenUtils;

import java.util.ArrayList;
import java.util.List;

import tv.fun.orange.R;
import tv.fun.orange.base.bean.WaterfallDataObject;
import tv.fun.orange.base.bean.WaterfallRowObject;
import tv.fun.orange.media.bean.MediaExtend;

/**
 * 排行榜界面
 */
public class RankWaterfallFragment extends CommonWaterfallFragment {

    public RankWaterfallFragment() {
        super("rank");
    }

    @Override
    public void bindData(Object object) {
        // The base class binds first; the rows list is then rewritten in place and ends up holding
        // only the single rank row.
        super.bindData(object);

        WaterfallDataObject waterfallData = (WaterfallDataObject) object;
        List<WaterfallRowObject> rows = waterfallData.getData().getRows();
        int count = rows.size();

        //取前面3行
        if (count > 3) {
            // Removing from the end down to index 3 keeps the lower indices valid while items are
            // removed.
            for (int i = count - 1; i >= 3; i--) {
                rows.remove(i);
            }
            //设置为3
            count = 3;
        }

        //取其中item最小的行数
        int minCount = count == 0 ? 0 : Integer.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            WaterfallRowObject tempRow = rows.get(i);
            int childrenCount = tempRow.getRowData().size();
            if (childrenCount < minCount) {
                minCount = childrenCount;
            }
        }

        //不足3行的补齐
        if (count < 3) {
            // Filler rows use empty MediaExtend items so that all three rows can be read below;
            // with no rows at all, minCount is 0 and the filler rows stay empty.
            for (int i = count; i < 3; i++) {
                WaterfallRowObject fillingItem = new WaterfallRowObject();
                List childData = new ArrayList<>(minCount);
                for (int j = 0; j < minCount; j++) {
                    MediaExtend item = new MediaExtend();
                    childData.add(item);
                }
                fillingItem.setData(childData);
                rows.add(i, fillingItem);
            }
        }

        WaterfallRowObject retRowObject = new WaterfallRowObject();
        retRowObject.setStyle_template("rank");
        // Three header cells plus three items per column. With minCount 4 this holds 15 entries:
        // soar, hot, star, then row0[0], row1[0], row2[0], row0[1] and so on.
        List retChildList = new ArrayList<>((minCount + 1) * 3);

        // 加入排行榜的名称
        MediaExtend soar = new MediaExtend();
        String rankImg = rows.get(0).getImg();
        if (TextUtils.isEmpty(rankImg)) {
            soar.setImgResId(R.drawable.rank_soar);
        } else {
            soar.setImg(rankImg);
        }
        retChildList.add(soar);

        MediaExtend hot = new MediaExtend();
        rankImg = rows.get(1).getImg();
        if (TextUtils.isEmpty(rankImg)) {
            hot.setImgResId(R.drawable.rank_hot);
        } else {
            hot.setImg(rankImg);
        }
        retChildList.add(hot);

        MediaExtend star = new MediaExtend();
        rankImg = rows.get(2).getImg();
        if (TextUtils.isEmpty(rankImg)) {
            star.setImgResId(R.drawable.rank_star);
        } else {
            star.setImg(rankImg);
        }
        retChildList.add(star);

        //现有3行，每行取前n个 插入到数组中
        for (int i = 0; i < minCount; i++) {
            retChildList.add(rows.get(0).getData().get(i));
            retChildList.add(rows.get(1).getData().get(i));
            retChildList.add(rows.get(2).getData().get(i));
        }

        retRowObject.setData(retChildList);
        rows.clear();
        rows.add(retRowObject);
    }

    @Override
    public void createRootView(LayoutInflater inflater) {
        super.createRootView(inflater);

        // The cast requires the list's parent to supply margin-capable layout parameters.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) recyclerView.getLayoutParams();
        lp.leftMargin = DimenUtils.getPixelSize(R.dimen.dimen_38px);
        recyclerView.setLayoutParams(lp);

        recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                recyclerView.getPaddingTop(),
                DimenUtils.getPixelSize(R.dimen.dimen_28px),
                recyclerView.getPaddingBottom()
        );
    }
}

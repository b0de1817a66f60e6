package tv.fun.orange.commonres.widget;

/**
 * 标签页适配器接口
 */
public interface ITabAdapter {
    /**
     * 设置数据
      */
    public void setData(Object data);

    /**
     * 通知数据源改变
     */
    public void notifyDataSetChanged();
}

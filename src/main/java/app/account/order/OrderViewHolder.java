/*
 * Holds the views of one order row and fills them from an OrderData entry. The views are looked up
 * once by id in the constructor, and bind fills them. The template value "media", with case
 * ignored, chooses the icon and whether a validity end time is shown. The amount is shown only
 * when it parses as a positive number. Each label's text comes from a format string in the
 * application resources.
 */
package app.account.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.focus.ItemViewHolder;
import app.core.GlobalApplication;

import tv.fun.orange.R;
import tv.fun.orange.bean.OrderEntity;

public class OrderViewHolder extends ItemViewHolder {
    public ImageView icon;
    public TextView  name;
    public TextView  money;
    public TextView  orderNum;
    public TextView  beginTime;
    public TextView  validTime;
    public TextView  status;

    public OrderViewHolder(View itemView) {
        super(itemView);
        icon = (ImageView)itemView.findViewById(R.id.order_icon);
        name = (TextView)itemView.findViewById(R.id.order_name);
        money = (TextView)itemView.findViewById(R.id.order_money);
        orderNum = (TextView)itemView.findViewById(R.id.order_num);
        beginTime = (TextView)itemView.findViewById(R.id.order_time);
        validTime = (TextView)itemView.findViewById(R.id.order_validtime);
        status = (TextView)itemView.findViewById(R.id.type);
    }

    public void bind(OrderEntity.OrderData orderData) {
        if ("media".equalsIgnoreCase(orderData.getTemplate())) {
            icon.setImageResource(R.drawable.svg_vip_moive_small);
        } else {
            icon.setImageResource(R.drawable.svg_vip_v_small);
        }

        name.setText(orderData.getCommodityName());
        // Starting at 0.0 means an amount that is null or not numeric is treated as not positive
        // and leaves the money text empty. For example, "12.5" is shown, while "0" or "abc" shows
        // nothing.
        double orderAmount = 0.0;
        try {
            orderAmount = Double.valueOf(orderData.getConsume_money());
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (orderAmount > 0.0) {
            // The raw string from the entry is formatted, not the parsed double, so "12.50" keeps
            // its trailing zero.
            money.setText(String.format(GlobalApplication.getApplication().getResources().getString(R.string.yuan), orderData.getConsume_money()));
        } else {
            // The text is cleared rather than left alone, so a recycled row does not keep a
            // previous order's amount.
            money.setText("");
        }
        orderNum.setText(String.format(GlobalApplication.getApplication().getResources().getString(R.string.order_num),orderData.getOrder_code()));
        beginTime.setText(String.format(GlobalApplication.getApplication().getResources().getString(R.string.oeder_begin_time),orderData.getCreate_time()));

        // Non-media orders clear the validity text, so a recycled row does not keep the end time
        // of an earlier media order.
        if ("media".equalsIgnoreCase(orderData.getTemplate())) {
            validTime.setText(String.format(GlobalApplication.getApplication().getResources().getString(R.string.oeder_valid_time),orderData.getValid_end_time()));
        } else {
            validTime.setText("");
        }


        status.setText(orderData.getService_status());
    }
}

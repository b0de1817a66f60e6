/*
 * Supplies a RecyclerView with one row per order entry. The constructor keeps the given list and a
 * LayoutInflater. onCreateViewHolder picks one of two row layouts depending on
 * AppType.isOrangeChild(). onBindViewHolder hands the entry at the position to
 * OrderViewHolder.bind.
 */
package app.account.order;

import android.content.Context;
import android.funsupport.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import app.partner.AppType;
import tv.fun.orange.R;
import tv.fun.orange.bean.OrderEntity;

public class OrderListAdapter extends RecyclerView.Adapter<OrderViewHolder> {

    public List<OrderEntity.OrderData> orders;

    public LayoutInflater inflater;

    public OrderListAdapter(Context context, List<OrderEntity.OrderData> orders) {
        this.orders = orders;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(OrderViewHolder orderViewHolder, int position) {
        orderViewHolder.bind(orders.get(position));
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view;
        // The child-mode check runs for each new holder, so a row's layout follows the mode at the
        // time the holder was created.
        if (AppType.isOrangeChild()) {
            view = inflater.inflate(R.layout.app_account_children_order_list_item, parent, false);
        } else {
            view = inflater.inflate(R.layout.app_account_order_list_item, parent, false);
        }

        return new OrderViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no row is bound instead of size() failing.
        return orders == null ? 0 : orders.size();
    }
}

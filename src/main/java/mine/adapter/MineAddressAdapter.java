/*
 * RecyclerView adapter over a list of address beans set through setAddressList, which also
 * refreshes every row. Each bind fills the receiver line and the address line, and shows the
 * default tag only when isDefault is 1. Row taps go to the registered listener, while the edit
 * view opens MineAddAddressActivity with that bean directly.
 */
package mine.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.address.MineAddressListBean;
import com.briverex.tdweilaiapp.mine.ui.activity.pm.address.MineAddAddressActivity;

import app.common.StringConcat;

import java.util.List;

/**
 * 收货地址列表：点击一行选中该地址，点"编辑"进入编辑页
 */
public class MineAddressAdapter extends RecyclerView.Adapter<MineAddressAdapter.AddressViewHolder> {
    public List<MineAddressListBean> addressList;
    public OnAddressClickListener listener;

    public interface OnAddressClickListener {
        void onAddressClick(MineAddressListBean data);
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.listener = listener;
    }

    public void setAddressList(List<MineAddressListBean> addressList) {
        this.addressList = addressList;
        // notifyDataSetChanged redraws every row, because the new list may differ anywhere.
        notifyDataSetChanged();
    }

    @Override
    public AddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's root params, so width MATCH_PARENT (-1)
        // and height WRAP_CONTENT (-2) are set by hand.
        View view = View.inflate(parent.getContext(), R.layout.ad_mine_address, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressViewHolder holder, int position) {
        MineAddressListBean bean = addressList.get(position);
        holder.userText.setText(StringConcat.concat(bean.getReceiver(), "  ", bean.getMobile()));
        holder.addressText.setText(StringConcat.concat(bean.getProvince(), bean.getCity(), bean.getDistrict(), bean.getAddress()));
        // Any isDefault value other than 1 hides the tag and removes it from the layout.
        holder.defaultText.setVisibility(bean.getIsDefault() == 1 ? View.VISIBLE : View.GONE);
        // Listeners are reassigned on every bind, so a recycled view acts on the bean it currently
        // shows.
        holder.itemView.setOnClickListener(v -> {
            // The listener field is read at tap time, and the tap is ignored when no listener is
            // set.
            if (listener != null) listener.onAddressClick(bean);
        });
        holder.editText.setOnClickListener(v -> MineAddAddressActivity.launch(v.getContext(), bean));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        return addressList == null ? 0 : addressList.size();
    }

    public static class AddressViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView userText, addressText, defaultText, editText;

        public AddressViewHolder(View itemView) {
            super(itemView);
            userText = itemView.findViewById(R.id.addressUser);
            addressText = itemView.findViewById(R.id.addressText);
            defaultText = itemView.findViewById(R.id.addressDefault);
            editText = itemView.findViewById(R.id.addressEdit);
        }
    }
}

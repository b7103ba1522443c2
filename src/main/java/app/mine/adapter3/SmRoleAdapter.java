/*
 * Shows a single-choice list of roles, each with a name and a status image whose selected state
 * mirrors the model's select flag. Tapping a row clears the flag on every model, sets it on the
 * tapped one, rebinds all rows and then tells the listener which model was chosen. A null or empty
 * roleList yields one type-1000 row, inflated from the empty layout but given no image or text
 * here.
 */
package app.mine.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.sm.MineSmSelectTypeRoleModel;

import java.util.List;

public class SmRoleAdapter extends RecyclerView.Adapter<SmRoleAdapter.RoleViewHolder> {
    /**
     * 上下文
     */
    public Context context;

    /**
     * 列表
     */
    public List<MineSmSelectTypeRoleModel> roleList;

    /**
     * 角色选择监听
     */
    public OnRoleSelectListener listener;

    public void setRoleList(List<MineSmSelectTypeRoleModel> roleList) {
        this.roleList = roleList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RoleViewHolder holder, int position) {
        // The empty-state row is left as inflated: no image, text or click handler is set for it.
        if (getItemViewType(position) != 1000) {

            final MineSmSelectTypeRoleModel model
                    = roleList.get(position);

            holder.getRoleNameView(holder).setText(model.getName());

            // The selection lives in the models, not in the adapter, so it survives rebinding and
            // is visible to whoever owns roleList.
            holder.getRoleStatusView(holder).setSelected(model.isSelect());

            // 单选：先清除所有选中，再选中当前项
            holder.itemView.setOnClickListener(v -> {
                for (int k = 0; k < roleList.size(); k++
                ) {
                    roleList.get(k).setSelect(false);
                }
                // The flag is set before notifyDataSetChanged so the rebind shows the new choice,
                // and before the listener call so the listener receives a model with select
                // already true.
                roleList.get(position).setSelect(true);
                // A full rebind is needed because the previously selected row can be anywhere in
                // the list.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onRoleSelected(roleList.get(position));
                }
            });

        }


    }

    @Override
    public RoleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        View view;
        if (viewType == 1000) {
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_mine_sm_apply_check_in, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new RoleViewHolder(view, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        // 无数据时显示空视图
        if (this.roleList == null || this.roleList.size() == 0) {

            // Creation, binding and the holder constructor all test for this same 1000 to tell the
            // placeholder from a role row.
            return 1000;
        }
        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        // A null or empty list shows a single placeholder row.
        return this.roleList != null && this.roleList.size() > 0 ? this.roleList.size() : 1;
    }

    public void setListener(OnRoleSelectListener listener) {
        this.listener = listener;
    }

    public interface OnRoleSelectListener {
        void onRoleSelected(MineSmSelectTypeRoleModel model);
    }

    public class RoleViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView roleNameView;
        public AppCompatImageView roleStatusView;

        /**
         * For the placeholder type, no views are looked up, so both fields stay null and the
         * getters return null.
         */
        public RoleViewHolder(View itemView, int type) {
            super(itemView);
            if (type != 1000) {
                this.roleNameView = itemView.findViewById(R.id.roleName);
                this.roleStatusView = itemView.findViewById(R.id.roleStatus);
            }
        }

        public AppCompatTextView getRoleNameView(RoleViewHolder holder) {
            return holder.roleNameView;
        }

        public AppCompatImageView getRoleStatusView(RoleViewHolder holder) {
            return holder.roleStatusView;
        }
    }
}

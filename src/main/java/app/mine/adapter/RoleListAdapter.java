/*
 * Shows selectable roles, each as its name followed by an admin label in brackets, with a radio
 * image whose selected state mirrors the model's isSelected flag. The adapter keeps the list
 * reference passed in, so a caller that changes isSelected on those models has to notify the
 * adapter for the radio images to redraw.
 */
package app.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgHouseRoleModel;
import com.briverex.tdweilaiapp.mine.R;

import app.adapter.ItemClickAdapter;

import java.util.List;

public class RoleListAdapter extends ItemClickAdapter {
  Context context;
  List<CircleOrgHouseRoleModel> roles;

  public RoleListAdapter(Context context, List<CircleOrgHouseRoleModel> roles) {
    this.context = context;
    this.roles = roles;
  }

  @Override
  public int getItemCount() {
    return roles == null ? 0 : roles.size();
  }
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(context).inflate(R.layout.ad_mine_org_house_role, parent, false);
    RoleViewHolder holder = new RoleViewHolder(view);

    return holder;
  }

  @Override
  public int getItemViewType(int position) {
    // A single view type is used for every row.
    return 0;
  }
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    RoleViewHolder viewHolder = (RoleViewHolder) holder;

    String figure = "管理人员";
    // Only the exact string "1" counts as admin; null or any other value gives the other label.
    if (!TextUtils.equals("1", roles.get(position).getIsAdmin())) {//1代表管理人员
      figure = "非管理员";
    }
    // A role named A with isAdmin "1" shows as "A (管理人员)".
    String name = String.format("%s (%s)", roles.get(position).getName(), figure);
    viewHolder.nameView.setText(name);
    viewHolder.radioView.setSelected(roles.get(position).isSelected);
  }

  public class RoleViewHolder extends RecyclerView.ViewHolder  {
    TextView nameView;
    ImageView radioView;

    public RoleViewHolder(View view) {
      super(view);
      nameView = (TextView) view.findViewById(R.id.tv_join_nodename);
      radioView = (ImageView) view.findViewById(R.id.iv_join_radio);
    }
  }
}

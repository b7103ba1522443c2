/*
 * Feeds a list of group models into a spinner adapter, inflating one row layout per fresh view and
 * showing each group's name. Recycled rows reuse their looked-up views from a holder kept in the
 * view's tag. The down-arrow icon is shown only on the row at position 0.
 */
package app.mine.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.briverex.tdweilaiapp.base.http.model.circle.CircleOrgGroupModel;
import com.briverex.tdweilaiapp.mine.R;

import java.util.List;

/**
 * 圈子用户组下拉
 */
public class OrgGroupSpinnerAdapter extends BaseAdapter {

    public List<CircleOrgGroupModel> groups;
    public Context context;
    public OrgGroupSpinnerAdapter(List<CircleOrgGroupModel> nlist, Context cxt) {
        groups = nlist;
        context = cxt;
    }

    /**
     * Replaces the list reference without copying and redraws; passing null makes getCount report
     * 0.
     */
    public void setGroups(List<CircleOrgGroupModel> nlist){
        groups = nlist;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public Object getItem(int position) {
        // Expects a position below getCount, which is 0 while the list is null.
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        // Inflates the row and caches its two child views only for a fresh row; a recycled row
        // takes the holder stored in its tag.
        if (convertView == null) {
            holder = new SpinnerViewHolder();

            convertView = View.inflate(context, R.layout.ad_mine_review_su_spinner, null);
            holder.nameText = convertView.findViewById(R.id.groupName);
            holder.downArrow = convertView.findViewById(R.id.groupDownImg);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        // Set on every bind because a recycled row may come from another position, e.g. a row that
        // showed the arrow at position 0 must hide it when reused for position 3.
        holder.downArrow.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        CircleOrgGroupModel group = groups.get(position);
        holder.nameText.setText(group.getName());
        return convertView;
    }

    public static class SpinnerViewHolder{
        public AppCompatTextView nameText;
        public AppCompatImageView downArrow;
    }
}

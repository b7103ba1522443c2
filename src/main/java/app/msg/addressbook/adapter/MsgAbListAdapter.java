/*
 * Shows address book entries (MsgAbListModel) as rows labelled with the org name, or one
 * placeholder row with the no_data image and "暂无数据～" when the list is null or empty. setList
 * installs a list and appendList adds to it for paged loading, and both trigger a full rebind.
 * getItemCount and getItemViewType share the empty check that produces the single type-1000
 * placeholder row. onCreateViewHolder and the holder then build views for that type. Taps are
 * passed to the listener from setClickListener.
 */
package app.msg.addressbook.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.http.model.addressBook.MsgAbListModel;

import java.util.List;

/**
 * 地址簿列表适配器
 */
public class MsgAbListAdapter extends RecyclerView.Adapter<MsgAbListAdapter.MsgAbViewHolder> {

    /**
     * Taken from the first parent in onCreateViewHolder unless assigned earlier.
     */
    public Context context;
    public List<MsgAbListModel> contactList;
    public MsgAbClickListener clickListener;

    /**
     * 追加数据
     */
    public void appendList(List<MsgAbListModel> list) {
        // Appending needs a list from setList first; with none, the call is ignored and the given
        // items are dropped.
        if (contactList == null) {
            return;
        }
        // Adds into the very list object given to setList, so the caller's list grows too; the
        // argument must not be null. For example, 20 rows plus 10 appended gives 30 rows.
        contactList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, not a copy; edits made through it show only after a notify
     * call.
     */
    public List<MsgAbListModel> getList() {
        return contactList;
    }

    /**
     * Replaces the list reference; null or an empty list switches to the placeholder row.
     */
    public void setList(List<MsgAbListModel> list) {
        this.contactList = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MsgAbViewHolder holder, int position) {
        // Placeholder branch: only emptyImage and emptyText exist on this holder.
        if (getItemViewType(position) == 1000) {
            MsgAbViewHolder.getEmptyImage(holder).setImageResource(R.drawable.no_data);
            MsgAbViewHolder.getEmptyText(holder).setText("暂无数据～");
        } else {
            MsgAbListModel contact = contactList.get(position);
            // Only the org name is shown on each row.
            MsgAbViewHolder.getNameText(holder).setText(contact.getOrgname());

            // The listener is read when the row is tapped, so it may be set after binding; the
            // entry captured here is passed on.
            holder.itemView.setOnClickListener(view -> {
                if (clickListener != null) {
                    clickListener.onItemClick(contact);
                }
            });
        }
    }

    @Override
    public MsgAbViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (context == null) {
            context = viewGroup.getContext();
        }
        // Inflating with a null parent drops the XML root params, so they are set explicitly
        // below; the annotation silences lint about it.
        @SuppressLint("InflateParams") View view;
        if (i == 1000) {
            //空布局
            view = View.inflate(context, R.layout.ad_empty, null);
            // The placeholder fills the whole list area.
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } else {
            view = View.inflate(context, R.layout.ad_address_book, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }
        return new MsgAbViewHolder(view, i);
    }

    @Override
    public int getItemViewType(int position) {
        //决定元素的布局使用哪种类型
        if (contactList == null || contactList.size() == 0) {
            // The same 1000 is tested in onCreateViewHolder, onBindViewHolder and the holder
            // constructor, so these must agree.
            return 1000;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // One row for the placeholder when empty, otherwise one per entry.
        return (contactList != null && contactList.size() > 0) ? contactList.size() : 1;
    }

    public void setClickListener(MsgAbClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface MsgAbClickListener {
        void onItemClick(MsgAbListModel contactModel);
    }

    public class MsgAbViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView emptyImage;
        public AppCompatTextView emptyText;
        public AppCompatTextView nameText;

        /**
         * Uses type to pick which views to look up; the name field stays null for a placeholder
         * holder and the empty fields stay null for a data row.
         */
        public MsgAbViewHolder(View itemView, int type) {
            super(itemView);
            if (type == 1000) {
                emptyImage = itemView.findViewById(R.id.emptyImg);
                emptyText = itemView.findViewById(R.id.emptyText);
            } else {
                nameText = itemView.findViewById(R.id.name);
            }
        }

        public static AppCompatImageView getEmptyImage(MsgAbViewHolder holder) {
            return holder.emptyImage;
        }

        public static AppCompatTextView getEmptyText(MsgAbViewHolder holder) {
            return holder.emptyText;
        }

        public static AppCompatTextView getNameText(MsgAbViewHolder holder) {
            return holder.nameText;
        }
    }
}

/*
 * Shows contacts as a list with letter headings mixed in, and each item's isLetter flag picks a
 * heading row or a contact row. Contact rows show the remark name and avatar and report taps
 * through the inherited click listener. Once enableSelection is called, they also show a check box
 * whose state is stored in each item's isSelect, so it survives row reuse.
 */
package app.msg.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.http.model.LinkmanModel;

import app.adapter.ItemClickAdapter;
import app.ui.AvatarLoader;

import java.util.List;

/**
 * 联系人列表
 */
public class LinkmanAdapter extends ItemClickAdapter {
    public List<LinkmanModel> linkmen;
    public Context context;
    /**
     * False by default, so check boxes stay hidden until enableSelection is called.
     */
    public boolean selectMode;

    public LinkmanAdapter(Context context, List<LinkmanModel> linkmen) {
        this.context = context;
        this.linkmen = linkmen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == 0) {
            View letterView = LayoutInflater.from(context).inflate(R.layout.ad_linkman_letter, parent, false);
            viewHolder = new LetterViewHolder(letterView);
        } else {
            View contactView = LayoutInflater.from(context).inflate(R.layout.ad_linkman_list, parent, false);
            viewHolder = new ContactViewHolder(contactView);
        }
        return viewHolder;
    }

    public void enableSelection() {
        selectMode = true;
    }

    @Override
    public int getItemCount() {
        return linkmen == null ? 0 : linkmen.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: items [A heading, Alice, Amy, B heading, Bob] give types 0, 1, 1, 0, 1.
        // RecyclerView asks only for positions below getItemCount, so the list is non-null here.
        return linkmen.get(position).isLetter ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ContactViewHolder) {
            ContactViewHolder viewHolder = (ContactViewHolder) holder;
            viewHolder.nameView.setText(linkmen.get(position).getRemarkName());
            AvatarLoader.loadAvatar(viewHolder.avatar, linkmen.get(position).getPhoto());

            viewHolder.itemView.setOnClickListener(v -> {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            });

            // The box is set from the model on every bind, even when it is hidden, so a reused row
            // never shows the previous contact's state.
            viewHolder.checkBox.setSelected(linkmen.get(position).isSelect);
            if (selectMode) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                viewHolder.checkBox.setOnClickListener(v -> {
                    // The view is flipped first and its new state copied into the model, which
                    // keeps the two in step.
                    viewHolder.checkBox.setSelected(!viewHolder.checkBox.isSelected());
                    linkmen.get(position).isSelect = viewHolder.checkBox.isSelected();
                });
            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
            }
        } else {
            LetterViewHolder viewHolder = (LetterViewHolder) holder;
            // Heading rows keep their letter in the remark name field and get no click listener.
            viewHolder.letterView.setText(linkmen.get(position).getRemarkName());
        }

    }

    public class LetterViewHolder extends RecyclerView.ViewHolder {
        public TextView letterView;

        public LetterViewHolder(View view) {
            super(view);
            letterView = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView avatar;
        public ImageView checkBox;
        /**
         * Holds the same root view as the inherited itemView field.
         */
        public View itemView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_personel_portrait);
            checkBox = itemView.findViewById(R.id.iv_linkman_check);
            nameView = (TextView) itemView.findViewById(R.id.tv_personel_name);
            this.itemView = itemView;
        }
    }

}

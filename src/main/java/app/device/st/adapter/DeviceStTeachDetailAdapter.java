/*
 * Lists the students of one class session, each with a first sign-in time, an attendance badge and
 * an action cell, or shows a single placeholder row when there are no items. The session date and
 * begin time are fixed at construction and are joined to work out how late a student was. setItems
 * replaces the list and addItems appends to it, and both refresh the view. getItemCount and
 * getItemViewType pick the placeholder type for an empty list. Taps on the action cell of absent
 * rows or make-up-signed rows go to the listener with a code that tells which action was chosen.
 */
package app.device.st.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import static app.common.StringConcat.concat;
import app.common.model.DateUtils2;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.st.ma.DeviceStMaTeachDetailListModel;

import java.util.List;

public class DeviceStTeachDetailAdapter extends RecyclerView.Adapter<DeviceStTeachDetailAdapter.TeachDetailViewHolder> {

    // view type of the placeholder row shown when there is no data
    private static final int                    ADAPTER_ITEM_NULL = 1000;

    /**
     * Taken from the RecyclerView in onCreateViewHolder and used for colors during binding, which
     * always comes after creation.
     */
    public Context                              context;
    
    /**
     * A shared list reference: addItems appends into it, so the list given to setItems must accept
     * additions, and the caller's list grows too.
     */
    public List<DeviceStMaTeachDetailListModel> items;
    
    /**
     * Set through setOnStatusClickListener and read when a tap happens.
     */
    public TeachDetailClickListener             listener;
    
    /**
     * Session date, joined with time as "date time:00" to form the class begin moment.
     */
    public final String                         date;
    
    /**
     * Session begin time given without seconds, since ":00" is appended before conversion.
     */
    public final String                         time;

    public DeviceStTeachDetailAdapter(String date, String time) {
        this.date = date;
        this.time = time;
    }
    
    public void addItems(List<DeviceStMaTeachDetailListModel> items) {
        
        // Appending needs a list from setItems first; until then the call does nothing and the
        // given items are dropped.
        if (null == this.items)
            return;
        
        this.items.addAll(items);
        notifyDataSetChanged();
    }
    
    public List<DeviceStMaTeachDetailListModel> getItems() {
        return items;
    }
    
    public void setItems(List<DeviceStMaTeachDetailListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    
    @Override
    public TeachDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {

        if (context == null)
            context = viewGroup.getContext();

        View view = null;

        // The placeholder fills the list area, while student rows wrap their content height.
        if (itemType == ADAPTER_ITEM_NULL) {
            view = View.inflate(context, R.layout.ad_empty, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        } 
        
        else {
            view = View.inflate(context, R.layout.ad_device_st_ma_teacher_detail, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        }

        return new TeachDetailViewHolder(view, itemType);
    }
    
    @Override
    public void onBindViewHolder(TeachDetailViewHolder viewHolder, int i) {
        
        // The type is worked out again from the position, since a holder has only the view fields
        // of its own type set.
        int itemType = getItemViewType(i);

        if (itemType == ADAPTER_ITEM_NULL) {
            viewHolder.getEmptyImage().setImageResource(R.drawable.no_data);
            viewHolder.getEmptyText().setText("暂无数据");
        } 
        
        else {
            DeviceStMaTeachDetailListModel model = items.get(i);
            
            // Uses name, falling back to studentName when name is null or empty.
            viewHolder.getName().setText(TextUtils.isEmpty(model.getName()) ? model.getStudentName() : model.getName());
            // Shows the second space-separated token, so D 08:05:30 shows as 08:05:30; a dash is
            // shown when the text is empty or has no space.
            viewHolder.getFirstTime().setText((TextUtils.isEmpty(model.getFirstTime()) || 
                !model.getFirstTime().contains(" ")) ? "-" : model.getFirstTime().split(" ")[1]);
            
            int    status = model.getStatus();
            // classBt is the session begin built from the constructor's date and time; firstCT is
            // the student's first sign-in, and only the late branch uses the two of them.
            long  classBt = DateUtils2.INTERFACE.toMillis(concat(date, " ", time, ":00"));
            long firstCT  = DateUtils2.INTERFACE.toMillis(model.getFirstTime());
            
            // Each branch resets the text, colors, underline and click handler of both cells,
            // because recycled holders would otherwise keep an earlier row's state; for an absent
            // row (旷课), the action offers an underlined make-up sign-in (补签) that reports action
            // code 0.
            if (status == 0) {
                viewHolder.getStatusText().setText("旷课");
                viewHolder.getSignLayout().setBackgroundResource(R.color.color_FE4D4D);
                viewHolder.getStatusText().setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.getActionText().getPaint().setUnderlineText(true);
                viewHolder.getActionText().setText("补签");
                viewHolder.getActionText().setTextColor(context.getResources().getColor(R.color.color_73C914));
                viewHolder.getActionLayout().setBackgroundResource(R.color.white);
                viewHolder.getActionLayout().setOnClickListener(view -> {
                    if (listener != null)
                        listener.onStatusClick(model, 0);
                });
            } 
            
            else if (status == 1) {
                viewHolder.getStatusText().setText("正常");
                viewHolder.getSignLayout().setBackgroundResource(R.color.white);
                viewHolder.getStatusText().setTextColor(context.getResources().getColor(R.color.color_212121));
                viewHolder.getActionText().getPaint().setUnderlineText(false);
                viewHolder.getActionText().setText("-");
                viewHolder.getActionText().setTextColor(context.getResources().getColor(R.color.color_212121));
                viewHolder.getActionLayout().setBackgroundResource(R.color.white);
                // Clearing the handler stops a recycled row from firing the action of the row it
                // showed before.
                viewHolder.getActionLayout().setOnClickListener(null);
            } 
            
            else if (status == 2) {
                // For make-up sign-in succeeded (补签成功), the action offers cancelling it (取消补签) and
                // reports action code 1.
                viewHolder.getStatusText().setText("补签成功");
                viewHolder.getSignLayout().setBackgroundResource(R.color.white);
                viewHolder.getStatusText().setTextColor(context.getResources().getColor(R.color.color_212121));
                viewHolder.getActionText().getPaint().setUnderlineText(true);
                viewHolder.getActionText().setText("取消补签");
                viewHolder.getActionText().setTextColor(context.getResources().getColor(R.color.color_FE4D4D));
                viewHolder.getActionLayout().setBackgroundResource(R.color.white);
                viewHolder.getActionLayout().setOnClickListener(view -> {
                    if (listener != null)
                        listener.onStatusClick(model, 1);
                });
            } 
            
            else if (status == 3) {
                // For a late row (迟到), both cells take the late background, and the action cell
                // shows the minutes late with no click handler.
                viewHolder.getStatusText().setText("迟到");
                viewHolder.getStatusText().setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.getSignLayout().setBackgroundResource(R.color.color_FFCC01);
                viewHolder.getActionText().getPaint().setUnderlineText(false);
                // Minutes late are first sign-in minus session begin; for example, begin 08:00 and
                // sign-in 08:10 give 600000 ms, which goes to formatMinutes.
                viewHolder.getActionText().setText(concat("迟到", DateUtils2.INTERFACE.formatMinutes(firstCT - classBt), "分钟"));
                viewHolder.getActionText().setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.getActionLayout().setBackgroundResource(R.color.color_FFCC01);
                viewHolder.getActionLayout().setOnClickListener(null);
            } 
            
            else {
                // Any unknown code is styled as normal, with no action.
                viewHolder.getStatusText().setText("正常");
                viewHolder.getSignLayout().setBackgroundResource(R.color.white);
                viewHolder.getStatusText().setTextColor(context.getResources().getColor(R.color.color_212121));
                viewHolder.getActionText().getPaint().setUnderlineText(false);
                viewHolder.getActionText().setText("-");
                viewHolder.getActionText().setTextColor(context.getResources().getColor(R.color.color_212121));
                viewHolder.getActionLayout().setBackgroundResource(R.color.white);
                viewHolder.getActionLayout().setOnClickListener(null);
            }
        }
    }
    
    @Override
    public int getItemViewType(int position) {
        
        // Only position 0 is special, and only when the list is null or empty; every other case
        // uses the default view type.
        if (items == null || items.size() == 0) {
            if (position == 0)
                return ADAPTER_ITEM_NULL;
        }

        return super.getItemViewType(position);
    }
    
    @Override
    public int getItemCount() {
        // Reports one row for the placeholder when there is nothing to show.
        return items == null || items.size() == 0 ? 1 : items.size();
    }
    
    /**
     * Replaces the listener at any time; rows already bound read the field when tapped, so they
     * pick up the new one.
     */
    public void setOnStatusClickListener(TeachDetailClickListener listener) {
        this.listener = listener;
    }

    /**
     * Holds the views of either layout; only the fields for its own item type are looked up, and
     * the others stay null.
     */
    public class TeachDetailViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView   emptyImage;

        public AppCompatTextView    emptyText;
        
        public AppCompatTextView    name;
        
        public AppCompatTextView    firstTime;
        
        public AppCompatTextView    statusText;
        
        public AppCompatTextView    actionText;
        
        public LinearLayout         signLayout;
        
        public LinearLayout         actionLayout;

        public TeachDetailViewHolder(View view, int itemType) {
            super(view);

            if (itemType == ADAPTER_ITEM_NULL) {
                emptyImage = view.findViewById(R.id.emptyImg);
                emptyText  = view.findViewById(R.id.emptyText);
            }
            
            else {
                // The two layouts wrap the status text and the action text; the backgrounds and
                // the action click handler go on these layouts, not on the text views.
                signLayout  = view.findViewById(R.id.title3Layout);
                actionLayout= view.findViewById(R.id.title4Layout);
                name        = view.findViewById(R.id.title1);
                firstTime   = view.findViewById(R.id.title2);
                statusText  = view.findViewById(R.id.title3);
                actionText  = view.findViewById(R.id.title4);
            }
        }

        AppCompatImageView getEmptyImage() {
            return emptyImage;
        }

        AppCompatTextView getEmptyText() {
            return emptyText;
        }

        AppCompatTextView getName() {
            return name;
        }

        AppCompatTextView getFirstTime() {
            return firstTime;
        }
        
        AppCompatTextView getStatusText() {
            return statusText;
        }
        
        LinearLayout getSignLayout() {
            return signLayout;
        }
        
        AppCompatTextView getActionText() {
            return actionText;
        }
        
        LinearLayout getActionLayout() {
            return actionLayout;
        }
    }
    
    /**
     * The status argument is the chosen action: 0 for a make-up sign-in on an absent row, 1 for
     * cancelling a make-up sign-in.
     */
    public interface TeachDetailClickListener {
        
        void onStatusClick(DeviceStMaTeachDetailListModel model, int status);

    }
}

/*
 * Shows a list of strings in a PopupWindow and reports which entry was tapped. The content view is
 * inflated from the given layout or the default one. initViews wires its RecyclerView to a
 * PopupListAdapter and sets its container to dismiss the popup. Taps pass from the adapter's row
 * listener to this menu's OnItemSelectedListener with the row index. Setters return the menu, so
 * items, listener and touch options can be chained before showing it.
 */
package app.ui.dialog.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.base.R;

import java.util.Arrays;

/**
 * 通用部件，点击弹出 底部从上往下显示
 * 用法示例
 * Button btn = findViewById(R.id.AA);
 * btn.setOnClickListener(new View.OnClickListener() {
 *         @Override
 *         public void onClick(View v) {
 *             new PopupMenu(getBaseContext())
 *                     .setItems("A", "B", "C", "D")
 *                     .showAsDropDown(btn);
 *         }
 * });
 */
public class PopupMenu extends PopupWindow {
    public View contentView;
    public PopupListAdapter adapter;
    public RecyclerView recyclerView;
    public RelativeLayout container;
    public OnItemSelectedListener listener;

    public PopupMenu(Context context) {
        // The value -1 selects the default layout; the popup spans the parent width and wraps its
        // content height.
        this(true, context, -1, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
    public PopupMenu(boolean prepare, Context context, int layoutResId, int width, int height) {
        this.contentView = LayoutInflater.from(context)
                .inflate(layoutResId == -1 ? R.layout.td_popwindow_default : layoutResId, null);
        setBackgroundDrawable(new BitmapDrawable());

        setWidth(width);
        setHeight(height);

        setContentView(contentView);
        // Only the prepare path creates adapter and recyclerView. Without it, setItems needs a
        // prior initViews call on a layout that has the relativeLayout and popRv ids.
        if (prepare) initViews(context);
        else {
            int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            contentView.measure(spec, spec);
            int textWidth = contentView.getMeasuredWidth();
            int popupHeight = contentView.getMeasuredHeight();
        }
    }

    public final void initViews(Context context) {

        container = contentView.findViewById(R.id.relativeLayout);
        recyclerView = contentView.findViewById(R.id.popRv);
        // Taps on the container dismiss the menu, while taps on rows go to the row click handlers
        // instead.
        container.setOnClickListener((view)->{
            dismiss();
        });

        adapter = new PopupListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PopupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener is read when a row is tapped, so it may be set before or after
                // setItems; selecting a row does not dismiss the popup.
                if (listener != null) listener.onItemSelected(position);
            }
        });
    }

    /**
     * 设置弹出items
     */
    public PopupMenu setItems(String... strings) {
        // Calling with no arguments gives an empty list, which the adapter shows as its
        // placeholder row.
        adapter.setItems(Arrays.asList(strings));
        return this;
    }

    public PopupMenu setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public PopupMenu setOutsideDismissEnabled(boolean enabled) {
        setOutsideTouchable(enabled);
        return this;
    }

    public PopupMenu setTouchableEnabled(boolean enabled) {
        setTouchable(enabled);
        return this;
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    public PopupMenu showAt(View anchor, int gravity, int xoff, int yoff) {
        this.showAtLocation(anchor, gravity, xoff, yoff);
        return this;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

}

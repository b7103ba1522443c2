/*
 * Fills the message function panel. Each row shows a model's icon, which Glide loads from a
 * drawable resource id with a photo placeholder, and its name. A tap passes the model's type to an
 * optional FunctionClickListener. The context is taken from the parent view in the first
 * onCreateViewHolder call, and binding depends on it; this holds because RecyclerView creates a
 * holder before binding it.
 */
package app.msg.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.http.model.FunctionModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 功能面板adapter
 */
public class FunctionPanelAdapter extends RecyclerView.Adapter<FunctionPanelAdapter.FunctionViewHolder> {

    public List<FunctionModel> functions;
    public Context context;
    public FunctionClickListener listener;

    public FunctionPanelAdapter(List<FunctionModel> functions) {
        this.functions = functions;
    }

    public void setListener(FunctionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return functions == null ? 0 : functions.size();
    }

    @Override
    public void onBindViewHolder(final FunctionViewHolder holder, int position) {
        RequestOptions options = new RequestOptions().placeholder(R.drawable.msg_icon_photo);
        FunctionModel model = functions.get(position);
        // The resource id is boxed to Integer so Glide treats it as a drawable resource id.
        Glide.with(context).load(Integer.valueOf(model.getResid())).apply(options)
                .into(holder.icon);
        holder.name.setText(model.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // With no listener set, taps do nothing.
                listener.onFunctionClick(model.getType());
            }
        });
    }

    @Override
    public FunctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (context == null) {
            context = parent.getContext();
        }
        // View.inflate with no root gives the view no layout params, so they are set here: full
        // width, with height taken from the content.
        View view = View.inflate(context, R.layout.ad_msg_function_panel, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new FunctionViewHolder(view);
    }

    public class FunctionViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public FunctionViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.msgFunctionImage);
            this.name = (TextView) view.findViewById(R.id.msgFunctionName);
        }
    }

    /**
     * Receives the type of the tapped function rather than its position.
     */
    public interface FunctionClickListener {
        void onFunctionClick(FunctionModel.FunctionType type);
    }
}

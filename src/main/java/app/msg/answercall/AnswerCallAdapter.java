/*
 * Lists MsgAnswerCallModel entries as rows showing an image loaded from getBg and the getName
 * text. setModels replaces the backing list and redraws every row, and a tap on a row hands its
 * model to the registered OnItemClickListener. With no list set, the adapter reports zero rows.
 */
package app.msg.answercall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.msg.R;
import com.briverex.tdweilaiapp.msg.http.model.call.MsgAnswerCallModel;

import app.image.ImageLoadUtils;

import java.util.List;

public class AnswerCallAdapter extends RecyclerView.Adapter<AnswerCallAdapter.ViewHolder>{

    public List<MsgAnswerCallModel> models;
    public OnItemClickListener listener;
    public Context context;

    public void setModels(List<MsgAnswerCallModel> models) {
        this.models = models;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MsgAnswerCallModel model = models.get(position);
        ImageLoadUtils.loadImage(holder.image, model.getBg());
        holder.nameText.setText(model.getName());
        // The lambda reads the listener field when the row is tapped, not when it is bound, so a
        // listener registered after binding still receives taps on existing rows.
        holder.itemView.setOnClickListener(v -> {
            if(listener != null){
                listener.onItemClick(model);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context comes from the first parent and is reused for every later inflation.
        if(context == null){
            context = parent.getContext();
        }
        View view = View.inflate(context,R.layout.ad_msg_answer_call,null);
        // Inflating with a null root discards the layout's own root params, so this sets full
        // width (-1) and wrap-content height (-2) here.
        view.setLayoutParams(new RecyclerView.LayoutParams(-1,-2));
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView image;
        public AppCompatTextView nameText;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            nameText = itemView.findViewById(R.id.name);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(MsgAnswerCallModel model);
    }
}

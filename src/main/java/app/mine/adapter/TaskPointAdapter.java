/*
 * Lists point-earning tasks, each with an icon, name, reward and status button, or a single empty
 * placeholder when the list is null or empty. getItemViewType returns 1000 for that case, and
 * creation, the holder and binding all branch on it. The status comes from two model flags and
 * decides whether the button reports a claim, a follow action or nothing to the listener.
 */
package app.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.integral.MineTaskPointModel;

import app.common.StringConcat;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class TaskPointAdapter extends RecyclerView.Adapter<TaskPointAdapter.TaskPointViewHolder> {
  private Context context;
  /**
   * Starts as an empty list, so the placeholder shows until setTasks is called; setTasks may also
   * pass null.
   */
  private List<MineTaskPointModel> tasks = new ArrayList<>();
  private TaskPointListener listener;

  public void setTasks(List<MineTaskPointModel> tasks) {
    this.tasks = tasks;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
      // An empty or null list still yields one row, the placeholder.
      return tasks != null && tasks.size() > 0 ? tasks.size() : 1;
  }

  @Override
  public TaskPointViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (context == null) {
      context = parent.getContext();
    }

    View view;
    if (viewType == 1000) {//1000 为空数据类型
      view = View.inflate(context, R.layout.ad_empty, null);
      view.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
    } else {
      view = View.inflate(context, R.layout.ad_mine_task_point, null);
      view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
    }

    return new TaskPointViewHolder(view, viewType);
  }

  @Override
  public void onBindViewHolder(TaskPointViewHolder holder, int beginPosition) {
    int position = beginPosition;
    if (getItemViewType(position) != 1000) {
      final MineTaskPointModel model = tasks.get(position);
      holder.nameView.setText(model.getName());
      // A task worth 5 shows "积分+5".
      holder.numView.setText(StringConcat.concat("积分+" + model.getCountNumber()));
      // 复用的视图可能带有旧的点击事件
      holder.statusView.setOnClickListener(null);

      // Three states: can claim and already claimed shows 已完成 with no click; can claim but not yet
      // claimed shows 领取积分 and reports onReceiveScoreClick; cannot claim shows 待完成.
      if(model.isCanGetScore()){
        if(model.isHasGetScore()){
          holder.statusView.setText("已完成");
          holder.statusView.setTextColor(context.getResources().getColor(R.color.white));
          holder.statusView.setBackgroundResource(R.drawable.color_d8d8d8_15);
        }else{
          holder.statusView.setText("领取积分");
          holder.statusView.setTextColor(context.getResources().getColor(R.color.white));
          holder.statusView.setBackgroundResource(R.drawable.color_ffc369_15);

          holder.statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if(listener != null){
                listener.onReceiveScoreClick(model);
              }
            }
          });
        }
      }else{
        holder.statusView.setText("待完成");
        holder.statusView.setTextColor(context.getResources().getColor(R.color.color_999999));
        holder.statusView.setBackgroundResource(R.drawable.color_ffffff_e6e6e6_15);
      }
      // Only the task named 关注公众号 in the 待完成 state gets a click, which reports onFollowClick; the
      // text check reads the status set just above.
      if("关注公众号".equals(model.getName())&& holder.statusView.getText().equals("待完成")){
        holder.statusView.setOnClickListener(v -> {
          if(listener != null){
            listener.onFollowClick(model);
         }
        });
      }

      // The icon is loaded on every bind, so a recycled row is given the current task's image.
      Glide.with(context).load(model.getIconUrl()).into(holder.imageView);
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (tasks != null && tasks.size() != 0) {
      return super.getItemViewType(position);
    }
    return 1000;
  }

  /**
   * The listener is read at click time, so it may be set after rows are bound.
   */
  public void setListener(TaskPointListener listener) {
    this.listener = listener;
  }

  public interface TaskPointListener{
    void onReceiveScoreClick(MineTaskPointModel model);
    void onFollowClick(MineTaskPointModel model);
  }

  public class TaskPointViewHolder extends RecyclerView.ViewHolder {
    private AppCompatImageView imageView;
    private AppCompatTextView nameView;
    private AppCompatTextView numView;
    private AppCompatTextView statusView;

    public TaskPointViewHolder(View itemView, int viewType) {
      super(itemView);

      // The placeholder holder looks up no views, so its fields stay null and onBindViewHolder has
      // to skip it.
      if (viewType != 1000) {
        imageView = (AppCompatImageView) itemView.findViewById(R.id.taskPointImg);
        nameView = (AppCompatTextView) itemView.findViewById(R.id.taskPointName);
        numView = (AppCompatTextView) itemView.findViewById(R.id.taskPointNum);
        statusView = (AppCompatTextView) itemView.findViewById(R.id.taskPointStatus);
      }
    }
  }
}

/*
 * Lists the tracking steps of an order's shipment in a RecyclerView, or one full-size empty
 * placeholder when there is no step. getItemViewType picks type 1000 for that empty case, and
 * onCreateViewHolder, the holder and onBindViewHolder all branch on it, so the placeholder holder
 * keeps null views and is never bound. Rows show a shortened date and time, the step text, a
 * distinct icon on the first row and a connecting line that is hidden on the last row.
 */
package app.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.briverex.tdweilaiapp.mine.R;
import com.briverex.tdweilaiapp.mine.http.model.order.MineOrderDetailExpressDetailBean;
import com.briverex.tdweilaiapp.mine.http.model.order.MineOrderDetailExpressDetailDataBean;

import app.common.StringConcat;

public class MineOrderLogisticsAdapter extends RecyclerView.Adapter<MineOrderLogisticsAdapter.LogisticsViewHolder> {
  private Context context;
  private MineOrderDetailExpressDetailBean expressDetail;

  /**
   * Replaces the whole detail and redraws every row; there is no per-item diff.
   */
  public void setExpressDetail(MineOrderDetailExpressDetailBean expressDetail) {
    this.expressDetail = expressDetail;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // A null bean or a null or empty data list shows a single placeholder row.
    int count = expressDetail != null && expressDetail.getData() != null && expressDetail.getData().size() > 0 ? expressDetail.getData().size() : 1;
    return count;
  }

  @Override
  public LogisticsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The context is taken from the first parent and then kept for later inflations.
    if (context == null) {
      context = parent.getContext();
    }

    View view;
    if (viewType == 1000) {//1000 为空数据类型
      view = View.inflate(context, R.layout.ad_empty, null);
      // The placeholder fills the parent both ways; the normal row below takes the full width and
      // wraps its height.
      view.setLayoutParams(new RecyclerView.LayoutParams(-1, -1));
    } else {
      view = View.inflate(context, R.layout.ad_mine_order_ligistics, null);
      view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
    }

    return new LogisticsViewHolder(view, viewType);
  }

  @Override
  public void onBindViewHolder(LogisticsViewHolder holder, int position) {
    if (getItemViewType(position) != 1000) {
      // Hides the connector under the last step, so with 4 steps only position 3 has no line.
      holder.lineView.setVisibility(position == expressDetail.getData().size()-1 ? View.GONE : View.VISIBLE);

      MineOrderDetailExpressDetailDataBean detailDataBean = expressDetail.getData().get(position);
      String ftime = detailDataBean.getFtime();
      if (!TextUtils.isEmpty(ftime)) {
        // The time is split on spaces, then on dashes and colons; a value of the form
        // year-month-day hour:minute:second shows as month-day and hour:minute, dropping the year
        // and the seconds.
        String[] ftimeList = ftime.split(" ");
        String ftimeFirst = ftimeList[0];
        String ftimeSecond = ftimeList[1];

        String[] ftimeFirstArray = ftimeFirst.split("-");
        String[] ftimeSecondArray = ftimeSecond.split(":");

        holder.dateView.setText(StringConcat.concat(ftimeFirstArray[1],"-",ftimeFirstArray[2]));
        holder.timeView.setText(StringConcat.concat(ftimeSecondArray[0], ":", ftimeSecondArray[1]));
      } else {
        holder.dateView.setText("");
        holder.timeView.setText("");
      }
      holder.logoView.setImageResource(position == 0 ? R.drawable.mine_order_logistics_ding : R.drawable.mine_order_logistics_dou);
      holder.infoView
              .setText(StringConcat.concat(detailDataBean.getContext()));
    }
  }

  @Override
  public int getItemViewType(int position) {
    if(expressDetail == null || expressDetail.getData() == null || expressDetail.getData().size() == 0) {
      return 1000;
    }
    // With data present every row has the default type, never 1000.
    return super.getItemViewType(position);
  }

  public class LogisticsViewHolder extends RecyclerView.ViewHolder {
    private AppCompatTextView dateView;
    private AppCompatTextView timeView;
    private AppCompatTextView infoView;
    private AppCompatImageView logoView;
    private View lineView;

    public LogisticsViewHolder(View itemView, int viewType) {
      super(itemView);

      if (viewType != 1000) {
        dateView = (AppCompatTextView) itemView.findViewById(R.id.date);
        timeView = (AppCompatTextView) itemView.findViewById(R.id.time);
        infoView = (AppCompatTextView) itemView.findViewById(R.id.logisticsInfo);
        logoView = (AppCompatImageView) itemView.findViewById(R.id.logisticsImg);
        lineView = itemView.findViewById(R.id.line);
      }
    }
  }
}

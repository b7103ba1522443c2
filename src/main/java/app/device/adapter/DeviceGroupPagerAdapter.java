/*
 * Pages through device groups in a ViewPager. Each page is a two-column grid RecyclerView of that
 * group's devices, or there is a single "no device" page when the group list is null or empty.
 * instantiateItem builds a page, adds it to the container and returns the view itself as its key.
 * isViewFromObject compares that key by identity, and destroyItem removes it. setDevices swaps the
 * list, and since getItemPosition reports every page as gone, all pages are rebuilt.
 */
package app.device.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager.widget.PagerAdapter;

import com.briverex.tdweilaiapp.device.R;
import com.briverex.tdweilaiapp.device.http.model.DeviceGiDeviceModel;

import java.util.List;

/**
 * 我的设备列表
 */
public class DeviceGroupPagerAdapter extends PagerAdapter {

    public List<DeviceGiDeviceModel> devices;
    /**
     * Read when a page is built and passed to that page's DeviceListAdapter, so it should be set
     * before setDevices. Pages already shown keep the old listener until they are rebuilt.
     */
    public DeviceListAdapter.DeviceListListener deviceClickListener;

    public DeviceGroupPagerAdapter() {

    }

    @Override
    public int getCount() {
        return (devices == null || devices.size() == 0) ? 1 : devices.size();
    }

    public void setDevices(List<DeviceGiDeviceModel> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView;
        if (devices == null || devices.size() == 0) {
            rootView = View.inflate(container.getContext(), R.layout.ad_empty, null);
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            AppCompatImageView emptyImage = rootView.findViewById(R.id.emptyImg);
            TextView emptyText = rootView.findViewById(R.id.emptyText);
            emptyImage.setImageResource(R.drawable.no_device);
            emptyText.setText("暂无设备~");
        } else {
            rootView = View.inflate(container.getContext(), R.layout.ad_mine_device_vp, null);
            RecyclerView recyclerView = rootView.findViewById(R.id.mineDeviceRv);
            DeviceListAdapter adapter = new DeviceListAdapter();
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager(rootView.getContext(), 2);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            // Each page gets a fresh adapter fed with the device list of the group at this
            // position.
            adapter.setDevices(devices.get(position).getList());
            adapter.setListener(deviceClickListener);

            // recyclerView 嵌套 viewPager 内滑动设置
            recyclerView.requestDisallowInterceptTouchEvent(false);
        }
        container.addView(rootView);
        return rootView;
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 is PagerAdapter.POSITION_NONE. After notifyDataSetChanged the ViewPager therefore
        // destroys and re-instantiates every page instead of keeping stale grids.
        return -2;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setDeviceClickListener(DeviceListAdapter.DeviceListListener deviceClickListener) {
        this.deviceClickListener = deviceClickListener;
    }
}

/*
 * Fills the side-drawer menu rows with an icon and a name, and marks one active row chosen through
 * setActivePosition. Each bind tags the row with its position for the menu drawer library, and the
 * row at the active position gets a highlight background. Whenever that row is bound, it is also
 * handed to the MenuListener. Items and listener are set separately; until items are set the menu
 * shows no rows.
 */
package yl.hw.com.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import yl.hw.com.app.R;
import yl.hw.com.app.bean.MenuItem;

/**
 * 侧滑菜单项，当前项的视图交给MenuListener标记
 */
public class MenuAdapter extends BaseAdapter {

    public interface MenuListener {
        void onActiveViewChanged(View v);
    }

    private List<MenuItem> mMenuItems;
    private MenuListener mListener;
    /**
     * -1 matches no position, so no row is highlighted until a position is set.
     */
    private int mActivePosition = -1;

    public void setmMenuItems(List<MenuItem> menuItems) {
        mMenuItems = menuItems;
    }

    public void setListener(MenuListener listener) {
        mListener = listener;
    }

    public void setActivePosition(int activePosition) {
        mActivePosition = activePosition;
        // Redraws the rows so the highlight moves and the listener sees the new active view.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mMenuItems == null ? 0 : mMenuItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mMenuItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
        }
        MenuItem item = mMenuItems.get(position);
        ((ImageView) convertView.findViewById(R.id.menu_icon)).setImageResource(item.getMenu_icon());
        ((TextView) convertView.findViewById(R.id.menu_name)).setText(item.getMenu_name());
        // Stores the position under the menu drawer library's mdActiveViewPosition tag id on the
        // row view itself.
        convertView.setTag(net.simonvt.menudrawer.R.id.mdActiveViewPosition, position);
        // The active row gets the opaque ARGB colour 0xFFC8E6C9 and every other row 0, which is
        // transparent, so a recycled row loses an old highlight.
        convertView.setBackgroundColor(position == mActivePosition ? 0xFFC8E6C9 : 0);
        if (position == mActivePosition && mListener != null) {
            // Runs on each bind of the active row, so redraws can call the listener again with the
            // same view.
            mListener.onActiveViewChanged(convertView);
        }
        return convertView;
    }
}

/*
 * Pages through a list of layout resource ids, inflating one layout per page on demand and
 * removing it when the pager drops that page. Each page's View is itself the key object returned
 * to the pager, which is why isViewFromObject compares by identity.
 */
package one.wier.memorials.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {

    private Context mContext;
    private ArrayList<Integer> layouts;

    public SliderAdapter(Context context, ArrayList<Integer> layouts) {
        this.mContext = context;
        this.layouts = layouts;
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with attachToRoot false and then added by hand, so the inflated root itself is
        // the returned page key.
        View view = inflater.inflate(layouts.get(position), container, false);
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // The object is the View returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return layouts.size();
    }

    @Override
    public boolean isViewFromObject(View v, @NonNull Object obj) {
        return v == obj;
    }

}

/*
 * Shows a four-page help slideshow in a ViewPager, with a dot image marking the current page and a
 * button row that appears only on the last page. The layouts list and RES_DOTS are kept in step by
 * hand: both hold four entries, and setPage indexes RES_DOTS by pager position. Page changes flow
 * from the pager listener into setPage, which records curPage for the skip button to read.
 */
package one.wier.memorials;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import one.wier.memorials.Adapter.SliderAdapter;
import one.wier.memorials.databinding.ActivityHelpBinding;

public class HelpActivity extends AppCompatActivity {
    private ActivityHelpBinding binding;
    private int curPage;
    private ArrayList<Integer> layouts = new ArrayList<>();
    /**
     * The length of this array fixes the last page index at 3, and the skip button and setPage
     * both derive that index from it.
     */
    private final int[] RES_DOTS = {
            R.drawable.pavigation0,
            R.drawable.pavigation1,
            R.drawable.pavigation2,
            R.drawable.pavigation3
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Inflate view and obtain an instance of the binding class.
        binding = ActivityHelpBinding.inflate(getLayoutInflater());
        // The root of your layout should be the only View in the
        // leaf Activity's View hierarchy.
        View view = binding.getRoot();
        setContentView(view);

        layouts.add(R.layout.help_slide1);
        layouts.add(R.layout.help_slide2);
        layouts.add(R.layout.help_slide3);
        // The order of these adds is the order the pages appear in, and the nth page pairs with
        // the nth dot image.
        layouts.add(R.layout.help_slide4);

        SliderAdapter sliderAdapter = new SliderAdapter(this, layouts);
        binding.pager.setAdapter(sliderAdapter);
        binding.pager.addOnPageChangeListener(viewPagerPageChangeListener);

        binding.buttonHelpReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back to page 0 triggers onPageSelected, which hides the button row again.
                binding.pager.setCurrentItem(0);
            }
        });

        binding.buttonHelpOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.skipHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the last page, skip closes the screen; on any earlier page it jumps to the
                // last page. For example, skipping from page 1 moves to page 3, and a second skip
                // finishes the activity.
                if (curPage == RES_DOTS.length - 1)
                    finish();
                else
                    binding.pager.setCurrentItem(RES_DOTS.length - 1);
            }
        });

        binding.pager.setCurrentItem(0);
        // setPage is called directly so that the dots and the button row are set for page 0
        // without relying on a page-change callback.
        setPage(0);
    }

    private void setPage(int page) {
        // Positions outside 0 to 3 are ignored, which leaves curPage and the dot image unchanged.
        if (page >= 0 && page < RES_DOTS.length) {
            curPage = page;
            binding.imageDots.setImageResource(RES_DOTS[page]);
            // INVISIBLE rather than GONE keeps the button row's space in the layout, so the other
            // views stay in place when it appears on the last page.
            if (page == RES_DOTS.length - 1)
                binding.layoutButtonHelp.setVisibility(View.VISIBLE);
            else
                binding.layoutButtonHelp.setVisibility(View.INVISIBLE);
        }
    }

    private final ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // This is the only place a swipe or a setCurrentItem call updates curPage, which the
            // skip button reads.
            setPage(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
}

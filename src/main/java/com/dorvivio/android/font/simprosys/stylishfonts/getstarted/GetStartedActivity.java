/*
 * An onboarding pager whose pages are built from three parallel resource arrays, with a circle
 * indicator and a fade transformer attached to it. A page-change callback blends the background
 * colour between neighbouring pages and switches the next button's label on the last page. The
 * skip button and the final button both clear the "isGetStarted" preference, start MainActivity
 * unless the activity was launched with the "isFromAbout" extra, and then finish. The
 * isSliderAnimating flag is kept across recreation and, while true, stops the transformer from
 * moving or fading pages.
 */
package com.dorvivio.android.font.simprosys.stylishfonts.getstarted;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvivio.android.font.simprosys.stylishfonts.MainActivity;
import com.dorvivio.android.font.simprosys.stylishfonts.R;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.ButtonStyler;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefKeys;
import com.dorvivio.android.font.simprosys.stylishfonts.stylishtext.PrefsHelper;

import me.relex.circleindicator.CircleIndicator3;

public class GetStartedActivity extends AppCompatActivity {

    public TextView nextText, skipText;
    public Typeface semiBoldFont, regularFont;

    /**
     * Read by translatePage and fadePage; it is written only when instance state is restored.
     */
    public boolean isSliderAnimating = false;

    /**
     * Static helpers take the activity explicitly so that the transformer can check its
     * isSliderAnimating flag; while the flag is true, both helpers leave the page untouched.
     */
    public static void translatePage(GetStartedActivity getStartedActivity, View view, float position) {
        if (!getStartedActivity.isSliderAnimating) {
            view.setTranslationX(position);
        }

    }

    public static void fadePage(GetStartedActivity getStartedActivity, View view, float alphaValue) {
        if (!getStartedActivity.isSliderAnimating) {
            view.setAlpha(alphaValue);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrefKeys.init(this);
        setContentView(R.layout.activity_get_started);
        regularFont = Typeface.createFromAsset(getAssets(), "appFonts/assistant_regular.ttf");
        semiBoldFont = Typeface.createFromAsset(getAssets(), "appFonts/assistant_semi_bold.ttf");

        final ViewPager2 viewPager = findViewById(R.id.viewPager);
        nextText = findViewById(R.id.txtNext);
        skipText = findViewById(R.id.txtSkip);

        // Set Fonts
        nextText.setTypeface(semiBoldFont);
        skipText.setTypeface(semiBoldFont);


        // Setup Skip Clicks
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Hide help screen and clear the "isGetStarted" flag
                 * */
                PrefsHelper.putBoolean(GetStartedActivity.this, "isGetStarted", false);
                // With the isFromAbout extra, the activity only finishes and MainActivity is not
                // started.
                if (!getIntent().hasExtra("isFromAbout"))
                    startActivity(new Intent(GetStartedActivity.this, MainActivity.class));
                finish();
            }
        });

        ButtonStyler.style(skipText);


        /**
         * Setup Next Clicks
         * */
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * Get message from button content
                 * */
                String btnMessage = nextText.getText().toString();

                if (btnMessage.equalsIgnoreCase(getResources().getString(R.string.text_next))) {
                    // Smooth-scrolls one page ahead; onPageSelected then updates the label for the
                    // new position.
                    viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                } else {
                    /**
                     * Hide help screen and clear the "isGetStarted" flag
                     * */
                    PrefsHelper.putBoolean(GetStartedActivity.this, "isGetStarted", false);
                    // Same exit path as the skip button, so both ways out clear the flag the same
                    // way.
                    if (!getIntent().hasExtra("isFromAbout"))
                        startActivity(new Intent(GetStartedActivity.this, MainActivity.class));
                    finish();
                }
            }
        });

        ButtonStyler.style(nextText);


        // ViewPager Adapter
        viewPager.setAdapter(new GetStartedAdapter(GetStartedActivity.this));
        CircleIndicator3 indicator = findViewById(R.id.indicator);
        indicator.setViewPager(viewPager);

        // Slider page transform
        viewPager.setPageTransformer(new SliderPageTransformer());

        // Page Change Listener
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Color Change on Page Slide
                int colorFrom = getResources().getIntArray(R.array.landing_bg)[position % getResources().getIntArray(R.array.landing_bg).length];
                int colorTo = getResources().getIntArray(R.array.landing_bg)[(position + 1) % getResources().getIntArray(R.array.landing_bg).length];
                View backgroundView = findViewById(R.id.landing_backgrond);
                int redFrom = Color.red(colorFrom);
                int greenFrom = Color.green(colorFrom);
                int blueFrom = Color.blue(colorFrom);
                int redTo = Color.red(colorTo);
                int greenTo = Color.green(colorTo);
                int blueTo = Color.blue(colorTo);
                int red = redFrom + (int) ((redTo - redFrom) * positionOffset);
                int green = greenFrom + (int) ((greenTo - greenFrom) * positionOffset);
                int blue = blueFrom + (int) ((blueTo - blueFrom) * positionOffset);
                // Color.rgb always produces an opaque colour, so any alpha stored in the array
                // entries is dropped.
                backgroundView.setBackgroundColor(Color.rgb(red, green, blue));
            }

            @Override
            public void onPageSelected(int position) {
                // To show "Next" or "Get Started" on button
                if (position == viewPager.getAdapter().getItemCount()-1) {
                    nextText.setText(getResources().getString(R.string.text_get_started));
                } else {
                    nextText.setText(getResources().getString(R.string.text_next));
                }
            }
        });
    }

    /**
     * Each page takes its icon, title and hint from three parallel arrays at the same position.
     * The icon array's length sets the page count, so the title and hint arrays need at least that
     * many entries or binding fails with an index error.
     */
    public final class GetStartedAdapter extends RecyclerView.Adapter<GetStartedAdapter.PageViewHolder> {

        public final Context context;
        public final LayoutInflater inflater;
        public final int iconsArrayRes;
        public final int titlesArrayRes;
        public final int hintsArrayRes;

        public GetStartedAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.iconsArrayRes = R.array.icons;
            this.titlesArrayRes = R.array.titles;
            this.hintsArrayRes = R.array.hints;
        }

        @Override
        public PageViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
            View layoutView = inflater.inflate(R.layout.get_started_item, recyclerView, false);
            return new PageViewHolder(layoutView);
        }

        @Override
        public void onBindViewHolder(PageViewHolder holder, int position) {
            // The resource arrays are fetched again on every bind rather than cached in the
            // adapter.
            Drawable icon = getResources().obtainTypedArray(iconsArrayRes).getDrawable(position);
            String title = getResources().getStringArray(titlesArrayRes)[position];
            String hint = getResources().getStringArray(hintsArrayRes)[position];
            // Fonts are set on each bind, so recycled holders always end up with the header in
            // semi-bold and the description in regular.
            holder.headerText.setTypeface(semiBoldFont);
            holder.descriptionText.setTypeface(regularFont);
            holder.imageView.setImageDrawable(icon);
            holder.headerText.setText(title);
            holder.descriptionText.setText(hint);
        }

        @Override
        public int getItemCount() {
            // The page count is the length of the icons array, read as an int array.
            return getResources().getIntArray(iconsArrayRes).length;
        }

        public final class PageViewHolder extends RecyclerView.ViewHolder {
            public final ImageView imageView;
            public final TextView headerText;
            public final TextView descriptionText;

            public PageViewHolder(View itemView) {
                super(itemView);

                // The ids come from the get_started_item layout inflated in onCreateViewHolder.
                imageView = (ImageView) itemView.findViewById(R.id.imageView);
                headerText = (TextView) itemView.findViewById(R.id.txtHeader);
                descriptionText = (TextView) itemView.findViewById(R.id.txtDescription);

            }
        }
    }

    public final class SliderPageTransformer implements ViewPager2.PageTransformer {
        /**
         * Keeps the page in place while it fades: a page moving out or in is shifted back by its
         * travel and its alpha follows how far it is from the centre.
         */
        @Override
        public void transformPage(View page, float position) {
            // Pages one full width or more from the centre are made fully transparent.
            if (position <= -1.0f || position >= 1.0f) {
                translatePage(GetStartedActivity.this, page, page.getWidth() * position);
                fadePage(GetStartedActivity.this, page, 0.0f);
            } else if (position == 0.0f) {
                translatePage(GetStartedActivity.this, page, page.getWidth() * position);
                fadePage(GetStartedActivity.this, page, 1.0f);
            } else {
                // Negating position cancels the pager's own scroll: a page at 0.3 shifts by -0.3 ×
                // width with alpha 0.7, and a page at -0.5 shifts by +0.5 × width with alpha 0.5.
                translatePage(GetStartedActivity.this, page, page.getWidth() * -position);
                fadePage(GetStartedActivity.this, page, 1.0f - Math.abs(position));
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedState) {
        // A missing key restores false; a null bundle leaves the current value as it is.
        if (savedState != null)
            isSliderAnimating = savedState.getBoolean("SliderAnimationSavingState", false);
        super.onRestoreInstanceState(savedState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same key that onRestoreInstanceState reads.
        if (outState != null)
            outState.putBoolean("SliderAnimationSavingState", isSliderAnimating);
        super.onSaveInstanceState(outState);
    }
}

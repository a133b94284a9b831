package dratavan.custom.theme.live.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;

import dratavan.custom.theme.live.AnalyticsTarget;
import dratavan.custom.theme.live.AnalyticsTrackers;
import dratavan.custom.theme.live.MainActivity;
import dratavan.custom.theme.live.R;
import dratavan.custom.theme.live.ThemeApp;
import dratavan.custom.theme.live.core.wallpaper.WallpaperCache;
import dratavan.custom.theme.live.core.wallpaper.WallpaperGroup;

/**
 * Shown when the wallpaper manifest is not available. The button starts a new load and checks once
 * for the result.
 */
public final class RetryFragment extends Fragment implements View.OnClickListener {

    /**
     * Loading progress control
     */
    ProgressBar progressBar;

    /**
     * Handler to delay checking of wall manifest to see if we have it yet
     */
    Handler handler;

    /**
     * Button that can be clicked to retry
     */
    Button retryButton;

    /**
     * Text at top about retry
     */
    TextView retryText;

    /**
     * Constructor
     */
    public RetryFragment() {
        // Created in the constructor, so it binds to the creating thread's looper and the delayed
        // check runs on that thread.
        handler = new Handler();
    }

    /**
     * Inflates and returns fragments layout
     */
    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {

        final View rootView =
                inflater.inflate(R.layout.fragment_wallpaper_retry, container, false);

        return rootView;
    }

    /**
     * Setup views
     */
    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // May be null when the fragment was created without arguments; the message check below
        // allows for that.
        final Bundle args = super.getArguments();

        // Text at top about retry
        retryText = (TextView) view.findViewById(R.id.text_retry);
        // Button that can be clicked to retry
        retryButton = (Button) view.findViewById(R.id.button_retry);
        // Initialize loading indicator
        progressBar = (ProgressBar) getActivity().findViewById(R.id.base_progressSpinner);

        retryButton.setOnClickListener(this);

        // Set the message text if there was one passed
        if (args != null && args.get("") != null) {
            // Replaces the layout's default text only when a message was passed in.
            retryText.setText(args.getString(""));
        }
    }

    /**
     * Sets tracking on fragment start
     */
    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsTrackers.getInstance().getTracker(AnalyticsTarget.APP)
                .send(new HitBuilders.EventBuilder("UI", "Open").setLabel("retry").build());
    }

    /**
     * Retries loading the wallpapers when the retry button is clicked
     */
    @Override
    public final void onClick(final View arg0) {
        // We're now loading again
        progressBar.setVisibility(View.VISIBLE);
        // Both controls stay hidden during the attempt; a failed attempt brings them back by
        // showing a fresh RetryFragment.
        retryButton.setVisibility(View.INVISIBLE);
        retryText.setVisibility(View.INVISIBLE);


        // A load started earlier may have filled the static cache meanwhile, and then the
        // wallpapers are shown without a new request.
        if (WallpaperCache.groups != null) {
            // The wallpaper list is there, queue into wallpaper view
            progressBar.setVisibility(View.GONE);

            // Good! Show the wallpaper selection
            Fragment fragment = new WallpaperFragment();
            Bundle wallData = new Bundle();
            wallData.putSerializable(WallpaperFragment.KEY_WALLPAPER_FRAGMENT_DATA,
                    ((WallpaperGroup) WallpaperCache.groups.get(0)).wallpapers);
            fragment.setArguments(wallData);

            ((MainActivity) getActivity()).showFragment(
                    fragment,
                    "wallpaper",
                    true,
                    2,
                    getString(R.string.drawer_wallpaper)
            );

        } else {
            progressBar.setVisibility(View.VISIBLE);

            // Starts the load without waiting for its result.
            ThemeApp.loadWallpaperManifest();
            // Check again after a delay whether the manifest was retrieved
            // on background thread
            Runnable runnableCode = new RetryRunnable(this);
            // Checks only once, after 5000 ms (5 s). If the manifest is still null then,
            // RetryRunnable shows a new retry screen instead of waiting longer.
            handler.postDelayed(runnableCode, 5000);
        }
    }

    /**
     * Hides loading progress spinner when the fragment's view is destroyed
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Hides the activity's shared spinner so it does not stay over the next screen.
        progressBar.setVisibility(View.GONE);
        // A check still waiting would find no activity once this view is gone.
        handler.removeCallbacksAndMessages(null);
    }
}
